/*
 * Lists a student's perimetry records by placing one fragment, loading it for the student id in
 * the launching intent, and opening screens to add, edit or view a record. A launch without
 * "studentId" closes the screen in both onCreate and onStart. The fragment is added under a tag in
 * onCreate and found by that tag in onStart.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentPerimetriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_perimetries);

        // The fragment is added only on a first launch; after recreation the restored instance is
        // reused through its tag.
        if (getIntent().hasExtra("studentId")) {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentPerimetries fragmentoStudentPerimetries = new FragmentoStudentPerimetries();
                transaction.add(R.id.fragmentoStudentPerimetries, fragmentoStudentPerimetries, "fragmentoStudentPerimetries");
                transaction.commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads on every onStart, so records added or changed in the screens opened below show
        // up after returning.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            FragmentoStudentPerimetries fragmentoStudentPerimetries = (FragmentoStudentPerimetries) getSupportFragmentManager().findFragmentByTag("fragmentoStudentPerimetries");
            if (fragmentoStudentPerimetries != null) {
                fragmentoStudentPerimetries.loadDataFor(studentId);
            }
        } else {
            finish();
        }
    }

    /**
     * Sends no "perimetryId", which is the only difference from goToEditStudentPerimetry.
     */
    public void goToNewStudentPerimetry(int studentId) {
        Intent newIntent = new Intent(this, NewStudentPerimetryActivity.class);
        newIntent.putExtra("studentId", studentId);
        startActivity(newIntent);
    }

    /**
     * Opens the same screen as a new record, adding "perimetryId" to mark which record is meant.
     */
    public void goToEditStudentPerimetry(int studentId, int perimetryId) {
        Intent newIntent = new Intent(this, NewStudentPerimetryActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("perimetryId", perimetryId);
        startActivity(newIntent);
    }

    /**
     * The results screen receives the same two ids under the same keys as the edit screen.
     */
    public void goToStudentPerimetryResults(int studentId, int perimetryId) {
        Intent newIntent = new Intent(this, StudentPerimetryResultsActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.putExtra("perimetryId", perimetryId);
        startActivity(newIntent);
    }
}
