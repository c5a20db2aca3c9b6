/*
 * Its only method, enviar, returns true for any alunoEmail value.
 */
package com.daltelio.perfectpersonal.utils;

public class EnviarEmail {

    public static boolean enviar(String alunoEmail){

        return true;
    }

}
