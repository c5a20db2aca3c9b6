/*
 * Hosts the bioimpedance form for one student, identified by the studentId extra, and closes at
 * once if that extra is missing. The form fragment is added only on first creation and is found
 * again later by its tag. onStart loads the student's data and, when a bioimpedanceId extra is
 * present, loads that existing record for editing. goBackToBioimpedancesList returns to the
 * student's list screen.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class NewStudentBioimpedanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_student_bioimpedance);

        if(this.getIntent().hasExtra("studentId")) {

            // After recreation the fragment manager restores the fragment itself, so adding it
            // again would stack a second copy.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // This tag must match the one onStart passes to findFragmentByTag.
                ft.add(R.id.fragmentoNewStudentBioimpedance, new FragmentoNewStudentBioimpedance(), "fragmentoNewStudentBioimpedance");
                ft.commit();
            }

        } else {
            this.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        int studentId = this.getIntent().getExtras().getInt("studentId");

        FragmentoNewStudentBioimpedance fragmento = (FragmentoNewStudentBioimpedance) this.getSupportFragmentManager().findFragmentByTag("fragmentoNewStudentBioimpedance");
        if (fragmento != null) {
            fragmento.loadDataFor(studentId);
        }

        if(this.getIntent().hasExtra("bioimpedanceId")) {
            int bioimpedanceId = this.getIntent().getExtras().getInt("bioimpedanceId");
            // Runs after loadDataFor, so the student's data is loaded before the record being
            // edited.
            fragmento.loadToEdit(bioimpedanceId);
        }

    }

    public void goBackToBioimpedancesList(int studentId) {
        Intent intent = new Intent(this, StudentBioimpedancesActivity.class);
        intent.putExtra("studentId", studentId);

        // Limpa as Activitys acima no historico
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The studentId extra lets the list screen load the same student it showed before.
        this.startActivity(intent);
    }
}
