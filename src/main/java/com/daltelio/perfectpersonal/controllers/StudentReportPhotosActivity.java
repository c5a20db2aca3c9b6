/*
 * Report-photos screen for one student. onCreate attaches the photos fragment under a fixed tag,
 * and onStart passes the "studentId" and "orientation" extras to it through loadDataFor. An intent
 * without "studentId" closes the activity.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentReportPhotosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_report_photos);
        if(getIntent().hasExtra("studentId")) {
            // Skipped after recreation, because the fragment manager restores the tagged fragment
            // by itself.
            if (savedInstanceState == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentReportPhotos frag = new FragmentoStudentReportPhotos();
                fragmentTransaction.add(R.id.fragmentoStudentReportPhotos, frag, "fragmentoStudentReportPhotos");
                fragmentTransaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");
            // getString returns null when no "orientation" extra was sent, and that null goes
            // straight to the fragment.
            String orientation = getIntent().getExtras().getString("orientation");
            FragmentoStudentReportPhotos frag = (FragmentoStudentReportPhotos)getSupportFragmentManager().findFragmentByTag("fragmentoStudentReportPhotos");
            if(frag != null) frag.loadDataFor(studentId, orientation);
        } else finish();
    }
}
