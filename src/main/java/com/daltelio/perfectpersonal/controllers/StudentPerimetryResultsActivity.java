/*
 * Hosts the perimetry-results fragment for one student and gives it the ids carried by the
 * launching intent. onCreate adds the fragment under a fixed tag on a fresh start. onStart finds
 * it by that tag and calls loadFromStudentPerimetry, so the load runs again each time the screen
 * becomes visible.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentPerimetryResultsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_perimetry_results);
        if(getIntent().hasExtra("student")) finish();
        else {
            // On recreation the fragment manager restores the tagged fragment itself, so adding it
            // here again would stack a second copy in the same container.
            if (savedInstanceState == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentPerimetryResults frag = new FragmentoStudentPerimetryResults();
                fragmentTransaction.add(R.id.fragmentoStudentPerimetryResults, frag, "fragmentoStudentPerimetryResults");
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // super.onStart has already run the add committed in onCreate, so on first launch the tag
        // lookup below still finds the fragment.
        if(getIntent().hasExtra("studentId")){
            int studentId = getIntent().getExtras().getInt("studentId");
            // Bundle.getInt gives 0 when the key is absent, so an intent with "studentId" but no
            // "perimetryId" passes 0 to the fragment.
            int perimetryId = getIntent().getExtras().getInt("perimetryId");
            FragmentoStudentPerimetryResults frag = (FragmentoStudentPerimetryResults)getSupportFragmentManager().findFragmentByTag("fragmentoStudentPerimetryResults");
            if(frag != null) frag.loadFromStudentPerimetry(studentId, perimetryId);
        }
    }

}
