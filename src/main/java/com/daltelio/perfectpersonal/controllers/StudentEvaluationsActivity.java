/*
 * Lists a student's evaluations and works as the hub for them by placing one fragment, loading it
 * for the student id in the launching intent, and opening new, results and edit screens with the
 * ids those screens need. Unlike the evaluation step screens, it requires "studentId" already in
 * onCreate, so a launch without it never gets a fragment.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentEvaluationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evaluations);

        // The fragment is added only on a first launch; after recreation the restored one is found
        // again by the same tag in onStart.
        if (getIntent().hasExtra("studentId")) {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentAvaliacoes fragmentoStudentAvaliacoes = new FragmentoStudentAvaliacoes();
                transaction.add(R.id.fragmentoStudentAvaliacoesBox, fragmentoStudentAvaliacoes, "fragmentoStudentAvaliacoes");
                transaction.commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads the list every time the screen comes back to the foreground. This includes
        // returning from the new or edit screens it opens, so their changes can appear.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            FragmentoStudentAvaliacoes fragmentoStudentAvaliacoes = (FragmentoStudentAvaliacoes) getSupportFragmentManager().findFragmentByTag("fragmentoStudentAvaliacoes");

            if (fragmentoStudentAvaliacoes != null) {
                fragmentoStudentAvaliacoes.loadDataFor(studentId);
            }

        } else {
            finish();
        }
    }

    /**
     * Only the student id is passed, since a new evaluation has no id yet.
     */
    public void goToNewStudentAvaliacao(int studentId) {
        Intent newIntent = new Intent(this, NewStudentEvaluationActivity.class);
        newIntent.putExtra("studentId", studentId);
        startActivity(newIntent);
    }

    /**
     * Results and edit receive the same pair of ids under the same keys, "studentId" and
     * "evaluationId", which the results screen reads.
     */
    public void goToStudentEvaluationResults(int studentId, int evaluationId) {
        Intent newIntent = new Intent(this, StudentEvaluationResultsActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("evaluationId", evaluationId);
        startActivity(newIntent);
    }

    public void goToEditStudentEvaluation(int studentId, int evaluationId) {
        Intent newIntent = new Intent(this, EditStudentEvaluationActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("evaluationId", evaluationId);
        startActivity(newIntent);
    }
}
