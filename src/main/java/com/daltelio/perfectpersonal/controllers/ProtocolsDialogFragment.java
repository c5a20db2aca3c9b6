/*
 * Builds a dialog listing the names of the protocols returned by ProtocolManager and reports the
 * tapped position to the target fragment as an activity result. The index goes under
 * "optionSelected" with RESULT_OK and the target's request code. A target fragment must be set
 * before the dialog is shown.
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
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.realm.Protocolo;

import io.realm.RealmResults;

public class ProtocolsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Queried each time the dialog is built, so the list matches the stored protocols at that
        // moment.
        RealmResults<Protocolo> protocols = ProtocolManager.getProtocolos(getContext());

        // One entry per protocol, in result order; an empty result gives an empty list.
        CharSequence[] protocolsNames = new CharSequence[protocols.size()];

        for (int i = 0; i < protocolsNames.length; i++) {
            protocolsNames[i] = protocols.get(i).getNome();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(R.string.select_picture_from).setItems(protocolsNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The 'which' argument contains the index position
                // of the selected item
                Intent intent = new Intent().putExtra("optionSelected", which);
                // Sends the list position, not a protocol id, so the receiver has to map it
                // against the same result ordering.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        });

        return builder.create();
    }
}
