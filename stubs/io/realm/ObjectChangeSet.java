// Stand-in for Realm Java 5.x (io.realm): names the fields that one commit changed on an object.
package io.realm;

public interface ObjectChangeSet {
    /**
     * Realm's change set also offers isDeleted and isFieldChanged; this one only lists changed
     * fields.
     */
    String[] getChangedFields();
}
