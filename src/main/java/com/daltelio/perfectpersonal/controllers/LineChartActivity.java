/*
 * Shows one report's line chart for a student. onCreate adds FragmentoLineChart once under a tag
 * when "studentId" is present; onStart finds it by that tag and loads it with the student id,
 * report id and title from the intent. Only "studentId" is checked, so a missing report id reads
 * as 0 and a missing title as null.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class LineChartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_line_chart);

        if (getIntent().hasExtra("studentId")) {

            // Skipped after recreation, since the manager restores the tagged fragment itself.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                FragmentoLineChart fragmentoLineChart = new FragmentoLineChart();

                fragmentTransaction.add(R.id.fragmentoLineChart, fragmentoLineChart, "fragmentoLineChart");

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
            int reportId = getIntent().getExtras().getInt("reportId");
            String reportTitle = getIntent().getExtras().getString("reportTitle");

            // The tag must match the one used in onCreate, or the lookup returns null and nothing
            // loads.
            FragmentoLineChart fragmentoLineChart = (FragmentoLineChart)getSupportFragmentManager().findFragmentByTag("fragmentoLineChart");

            if (fragmentoLineChart != null) {

                fragmentoLineChart.loadDataFor(studentId, reportId, reportTitle);

            }

        } else {
            finish();
        }

    }

}
