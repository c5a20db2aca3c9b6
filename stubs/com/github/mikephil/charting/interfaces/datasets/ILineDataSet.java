/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.interfaces.datasets.ILineDataSet): adds the
 * line width and circle colours.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    int getCircleColor(int index);
}
