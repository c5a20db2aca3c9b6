/*
 * Wraps a stored length and converts it on read: setting 0 returns it unchanged, and any other
 * setting divides by 2.54, e.g. 254 becomes 100.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;

import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;

public class StoredLenghtUnit {
    private double value;

    public StoredLenghtUnit(double value){
        this.value = value;
    }

    public double getValue(Context context) {
        if(ConfiguracoesManager.getUnit(context) == 0){
            return value;
        } else {
            return value/2.54;
        }
    }

}
