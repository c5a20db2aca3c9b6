/*
 * Hosts the health-info form for the student named by the "studentId" extra, and finishes at once
 * when that extra is absent. onCreate adds the fragment under a tag. onStart runs after it, finds
 * the fragment by that tag and passes it the student. When a "healthInfoId" extra is present,
 * onStart then passes the entry to edit. That order matters, because the fragment's loadToEdit
 * reads the student that loadDataFor loaded.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class AddEditStudentHealthInfoActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_edit_student_health_info);

        // The fragment is added on a first launch only; after a recreation the FragmentManager
        // restores it under the same tag.
        if (getIntent().hasExtra("studentId"))
        {
            if (savedInstanceState == null)
            {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fragmentoAddEditStudentHealthInfo, new FragmentoAddEditStudentHealthInfo(), "fragmentoAddEditStudentHealthInfo"); //Inflates the new fragment.
                transaction.commit();
            }
        }
        else
        {
            // Without a student id there is nothing to load, so the screen closes.
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            FragmentoAddEditStudentHealthInfo fragmentoAddEditStudentHealthInfo = (FragmentoAddEditStudentHealthInfo) getSupportFragmentManager().findFragmentByTag("fragmentoAddEditStudentHealthInfo");

            if (fragmentoAddEditStudentHealthInfo != null) {
                // This runs on every start, so the student record is read again each time the
                // activity comes back to the foreground.
                fragmentoAddEditStudentHealthInfo.loadDataFor(studentId);

                if (getIntent().hasExtra("healthInfoId")) {
                    // The extra holds the entry's text, not a numeric id, and the fragment finds
                    // the entry by matching that text.
                    fragmentoAddEditStudentHealthInfo.loadToEdit(getIntent().getExtras().getString("healthInfoId"));
                }
            } else {
                // The screen cannot work without its tagged fragment, so it closes.
                finish();
            }
        }
    }
}
