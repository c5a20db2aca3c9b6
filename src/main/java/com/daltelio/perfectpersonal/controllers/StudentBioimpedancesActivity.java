/*
 * Lists one student's bioimpedance records and opens the screens to add, view or edit one. The
 * screen needs a studentId extra, and both onCreate and onStart finish without it. The list
 * fragment is added once under a tag and reloaded on every start. The three navigation methods set
 * the extras that NewStudentBioimpedanceActivity and StudentBioimpedanceResultsActivity read.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentBioimpedancesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_bioimpedances);

        if(this.getIntent().hasExtra("studentId")) {

            // After recreation the restored list fragment is kept rather than adding a second one.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragmentoStudentBioimpedancesBox, new FragmentoStudentBioimpedances(), "fragmentoStudentBioimpedances");
                ft.commit();
            }

        } else this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The list reloads each time the activity comes back to the front, including after the
        // form sends the user back here with goBackToBioimpedancesList.
        if(this.getIntent().hasExtra("studentId")){

            int id = this.getIntent().getExtras().getInt("studentId");

            FragmentoStudentBioimpedances fragmento = (FragmentoStudentBioimpedances) this.getSupportFragmentManager().findFragmentByTag("fragmentoStudentBioimpedances");
            if (fragmento != null) {
                fragmento.loadDataFor(id);
            }

        } else this.finish();
    }

    /**
     * With no bioimpedanceId extra, the form opens for a new record.
     */
    public void goToNewStudentAvaliacaoBioimpedancia(int studentId) {
        Intent intent = new Intent(this, NewStudentBioimpedanceActivity.class);
        intent.putExtra("studentId", studentId);
        this.startActivity(intent);
    }

    /**
     * The results screen reads both ids in its onStart; evaluationId identifies the record to
     * show.
     */
    public void goToStudentBioimpedanceResults(int studentId, int evaluationId) {

        Intent intent = new Intent(this, StudentBioimpedanceResultsActivity.class);

        intent.putExtra("studentId", studentId);
        intent.putExtra("evaluationId", evaluationId);

        this.startActivity(intent);
    }

    /**
     * The bioimpedanceId extra makes the form call loadToEdit with this record after loading the
     * student.
     */
    public void goToEditStudentBioimpedance(int studentId, int bioimpedanceId) {

        Intent intent = new Intent(this, NewStudentBioimpedanceActivity.class);

        intent.putExtra("studentId", studentId);
        intent.putExtra("bioimpedanceId", bioimpedanceId);

        this.startActivity(intent);
    }
}
