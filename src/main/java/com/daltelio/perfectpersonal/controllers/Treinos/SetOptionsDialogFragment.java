package com.daltelio.perfectpersonal.controllers.Treinos;

import android.app.Dialog;
import android.os.Bundle;

import com.daltelio.perfectpersonal.R;

/**
 * The workout options dialog (single delete option, "delete" = 1 to the target fragment) under the
 * exercise title, for an exercise of a set.
 */
public class SetOptionsDialogFragment extends WorkoutModelOptionsDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Only the title differs; the options and the result sent to the target fragment come from
        // the superclass.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.options_for_exercise);
        return dialog;
    }

}
