/*
 * Wraps three SharedPreferences files: backupOnDrive keeps the last backup time, lastIds keeps a
 * student id counter, and lotes keeps two flags. Every write uses apply, which updates the
 * in-memory values at once and saves to disk in the background, so a read right after a save
 * already sees the new value.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

public class Preferencias {

    public static final String PREFERENCE_NAME = "backupOnDrive";
    public static final String LAST_BACKUP_DATE = "lastBackupDate";
    public static final String AUTO_INCREMENT_PREF = "lastIds";
    public static final String LAST_STUDENT_ID = "lastStudentId";

    public static final String LOTE_PREF = "lotes";
    public static final String LOTE_ENVIADO = "loteEnviado";
    public static final String ERRO_RECEBIMENTO_LOTE = "loteNaoRecebido";

    public static void saveLastBackupDate(Context context, Date date){
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Stored as epoch milliseconds; checkLastBackupDateOnDevice rebuilds the Date from this
        // long.
        editor.putLong(LAST_BACKUP_DATE, date.getTime());
        editor.apply();
        Log.i("preferencias", "saved date backup on preferences");

    }

    public static Date checkLastBackupDateOnDevice(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns null when no backup date was ever saved, so callers must handle null.
        if(prefs.contains(LAST_BACKUP_DATE)) {
            long value = prefs.getLong(LAST_BACKUP_DATE, 0);
            Date date = new Date();
            date.setTime(value);
            return date;
        } else {
            return null;
        }
    }

    public static int checkLastStudentId(Context context){
        SharedPreferences prefs = context.getSharedPreferences(AUTO_INCREMENT_PREF, Context.MODE_PRIVATE);
        if(prefs.contains(LAST_STUDENT_ID)) {
            return prefs.getInt(LAST_STUDENT_ID, 0);
        } else {
            // On first use the counter is seeded with 0 so that later reads find the key.
            saveLastStudentId(context, 0);
            return 0;
        }
    }

    /**
     * Increments and returns the stored counter. On a fresh install the read seeds and returns 0,
     * then 1 is saved and the re-read returns 1; the re-read works because apply has already
     * updated the in-memory copy.
     */
    public static int getNextStudentId(Context context){
        int now = checkLastStudentId(context);
        saveLastStudentId(context, now+1);
        return checkLastStudentId(context);
    }

    public static void saveLastStudentId(Context context, int id){
        SharedPreferences prefs = context.getSharedPreferences(AUTO_INCREMENT_PREF, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(LAST_STUDENT_ID, id);
        editor.apply();
        Log.i("preferencias", "ultimo id salvo: "+id);
    }

    /**
     * Both lote flags share the lotes file but use separate keys, so setting one leaves the other
     * unchanged.
     */
    public static void saveLoteEnviado(Context context, boolean flag){
        SharedPreferences prefs = context.getSharedPreferences(LOTE_PREF, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(LOTE_ENVIADO, flag);
        editor.apply();
        Log.i("preferencias", "info de envio lote salvo nas preferencias");

    }

    public static boolean checkLoteEnviado(Context context){
        SharedPreferences prefs = context.getSharedPreferences(LOTE_PREF, Context.MODE_PRIVATE);
        // A missing key reads as false, the same as an explicit false.
        if(prefs.contains(LOTE_ENVIADO)) {
            return prefs.getBoolean(LOTE_ENVIADO, false);
        } else {
            return false;
        }
    }

    public static void saveErroReceberLote(Context context, boolean flag){
        SharedPreferences prefs = context.getSharedPreferences(LOTE_PREF, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ERRO_RECEBIMENTO_LOTE, flag);
        editor.apply();
        Log.i("preferencias", "info de erro recebimento lote salvo nas preferencias");

    }

    public static boolean checkErroReceberLote(Context context){
        SharedPreferences prefs = context.getSharedPreferences(LOTE_PREF, Context.MODE_PRIVATE);
        // Returns false until saveErroReceberLote has stored a value.
        if(prefs.contains(ERRO_RECEBIMENTO_LOTE)) {
            return prefs.getBoolean(ERRO_RECEBIMENTO_LOTE, false);
        } else {
            return false;
        }
    }
}
