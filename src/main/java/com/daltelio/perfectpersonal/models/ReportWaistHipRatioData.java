/*
 * Immutable holder pairing a double value with an int ratio and a Date; all three are set once in
 * the constructor and read back through getters, with no setters or checks.
 */
package com.daltelio.perfectpersonal.models;

import java.util.Date;

public class ReportWaistHipRatioData
{
    private double value;
    private int ratio;
    private Date date;

    public ReportWaistHipRatioData(double value, int ratio, Date date) {
        this.value = value;
        this.ratio = ratio;
        this.date = date;
    }

    public double getValue() {
        return value;
    }

    public int getRatio() {
        return ratio;
    }

    public Date getDate() {
        return date;
    }
}
