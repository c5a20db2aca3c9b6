/*
 * Hosts the fragment that adds an exercise to a muscular group or edits an existing exercise.
 * onCreate finishes unless "muscularGroupId" or "exerciseId" is present. onStart then calls load
 * for a group id or edit for an exercise id.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class AddEditMuscularGroupExerciseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_muscular_group_exercise);
        if(!(getIntent().hasExtra("muscularGroupId") || getIntent().hasExtra("exerciseId"))) finish();
        else {
            // Added only on a fresh start. After recreation the manager brings back the fragment
            // under the same tag.
            if (savedInstanceState == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FragmentoAddEditMuscularGroupExercise frag = new FragmentoAddEditMuscularGroupExercise();
                fragmentTransaction.add(R.id.fragmentoAddEditMuscularGroupExercise, frag, "fragmentoAddEditMuscularGroupExercise");
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // muscularGroupId is checked first. An intent that carries both extras therefore goes to
        // load, and the exercise id is ignored.
        if(getIntent().hasExtra("muscularGroupId")){
            int muscularGroupId = getIntent().getExtras().getInt("muscularGroupId");
            FragmentoAddEditMuscularGroupExercise frag = (FragmentoAddEditMuscularGroupExercise) getSupportFragmentManager().findFragmentByTag("fragmentoAddEditMuscularGroupExercise");
            if(frag != null) frag.load(muscularGroupId);
        } else if(getIntent().hasExtra("exerciseId")) {
            int exerciseId = getIntent().getExtras().getInt("exerciseId");
            FragmentoAddEditMuscularGroupExercise frag = (FragmentoAddEditMuscularGroupExercise) getSupportFragmentManager().findFragmentByTag("fragmentoAddEditMuscularGroupExercise");
            if(frag != null) frag.edit(exerciseId);
        }
    }
}
