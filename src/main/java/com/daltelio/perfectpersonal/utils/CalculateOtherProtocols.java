/*
 * Takes the skinfold array of one main protocol, copies the positions each other protocol needs,
 * and collects that protocol's body-fat result from PercentualGordura into a list of
 * OtherProtocolResult labelled with the protocol name. Each forX method reads its own layout of
 * positions, so what an index means depends on which method is called. sexo decides which
 * positions feed Jackson Pollock 3 and whether Petroski and Sloan are computed at all; only the
 * exact string "m" takes the male route.
 */
package com.daltelio.perfectpersonal.utils;

import java.util.ArrayList;

public class CalculateOtherProtocols {

    /**
     * dobras must hold at least nine values, since index 8 is read. Returns six results for "m"
     * and four for any other sexo.
     */
    public static ArrayList<OtherProtocolResult> forParrillo(double dobras[], double peso, int idade, String sexo){

        ArrayList<OtherProtocolResult> listaResultados = new ArrayList<>();

        double[] dobras1 = {dobras[2], dobras[3], dobras[4], dobras[5], dobras[7], dobras[8]};
        listaResultados.add(new OtherProtocolResult("Yuhasz", PercentualGordura.yuhasz(dobras1, sexo), 0));

        double[] dobras2 = {dobras[3], dobras[5], dobras[7], dobras[8]};
        listaResultados.add(new OtherProtocolResult("Jackson Pollock 4", PercentualGordura.jacksonPollock4(dobras2, idade, sexo), 0));

        double[] dobras3 = {dobras[4], dobras[5], dobras[6], dobras[7]};
        listaResultados.add(new OtherProtocolResult("Durnin Womersley", PercentualGordura.durninWomersley(dobras3, idade, sexo), 0));

        // For "m" this takes positions 1, 3 and 8, and any other value takes 5, 7 and 8; an
        // upper-case "M", for example, goes the female route.
        double[] dobras4 = new double[3];
        if (sexo.equals("m")){
            dobras4[0]= dobras[1];
            dobras4[1]= dobras[3];
            dobras4[2]= dobras[8];
        }else{
            dobras4[0]= dobras[5];
            dobras4[1]= dobras[7];
            dobras4[2]= dobras[8];
        }
        listaResultados.add(new OtherProtocolResult("Jackson Pollock 3", PercentualGordura.jacksonPollock3(dobras4, idade, sexo), 0));

        // Petroski and Sloan are added only for "m", each from its own new array.
        if (sexo.equals("m")) {
            double[] dobras5 = new double[4];
            dobras5[0] = dobras[2];
            dobras5[1] = dobras[4];
            dobras5[2] = dobras[5];
            dobras5[3] = dobras[7];
            listaResultados.add(new OtherProtocolResult("Petroski", PercentualGordura.petrosky(dobras5, idade, sexo), 0));

            double[] dobras6 = new double[2];
            dobras6[0] = dobras[4];
            dobras6[1] = dobras[8];
            listaResultados.add(new OtherProtocolResult("Sloan", PercentualGordura.sloan(dobras6, sexo), 0));
        }

        return listaResultados;
    }

    /**
     * Reads indices 0 to 5, so dobras needs at least six values. Returns three results for "m" and
     * two otherwise.
     */
    public static ArrayList<OtherProtocolResult> forJacksonPollock7(double dobras[], double peso, int idade, String sexo){

        ArrayList<OtherProtocolResult> listaResultados = new ArrayList<>();

        double[] dobras2 = {dobras[1], dobras[3], dobras[4], dobras[5]};
        listaResultados.add(new OtherProtocolResult("Jackson Pollock 4", PercentualGordura.jacksonPollock4(dobras2, idade, sexo), 0));

        double[] dobras3 = new double[3];
        if (sexo.equals("m")){
            dobras3[0]= dobras[0];
            dobras3[1]= dobras[1];
            dobras3[2]= dobras[5];
        }else{
            dobras3[0]= dobras[3];
            dobras3[1]= dobras[4];
            dobras3[2]= dobras[5];
        }
        listaResultados.add(new OtherProtocolResult("Jackson Pollock 3", PercentualGordura.jacksonPollock3(dobras3, idade, sexo), 0));

        if (sexo.equals("m")) {
            double[] dobras4 = new double[2];
            dobras4[0] = dobras[2];
            dobras4[1] = dobras[5];
            listaResultados.add(new OtherProtocolResult("Sloan", PercentualGordura.sloan(dobras4, sexo), 0));
        }

        return listaResultados;
    }

    /**
     * Also reads indices 0 to 5. The two sex checks are independent: "m" yields Jackson Pollock 4,
     * Petroski and Sloan; "f" yields Jackson Pollock 4 and 3; any other value yields only Jackson
     * Pollock 4.
     */
    public static ArrayList<OtherProtocolResult> forYuhasz(double[] dobras, double peso, int idade, String sexo){

        ArrayList<OtherProtocolResult> listaResultados = new ArrayList<>();

        double[] dobras2 = {dobras[1], dobras[3], dobras[4], dobras[5]};
        listaResultados.add(new OtherProtocolResult("Jackson Pollock 4", PercentualGordura.jacksonPollock4(dobras2, idade,sexo), 0));

        if (sexo.equals("m")) {
            double[] dobras3 = new double[4];
            dobras3[0] = dobras[0];
            dobras3[1] = dobras[2];
            dobras3[2] = dobras[3];
            dobras3[3] = dobras[4];
            listaResultados.add(new OtherProtocolResult("Petroski", PercentualGordura.petrosky(dobras3, idade, sexo), 0));

            double[] dobras4 = new double[2];
            dobras4[0] = dobras[2];
            dobras4[1] = dobras[5];
            listaResultados.add(new OtherProtocolResult("Sloan", PercentualGordura.sloan(dobras4, sexo), 0));
        }

        if (sexo.equals("f")) {
            double[] dobras5 = {dobras[3],dobras[4],dobras[5]};
            listaResultados.add(new OtherProtocolResult("Jackson Pollock 3", PercentualGordura.jacksonPollock3(dobras5, idade, sexo), 0));
        }

        return listaResultados;
    }

}
