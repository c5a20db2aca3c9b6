/*
 * Shows a titled list of photo source options from a string array resource and reports the tapped
 * position to the target fragment as an activity result. The result carries the target's request
 * code, RESULT_OK and the index under "optionSelected". A target fragment must be set before the
 * dialog is shown.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.daltelio.perfectpersonal.R;

public class OptionsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(R.string.select_picture_from).setItems(R.array.photo_load_options_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The 'which' argument contains the index position
                // of the selected item
                Intent intent = new Intent().putExtra("optionSelected", which);
                // Calling onActivityResult directly delivers the choice right away, on the same
                // thread, to the fragment that opened the dialog.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        });

        return builder.create();
    }
}
