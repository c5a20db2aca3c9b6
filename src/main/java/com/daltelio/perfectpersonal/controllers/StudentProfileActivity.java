/*
 * Student profile screen: it shows the profile fragment for the id in the "studentId" extra and
 * offers navigation methods that the fragment can call to open the student's related screens.
 * Without that extra the activity finishes, in both onCreate and onStart. Each goTo method starts
 * one target activity and passes the id under the same "studentId" key, which is the key those
 * screens read.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.Treinos.StudentWorkoutProgramsActivity;
import com.daltelio.perfectpersonal.controllers.convites_app_aluno.GerarConviteActivity;

public class StudentProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);
        if(getIntent().hasExtra("studentId")){
            // Only add on a fresh start, because after recreation the restored fragment is already
            // registered under "fragmentoStudentProfile".
            if (savedInstanceState == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentProfile frag = new FragmentoStudentProfile();
                fragmentTransaction.add(R.id.fragmentoStudentProfileBox, frag, "fragmentoStudentProfile");
                fragmentTransaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        // super.onStart runs the add committed in onCreate, so the tag lookup below works on first
        // launch. The load also repeats every time the user comes back to this screen from one of
        // the screens opened below.
        super.onStart();
        if(getIntent().hasExtra("studentId")){
            int studentId = getIntent().getExtras().getInt("studentId");
            FragmentoStudentProfile frag = (FragmentoStudentProfile) getSupportFragmentManager().findFragmentByTag("fragmentoStudentProfile");
            // The null check covers the case where the tag lookup finds nothing, so onStart then
            // skips the load.
            if(frag != null) frag.load(studentId);
        } else finish();
    }

    /**
     * Reuses NewStudentActivity instead of a separate edit screen, and passes the student's id as
     * its "studentId" extra.
     */
    public void goToEditStudent(int studentId){
        Intent new_student_intent = new Intent(this, NewStudentActivity.class);
        new_student_intent.putExtra("studentId", studentId);
        startActivity(new_student_intent);
    }

    public void goToStudentObjetivos(int studentId){
        Intent intent = new Intent(this, StudentObjetivosActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }

    public void goToStudentAvaliacoes(int studentId){
        Intent intent = new Intent(this, StudentEvaluationsActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }

    public void goToStudentBioimpedances(int studentId){
        Intent intent = new Intent(this, StudentBioimpedancesActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }

    public void goToStudentPerimetries(int studentId){
        Intent intent = new Intent(this, StudentPerimetriesActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }

    /**
     * Opens the list of evolution charts, not one chart, for this student.
     */
    public void goToStudentEvolutionCharts(int studentId){
        Intent intent = new Intent(this, StudentEvolutionChartsListActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }

    public void goToStudentHealthInformation(int studentId){
        Intent intent = new Intent(this, StudentHealthInfoActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }

    /**
     * The target is in the Treinos package. Like the other targets, it gets only the student id.
     */
    public void goToStudentWorkoutPrograms(int studentId){
        Intent intent = new Intent(this, StudentWorkoutProgramsActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }

    /**
     * Starts the invite screen from the convites_app_aluno package for this student.
     */
    public void goToGerarConvite(int studentId) {
        Intent intent = new Intent(this, GerarConviteActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }
}
