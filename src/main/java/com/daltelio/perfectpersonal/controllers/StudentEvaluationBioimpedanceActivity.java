/*
 * Hosts the bioimpedance step of a student evaluation by placing one fragment, handing it the
 * evaluation data carried in the launching intent, and passing that data plus the bioimpedance
 * readings on to the photos step. onCreate adds the fragment under a fixed tag and onStart finds
 * it again by that tag, so the two strings must stay equal. The extras read in onStart use the
 * keys StudentEvaluationMeasuresActivity.goToBioimpedance writes, and goToPhotosAndObservations
 * writes the keys StudentEvaluationPhotosResultsActivity reads.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;

public class StudentEvaluationBioimpedanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evaluation_bioimpedance);

        // A launch carrying a "student" extra is closed at once; the evaluation data is expected
        // under "studentId" and the other keys read in onStart.
        if (getIntent().hasExtra("student")) {
            finish();
        } else {
            // The fragment is added only on a first launch, because after recreation the fragment
            // manager restores the earlier one under the same tag and adding again would stack a
            // second copy.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentEvaluationBioimpedance fragmentInstance = new FragmentoStudentEvaluationBioimpedance();
                transaction.add(R.id.fragmentoStudentEvaluationBioimpedance, fragmentInstance, "fragmentoStudentEvaluationBioimpedance");
                transaction.commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen comes to the foreground, so the fragment is reloaded from the
        // intent every time. Missing keys come back as Bundle defaults: 0 for age, protocol and
        // date, and null for the units, gender and measures.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            MassUnit weight = getIntent().getExtras().getParcelable("weight");
            LenghtUnit height = getIntent().getExtras().getParcelable("height");
            int age = getIntent().getExtras().getInt("age");
            String gender = getIntent().getExtras().getString("gender");
            int protocol = getIntent().getExtras().getInt("protocol");
            long evaluationDate = getIntent().getExtras().getLong("evaluationDate");
            double[] evaluationMeasures = getIntent().getExtras().getDoubleArray("measures");

            FragmentoStudentEvaluationBioimpedance fragmentoStudentEvaluationBioimpedance = (FragmentoStudentEvaluationBioimpedance) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationBioimpedance");
            // If no fragment carries the tag, nothing is loaded.
            if (fragmentoStudentEvaluationBioimpedance != null) {
                fragmentoStudentEvaluationBioimpedance.loadFromStudentEvaluation(studentId, gender, weight, height, age, protocol, evaluationDate, evaluationMeasures);
            }

        } else {
            finish();
        }
    }

    /**
     * Copies the incoming data into a new intent under the same keys and adds the readings under
     * "bioimpedanceMeasures". Weight and height must be Parcelable, because the next screen reads
     * them back with getParcelable.
     */
    public void goToPhotosAndObservations(int studentId, String gender, MassUnit weight, LenghtUnit height, int age, int protocol, long evaluationDate, double[] evaluationMeasures, double[] bioimpedanceMeasures) {
        Intent newIntent = new Intent(this, StudentEvaluationPhotosResultsActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("gender", gender);
        newIntent.putExtra("weight", weight);
        newIntent.putExtra("height", height);
        newIntent.putExtra("age", age);
        newIntent.putExtra("protocol", protocol);
        newIntent.putExtra("evaluationDate", evaluationDate);
        newIntent.putExtra("measures", evaluationMeasures);
        newIntent.putExtra("bioimpedanceMeasures", bioimpedanceMeasures);
        startActivity(newIntent);
    }
}
