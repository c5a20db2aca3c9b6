/*
 * Lists the objectives for one student. loadObjetivosFor fetches the student and binds an adapter
 * that gets every objective from ObjetivosManager plus the student's own objectives. In onStart
 * the toolbar gets the save menu, and both the back arrow and the save button just finish the host
 * activity. onStop clears the menu so the next onStart does not add a second copy.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.ObjetivosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ObjetivosManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;

public class FragmentoStudentObjetivos extends Fragment {

    Toolbar toolbar;
    ListView list;
    Aluno aluno;

    ActionMenuItemView btnSaveGoals;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Construir context temático
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        // Instanciar o layout com o context temático
        inflater = inflater.cloneInContext(contextThemeWrapper);
        return inflater.inflate(R.layout.fragment_student_objetivos, container, false);
    }

    /**
     * Needs the fragment's view, so call it only after onCreateView; the student is looked up
     * again on each call.
     */
    public void loadObjetivosFor(int idAluno) {
        // Obter aluno
        aluno = StudentsManager.getStudent(idAluno);

        list = getView().findViewById(R.id.listViewStudentObjetivos);
        ObjetivosAdapter adapter = new ObjetivosAdapter(getContext(), ObjetivosManager.getObjetivos(), aluno.getObjetivos());
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentObjetivos);
        // inflateMenu adds to whatever the menu already holds, which is why onStop clears it.
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avisar a activity que pode fechar
                getActivity().finish();
            }
        });

        btnSaveGoals = getView().findViewById(R.id.btnSave);
        btnSaveGoals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is the only action here; this fragment makes no write of its own.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }
}
