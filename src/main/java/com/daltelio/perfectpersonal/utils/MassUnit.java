/*
 * Holds one mass in both kilograms and pounds, fixed at construction from the unit setting, and
 * passes through a Parcel. getValue picks the figure that matches the setting at call time, while
 * getValueKg always returns the kilogram field.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;

public class MassUnit implements Parcelable {

    public static final Creator<MassUnit> CREATOR = new Creator<MassUnit>() {
        @Override
        public MassUnit createFromParcel(Parcel in) {
            return new MassUnit(in);
        }

        @Override
        public MassUnit[] newArray(int size) {
            return new MassUnit[size];
        }
    };
    private double value;
    private double valueKg;
    private double valueLb;

    public MassUnit(double value, Context context){
        this.value = value;
        // Setting 0 treats the input as kilograms and any other value as pounds; e.g. 70 with
        // setting 0 stores valueLb ≈ 154.32.
        if(ConfiguracoesManager.getUnit(context) == 0){
            this.valueKg = value;
            this.valueLb = toLb(value);
        } else {
            this.valueKg = toKg(value);
            this.valueLb = value;
        }
    }

    public double getValue(Context context) {
        if(ConfiguracoesManager.getUnit(context) == 0){
            return valueKg;
        } else {
            return valueLb;
        }
    }

    public double getValueKg(){
        return valueKg;
    }


    /**
     * Field order must mirror writeToParcel: value, then kilograms, then pounds.
     */
    public MassUnit(Parcel in) {
        value = in.readDouble();
        valueKg = in.readDouble();
        valueLb = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeDouble(valueKg);
        dest.writeDouble(valueLb);
    }

    private double toKg(double lb){
        return lb/2.20462;
    }

    private double toLb(double kg){
        return kg*2.20462;
    }
}
