/*
 * Shows a student's workout program through FragmentoStudentWorkoutProgramDetails and carries out
 * the navigation and permission work the fragment asks of it. onCreate adds the fragment once
 * under a tag, and onStart, getFragmento and the result callbacks all find it by that tag. The
 * program is reloaded in each onStart from the studentId and programId extras. A template chosen
 * in SelectWorkoutModelActivity comes back through onActivityResult and is handed to
 * duplicateWorkoutModel. exportFile runs either at once or after the storage permission request is
 * answered.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.Permissions;

/**
 * Shows one program of a student; both "studentId" and "programId" are required. It also runs the
 * template picker and the storage permission flow that the PDF export depends on.
 */
public class StudentWorkoutProgramDetailsActivity extends AppCompatActivity {

    /**
     * Request code for the template picker; onActivityResult acts only on results that carry it.
     */
    static final int REQUEST_SELECT_WORKOUT_MODEL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_workout_program_details);

        if(getIntent().hasExtra("studentId") && getIntent().hasExtra("programId")) {
            // On recreation the fragment manager restores the fragment, so it is added only on the
            // first creation.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragmentoStudentWorkoutProgramDetails, new FragmentoStudentWorkoutProgramDetails(), "fragmentoStudentWorkoutProgramDetails");
                transaction.commit();
            }
        } else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, so workouts added or edited on other screens show up.
        if(getIntent().hasExtra("studentId") && getIntent().hasExtra("programId")) {
            int studentId = getIntent().getExtras().getInt("studentId");
            int programId = getIntent().getExtras().getInt("programId");
            FragmentoStudentWorkoutProgramDetails frag = getFragmento();
            if(frag != null) frag.load(studentId, programId);
        }
    }

    /**
     * Returns null when no fragment was added under the tag, which the load and result paths check
     * for.
     */
    private FragmentoStudentWorkoutProgramDetails getFragmento() {
        return (FragmentoStudentWorkoutProgramDetails) getSupportFragmentManager().findFragmentByTag("fragmentoStudentWorkoutProgramDetails");
    }

    public void goToAddEditWorkouts(int studentId, int programId) {
        Intent intent = new Intent(this, AddEditWorkoutActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("programId", programId);
        startActivity(intent);
    }

    /**
     * The picker answers with the template's "workoutId"; onActivityResult copies it into the
     * program.
     */
    public void selectWorkoutModel() {
        Intent intent = new Intent(this, SelectWorkoutModelActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_WORKOUT_MODEL);
    }

    public void goToWorkoutDetail(int workoutId) {
        Intent intent = new Intent(this, WorkoutDetailActivity.class);
        intent.putExtra("workoutId", workoutId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Delivered after onStart, so the fragment has already loaded the program.
        if(requestCode == REQUEST_SELECT_WORKOUT_MODEL && resultCode == RESULT_OK && data != null && data.hasExtra("workoutId")) {
            FragmentoStudentWorkoutProgramDetails frag = getFragmento();
            // The hasExtra check above means the id read here is the one the picker set, not
            // getInt's default of 0.
            if(frag != null) frag.duplicateWorkoutModel(data.getExtras().getInt("workoutId"));
        }
    }

    /**
     * Exports at once when storage access is already held; otherwise asks for it and exports in
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermission(){
        // Both storage permissions are checked and requested together, in this order, so
        // grantResults[0] in onRequestPermissionsResult is the read permission.
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!Permissions.get().hasSelfPermissions(this, permissions)) {
            // 100 is the request code that the switch in onRequestPermissionsResult matches.
            requestPermissions(permissions, 100);
        } else {
            getFragmento().exportFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 100:
                // An empty grantResults, which Android delivers when the request is cancelled,
                // counts as refused; only the first result, for READ_EXTERNAL_STORAGE, decides.
                boolean permissionsAccepted = (grantResults.length>0) && (grantResults[0]==PackageManager.PERMISSION_GRANTED);
                if (permissionsAccepted){
                    getFragmento().exportFile();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
