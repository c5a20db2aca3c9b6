/*
 * Shows the results of a quick evaluation and exports them on request. It opens only when the
 * intent has no "student" extra. The inputs come from the extras that
 * QuickEvaluationMeasuresActivity.goToQuickEvaluationResults sets, and onStart hands them to the
 * results fragment. checkPermission exports at once when the three permissions are held; otherwise
 * it prompts. onRequestPermissionsResult then exports or shows a toast. Request code 100 links the
 * prompt to its answer.
 */
package com.daltelio.perfectpersonal.controllers;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.Permissions;

public class QuickEvaluationResultsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_evaluation_results);

        if (!this.getIntent().hasExtra("student")) {

            // On recreation the fragment manager restores the results fragment, so it is added
            // only once.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragmentoQuickEvaluationResults, new FragmentoQuickEvaluationResults(), "fragmentoQuickEvaluationResults");
                ft.commit();
            }

        } else this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!this.getIntent().hasExtra("student")) {

            MassUnit weight = this.getIntent().getExtras().getParcelable("weight");
            LenghtUnit height = this.getIntent().getExtras().getParcelable("height");
            int idade = this.getIntent().getExtras().getInt("age");
            String gender = this.getIntent().getExtras().getString("gender");
            int protocol = this.getIntent().getExtras().getInt("protocol");
            // getDoubleArray returns null if "measures" is absent. Absent int extras read as 0.
            double[] measures = this.getIntent().getExtras().getDoubleArray("measures");

            FragmentoQuickEvaluationResults fragmento = (FragmentoQuickEvaluationResults) this.getSupportFragmentManager().findFragmentByTag("fragmentoQuickEvaluationResults");

            // The fragment recomputes from the extras each time the activity becomes visible.
            if (fragmento != null)
                fragmento.loadFromMeasures(gender, weight, height, idade, protocol, measures);
        }
    }

    /**
     * requestPermissions on Activity is an API 23 method, which is what the annotation declares
     * for lint.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermission(){
        // The three permissions are requested together in a single prompt.
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET};

        if (!Permissions.get().hasSelfPermissions(this, permissions)) {
            // The code 100 is matched in onRequestPermissionsResult to continue the export.
            requestPermissions(permissions, 100);
        } else {

            FragmentoQuickEvaluationResults fragmento = (FragmentoQuickEvaluationResults) this.getSupportFragmentManager().findFragmentByTag("fragmentoQuickEvaluationResults");
            fragmento.exportEvaluation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 100:
                // The first entry corresponds to READ_EXTERNAL_STORAGE, the first permission
                // requested. An empty array, which is what a cancelled request gives, counts as
                // denied.
                boolean permissionsAccepted = (grantResults.length>0) && (grantResults[0]==PackageManager.PERMISSION_GRANTED);
                if (permissionsAccepted){
                    FragmentoQuickEvaluationResults fragmento = (FragmentoQuickEvaluationResults) this.getSupportFragmentManager().findFragmentByTag("fragmentoQuickEvaluationResults");
                    fragmento.exportEvaluation();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }

                break;
        }

        // Passing the result to the base class lets FragmentActivity route results for requests
        // that its fragments issued.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
