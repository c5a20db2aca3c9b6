package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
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

import com.daltelio.perfectpersonal.Adapters.HealthInfoAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.ObservacaoSaude;

/**
 * Shows a student's health notes and hands clicks back to StudentHealthInfoActivity, which this
 * fragment assumes is its host; any other host makes the casts fail.
 */
public class FragmentoStudentHealthInfo extends Fragment {

    Toolbar toolbar;
    ListView list;
    Aluno aluno;
    HealthInfoAdapter healthInfoAdapter;
    ActionMenuItemView btnAdd;

    /**
     * aluno is set only by loadDataFor, so a click before that call has no student to pass on.
     */
    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Obter objeto clicado
            ObservacaoSaude observacao = (ObservacaoSaude) parent.getItemAtPosition(position);
            // Only the note text is sent on, not an id, so the entry screen receives the text
            // itself.
            String texto = observacao.getTexto();
            // Transportar para a activity com o container
            ((StudentHealthInfoActivity)getActivity()).goToStudentHealthInfoEntry(aluno.getId(), texto);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the activity in PersonalTheme makes the inflated layout use that theme whatever
        // the host's theme is.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        inflater = inflater.cloneInContext(contextThemeWrapper);

        return inflater.inflate(R.layout.fragment_student_health_info, container, false);
    }

    /**
     * Needs the view to exist, so call it after onCreateView; it rebuilds the adapter on every
     * call.
     */
    public void loadDataFor(int idAluno) {
        // Obter aluno
        aluno = StudentsManager.getStudent(idAluno);

        // Dentro do fragment da lista, existe um ListView
        list = getView().findViewById(R.id.listViewStudentHealthInfo);

        // Carregar dados para o Adapter (que fará a lista aparecer no ListView)
        healthInfoAdapter = new HealthInfoAdapter(getContext(), aluno.getObservacoesSaude());

        // Ligar o ListView ao Adapter
        list.setAdapter(healthInfoAdapter);

        // Adicionar o event listener ao adapter para capturar o clique em um dos itens
        list.setOnItemClickListener(clickListener);

        // The list is still shown when empty; the toast only tells the user there is nothing in
        // it.
        if(healthInfoAdapter.getCount() == 0){
            Toast.makeText(getContext(), R.string.message_no_health_info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are looked up again on each start because onStop cleared the menu and the toolbar
        // must be rebuilt.
        toolbar = getView().findViewById(R.id.toolbarStudentHealthInfo);
        // The student list menu is reused here; btnAdd below is taken from that menu.
        toolbar.inflateMenu(R.menu.menu_list_students);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avisar a activity que pode fechar
                getActivity().finish();
            }
        });
        // This button exists only after inflateMenu above, so keep this lookup after it.
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passar para activity a informação de que é para iniciar a edição
                ((StudentHealthInfoActivity)getActivity()).goToNewStudentHealthInfo(aluno.getId());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop keeps the next onStart from inflating the same menu items a second
        // time.
        toolbar.getMenu().clear();
    }
}
