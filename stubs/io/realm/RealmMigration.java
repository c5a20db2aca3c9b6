// Stand-in for Realm Java 5.x (io.realm): upgrades an older Realm file's schema through a DynamicRealm.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
