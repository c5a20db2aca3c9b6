package com.daltelio.perfectpersonal.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * The one-decimal input mask of DecimalMeasureValueTextChangedListener for a plain field: the
 * value is read from the field itself, so nothing is written back to a list.
 */
public class DecimalValueTextChangedListener extends DecimalMeasureValueTextChangedListener {

    public DecimalValueTextChangedListener(EditText quadroTexto) {
        super(quadroTexto, null, 0);
    }

    /**
     * Empty on purpose: this field's value is read from the EditText itself, with no list to
     * update.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
