/*
 * Classifies a waist-to-hip ratio into risk levels 1 to 4, from low to very high. It uses separate
 * threshold tables for men and women and for the age bands under 30, 30s, 40s, 50s and 60 or more.
 * Callers pass sex, age and both circumferences and get the level code back.
 */
package com.daltelio.perfectpersonal.utils;

public class WaistHipRatio {

    /**
     * Level codes returned by calcular, from 1 for low up to 4 for very high; the shown code only
     * reads them.
     */
    private static int baixo = 1;
    private static int moderado = 2;
    private static int alto = 3;
    private static int muitoAlto = 4;

    public static int calcular(String sexo, int idade, double circunferenciaCintura, double circunferenciaQuadril){
        // Both circumferences must use the same unit, since the ratio is unitless. A zero hip
        // gives Infinity, or NaN if both are zero, and either value fails every comparison below
        // and ends in the very high level.
        double valor = circunferenciaCintura / circunferenciaQuadril;

        // Only exactly "m" selects the male tables; any other value, including "M", uses the
        // female ones, and null throws NullPointerException.
        if(sexo.equals("m")){
            // homem
            if(idade < 30){

                // In each band the lower limit of moderate is inclusive and the upper limit of
                // high is also inclusive: for a man under 30, 0.83 is moderate, 0.94 is still
                // high, and 0.95 is very high.
                if(valor < 0.83){
                    return baixo;
                }else if(valor >= 0.83 && valor < 0.89){
                    return moderado;
                }else if(valor >= 0.89 && valor <= 0.94){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else if(idade >= 30 && idade < 40){

                // A man of 35 with waist 90 and hip 100 has a ratio of 0.90, which is at least
                // 0.84 and below 0.92, so moderate (2).
                if(valor < 0.84){
                    return baixo;
                }else if(valor >= 0.84 && valor < 0.92){
                    return moderado;
                }else if(valor >= 0.92 && valor <= 0.96){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else if(idade >= 40 && idade < 50){

                if(valor < 0.88){
                    return baixo;
                }else if(valor >= 0.88 && valor < 0.96){
                    return moderado;
                }else if(valor >= 0.96 && valor <= 1.0){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else if(idade >= 50 && idade < 60){

                if(valor < 0.90){
                    return baixo;
                }else if(valor >= 0.90 && valor < 0.97){
                    return moderado;
                }else if(valor >= 0.97 && valor <= 1.02){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else {

                // Ages 60 and over use this last table.
                if(valor < 0.91){
                    return baixo;
                }else if(valor >= 0.91 && valor < 0.99){
                    return moderado;
                }else if(valor >= 0.99 && valor <= 1.03){
                    return alto;
                }else {
                    return muitoAlto;
                }
            }

        }else {
            // mulher
            if(idade < 30){

                // Female limits are lower than male ones in the same age band; a woman of 25 with
                // waist 70 and hip 100 has 0.70, below 0.71, so low (1).
                if(valor < 0.71){
                    return baixo;
                }else if(valor >= 0.71 && valor < 0.78){
                    return moderado;
                }else if(valor >= 0.78 && valor <= 0.82){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else if(idade >= 30 && idade < 40){

                if(valor < 0.72){
                    return baixo;
                }else if(valor >= 0.72 && valor < 0.79){
                    return moderado;
                }else if(valor >= 0.79 && valor <= 0.84){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else if(idade >= 40 && idade < 50){

                if(valor < 0.73){
                    return baixo;
                }else if(valor >= 0.73 && valor < 0.80){
                    return moderado;
                }else if(valor >= 0.80 && valor <= 0.87){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else if(idade >= 50 && idade < 60){

                if(valor < 0.74){
                    return baixo;
                }else if(valor >= 0.74 && valor < 0.82){
                    return moderado;
                }else if(valor >= 0.82 && valor <= 0.88){
                    return alto;
                }else {
                    return muitoAlto;
                }

            }else {

                if(valor < 0.76){
                    return baixo;
                }else if(valor >= 0.76 && valor < 0.84){
                    return moderado;
                }else if(valor >= 0.84 && valor <= 0.90){
                    return alto;
                }else {
                    return muitoAlto;
                }
            }
        }

    }
}
