/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.formatter.IndexAxisValueFormatter): the label
 * of x is the value at index round(x), or "" outside the list.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Collection;

public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values.toArray(new String[0]);
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
