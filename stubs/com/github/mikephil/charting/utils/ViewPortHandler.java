/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.ViewPortHandler): the app uses it only
 * as a parameter type of IValueFormatter, so it holds nothing.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
