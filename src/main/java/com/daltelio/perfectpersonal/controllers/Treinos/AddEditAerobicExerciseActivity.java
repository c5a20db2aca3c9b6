/*
 * Hosts the fragment that adds or edits an aerobic exercise inside a workout, and picks which load
 * overload to call from the extras that are present. A "workoutId" extra is required, and onCreate
 * finishes without it. onStart chooses one of three cases by whether "setId" and "exerciseId" are
 * present. The two goTo methods open the muscular-group exercise editor, either for a group or for
 * one exercise.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class AddEditAerobicExerciseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_aerobic_exercise);

        if(getIntent().hasExtra("workoutId")) {
            if (savedInstanceState == null) {
                final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FragmentoAddEditAerobicExercise frag = new FragmentoAddEditAerobicExercise();
                fragmentTransaction.add(R.id.fragmentoAddEditAerobicExercise, frag, "fragmentoAddEditAerobicExercise");
                fragmentTransaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cases depend on which extras are present, not on their values. workoutId alone calls
        // load(workoutId). An intent with workoutId and exerciseId but no setId also lands here,
        // and the exercise id is ignored.
        if(getIntent().hasExtra("workoutId") && !getIntent().hasExtra("setId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            FragmentoAddEditAerobicExercise frag = (FragmentoAddEditAerobicExercise)getSupportFragmentManager().findFragmentByTag("fragmentoAddEditAerobicExercise");
            if(frag != null) frag.load(workoutId);
        }
        // workoutId and setId without exerciseId select the two-argument load. The three
        // conditions never overlap, so at most one load runs.
        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("setId") && !getIntent().hasExtra("exerciseId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int setId = getIntent().getExtras().getInt("setId");
            FragmentoAddEditAerobicExercise frag = (FragmentoAddEditAerobicExercise)getSupportFragmentManager().findFragmentByTag("fragmentoAddEditAerobicExercise");
            if(frag != null) frag.load(workoutId, setId);
        }
        // With all three extras present, the full three-argument overload is used.
        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("setId") && getIntent().hasExtra("exerciseId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int setId = getIntent().getExtras().getInt("setId");
            int exerciseId = getIntent().getExtras().getInt("exerciseId");
            FragmentoAddEditAerobicExercise frag = (FragmentoAddEditAerobicExercise)getSupportFragmentManager().findFragmentByTag("fragmentoAddEditAerobicExercise");
            if(frag != null) frag.load(workoutId, setId, exerciseId);
        }
    }

    /**
     * Sends only "muscularGroupId". The editor checks that key before "exerciseId", so it takes
     * its load path.
     */
    public void goToAddMuscularGroupExercise(int muscularGroupId){
        Intent intent = new Intent(this, AddEditMuscularGroupExerciseActivity.class);
        intent.putExtra("muscularGroupId", muscularGroupId);
        startActivity(intent);
    }

    /**
     * Sends only "exerciseId", so the editor finds no group id and calls its edit path with this
     * id.
     */
    public void goToEditMuscularGroupExercise(int exerciseId){
        Intent intent = new Intent(this, AddEditMuscularGroupExerciseActivity.class);
        intent.putExtra("exerciseId", exerciseId);
        startActivity(intent);
    }
}
