// Realm's generated accessor interface for com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia (realm-annotations-processor output, Realm Java 5.x).
package io.realm;


/**
 * Accessors of the Realm proxy for AvaliacaoBioImpedancia, one reading and one writing each stored
 * field of a single dated measurement.
 */
public interface com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public java.util.Date realmGet$data();
    public void realmSet$data(java.util.Date value);
    /**
     * Every measure here is a primitive, so a value never set reads as 0 rather than null.
     */
    public double realmGet$pesoKg();
    public void realmSet$pesoKg(double value);
    /**
     * Most measures come as a pair of a percentage and an absolute amount, such as
     * percentualMassaMagra and massaMagraKg; both are stored, and nothing here derives one from
     * the other.
     */
    public double realmGet$percentualGordura();
    public void realmSet$percentualGordura(double value);
    public double realmGet$massaGordaKg();
    public void realmSet$massaGordaKg(double value);
    public double realmGet$percentualGorduraVisceral();
    public void realmSet$percentualGorduraVisceral(double value);
    public double realmGet$percentualMassaMagra();
    public void realmSet$percentualMassaMagra(double value);
    public double realmGet$massaMagraKg();
    public void realmSet$massaMagraKg(double value);
    public double realmGet$percentualMassaMuscular();
    public void realmSet$percentualMassaMuscular(double value);
    public double realmGet$massaMuscularKg();
    public void realmSet$massaMuscularKg(double value);
    public double realmGet$percentualMassaOssea();
    public void realmSet$percentualMassaOssea(double value);
    public double realmGet$massaOsseaKg();
    public void realmSet$massaOsseaKg(double value);
    public double realmGet$percentualHidratacaoCorporal();
    public void realmSet$percentualHidratacaoCorporal(double value);
    public double realmGet$hidratacaoCorporalLitros();
    public void realmSet$hidratacaoCorporalLitros(double value);
    /**
     * taxaMetabolicaBasal is the one int measure, so a fractional value cannot be stored in it.
     */
    public int realmGet$taxaMetabolicaBasal();
    public void realmSet$taxaMetabolicaBasal(int value);
}
