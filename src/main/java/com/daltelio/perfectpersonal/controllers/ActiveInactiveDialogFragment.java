/*
 * Shows a two-item list of options for a student and sends the choice back to the target fragment
 * by calling its onActivityResult directly, with RESULT_OK and an Intent. The boolean "active"
 * argument picks which string array is shown. Item 0 sends an "active" extra and any other item
 * sends "deleteStudent". The caller must set both the arguments and a target fragment before
 * showing the dialog, because both are read without null checks.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.daltelio.perfectpersonal.R;

public class ActiveInactiveDialogFragment extends DialogFragment
{
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);

        builder.setTitle(R.string.options_for_student);

        // When "active" is false, the R.array.active items are shown and item 0 sends active=0.
        // The other branch sends active=1, so the receiver reads the integer extra, not the
        // boolean argument.
        if (!getArguments().getBoolean("active")) {
            builder.setItems(R.array.active,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (which == 0)
                    {
                        Intent intent = new Intent().putExtra("active", 0);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    }
                    else
                    {
                        // Every item after the first sends deleteStudent=1 and no "active" extra,
                        // so the receiver has to check which extra is present.
                        Intent intent = new Intent().putExtra("deleteStudent", 1);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    }
                }
            });
        }
        else {
            builder.setItems(R.array.inactive,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (which == 0)
                    {
                        Intent intent = new Intent().putExtra("active", 1);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    }
                    else {
                        Intent intent = new Intent().putExtra("deleteStudent", 1);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    }

                }
            });
        }

        return builder.create();
    }
}
