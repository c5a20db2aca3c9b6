/*
 * A dialog that lists the exercise types from R.array.exercise_type. The tapped item's index goes
 * back to the target fragment through its onActivityResult, with the target request code and
 * RESULT_OK. A target fragment must be set before the dialog is shown, because the click handler
 * uses it without a null check.
 */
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

public class ExerciseTypeOptionsDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(R.string.new_exercise);
        builder.setItems(R.array.exercise_type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based position in the array. For example, tapping the second
                // entry sends "selected" = 1, and the receiver maps it back to a type by that
                // order.
                Intent i = new Intent().putExtra("selected", which);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
            }
        });
        return builder.create();
    }
}
