// Stand-in for Realm Java 5.x (io.realm): the schema view of a Realm file that a migration edits.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    /**
     * Only the schema is reachable here; Realm's DynamicRealm also queries and creates objects.
     */
    public RealmSchema getSchema() {
        return schema;
    }
}
