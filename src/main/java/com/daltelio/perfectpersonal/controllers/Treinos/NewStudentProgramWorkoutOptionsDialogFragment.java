package com.daltelio.perfectpersonal.controllers.Treinos;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.daltelio.perfectpersonal.R;

/**
 * Asks how to add a workout to a program and reports the choice to the target fragment: 0 is a
 * new workout, 1 is a copy of a template.
 */
public class NewStudentProgramWorkoutOptionsDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(R.string.new_workout);
        builder.setItems(R.array.new_workout_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "which" is the position in R.array.new_workout_options.
                Intent i = new Intent().putExtra("selected", which);
                // The target's onActivityResult is called directly, so the caller must have set a
                // target with setTargetFragment; the request code is the one it gave there.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
            }
        });
        // An AlertDialog built with setItems closes itself after an item is tapped.
        return builder.create();
    }
}
