/*
 * Shows a student's objectives in one fragment that is placed under a tag in onCreate and loaded
 * in onStart for the student id from the launching intent. A launch without that id closes the
 * screen.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentObjetivosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_objetivos);

        // The fragment is added only when there is no saved state, since recreation restores it
        // under the same tag that onStart looks up.
        if (getIntent().hasExtra("studentId")) {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentObjetivos fragmentoStudentObjetivos = new FragmentoStudentObjetivos();
                transaction.add(R.id.fragmentoStudentObjetivosBox, fragmentoStudentObjetivos, "fragmentoStudentObjetivos");
                transaction.commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The objectives are loaded again on every onStart, and only if the tagged fragment is
        // present.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            FragmentoStudentObjetivos fragmentoStudentObjetivos = (FragmentoStudentObjetivos) getSupportFragmentManager().findFragmentByTag("fragmentoStudentObjetivos");

            if (fragmentoStudentObjetivos != null) {
                fragmentoStudentObjetivos.loadObjetivosFor(studentId);
            }

        } else {
            finish();
        }
    }
}
