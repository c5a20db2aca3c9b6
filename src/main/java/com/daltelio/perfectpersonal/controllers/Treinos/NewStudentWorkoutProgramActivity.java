package com.daltelio.perfectpersonal.controllers.Treinos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

/**
 * Hosts the form that creates a program for one student; finishes when the intent lacks
 * "studentId".
 */
public class NewStudentWorkoutProgramActivity extends AppCompatActivity {

    /**
     * The fragment is found by the tag added in onCreate, so onStart can reach it again after
     * recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_student_workout_program);

        if(getIntent().hasExtra("studentId")) {
            // Skipped after recreation, when the fragment manager restores the tagged fragment;
            // adding it again would stack a second copy.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragmentoNewStudentWorkoutProgram, new FragmentoNewStudentWorkoutProgram(), "fragmentoNewStudentWorkoutProgram");
                transaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after the fragment's onStart, which looks up the views that load writes to.
        if(getIntent().hasExtra("studentId")) {
            // getExtras() cannot be null here because hasExtra returned true.
            int studentId = getIntent().getExtras().getInt("studentId");
            FragmentoNewStudentWorkoutProgram frag = (FragmentoNewStudentWorkoutProgram) getSupportFragmentManager().findFragmentByTag("fragmentoNewStudentWorkoutProgram");
            if(frag != null) frag.load(studentId);
        }
    }
}
