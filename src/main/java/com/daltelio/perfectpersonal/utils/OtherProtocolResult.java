/*
 * Mutable holder that pairs a name with a body-fat value and an integer needMeasure; the
 * constructor assigns through the setters rather than the fields directly.
 */
package com.daltelio.perfectpersonal.utils;

public class OtherProtocolResult {

    private String name;
    private double bodyFat;
    private int needMeasure;

    public OtherProtocolResult(String name, double bodyFat, int needMeasure){
        setName(name);
        setBodyFat(bodyFat);
        setNeedMeasure(needMeasure);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(double bodyFat) {
        this.bodyFat = bodyFat;
    }

    public int getNeedMeasure() {
        return needMeasure;
    }

    public void setNeedMeasure(int needMeasure) {
        this.needMeasure = needMeasure;
    }
}
