/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.ChartData): the list of data sets a
 * chart shows.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the list and keeps no min/max bounds, unlike MPAndroidChart, which recalculates them.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> dataSets;

    public ChartData(List<T> sets) {
        dataSets = new ArrayList<>(sets);
    }

    public void addDataSet(T d) {
        dataSets.add(d);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
