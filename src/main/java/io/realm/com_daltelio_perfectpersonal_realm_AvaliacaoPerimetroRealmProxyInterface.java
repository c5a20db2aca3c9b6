// Realm's generated accessor interface for com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro (realm-annotations-processor output, Realm Java 5.x).
package io.realm;


public interface com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public java.util.Date realmGet$data();
    public void realmSet$data(java.util.Date value);
    /**
     * Stored as a single String column; Realm sees no structure inside it.
     */
    public String realmGet$valores();
    public void realmSet$valores(String value);
}
