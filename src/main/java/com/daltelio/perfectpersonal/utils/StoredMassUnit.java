/*
 * Wraps a stored mass and converts it on read: setting 0 returns it unchanged, and any other
 * setting multiplies by 2.20462, e.g. 10 becomes 22.0462.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;

import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;

public class StoredMassUnit {
    private double value;

    public StoredMassUnit(double value){
        this.value = value;
    }

    public double getValue(Context context) {
        if(ConfiguracoesManager.getUnit(context) == 0){
            return value;
        } else {
            return value*2.20462;
        }
    }

}
