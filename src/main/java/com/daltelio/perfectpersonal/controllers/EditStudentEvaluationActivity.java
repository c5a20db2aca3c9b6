/*
 * Hosts the evaluation edit fragment. onCreate adds it once under a tag when a "studentId" extra
 * exists, and finishes otherwise. onStart finds the fragment by that tag and passes it the student
 * and evaluation ids to load. goBackToEvaluationsList returns to the evaluations screen for a
 * given student.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class EditStudentEvaluationActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_student_evaluation);

        if (getIntent().hasExtra("studentId")) {
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fragmentoEditStudentEvaluation, new FragmentoEditStudentEvaluation(), "fragmentoEditStudentEvaluation"); //Inflates the new fragment.
                transaction.commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // When onCreate finishes for lack of a student id, onStart is skipped, so the extras read
        // here exist. An absent "evaluationId" reads as 0.
        int studentId = getIntent().getExtras().getInt("studentId");
        int evaluationId = getIntent().getExtras().getInt("evaluationId");

        FragmentoEditStudentEvaluation fragmentoEditStudentEvaluation = (FragmentoEditStudentEvaluation) getSupportFragmentManager().findFragmentByTag("fragmentoEditStudentEvaluation");

        if (fragmentoEditStudentEvaluation != null)
        {
            fragmentoEditStudentEvaluation.loadToEdit(studentId,evaluationId);
        }
    }

    public void goBackToEvaluationsList(int studentId) {
        Intent intent = new Intent(this, StudentEvaluationsActivity.class);
        //Sending the student ID to the next activity.
        intent.putExtra("studentId", studentId);

        //It clears all activities until StudentEvaluationsActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // If StudentEvaluationsActivity is not already on the stack, a new one is simply started
        // on top.
        startActivity(intent);
    }
}
