/*
 * Hosts the fragment that adds or edits a localized exercise in a workout, and sends it to one of
 * the sets-configuration flows. onCreate requires "workoutId". onStart calls one of three load
 * overloads depending on whether "setId" and "exerciseId" are present. The goTo methods open the
 * muscular-group exercise editor, or open ConfigureLocalizedSetsActivity with the extra
 * combinations that pick each of its three branches.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class AddEditLocalizedExerciseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_localized_exercise);

        if(getIntent().hasExtra("workoutId")) {
            if (savedInstanceState == null) {
                final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FragmentoAddEditLocalizedExercise frag = new FragmentoAddEditLocalizedExercise();
                fragmentTransaction.add(R.id.fragmentoAddEditLocalizedExercise, frag, "fragmentoAddEditLocalizedExercise");
                fragmentTransaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cases depend on whether keys are present. workoutId alone, or workoutId with exerciseId
        // but no setId, calls load(workoutId) and ignores any exercise id.
        if(getIntent().hasExtra("workoutId") && !getIntent().hasExtra("setId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            FragmentoAddEditLocalizedExercise frag = (FragmentoAddEditLocalizedExercise) getSupportFragmentManager().findFragmentByTag("fragmentoAddEditLocalizedExercise");
            if(frag != null) frag.load(workoutId);
        }
        // workoutId and setId without exerciseId call the two-argument load.
        if (getIntent().hasExtra("workoutId") && getIntent().hasExtra("setId") && !getIntent().hasExtra("exerciseId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int setId = getIntent().getExtras().getInt("setId");
            FragmentoAddEditLocalizedExercise frag = (FragmentoAddEditLocalizedExercise) getSupportFragmentManager().findFragmentByTag("fragmentoAddEditLocalizedExercise");
            if(frag != null) frag.load(workoutId, setId);
        }
        // All three ids present: the three-argument load. The conditions exclude each other, so
        // only one branch fires per onStart.
        if(getIntent().hasExtra("workoutId") && getIntent().hasExtra("setId") && getIntent().hasExtra("exerciseId")) {
            int workoutId = getIntent().getExtras().getInt("workoutId");
            int setId = getIntent().getExtras().getInt("setId");
            int exerciseId = getIntent().getExtras().getInt("exerciseId");
            FragmentoAddEditLocalizedExercise frag = (FragmentoAddEditLocalizedExercise) getSupportFragmentManager().findFragmentByTag("fragmentoAddEditLocalizedExercise");
            if(frag != null) frag.load(workoutId, setId, exerciseId);
        }
    }

    /**
     * Opens the editor with a group id, so it takes its load path there.
     */
    public void goToAddMuscularGroupExercise(int muscularGroupId){
        Intent intent = new Intent(this, AddEditMuscularGroupExerciseActivity.class);
        intent.putExtra("muscularGroupId", muscularGroupId);
        startActivity(intent);
    }

    /**
     * Opens the editor with only an exercise id, so it takes its edit path.
     */
    public void goToEditMuscularGroupExercise(int exerciseId){
        Intent intent = new Intent(this, AddEditMuscularGroupExerciseActivity.class);
        intent.putExtra("exerciseId", exerciseId);
        startActivity(intent);
    }

    /**
     * Without "setId", the sets screen takes its load(workoutId, exerciseId) branch.
     */
    public void goToConfigureLocalizedSetsOfNewSet(int workoutId, int exerciseId){
        Intent intent = new Intent(this, ConfigureLocalizedSetsActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("exerciseId", exerciseId);
        startActivity(intent);
    }

    /**
     * There is a setId but no "editing" key, so the sets screen calls its load with exerciseOrder
     * -1 and editing false.
     */
    public void goToConfigureLocalizedSetsOfExistingSet(int workoutId, int setId, int exerciseId){
        Intent intent = new Intent(this, ConfigureLocalizedSetsActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        intent.putExtra("exerciseId", exerciseId);
        startActivity(intent);
    }

    /**
     * Adding the "editing" key moves the sets screen into its five-argument branch. That branch
     * checks only that the key is present, so even editing=false lands there, with the
     * exerciseOrder given here.
     */
    public void goToConfigureLocalizedSetsOfEditingExercise(int workoutId, int setId, int exerciseId, int exerciseOrder, boolean editing){
        Intent intent = new Intent(this, ConfigureLocalizedSetsActivity.class);
        intent.putExtra("workoutId", workoutId);
        intent.putExtra("setId", setId);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("exerciseOrder", exerciseOrder);
        intent.putExtra("editing", editing);
        startActivity(intent);
    }
}
