/*
 * Chart value formatter that appends a space and a fixed suffix to Java's float text. With suffix
 * "kg", 70f prints "70.0 kg" and 72.5f prints "72.5 kg".
 */
package com.daltelio.perfectpersonal.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ChartSuffixValueFormatter implements IValueFormatter {

    private String suffix;
    public ChartSuffixValueFormatter(String suffix){

        this.suffix = suffix;
    }
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        return value + " " + suffix;
    }
}
