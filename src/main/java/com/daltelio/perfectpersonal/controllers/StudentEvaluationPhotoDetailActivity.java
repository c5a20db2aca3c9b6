/*
 * Shows one evaluation photo full screen by placing a fragment and giving it the image path and
 * orientation taken from the launching intent, as written by
 * StudentEvaluationResultsActivity.goToStudentEvaluationPhotoDetail.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentEvaluationPhotoDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evaluation_photo_detail);

        // The fragment is added on a first launch with no "student" check, unlike the other
        // evaluation screens.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentoStudentEvaluationPhotoDetail fragmentInstance = new FragmentoStudentEvaluationPhotoDetail();
            transaction.add(R.id.fragmentoStudentEvaluationPhotoDetail, fragmentInstance, "fragmentoStudentEvaluationPhotoDetail");
            transaction.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // "path" is the only required extra; without it the screen closes. A missing "orientation"
        // reaches the fragment as null.
        if (getIntent().hasExtra("path")) {
            String path = getIntent().getExtras().getString("path");
            String orientation = getIntent().getExtras().getString("orientation");
            FragmentoStudentEvaluationPhotoDetail fragmentoStudentEvaluationPhotoDetail = (FragmentoStudentEvaluationPhotoDetail) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationPhotoDetail");
            // The photo is loaded again on every onStart, and only when the tagged fragment
            // exists.
            if (fragmentoStudentEvaluationPhotoDetail != null) {
                fragmentoStudentEvaluationPhotoDetail.loadEvaluationPhoto(path, orientation);
            }
        } else {
            finish();
        }
    }
}
