/*
 * Hosts the fragment that configures the sets of a localized exercise, then returns the user to
 * the workout or set screen. onCreate requires "workoutId". onStart picks one of three load calls
 * depending on whether "setId" and "editing" are present, and all three need "exerciseId". The
 * goBack methods use FLAG_ACTIVITY_CLEAR_TOP, so the return closes this screen and the screens
 * stacked above the destination.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class ConfigureLocalizedSetsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_localized_sets);

        if(getIntent().hasExtra("workoutId")) {
            if (savedInstanceState == null) {
                final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FragmentoConfigureLocalizedSets frag = new FragmentoConfigureLocalizedSets();
                fragmentTransaction.add(R.id.fragmentoConfigureLocalizedSets, frag, "fragmentoConfigureLocalizedSets");
                fragmentTransaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without setId, the fragment gets only the workout and exercise ids.
        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("exerciseId") && !getIntent().hasExtra("setId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int exerciseId = getIntent().getExtras().getInt("exerciseId");
            FragmentoConfigureLocalizedSets frag = (FragmentoConfigureLocalizedSets)getSupportFragmentManager().findFragmentByTag("fragmentoConfigureLocalizedSets");
            if(frag != null) frag.load(workoutId, exerciseId);
        }
        // The -1 and false below fill the order and editing arguments when the caller sent no
        // "editing" key.
        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("exerciseId") && getIntent().hasExtra("setId") && !getIntent().hasExtra("editing")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int setId = getIntent().getExtras().getInt("setId");
            int exerciseId = getIntent().getExtras().getInt("exerciseId");
            FragmentoConfigureLocalizedSets frag = (FragmentoConfigureLocalizedSets)getSupportFragmentManager().findFragmentByTag("fragmentoConfigureLocalizedSets");
            if(frag != null) frag.load(workoutId, setId, exerciseId, -1, false);
        }
        // This branch checks that "editing" is present, not its value. For example, workoutId 5,
        // setId 2, exerciseId 9 and editing=false still come here, and a missing "exerciseOrder"
        // reads as 0.
        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("exerciseId") && getIntent().hasExtra("setId") && getIntent().hasExtra("editing")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int setId = getIntent().getExtras().getInt("setId");
            int exerciseId = getIntent().getExtras().getInt("exerciseId");
            int exerciseOrder = getIntent().getExtras().getInt("exerciseOrder");
            boolean editing = getIntent().getExtras().getBoolean("editing");
            FragmentoConfigureLocalizedSets frag = (FragmentoConfigureLocalizedSets)getSupportFragmentManager().findFragmentByTag("fragmentoConfigureLocalizedSets");
            if(frag != null) frag.load(workoutId, setId, exerciseId, exerciseOrder, editing);
        }
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if a WorkoutDetailActivity is already in the task, every
     * activity above it is closed, this one included, instead of a new detail screen being stacked
     * on top.
     */
    public void goBackToWorkout(int workoutId){
        Intent intent = new Intent(this, WorkoutDetailActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Same clearing return, but to the set detail screen, which gets both workout and set ids.
     */
    public void goBackToSetDetail(int workoutId, int setId){
        Intent intent = new Intent(this, SetDetailActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
