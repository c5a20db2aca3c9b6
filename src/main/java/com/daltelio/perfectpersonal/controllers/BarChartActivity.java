/*
 * Hosts the bar chart fragment for the student in the "studentId" extra. onCreate adds the
 * fragment once under the tag "fragmentoBarChart", and each onStart finds it by that tag and asks
 * it to load that student's data. Without the extra, both methods finish the activity.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class BarChartActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bar_chart);

        if (getIntent().hasExtra("studentId")) {
            // After a recreation the FragmentManager restores the fragment itself, so adding it
            // here again would put a second copy in the container.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fragmentoBarChart, new FragmentoBarChart(), "fragmentoBarChart"); //Inflates the new fragment.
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

            FragmentoBarChart fragmentoBarChart = (FragmentoBarChart) getSupportFragmentManager().findFragmentByTag("fragmentoBarChart");

            if (fragmentoBarChart != null) {
                // This is called on every start, so returning to the screen rebuilds the chart
                // from freshly read data.
                fragmentoBarChart.loadDataFor(studentId);
            }
        } else {
            finish();
        }
    }
}
