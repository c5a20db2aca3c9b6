/*
 * Formats each MPAndroidChart value label with two decimals in the default locale, so 0.876 is
 * shown as 0.88.
 */
package com.daltelio.perfectpersonal.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class WaistHipRatioValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.format("%.2f", value);
    }
}
