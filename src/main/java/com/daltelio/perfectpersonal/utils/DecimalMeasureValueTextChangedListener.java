/*
 * Keeps one EvaluationMeasure in a list in step with an EditText. Each edit is rewritten through
 * Utils.mascaraValorDecimal, and the resulting number is stored as the value of the measure at
 * position, which must be a valid index into lista.
 */
package com.daltelio.perfectpersonal.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.daltelio.perfectpersonal.models.EvaluationMeasure;

import java.util.List;

public class DecimalMeasureValueTextChangedListener implements TextWatcher {

    private EditText editText;
    private List<EvaluationMeasure> lista;
    private int position;

    public DecimalMeasureValueTextChangedListener(EditText quadroTexto, List<EvaluationMeasure> lista, int position) {
        this.editText = quadroTexto;
        this.lista = lista;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //remove o listener enquanto aplica a máscara para não disparar novamente
        editText.removeTextChangedListener(this);
        // setText replaces the whole text, so the next line puts the cursor back at the end
        // instead of the start.
        editText.setText(Utils.mascaraValorDecimal(charSequence.toString()));
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(this);

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Reads the field, not the editable argument, so it sees the masked text. Empty text
        // stores 0.0, and text that Double.parseDouble rejects throws NumberFormatException.
        if(editText.getText().toString().length() > 0){
            lista.get(position).setValue(Double.parseDouble(editText.getText().toString()));

        }else {
            lista.get(position).setValue(0.0);
        }

    }
}
