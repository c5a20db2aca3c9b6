/*
 * Builds a dialog whose items come from R.array.delete and reports a tap by calling the target
 * fragment's onActivityResult directly, with the target request code, RESULT_OK and an Intent
 * holding "delete" = 1. The tapped index is ignored, so every item sends the same result. A target
 * fragment must be set before the dialog is shown, since getTargetFragment is used without a
 * check.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.daltelio.perfectpersonal.R;

public class WorkoutModelOptionsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(R.string.options_for_workout_model);
        builder.setItems(R.array.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent().putExtra("delete", 1);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        });
        return builder.create();
    }

}
