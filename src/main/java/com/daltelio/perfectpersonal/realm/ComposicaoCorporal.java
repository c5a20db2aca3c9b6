/*
 * Stores a body-composition result in Realm: two masses and a percentage as doubles, the
 * measurements as one string, and a link to the Protocolo used.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;

public class ComposicaoCorporal  extends RealmObject {

    private double massaMagraKg;
    private double massaGordaKg;
    private double percentualGordura;
    /**
     * Kept as a single String; this class neither parses nor validates its format.
     */
    private String medicoes;
    /**
     * A to-one Realm link to another stored object; it stays null until setProtocolo is called.
     */
    private Protocolo protocolo;

    public ComposicaoCorporal() {
    }

    public double getMassaMagraKg() {
        return massaMagraKg;
    }

    public void setMassaMagraKg(double massaMagraKg) {
        this.massaMagraKg = massaMagraKg;
    }

    public double getMassaGordaKg() {
        return massaGordaKg;
    }

    public void setMassaGordaKg(double massaGordaKg) {
        this.massaGordaKg = massaGordaKg;
    }

    public double getPercentualGordura() {
        return percentualGordura;
    }

    public void setPercentualGordura(double percentualGordura) {
        this.percentualGordura = percentualGordura;
    }

    public String getMedicoes() {
        return medicoes;
    }

    public void setMedicoes(String medicoes) {
        this.medicoes = medicoes;
    }

    public Protocolo getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(Protocolo protocolo) {
        this.protocolo = protocolo;
    }
}
