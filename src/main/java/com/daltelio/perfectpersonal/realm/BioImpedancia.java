/*
 * Holds five body measurements as plain doubles in a Realm-persisted object, with a getter and
 * setter for each and no logic linking them.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;

public class BioImpedancia extends RealmObject {

    /**
     * Stored on its own: no setter recomputes or checks another field, so callers must keep the
     * masses, weight and percentage consistent.
     */
    private double percentualGordura;
    private double massaMagraKg;
    private double massaGordaKg;
    private double pesoKg;
    private double gorduraVisceral;

    /**
     * Realm needs a public no-argument constructor to build instances when reading; every field
     * starts at 0.0 until set.
     */
    public BioImpedancia(){


    }

    public double getPercentualGordura() {
        return percentualGordura;
    }

    public void setPercentualGordura(double percentualGordura) {
        this.percentualGordura = percentualGordura;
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

    public double getPesoKg() {
        return pesoKg;
    }

    public void setPesoKg(double pesoKg) {
        this.pesoKg = pesoKg;
    }

    public double getGorduraVisceral() {
        return gorduraVisceral;
    }

    public void setGorduraVisceral(double gorduraVisceral) {
        this.gorduraVisceral = gorduraVisceral;
    }
}
