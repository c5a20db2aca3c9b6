/*
 * Hosts a fragment that lists one student's workout programs, identified by the "studentId" extra,
 * and opens the screens to create a program or view a program's details. onCreate adds the
 * fragment once under the tag "fragmentoStudentWorkoutPrograms". onStart finds it by that same tag
 * and calls loadDataFor with the id, so the two tag strings must stay equal. Without the extra,
 * the activity finishes from either callback.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;

public class StudentWorkoutProgramsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_workout_programs);

        if(getIntent().hasExtra("studentId")) {
            // On recreation the fragment manager restores the earlier fragment, so adding it again
            // would put a second copy in the container.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragmentoStudentWorkoutPrograms, new FragmentoStudentWorkoutPrograms(), "fragmentoStudentWorkoutPrograms");
                transaction.commit();
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(getIntent().hasExtra("studentId")) {
            // This runs on every start, including the return from the screens opened below, so
            // loadDataFor is called again each time. The null check covers the case where no
            // fragment has the tag.
            int chave = getIntent().getExtras().getInt("studentId");
            FragmentoStudentWorkoutPrograms fragmento = (FragmentoStudentWorkoutPrograms) getSupportFragmentManager().findFragmentByTag("fragmentoStudentWorkoutPrograms");
            if (fragmento != null) {
                fragmento.loadDataFor(chave);
            }
        }else{
            finish();
        }
    }

    public void goToNewStudentWorkoutProgram(int studentId){
        Intent i = new Intent(this, NewStudentWorkoutProgramActivity.class);
        i.putExtra("studentId", studentId);
        startActivity(i);
    }

    /**
     * The details screen receives both ids, as "studentId" and "programId".
     */
    public void goToWorkoutProgramDetails(int studentId, int workoutProgramId){
        Intent i = new Intent(this, StudentWorkoutProgramDetailsActivity.class);
        i.putExtra("studentId", studentId);
        i.putExtra("programId", workoutProgramId);
        startActivity(i);
    }

}
