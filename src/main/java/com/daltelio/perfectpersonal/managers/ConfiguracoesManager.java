/*
 * Reads and writes the app's single settings record in the default Realm, which holds a
 * date-format code and a unit code. loadInitialConfiguracoes creates that record with both codes
 * at 0. Every getter and setter then works on the first record found, so the record has to exist
 * before any of them runs; with no record, findFirst yields null and the getters fail on it. Unit
 * code 0 selects kilograms and centimetres, and any other value selects pounds and inches.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Configuracoes;

import io.realm.Realm;

public class ConfiguracoesManager {
    /**
     * Returns the first Configuracoes found, or null if none is stored. The lookup sits inside a
     * begin/commit pair that writes nothing, and the context argument is not used.
     */
    public static Configuracoes getConfiguracoes(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Configuracoes configuracoes = realm.where(Configuracoes.class).findFirst();
        realm.commitTransaction();
        return configuracoes;
    }

    /**
     * Creates a new record on every call without checking for an existing one; getConfiguracoes
     * only ever returns the first record.
     */
    public static void loadInitialConfiguracoes(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Configuracoes configuracoes = realm.createObject(Configuracoes.class);
        configuracoes.setDateFormat(0);
        configuracoes.setUnit(0);
        realm.commitTransaction();
    }

    public static int getDateFormat(Context context) {
        return getConfiguracoes(context).getDateFormat();
    }

    /**
     * The managed record is fetched first and then changed inside a transaction, because Realm
     * only allows changes to managed objects within a write transaction.
     */
    public static void setDateFormat(int dateFormat, Context context) {
        Realm realm = Realm.getDefaultInstance();
        Configuracoes configuracoes = getConfiguracoes(context);
        realm.beginTransaction();
        configuracoes.setDateFormat(dateFormat);
        realm.commitTransaction();
    }

    public static int getUnit(Context context) {
        return getConfiguracoes(context).getUnit();
    }

    /**
     * Example: unit 0 gives the kg string, and unit 1 or any other non-zero value gives the lb
     * string.
     */
    public static String getCurrentMassUnit(Context context) {
        if (getConfiguracoes(context).getUnit() == 0)
            return context.getResources().getString(R.string.kg);
        else
            return context.getResources().getString(R.string.lb);
    }

    public static String getCurrentLenghtUnit(Context context) {
        if (getConfiguracoes(context).getUnit() == 0)
            return context.getResources().getString(R.string.cm);
        else
            return context.getResources().getString(R.string.in);
    }

    /**
     * Stores unit code 0, which the label methods turn into kg and cm.
     */
    public static void setToKgCm(Context context) {
        Realm realm = Realm.getDefaultInstance();
        Configuracoes configuracoes = getConfiguracoes(context);
        realm.beginTransaction();
        configuracoes.setUnit(0);
        realm.commitTransaction();
    }

    /**
     * Stores unit code 1, which the label methods turn into lb and in.
     */
    public static void setToLbIn(Context context) {
        Realm realm = Realm.getDefaultInstance();
        Configuracoes configuracoes = getConfiguracoes(context);
        realm.beginTransaction();
        configuracoes.setUnit(1);
        realm.commitTransaction();
    }
}
