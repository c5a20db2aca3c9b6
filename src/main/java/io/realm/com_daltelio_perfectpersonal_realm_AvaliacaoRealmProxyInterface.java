// Realm's generated accessor interface for com.daltelio.perfectpersonal.realm.Avaliacao (realm-annotations-processor output, Realm Java 5.x).
package io.realm;


/**
 * Accessors of the Realm proxy for Avaliacao, covering its own measures and its links to other
 * Realm objects.
 */
public interface com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public java.util.Date realmGet$data();
    public void realmSet$data(java.util.Date value);
    /**
     * pesoAtualKg and alturaAtualCm are stored on each evaluation, separately from Aluno's
     * alturaEmCentimetros.
     */
    public double realmGet$pesoAtualKg();
    public void realmSet$pesoAtualKg(double value);
    public double realmGet$alturaAtualCm();
    public void realmSet$alturaAtualCm(double value);
    public String realmGet$Observacoes();
    public void realmSet$Observacoes(String value);
    /**
     * bioImpedancia and composicaoCorporal are to-one links and can be null on an evaluation that
     * has none, unlike the to-many fotos list, which a managed object never returns as null.
     */
    public com.daltelio.perfectpersonal.realm.BioImpedancia realmGet$bioImpedancia();
    public void realmSet$bioImpedancia(com.daltelio.perfectpersonal.realm.BioImpedancia value);
    public com.daltelio.perfectpersonal.realm.ComposicaoCorporal realmGet$composicaoCorporal();
    public void realmSet$composicaoCorporal(com.daltelio.perfectpersonal.realm.ComposicaoCorporal value);
    public RealmList<com.daltelio.perfectpersonal.realm.Foto> realmGet$fotos();
    public void realmSet$fotos(RealmList<com.daltelio.perfectpersonal.realm.Foto> value);
}
