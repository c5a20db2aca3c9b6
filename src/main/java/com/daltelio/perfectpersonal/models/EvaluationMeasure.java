package com.daltelio.perfectpersonal.models;

/**
 * One skinfold row of an evaluation form: the measure's label and its typed value. A value of 0
 * means not filled in.
 */
public class EvaluationMeasure
{
    private String description;
    /**
     * Stays 0 until setValue is called, which the class reads as not filled in.
     */
    private double value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
