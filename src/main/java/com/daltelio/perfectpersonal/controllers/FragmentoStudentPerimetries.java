/*
 * Lists a student's perimetry evaluations and sends user actions to StudentPerimetriesActivity. A
 * tap opens the results of the chosen evaluation, the toolbar add button starts a new one, and a
 * long press opens an options dialog. The long press stores the chosen evaluation in
 * selectedEvaluation, which onActivityResult reads later when the dialog answers. A delete answer
 * removes the evaluation from Realm inside a transaction and refreshes the adapter; an edit answer
 * hands both ids to the activity. loadDataFor must run after the view exists and before any
 * listener fires, since they all read aluno.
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

import com.daltelio.perfectpersonal.Adapters.PerimetriesAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;

import io.realm.Realm;

public class FragmentoStudentPerimetries extends Fragment {

    Toolbar toolbar;
    ListView list;
    Aluno aluno;
    PerimetriesAdapter perimetriesAdapter;
    ActionMenuItemView btnAdd;
    /**
     * Set on each long press and kept until the next one; the dialog result acts on whatever it
     * holds at that moment.
     */
    AvaliacaoPerimetro selectedEvaluation;

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AvaliacaoPerimetro avaliacao = (AvaliacaoPerimetro) parent.getItemAtPosition(position);
            int idAvaliacaoPerimetro = avaliacao.getId();
            // Transportar para a activity com o container
            ((StudentPerimetriesActivity)getActivity()).goToStudentPerimetryResults(aluno.getId(), idAvaliacaoPerimetro);
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Stored before the dialog opens, because onActivityResult reads this field to know
            // which evaluation the answer refers to. Returning true consumes the press, so a
            // normal click is not also fired.
            selectedEvaluation = (AvaliacaoPerimetro) parent.getItemAtPosition(position);
            showPickerDelete();
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        inflater = inflater.cloneInContext(contextThemeWrapper);
        return inflater.inflate(R.layout.fragment_student_perimetries, container, false);
    }

    public void loadDataFor(int idAluno) {
        // Obter aluno
        aluno = StudentsManager.getStudent(idAluno);

        // Dentro do fragment da lista, existe um ListView
        list = getView().findViewById(R.id.listViewStudentPerimetries);

        // Carregar dados para o Adapter (que fará a lista aparecer no ListView)
        perimetriesAdapter = new PerimetriesAdapter(getContext(), aluno.getAvaliacoesPerimetro());

        // Ligar o ListView ao Adapter
        list.setAdapter(perimetriesAdapter);

        // Adicionar o event listener ao adapter para capturar o clique em um dos itens
        list.setOnItemClickListener(clickListener);
        list.setOnItemLongClickListener(longClickListener);

        // An empty list still binds the adapter; the toast only tells the user there is nothing to
        // show yet.
        if(perimetriesAdapter.getCount() == 0){
            Toast.makeText(getContext(), R.string.message_no_perimetries, Toast.LENGTH_SHORT).show();
        }
    }

    private void showPickerDelete() {
        EvaluationsOptionsDialogFragment janelaFlutuante = new EvaluationsOptionsDialogFragment();
        // Setting this fragment as target, with request code 0, lets the dialog reach it through
        // getTargetFragment.
        janelaFlutuante.setTargetFragment(FragmentoStudentPerimetries.this, 0);
        janelaFlutuante.show(getActivity().getSupportFragmentManager(), "janelaOptions");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null intent does anything. "delete" is checked before
        // "edit", so an intent with both extras deletes.
        if(resultCode == Activity.RESULT_OK){
            if(data != null) {
                if (data.hasExtra("delete")) {
                    Realm realm = Realm.getDefaultInstance();

                    // Realm allows deletion only inside a write transaction. The instance from
                    // getDefaultInstance is closed after commit to release it.
                    realm.beginTransaction();
                    selectedEvaluation.deleteFromRealm();
                    realm.commitTransaction();
                    realm.close();

                    // Tells the ListView to redraw now that the evaluation is gone from the data
                    // behind it.
                    perimetriesAdapter.notifyDataSetChanged();
                } else if(data.hasExtra("edit")){
                    ((StudentPerimetriesActivity)getActivity()).goToEditStudentPerimetry(aluno.getId(), selectedEvaluation.getId());
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentPerimetries);
        toolbar.inflateMenu(R.menu.menu_list_students);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avisar a activity que pode fechar
                getActivity().finish();
            }
        });
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passar para activity a informação de que é para iniciar a edição
                ((StudentPerimetriesActivity)getActivity()).goToNewStudentPerimetry(aluno.getId());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }
}
