/*
 * Hosts FragmentoSetDetail for one set of a workout and sends the fragment's add and edit requests
 * on to the aerobic and localized exercise screens. onCreate adds the fragment once under a tag,
 * and onStart finds it by that tag and hands it the workoutId and setId extras. Each goTo method
 * forwards the same two extras so the next screen can find the set.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

/**
 * Shows one set of a workout. "setId" is the set's position in the workout's list of sets; both
 * extras are required.
 */
public class SetDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_detail);

        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("setId")) {
            // Only on a first creation: after a recreation the fragment manager restores the
            // fragment itself, and adding it again would put a second copy in the container.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The tag must match the one findFragmentByTag uses in onStart, or the set is
                // never loaded.
                transaction.add(R.id.fragmentoSetDetail, new FragmentoSetDetail(), "fragmentoSetDetail");
                transaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, so the set is fresh after the exercise screens return.
        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("setId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int setId = getIntent().getExtras().getInt("setId");
            FragmentoSetDetail frag = (FragmentoSetDetail) getSupportFragmentManager().findFragmentByTag("fragmentoSetDetail");
            // frag is null only when no fragment was added under this tag.
            if(frag != null) frag.loadWorkoutSet(workoutId, setId);
        }
    }

    /**
     * Unlike the edit variants, no "exerciseId" extra is sent.
     */
    public void goToNewAerobicExercise(int workoutId, int setId) {
        Intent intent = new Intent(this, AddEditAerobicExerciseActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        startActivity(intent);
    }

    public void goToNewLocalizedExercise(int workoutId, int setId) {
        Intent intent = new Intent(this, AddEditLocalizedExerciseActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        startActivity(intent);
    }

    /**
     * The edit screens read the exercise's order (ExercicioSet.ordem) under the key "exerciseId".
     */
    public void goToEditAerobicExercise(int workoutId, int setId, int exerciseOrder) {
        Intent intent = new Intent(this, AddEditAerobicExerciseActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        intent.putExtra("exerciseId", exerciseOrder);
        startActivity(intent);
    }

    public void goToEditLocalizedExercise(int workoutId, int setId, int exerciseOrder) {
        Intent intent = new Intent(this, AddEditLocalizedExerciseActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        intent.putExtra("exerciseId", exerciseOrder);
        startActivity(intent);
    }
}
