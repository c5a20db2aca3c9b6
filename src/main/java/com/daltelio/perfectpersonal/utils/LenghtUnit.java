/*
 * Holds one length in both centimetres and inches, fixed at construction from the unit setting,
 * and passes through a Parcel. getValue reads the setting again on each call, so after a change of
 * setting it still returns a stored figure in the current unit.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;

public class LenghtUnit implements Parcelable {

    public static final Creator<LenghtUnit> CREATOR = new Creator<LenghtUnit>() {
        @Override
        public LenghtUnit createFromParcel(Parcel in) {
            return new LenghtUnit(in);
        }

        @Override
        public LenghtUnit[] newArray(int size) {
            return new LenghtUnit[size];
        }
    };
    private double value;
    private double valueCm;
    private double valueInch;

    public LenghtUnit(double value, Context context){
        this.value = value;
        // Setting 0 treats the input as centimetres, and any other value treats it as inches; e.g.
        // 10 with a non-zero setting gives valueCm 25.4 and valueInch 10.
        if(ConfiguracoesManager.getUnit(context) == 0){
            this.valueCm = value;
            this.valueInch = toInch(value);
        } else {
            this.valueCm = toCm(value);
            this.valueInch = value;
        }
    }

    public double getValue(Context context) {
        if(ConfiguracoesManager.getUnit(context) == 0){
            return valueCm;
        } else {
            return valueInch;
        }

    }

    public double getValueCm(){
        return valueCm;
    }


    /**
     * Reads the three doubles in the same order writeToParcel writes them; changing one order
     * without the other swaps fields.
     */
    public LenghtUnit(Parcel in) {
        value = in.readDouble();
        valueCm = in.readDouble();
        valueInch = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeDouble(valueCm);
        dest.writeDouble(valueInch);
    }

    private double toCm(double inch){
        return inch*2.54;
    }

    private double toInch(double cm){
        return cm/2.54;
    }
}
