/*
 * Lists a student's workout programs and routes actions to the hosting
 * StudentWorkoutProgramsActivity: the add button starts a new program for the student and a row
 * opens that program's details. loadDataFor resolves the student and binds the list itself, so it
 * only needs the view to exist. The add button and the rows read aluno, so they work once
 * loadDataFor has run.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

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

import com.daltelio.perfectpersonal.Adapters.WorkoutProgramsAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.treinos.Programa;

public class FragmentoStudentWorkoutPrograms extends Fragment {
    Aluno aluno;
    WorkoutProgramsAdapter programasAdapter;
    ListView list;
    Toolbar toolbar;
    ActionMenuItemView btnAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater supportInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        return supportInflater.inflate(R.layout.fragment_student_workout_programs, container, false);
    }

    public void loadDataFor(int id) {
        aluno = StudentsManager.getStudent(id);
        // Unlike the toolbar, the list is looked up here, so this works before onStart as long as
        // onCreateView has returned.
        list = getView().findViewById(R.id.listViewStudentWorkoutPrograms);
        programasAdapter = new WorkoutProgramsAdapter(getContext(), aluno.getProgramas());
        list.setAdapter(programasAdapter);
        list.setOnItemClickListener(clickListener);
        // The empty list is still attached; the toast only tells the user the student has no
        // programs yet.
        if (programasAdapter.getCount() == 0) {
            Toast.makeText(getContext(), R.string.message_no_programs, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentWorkoutPrograms);
        // The menu inflated here is cleared in onStop so restarts do not duplicate its items.
        toolbar.inflateMenu(R.menu.menu_list_students);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentWorkoutProgramsActivity) getActivity()).goToNewStudentWorkoutProgram(aluno.getId());
            }
        });
    }


    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Both the student id and the program id are sent, the same pair that the details
            // fragment's load takes to find the program among that student's programs.
            Programa program = (Programa) parent.getItemAtPosition(position);
            int programId = program.getId();
            ((StudentWorkoutProgramsActivity) getActivity()).goToWorkoutProgramDetails(aluno.getId(), programId);
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }
}
