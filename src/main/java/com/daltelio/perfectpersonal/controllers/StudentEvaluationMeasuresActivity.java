/*
 * Hosts the measurement step of a student evaluation by placing one fragment and loading it with
 * the student data carried in the launching intent. onCreate adds the fragment under a tag that
 * onStart uses to find it again. goToBioimpedance then hands the same data, plus the measures the
 * fragment collected, to StudentEvaluationBioimpedanceActivity under the keys that screen reads.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;

public class StudentEvaluationMeasuresActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evaluation_measures);

        // A "student" extra closes the screen at once; a usable launch carries "studentId" and the
        // related keys instead.
        if (getIntent().hasExtra("student")) {
            finish();
        } else {
            // The fragment is added only when there is no saved state, since a recreated screen
            // already gets the restored fragment back under the same tag.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentEvaluationMeasures measureFragment = new FragmentoStudentEvaluationMeasures();
                transaction.add(R.id.fragmentoStudentEvaluationMeasures, measureFragment, "fragmentoStudentEvaluationMeasures");
                transaction.commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // No measures are read here, because this step produces them. Absent ints and the date
        // default to 0, and the units and gender default to null.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");
            MassUnit weight = getIntent().getExtras().getParcelable("weight");
            LenghtUnit height = getIntent().getExtras().getParcelable("height");
            int age = getIntent().getExtras().getInt("age");
            String gender = getIntent().getExtras().getString("gender");
            int protocol = getIntent().getExtras().getInt("protocol");
            long evaluationDate = getIntent().getExtras().getLong("evaluationDate");

            FragmentoStudentEvaluationMeasures fragmentoStudentEvaluationMeasures = (FragmentoStudentEvaluationMeasures) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationMeasures");
            if (fragmentoStudentEvaluationMeasures != null) {
                fragmentoStudentEvaluationMeasures.loadFromStudentEvaluation(studentId, gender, weight, height, age, protocol, evaluationDate);
            }
        } else {
            finish();
        }
    }

    /**
     * The measures array travels under "measures", the same key the bioimpedance screen reads with
     * getDoubleArray; the other keys are passed through unchanged.
     */
    public void goToBioimpedance(int studentId, String gender, MassUnit weight, LenghtUnit height, int age, int protocol, long evaluationDate, double[] measures) {
        Intent newIntent = new Intent(this, StudentEvaluationBioimpedanceActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("gender", gender);
        newIntent.putExtra("weight", weight);
        newIntent.putExtra("height", height);
        newIntent.putExtra("age", age);
        newIntent.putExtra("protocol", protocol);
        newIntent.putExtra("evaluationDate", evaluationDate);
        newIntent.putExtra("measures", measures);
        startActivity(newIntent);
    }
}
