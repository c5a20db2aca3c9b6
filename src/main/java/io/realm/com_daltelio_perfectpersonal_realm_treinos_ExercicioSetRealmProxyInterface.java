// Realm's generated accessor interface for com.daltelio.perfectpersonal.realm.treinos.ExercicioSet (realm-annotations-processor output, Realm Java 5.x).
package io.realm;


/**
 * Accessors of the Realm proxy for ExercicioSet, one exercise placed in a set.
 */
public interface com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface {
    public com.daltelio.perfectpersonal.realm.treinos.Exercicio realmGet$exercicio();
    public void realmSet$exercicio(com.daltelio.perfectpersonal.realm.treinos.Exercicio value);
    public int realmGet$ordem();
    public void realmSet$ordem(int value);
    /**
     * The aerobic flag picks which fields matter: the PDF export prints tempoAerobicoMinutos for
     * an aerobic exercise, and the tipoSerie name plus the series table for any other.
     */
    public boolean realmGet$aerobico();
    public void realmSet$aerobico(boolean value);
    public int realmGet$tempoAerobicoMinutos();
    public void realmSet$tempoAerobicoMinutos(int value);
    /**
     * series is the list from which the PDF writes one table row per element.
     */
    public RealmList<com.daltelio.perfectpersonal.realm.treinos.Serie> realmGet$series();
    public void realmSet$series(RealmList<com.daltelio.perfectpersonal.realm.treinos.Serie> value);
    public com.daltelio.perfectpersonal.realm.treinos.TipoSerie realmGet$tipoSerie();
    public void realmSet$tipoSerie(com.daltelio.perfectpersonal.realm.treinos.TipoSerie value);
}
