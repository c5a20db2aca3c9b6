/*
 * Creates a new workout program for a student. load must run after onStart, since it writes the
 * proposed program number into a view bound there. That number is one past the highest id among
 * the student's programs. Saving checks the validity-days field, builds a Programa with today's
 * creation date, appends it to the student's program list in one Realm transaction and finishes
 * the activity.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;

import java.util.Date;

public class FragmentoNewStudentWorkoutProgram extends Fragment {

    Toolbar toolbar;
    ActionMenuItemView btnSave;

    TextView textViewProgramId;
    EditText editTextProgramExpiration;
    EditText editTextProgramDescription;

    Aluno aluno;

    /**
     * Id the saved program gets, fixed when load runs and shown in the header.
     */
    int programId;
    int programExpiration;
    String programDescription;
    Date programExpirationDate;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),R.style.PersonalTheme));
        return localInflater.inflate(R.layout.fragment_new_student_workout_program,container,false);
    }

    @Override
    public void onStart(){
        super.onStart();


        toolbar = getView().findViewById(R.id.toolbarNewStudentWorkoutProgram);
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        btnSave = getView().findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNewProgram();

            }
        });


        textViewProgramId = getView().findViewById(R.id.textViewProgramId);

        editTextProgramExpiration = getView().findViewById(R.id.editTextProgramExpiration);
        editTextProgramDescription = getView().findViewById(R.id.editTextProgramDescription);

        Utils.setupUI(getView().findViewById(R.id.uiNewStudentWorkoutProgram), getActivity());

    }

    public void load(int studentId){
        aluno = StudentsManager.getStudent(studentId);
        // Ids 1, 2 and 5 give 6; a student with no programs gets 1.
        Number number = aluno.getProgramas().max("id");
        programId = number == null ? 1 : number.intValue() + 1;
        textViewProgramId.setText(String.format(getString(R.string.program_n),programId));
    }

    private void saveNewProgram(){

        // An empty validity field stops the save with a message, before any parsing.
        if(editTextProgramExpiration.getText().toString().length() == 0 ) {
            Toast.makeText(getActivity(), R.string.message_program_expiration, Toast.LENGTH_LONG).show();
            return;
        }

        // A value outside int range or not a number is refused like an empty one.
        try {
            programExpiration = Integer.parseInt(editTextProgramExpiration.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), R.string.message_program_expiration, Toast.LENGTH_LONG).show();
            return;
        }
        programDescription = editTextProgramDescription.getText().toString();
        // Date that lies the entered number of days after now, computed by Utils.addDaysToDate.
        programExpirationDate = Utils.addDaysToDate(new Date(),programExpiration);

        // Only the id, creation date, validity days and description are set on the new program.
        Programa programa = new Programa();
        programa.setId(programId);
        programa.setDataCriacao(new Date());
        programa.setTempoValidadeDias(programExpiration);
        programa.setDescricao(programDescription);

        // The append runs inside a transaction because aluno is a managed Realm object.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        aluno.getProgramas().add(programa);
        realm.commitTransaction();
        realm.close();

        getActivity().finish();

    }

    @Override
    public void onStop(){
        super.onStop();
        // Clears the save menu inflated in onStart, which inflates it again on every start.
        toolbar.getMenu().clear();
    }


}
