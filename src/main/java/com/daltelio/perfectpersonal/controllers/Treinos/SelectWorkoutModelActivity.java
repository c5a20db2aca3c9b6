package com.daltelio.perfectpersonal.controllers.Treinos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

/**
 * Hosts the template picker. It is started for a result; the fragment sets RESULT_OK with the
 * chosen "workoutId" and finishes.
 */
public class SelectWorkoutModelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_workout_model);

        // The fragment loads the templates in its own onStart, so no load call is needed here.
        if (savedInstanceState == null) {
            // Only on first creation: after recreation the fragment manager restores the tagged
            // fragment, and a second add would stack another picker.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragmentoSelectWorkoutModel, new FragmentoSelectWorkoutModel(), "fragmentoSelectWorkoutModel");
            transaction.commit();
        }
    }
}
