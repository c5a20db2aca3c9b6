/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.LineDataSet): a DataSet of Entry that
 * also keeps its line width and circle colour.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 2.5f;
    private int circleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Index ignored; MPAndroidChart reads a per-circle colour list.
     */
    @Override
    public int getCircleColor(int index) {
        return circleColor;
    }
}
