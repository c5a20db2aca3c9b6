// Stand-in for Realm Java 5.x (io.realm): called after a commit that changed fields of the object it listens to.
package io.realm;

public interface RealmObjectChangeListener<T> {
    void onChange(T t, ObjectChangeSet changeSet);
}
