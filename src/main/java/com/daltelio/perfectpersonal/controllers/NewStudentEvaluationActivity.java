/*
 * Hosts the form that collects the settings for a new evaluation of one student, and closes at
 * once without a studentId extra. The form fragment is added only on first creation and is found
 * again by its tag. onStart tells the fragment which student to load.
 * goToStudentEvaluationMeasures forwards the collected values as extras to
 * StudentEvaluationMeasuresActivity.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;

public class NewStudentEvaluationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_student_evaluation);

        if(this.getIntent().hasExtra("studentId")) {

            // On recreation the restored fragment is reused; adding a new one here would create a
            // duplicate.
            if (savedInstanceState == null) {
                FragmentManager fm = this.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The tag must match the lookup in onStart.
                ft.add(R.id.fragmentoNewStudentAvaliacaoBox, new FragmentoNewStudentEvaluation(), "fragmentoNewStudentAvaliacao");
                ft.commit();
            }

        } else this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onCreate finishes the activity when studentId is missing, and an activity finished
        // inside onCreate skips onStart, so the extra is present here.
        int studentId = this.getIntent().getExtras().getInt("studentId");

        FragmentoNewStudentEvaluation fragmento = (FragmentoNewStudentEvaluation) this.getSupportFragmentManager().findFragmentByTag("fragmentoNewStudentAvaliacao");

        if (fragmento != null)
            fragmento.loadDataFor(studentId);
    }

    /**
     * Weight and height are sent as unit objects rather than plain numbers. Each value goes under
     * its own key, which the measures activity reads by name.
     */
    public void goToStudentEvaluationMeasures(int studentId, String gender, MassUnit weight, LenghtUnit height, int age, int protocol, long evaluationDate) {

        Intent intent = new Intent(this, StudentEvaluationMeasuresActivity.class);

        intent.putExtra("studentId", studentId);
        intent.putExtra("gender", gender);
        intent.putExtra("weight", weight);
        intent.putExtra("height", height);
        intent.putExtra("age", age);
        intent.putExtra("protocol", protocol);
        intent.putExtra("evaluationDate", evaluationDate);

        this.startActivity(intent);
    }
}
