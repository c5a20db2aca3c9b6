/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.interfaces.datasets.IDataSet): what a chart
 * reads from a data set (entries, label, colours, value text and formatter).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    List<Integer> getColors();

    int getColor();

    void setValueFormatter(IValueFormatter f);

    IValueFormatter getValueFormatter();

    void setValueTextColor(int color);

    int getValueTextColor();

    void setValueTextSize(float size);

    float getValueTextSize();
}
