/*
 * Hosts the add/edit workout fragment. Unlike its sibling screens, it never finishes itself when
 * extras are missing. onStart passes the student and program ids to loadStudentAndProgram, or a
 * workout id to loadWorkoutToEdit.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class AddEditWorkoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_workout);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentoAddEditWorkout frag = new FragmentoAddEditWorkout();
            fragmentTransaction.add(R.id.fragmentoAddEditWorkout, frag, "fragmentoAddEditWorkout");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both ids must be present together. With only one of them, this branch is skipped.
        if(getIntent().hasExtra("studentId") && getIntent().hasExtra("programId")){
            int studentId = getIntent().getExtras().getInt("studentId");
            int programId = getIntent().getExtras().getInt("programId");
            FragmentoAddEditWorkout frag = (FragmentoAddEditWorkout)getSupportFragmentManager().findFragmentByTag("fragmentoAddEditWorkout");
            if(frag != null) frag.loadStudentAndProgram(studentId, programId);
        }
        // This check is independent of the one above. An intent holding studentId, programId and
        // workoutId gets both calls, in this order. With none of these extras, the fragment is
        // shown and nothing is loaded.
        if(getIntent().hasExtra("workoutId")){
            int workoutId = getIntent().getExtras().getInt("workoutId");
            FragmentoAddEditWorkout frag = (FragmentoAddEditWorkout)getSupportFragmentManager().findFragmentByTag("fragmentoAddEditWorkout");
            if(frag != null) frag.loadWorkoutToEdit(workoutId);
        }
    }

}
