/*
 * Hosts the measures-entry step of a quick evaluation that works only from values passed in
 * extras. It opens only when the intent has no "student" extra and finishes otherwise. On first
 * creation it adds the measures fragment under a tag. On each start it reads gender, weight,
 * height, age and protocol from the extras and hands them to the fragment.
 * goToQuickEvaluationResults then forwards those values and the entered measures to
 * QuickEvaluationResultsActivity.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;

public class QuickEvaluationMeasuresActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_evaluation_measures);

        if (!this.getIntent().hasExtra("student")) {

            // A recreated activity keeps the restored fragment rather than adding a duplicate.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragmentoQuickEvaluationMeasures, new FragmentoMeasures(), "fragmentoQuickEvaluationMeasures");
                ft.commit();
            }

        }
        else this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!this.getIntent().hasExtra("student")) {

            // Weight and height come back as Parcelable unit objects. A missing key yields null
            // for these and for gender, and 0 for age and protocol.
            MassUnit weight = this.getIntent().getExtras().getParcelable("weight");
            LenghtUnit height = this.getIntent().getExtras().getParcelable("height");
            int idade = this.getIntent().getExtras().getInt("age");
            String gender = this.getIntent().getExtras().getString("gender");
            int protocol = this.getIntent().getExtras().getInt("protocol");

            FragmentoMeasures fragmento = (FragmentoMeasures) this.getSupportFragmentManager().findFragmentByTag("fragmentoQuickEvaluationMeasures");

            // The fragment is reloaded each time the activity becomes visible.
            if (fragmento != null)
                fragmento.loadFromQuickEvaluation(gender, weight, height, idade, protocol);
        }
    }

    /**
     * These keys are the same ones QuickEvaluationResultsActivity reads in onStart. The measures
     * array is passed on as a double array.
     */
    public void goToQuickEvaluationResults(String gender, MassUnit weight, LenghtUnit height, int age, int protocol, double[] measures) {

        Intent intent = new Intent(this, QuickEvaluationResultsActivity.class);

        intent.putExtra("gender", gender);
        intent.putExtra("weight", weight);
        intent.putExtra("height", height);
        intent.putExtra("age", age);
        intent.putExtra("protocol", protocol);
        intent.putExtra("measures", measures);

        this.startActivity(intent);
    }
}
