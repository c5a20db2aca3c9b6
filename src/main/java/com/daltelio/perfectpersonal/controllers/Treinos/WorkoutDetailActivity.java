/*
 * Shows one workout, identified by the "workoutId" extra, in a fragment and routes the fragment's
 * actions to the edit, set-detail and new-exercise screens. onCreate adds the fragment once under
 * the tag "fragmentoWorkoutDetail". onStart finds it by that tag and calls loadWorkout with the
 * id, so both tag strings must match. A missing extra finishes the activity from either callback.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class WorkoutDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_detail);

        if( getIntent().hasExtra("workoutId") ){
            // This is skipped on recreation because the fragment manager restores the earlier
            // fragment; adding it again would duplicate it.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragmentoWorkoutDetail, new FragmentoWorkoutDetail(), "fragmentoWorkoutDetail");
                transaction.commit();
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if( getIntent().hasExtra("workoutId") ){
            // This repeats on every start, so coming back from an edit or exercise screen calls
            // loadWorkout again. The null check covers the case where nothing is found under the
            // tag.
            int chave = getIntent().getExtras().getInt("workoutId");
            FragmentoWorkoutDetail fragmento = (FragmentoWorkoutDetail) getSupportFragmentManager().findFragmentByTag("fragmentoWorkoutDetail");
            if( fragmento != null ) {
                fragmento.loadWorkout(chave);
            }
        }else{
            finish();
        }
    }

    public void goToEditWorkout(int workoutId) {
        Intent intent = new Intent(this, AddEditWorkoutActivity.class);
        intent.putExtra("workoutId", workoutId);
        startActivity(intent);
    }

    /**
     * The set screen needs both the workout id and the set id.
     */
    public void goToSetDetail(int workoutId, int setId){
        Intent intent = new Intent(this, SetDetailActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        startActivity(intent);
    }

    public void goToNewAerobicExercise(int workoutId) {
        Intent intent = new Intent(this, AddEditAerobicExerciseActivity.class);
        intent.putExtra("workoutId", workoutId);
        startActivity(intent);
    }

    public void goToNewLocalizedExercise(int workoutId) {
        Intent intent = new Intent(this, AddEditLocalizedExerciseActivity.class);
        intent.putExtra("workoutId", workoutId);
        startActivity(intent);
    }

}
