/*
 * Persists two integer settings in Realm; both default to 0, and nothing here limits which int
 * values are allowed or says what each one selects.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;

public class Configuracoes  extends RealmObject {

    private int dateFormat;
    private int unit;

    public Configuracoes() {
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

}
