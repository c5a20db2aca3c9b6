/*
 * Lists a student's bioimpedance evaluations and routes actions on them. loadDataFor binds the
 * list to the student's collection and wires the tap and long-press listeners. A tap opens the
 * results screen through the host StudentBioimpedancesActivity. A long press stores the row in
 * selectedEvaluation and opens an options dialog, whose choice comes back through onActivityResult
 * to delete or edit that evaluation. Every navigation casts the host activity to
 * StudentBioimpedancesActivity, so the fragment must live in one.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.BioimpedancesAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.daltelio.perfectpersonal.realm.BioImpedancia;
import com.daltelio.perfectpersonal.utils.Avisos;

import io.realm.Realm;
import io.realm.RealmResults;

public class FragmentoStudentBioimpedances extends Fragment {

    Toolbar toolbar;
    ListView list;
    BioimpedancesAdapter bioimpedancesAdapter;
    ActionMenuItemView btnAdd;
    AvaliacaoBioImpedancia selectedEvaluation;

    /**
     * Set by loadDataFor; the click handlers and the add button read its id, so loadDataFor must
     * have run before the user interacts.
     */
    Aluno aluno;

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter item is cast to AvaliacaoBioImpedancia, and only its id and the
            // student's id are passed on to the results screen.
            AvaliacaoBioImpedancia avaliacao = (AvaliacaoBioImpedancia) parent.getItemAtPosition(position);
            int avaliacaoId = avaliacao.getId();
            ((StudentBioimpedancesActivity) getActivity()).goToStudentBioimpedanceResults(aluno.getId(), avaliacaoId);
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Remembered so that onActivityResult knows which evaluation the dialog's choice
            // applies to.
            selectedEvaluation = (AvaliacaoBioImpedancia) adapterView.getItemAtPosition(position);
            showPickerDelete();
            // Returning true consumes the long press, so the short-click listener does not also
            // fire for it.
            return true;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(ctw);
        return localInflater.inflate(R.layout.fragment_student_bioimpedances, container, false);
    }

    /**
     * Calls getView, so it must be called after onCreateView has returned a view.
     */
    public void loadDataFor(int alunoId) {
        aluno = StudentsManager.getStudent(alunoId);

        list = getView().findViewById(R.id.listViewStudentBioimpedances);
        bioimpedancesAdapter = new BioimpedancesAdapter(getContext(), aluno.getBioimpedancias());
        list.setAdapter(bioimpedancesAdapter);
        list.setOnItemClickListener(clickListener);
        list.setOnItemLongClickListener(longClickListener);

        // When the list is empty a toast is shown, but the list stays bound to the adapter.
        int avaliacoesCount = bioimpedancesAdapter.getCount();
        if (avaliacoesCount == 0) {
            Toast.makeText(getContext(), R.string.message_no_evaluations, Toast.LENGTH_SHORT).show();
        }

        // Queries every BioImpedancia object in the default Realm, not only this student's. When
        // at least one exists and Avisos reports that the notice has not been seen, the notice
        // dialog is shown.
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<BioImpedancia> biList = realm.where(BioImpedancia.class).findAll();

        if (biList.size() > 0) {
            if (!Avisos.verificaAvisoNovaBioimpedancia(getActivity())) {
                mostraAvisoNovaBioimpedancia();
            }
        }
        // The Realm is closed once the check is done; biList is not read after this.
        realm.close();
    }

    private void showPickerDelete() {
        EvaluationsOptionsDialogFragment dialogEditDelete = new EvaluationsOptionsDialogFragment();
        // Setting this fragment as the target with request code 0 lets the dialog deliver its
        // choice to this fragment's onActivityResult.
        dialogEditDelete.setTargetFragment(this, 0);
        dialogEditDelete.show(getActivity().getSupportFragmentManager(), "janelaOptions");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK, or that carry a null intent, are ignored. "delete" is
        // checked before "edit", so an intent carrying both extras deletes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("delete")) {
                Realm realm = Realm.getDefaultInstance();

                // deleteFromRealm needs an open write transaction; afterwards the adapter is
                // notified so the list redraws.
                realm.beginTransaction();

                selectedEvaluation.deleteFromRealm();

                realm.commitTransaction();
                realm.close();

                bioimpedancesAdapter.notifyDataSetChanged();

            } else if (data.hasExtra("edit")) {
                ((StudentBioimpedancesActivity) getActivity()).goToEditStudentBioimpedance(aluno.getId(), selectedEvaluation.getId());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentBioimpedances);
        // The menu is inflated on every start, and onStop clears it so that repeated starts do not
        // stack duplicate items.
        toolbar.inflateMenu(R.menu.menu_list_students);

        // Adiciona um ícone na parte esquerda da toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        // Configura um listener para cuidar do clique do ícone
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Nova bioimpedância
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentBioimpedancesActivity) getActivity()).goToNewStudentAvaliacaoBioimpedancia(aluno.getId());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }

    private void mostraAvisoNovaBioimpedancia() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.bioimpedance));
        builder.setMessage(getString(R.string.text_new_bioimpedance));

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //Exibe a dialog
        AlertDialog dialog = builder.create();
        dialog.show();

        // The notice is recorded as seen as soon as it is shown, whatever closes the dialog.
        Avisos.salvaAvisoNovaBioimpedancia(getActivity());
    }
}
