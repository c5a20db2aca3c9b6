/*
 * Hosts the measure chart list for the student named by the "studentId" extra and opens a line
 * chart for a chosen report. onCreate adds the list fragment once under a tag; onStart finds it by
 * that tag and loads the student's data each time the activity becomes visible. Without the extra,
 * both methods finish the activity. goToLineChart passes student, report id and title to
 * LineChartActivity.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class IndividualPerimetryMeasuresReportsListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_individual_perimetry_measures_reports_list);

        if (getIntent().hasExtra("studentId")) {

            // Only on first creation; after a recreation the manager restores the tagged fragment,
            // and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                FragmentoStudentIndividualMeasuresChartsList fragmentoStudentIndividualMeasuresChartsList = new FragmentoStudentIndividualMeasuresChartsList();

                fragmentTransaction.add(R.id.fragmentoStudentIndividualMeasuresChartsList, fragmentoStudentIndividualMeasuresChartsList, "fragmentoStudentIndividualMeasuresChartsList");

                fragmentTransaction.commit();
            }

        } else {
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getIntent().hasExtra("studentId")) {

            int studentId = getIntent().getExtras().getInt("studentId");

            FragmentoStudentIndividualMeasuresChartsList fragmentoStudentIndividualMeasuresChartsList = (FragmentoStudentIndividualMeasuresChartsList)getSupportFragmentManager().findFragmentByTag("fragmentoStudentIndividualMeasuresChartsList");

            // Null if the fragment was never added, so loading is skipped.
            if (fragmentoStudentIndividualMeasuresChartsList != null) {

                fragmentoStudentIndividualMeasuresChartsList.loadDataFor(studentId);

            }

        } else {
            finish();
        }

    }

    /**
     * The extra keys match those LineChartActivity.onStart reads.
     */
    public void goToLineChart(int studentId, int reportId, String reportTitle){

        Intent intent = new Intent(IndividualPerimetryMeasuresReportsListActivity.this, LineChartActivity.class);

        intent.putExtra("studentId", studentId);
        intent.putExtra("reportId", reportId);
        intent.putExtra("reportTitle", reportTitle);

        startActivity(intent);

    }

}
