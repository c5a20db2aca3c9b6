// Stand-in for Realm Java 5.x (io.realm): sort order of RealmResults.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
