/*
 * A dialog that lists the options in R.array.edit for an exercise. Tapping any item reports back
 * to the target fragment: it calls that fragment's onActivityResult with the target request code,
 * RESULT_OK and an intent whose "edit" extra is 1. The caller must set a target fragment before
 * showing the dialog, because the click handler calls getTargetFragment directly.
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

public class EditExerciseDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(R.string.options_for_exercise);
        builder.setItems(R.array.edit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen index is not sent on. Every item produces the same "edit" value of 1.
                Intent i = new Intent().putExtra("edit", 1);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
            }
        });
        return builder.create();
    }
}
