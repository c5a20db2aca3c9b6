/*
 * Stores one-time notice flags as booleans in a private SharedPreferences file named by
 * PREFERENCE_NAME. Each flag has a salva method that sets it to true and a verifica method that
 * reads it back. Nothing here ever writes false, so a verifica call returns false only before the
 * matching salva has run.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Avisos {
    public static final String PREFERENCE_NAME = "avisos";
    public static final String AVISO_COMPARTILHAR_AVALIACAO = "avisoCompartilharAvaliacao";
    /**
     * The stored key is this exact string, so changing its text would leave flags saved under the
     * old key unread.
     */
    public static final String UPLOAD_DADOS = "uploadDadps";
    public static final String PESQUISA_SATISFACAO_1 = "pesquisaSatisfacao1";
    public static final String NOVA_BIOIMPEDANCIA = "novaBioimpedancia";
    public static void salvaAvisoCompartilharAvaliacao(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(AVISO_COMPARTILHAR_AVALIACAO, true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a verifica call made right after already sees true.
        edit.apply();
        Log.i(PREFERENCE_NAME, "usuario avisado sobre compartilhar avaliacao.");
    }

    public static boolean verificaAvisoCompartilharAvaliacao(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // A missing key gives false. A present key gives its stored value, which the salva methods
        // only ever set to true.
        if(pref.contains(AVISO_COMPARTILHAR_AVALIACAO)){
            return pref.getBoolean(AVISO_COMPARTILHAR_AVALIACAO, false);
        }
        return false;
    }

    public static void salvaUploadDados(Context context){

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(UPLOAD_DADOS, true);
        edit.apply();
        Log.i("upload dados", "upload feito e salvo nas preferencias");
    }

    /**
     * Same read pattern as the other verifica methods, applied to the upload flag.
     */
    public static boolean verificaUploadDados(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if(pref.contains(UPLOAD_DADOS)){
            return pref.getBoolean(UPLOAD_DADOS, false);
        }
        return false;
    }

    public static void salvaAvisoPesquisaSatisfacao1(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PESQUISA_SATISFACAO_1, true);
        edit.apply();
        Log.i(PREFERENCE_NAME, "usuario recebeu msg pesquisa.");
    }

    public static boolean verificaAvisoPesquisaSatisfacao1(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        if(pref.contains(PESQUISA_SATISFACAO_1)){
            return pref.getBoolean(PESQUISA_SATISFACAO_1, false);
        }
        return false;
    }

    public static void salvaAvisoNovaBioimpedancia(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(NOVA_BIOIMPEDANCIA, true);
        edit.apply();
    }

    public static boolean verificaAvisoNovaBioimpedancia(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        if(pref.contains(NOVA_BIOIMPEDANCIA)){
            return pref.getBoolean(NOVA_BIOIMPEDANCIA, false);
        }
        return false;
    }
}
