/*
 * Lists a student's health information by placing one fragment, loading it for the student id in
 * the launching intent, and opening AddEditStudentHealthInfoActivity either blank or for one
 * entry. A launch without "studentId" closes the screen in both onCreate and onStart.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentHealthInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_health_info);

        // The fragment is added only on a first launch; a recreated screen gets it back from the
        // fragment manager under the same tag.
        if (getIntent().hasExtra("studentId")) {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentHealthInfo fragmentoStudentHealthInfo = new FragmentoStudentHealthInfo();
                transaction.add(R.id.fragmentoStudentHealthInfo, fragmentoStudentHealthInfo, "fragmentoStudentHealthInfo");
                transaction.commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs after returning from the add or edit screen too, so the list is refreshed each
        // time.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            FragmentoStudentHealthInfo fragmentoStudentHealthInfo = (FragmentoStudentHealthInfo) getSupportFragmentManager().findFragmentByTag("fragmentoStudentHealthInfo");

            if (fragmentoStudentHealthInfo != null) {
                fragmentoStudentHealthInfo.loadDataFor(studentId);
            }

        } else {
            finish();
        }
    }

    /**
     * Sends only the student id, so the intent carries no "healthInfoId".
     */
    public void goToNewStudentHealthInfo(int studentId) {
        Intent newIntent = new Intent(this, AddEditStudentHealthInfoActivity.class);
        newIntent.putExtra("studentId", studentId);
        startActivity(newIntent);
    }

    /**
     * Opens the same screen as goToNewStudentHealthInfo; the only added extra is "healthInfoId",
     * which is a String, unlike the int ids passed by the other screens.
     */
    public void goToStudentHealthInfoEntry(int studentId, String healthInfoId) {
        Intent newIntent = new Intent(this, AddEditStudentHealthInfoActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("healthInfoId", healthInfoId);
        startActivity(newIntent);
    }
}
