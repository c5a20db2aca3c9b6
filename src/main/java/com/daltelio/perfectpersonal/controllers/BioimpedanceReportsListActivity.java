/*
 * Hosts the bioimpedance report list for the student in the "studentId" extra. onCreate adds the
 * fragment once under a tag, and every onStart finds it by that tag and loads the student's
 * reports. goToLineChart is the public way to open one report as a line chart. It passes the same
 * student id along with the report's id and title.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class BioimpedanceReportsListActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bioimpedance_reports_list);

        if (getIntent().hasExtra("studentId")) {
            // A recreated activity gets its fragment back from saved state, so the fragment is
            // only added on a first launch.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fragmentoBioimpedanceReportsList, new FragmentoBioimpedanceReportsList(), "fragmentoBioimpedanceReportsList"); //Inflates the new fragment.
                transaction.commit();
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

            FragmentoBioimpedanceReportsList fragmentoBioimpedanceReportsList = (FragmentoBioimpedanceReportsList) getSupportFragmentManager().findFragmentByTag("fragmentoBioimpedanceReportsList");

            if (fragmentoBioimpedanceReportsList != null) {
                // Called on every start, so the list reflects the stored reports each time the
                // screen becomes visible.
                fragmentoBioimpedanceReportsList.loadDataFor(studentId);
            }
        } else {
            finish();
        }
    }

    /**
     * Starts LineChartActivity with the student, the report and its title as extras. This activity
     * stays underneath, so going back returns to the list.
     */
    public void goToLineChart(int studentId, int reportId, String title) {
        Intent intent = new Intent(this, LineChartActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("reportId", reportId);
        intent.putExtra("reportTitle", title);

        startActivity(intent);
    }
}
