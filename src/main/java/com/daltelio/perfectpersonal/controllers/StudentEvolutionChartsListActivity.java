/*
 * Shows a student's evolution reports by placing one fragment, loading it for the student id in
 * the launching intent, and opening the chosen report in its own screen. Each navigation method
 * passes "studentId" on; some add a report id, title or orientation. The fragment is added under a
 * tag in onCreate and found again by that tag in onStart, so the two strings must stay equal.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentEvolutionChartsListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evolution_charts_list);

        // Without "studentId" the screen closes before any fragment is added. With it, the
        // fragment is added only on a first launch, since recreation restores it by tag.
        if (getIntent().hasExtra("studentId")) {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentEvolutionCharts fragmentoStudentEvolutionCharts = new FragmentoStudentEvolutionCharts();
                transaction.add(R.id.fragmentoStudentEvolutionChartsList, fragmentoStudentEvolutionCharts, "fragmentoStudentEvolutionCharts");
                transaction.commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The data is loaded again on every onStart. If the tagged fragment is missing, nothing
        // happens.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            FragmentoStudentEvolutionCharts fragmentoStudentEvolutionCharts = (FragmentoStudentEvolutionCharts) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvolutionCharts");

            if (fragmentoStudentEvolutionCharts != null) {
                fragmentoStudentEvolutionCharts.loadDataFor(studentId);
            }

        } else {
            finish();
        }
    }

    /**
     * The report id is sent under "reportId" and its title under "reportTitle";
     * LineChartActivity must read those keys.
     */
    public void goToLineChart(int studentId, int reportId, String reportTitle) {
        Intent newIntent = new Intent(this, LineChartActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("reportId", reportId);
        newIntent.putExtra("reportTitle", reportTitle);
        startActivity(newIntent);
    }

    /**
     * Opens IndividualPerimetryMeasuresReportsListActivity with only the student id.
     */
    public void goToIndividualMeasuresList(int studentId) {
        Intent newIntent = new Intent(this, IndividualPerimetryMeasuresReportsListActivity.class);
        newIntent.putExtra("studentId", studentId);
        startActivity(newIntent);
    }

    /**
     * Opens BioimpedanceReportsListActivity with only the student id.
     */
    public void goToNewBioimpedanceList(int studentId) {
        Intent newIntent = new Intent(this, BioimpedanceReportsListActivity.class);
        newIntent.putExtra("studentId", studentId);
        startActivity(newIntent);
    }

    /**
     * Opens BarChartActivity with only the student id; no report id or title is sent, unlike
     * goToLineChart.
     */
    public void goToWaistHipRatioChart(int studentId) {
        Intent newIntent = new Intent(this, BarChartActivity.class);
        newIntent.putExtra("studentId", studentId);
        startActivity(newIntent);
    }

    /**
     * The orientation string is passed through unchecked under "orientation", so the value given
     * by the fragment decides which photos the report screen receives.
     */
    public void goToPhotosReport(int studentId, String orientation) {
        Intent newIntent = new Intent(this, StudentReportPhotosActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("orientation", orientation);
        startActivity(newIntent);
    }
}
