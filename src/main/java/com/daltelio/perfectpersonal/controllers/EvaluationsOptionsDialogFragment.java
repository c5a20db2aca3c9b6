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

/**
 * Edit/delete menu for an evaluation; the target fragment tells the choice apart by which key is
 * present, "edit" or "delete".
 */
public class EvaluationsOptionsDialogFragment extends DialogFragment
{
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);

        //Title of the popup.
        builder.setTitle(R.string.options_for_evaluation);
        builder.setItems(R.array.edit_delete, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                //Checking the clicked item and returning a value to fragment to handle the click in the correct way.
                if (which == 0)
                {
                    intent.putExtra("edit",1);
                }
                else
                {
                    intent.putExtra("delete",2);
                }
                //Sending a result with the value to the fragment.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        });

        return builder.create();
    }
}
