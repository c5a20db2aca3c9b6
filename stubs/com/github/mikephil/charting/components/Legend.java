/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Legend): only the
 * ComponentBase settings (enabled, text colour).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
