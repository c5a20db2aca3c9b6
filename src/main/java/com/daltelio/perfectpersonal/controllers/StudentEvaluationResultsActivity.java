/*
 * Shows the results of one saved evaluation by placing a fragment and loading it with the student
 * and evaluation ids from the launching intent. Its one navigation method opens a photo in
 * StudentEvaluationPhotoDetailActivity under the "path" and "orientation" keys that screen reads.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentEvaluationResultsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evaluation_results);

        // A "student" extra closes the screen at once; the fragment is otherwise added only on a
        // first launch, since recreation restores it by tag.
        if (getIntent().hasExtra("student")) {
            finish();
        } else {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentEvaluationResults resultsFragment = new FragmentoStudentEvaluationResults();
                transaction.add(R.id.fragmentoStudentEvaluationResults, resultsFragment, "fragmentoStudentEvaluationResults");
                transaction.commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only "studentId" is checked. A missing "evaluationId" reaches the fragment as 0.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");
            int evaluationId = getIntent().getExtras().getInt("evaluationId");

            FragmentoStudentEvaluationResults fragmentoStudentEvaluationResults = (FragmentoStudentEvaluationResults) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationResults");
            if (fragmentoStudentEvaluationResults != null) {
                fragmentoStudentEvaluationResults.loadFromStudentEvaluation(studentId, evaluationId);
            }
        } else {
            finish();
        }
    }

    /**
     * The photo detail screen closes itself if "path" is missing, so photoUriPath must be set.
     */
    public void goToStudentEvaluationPhotoDetail(String photoUriPath, String orientation) {
        Intent newIntent = new Intent(this, StudentEvaluationPhotoDetailActivity.class);
        newIntent.putExtra("path", photoUriPath);
        newIntent.putExtra("orientation", orientation);
        startActivity(newIntent);
    }


}
