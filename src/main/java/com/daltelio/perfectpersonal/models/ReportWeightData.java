/*
 * Holds one weight reading, a lean-mass figure and its Date, fixed in the constructor and exposed
 * only through getters; no value is checked or converted.
 */
package com.daltelio.perfectpersonal.models;

import java.util.Date;

public class ReportWeightData
{
    private double weight;
    private double leanMass;
    private Date date;

    public ReportWeightData(double weight, double leanMass, Date date) {
        this.weight = weight;
        this.leanMass = leanMass;
        this.date = date;
    }

    public double getWeight() {
        return weight;
    }

    public double getLeanMass() {
        return leanMass;
    }

    public Date getDate() {
        return date;
    }
}
