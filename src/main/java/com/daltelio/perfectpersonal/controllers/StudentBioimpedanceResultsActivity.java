/*
 * Shows one stored bioimpedance result. On first creation it adds the results fragment under a
 * tag. onStart passes studentId and evaluationId, as set by
 * StudentBioimpedancesActivity.goToStudentBioimpedanceResults, to that fragment. It finishes when
 * the intent has a "student" extra at creation, or when studentId is missing at start.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentBioimpedanceResultsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_bioimpedance_results);

        if (!this.getIntent().hasExtra("student")) {

            // A restored fragment is reused after recreation instead of adding another.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragmentoStudentBioimpedanceResults, new FragmentoStudentBioimpedanceResults(), "fragmentoStudentBioimpedanceResults");
                ft.commit();
            }

        } else this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (this.getIntent().hasExtra("studentId")) {

            int studentId = this.getIntent().getExtras().getInt("studentId");

            // If evaluationId is absent, getInt returns 0.
            int evaluationId = this.getIntent().getExtras().getInt("evaluationId");

            FragmentoStudentBioimpedanceResults fragmento = (FragmentoStudentBioimpedanceResults) this.getSupportFragmentManager().findFragmentByTag("fragmentoStudentBioimpedanceResults");

            if (fragmento != null)
                fragmento.loadFromStudentBioimpedance(studentId, evaluationId);

        } else this.finish();
    }
}
