/*
 * Shows a date picker that opens on today's date or, when arguments are given, on the date parsed
 * from their "date" string. The picked date is handed back as a "data" string extra through a
 * direct call to the target fragment's onActivityResult with RESULT_OK.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class DateDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The parsed date is split by formatting each field and parsing it back. "MM" yields 1 to
        // 12, and DatePickerDialog expects a 0-based month, so March gives 3 and is passed as 2.
        if (getArguments() != null) {
            Date date = Utils.stringToDate(getArguments().getString("date"), getContext());
            year = Integer.parseInt(DateFormat.format("yyyy", date).toString());
            month = Integer.parseInt(DateFormat.format("MM", date).toString()) - 1;
            day = Integer.parseInt(DateFormat.format("dd", date).toString());
        }

        return new DatePickerDialog(getActivity(), R.style.datepicker, this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // The picker's month arrives 0-based, so March is 2, and it is passed on unchanged to
        // Utils.dateToStringWithBars, with the day first.
        Intent intent = new Intent().putExtra("data",Utils.dateToStringWithBars(day,month,year,getContext()));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
