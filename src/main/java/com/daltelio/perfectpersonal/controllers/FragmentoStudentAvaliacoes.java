/*
 * Lists one student's evaluations. A tap opens the chosen evaluation's results, and a long press
 * opens an options dialog whose result either deletes or edits that evaluation. loadDataFor must
 * be called once the view exists, because it fetches the student, builds the adapter and wires
 * both item listeners. It also sends any of the student's photos not yet stored online. The
 * selected evaluation is kept in a field between the long press and the dialog's result in
 * onActivityResult. The host must be a StudentEvaluationsActivity, since the handlers cast to it.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.Context;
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
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.AvaliacoesAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.FotosManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.Foto;

public class FragmentoStudentAvaliacoes extends Fragment{
    Aluno aluno;
    /**
     * Rebuilt on every loadDataFor call and passed to StudentsManager.deleteAvaliacao after a
     * delete.
     */
    AvaliacoesAdapter avaliacoesAdapter;
    Toolbar toolbar;
    ActionMenuItemView btnAdd;
    ListView list;

    /**
     * Set by the long-press handler and read later in onActivityResult, once the dialog returns.
     */
    Avaliacao selectedEvaluation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.fragment_student_avaliacoes, container, false);
        return view;
    }

    /**
     * Needs getView() to be non-null, and needs a student for the id, since aluno.getAvaliacoes()
     * is called right away.
     */
    public void loadDataFor(int studentId){
        aluno = StudentsManager.getStudent(studentId);
        list = getView().findViewById(R.id.listViewStudentAvaliacoes);
        avaliacoesAdapter = new AvaliacoesAdapter(getContext(), aluno.getAvaliacoes());
        list.setAdapter(avaliacoesAdapter);
        list.setOnItemClickListener(clickListener);
        list.setOnItemLongClickListener(longClickListener);

        // A student with zero evaluations still gets the empty list, plus a short toast.
        if (avaliacoesAdapter.getCount() == 0) {
            Toast.makeText(getContext(), R.string.message_no_evaluations, Toast.LENGTH_SHORT).show();
        }
        verificarESalvarFotosOnline();

    }

    /***
     * Verifica se as fotos não foram salvas online e tenta salvá-las
     */
    private void verificarESalvarFotosOnline() {
        // Walks every photo of every evaluation; each one whose atualizadoNaApi is false is sent
        // with the student's id, so unsent photos are tried again on each loadDataFor call.
        for (Avaliacao avaliacao : aluno.getAvaliacoes()){
            for(Foto foto : avaliacao.getFotos()){
                if(!foto.atualizadoNaApi()){
                    FotosManager.salvarFotoOnline(foto, aluno.getId(), getContext());
                }
            }
        }
    }


    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The item comes from the adapter, so the id is the evaluation's own id and not its
            // position in the list.
            Avaliacao avaliacao = (Avaliacao) adapterView.getItemAtPosition(position);
            int avaliacaoId = avaliacao.getId();
            ((StudentEvaluationsActivity) getActivity()).goToStudentEvaluationResults(aluno.getId(), avaliacaoId);
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Kept in a field because the chosen option arrives later, in onActivityResult.
            selectedEvaluation  = (Avaliacao) parent.getItemAtPosition(position);
            showPickerDelete();
            // Returning true consumes the long press, so the normal item click does not also open
            // the results.
            return true;
        }
    };



    /***
     * Mostra as opções para a avaliação selecionada
     */
    private void showPickerDelete(){
        EvaluationsOptionsDialogFragment dialog = new EvaluationsOptionsDialogFragment();
        // The target fragment makes the dialog's result come back to this fragment's
        // onActivityResult; request code 0 is not checked there.
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaOptions");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with extras does anything, and "delete" is checked before "edit", so an
        // intent with both extras deletes.
        if (resultCode == Activity.RESULT_OK) {
            if(data != null){
                if(data.hasExtra("delete")){
                    // Works on selectedEvaluation from the last long press and passes the adapter
                    // along with it.
                    StudentsManager.deleteAvaliacao(aluno.getId(), selectedEvaluation, avaliacoesAdapter, getContext());
                }
                else if(data.hasExtra("edit")){
                    ((StudentEvaluationsActivity) getActivity()).goToEditStudentEvaluation(aluno.getId(), selectedEvaluation.getId());
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The menu is inflated on every start and cleared in onStop, so its items are not added
        // twice.
        toolbar = getView().findViewById(R.id.toolbarStudentAvaliacoes);
        toolbar.inflateMenu(R.menu.menu_list_students);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the host activity rather than popping a fragment.
                getActivity().finish();
            }
        });

        // This menu item starts a new evaluation for the loaded student, so loadDataFor must have
        // run before it is tapped.
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentEvaluationsActivity) getActivity()).goToNewStudentAvaliacao(aluno.getId());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes onStart's inflateMenu so that restarting the fragment gives a single set of
        // items.
        toolbar.getMenu().clear();
    }
}
