// Stand-in for Realm Java 5.x (io.realm): base of the models; a stored model instance is itself the managed object.
package io.realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RealmObject {
    // transient: Gson (file and network) never sees these.
    transient ObjectStore realmStore;
    transient boolean realmDeleted;
    transient List<RealmObjectChangeListener<RealmObject>> realmListeners;

    /** Removes the object from its Realm and from every list and link that holds it. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw realmDeleted ? new IllegalStateException("Object malformed: missing object in Realm.")
                    : new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.delete(List.of(this));
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> void addChangeListener(RealmObjectChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realmStore == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        if (realmListeners == null) {
            realmListeners = new CopyOnWriteArrayList<>();
        }
        if (!realmListeners.contains(listener)) {
            realmListeners.add((RealmObjectChangeListener<RealmObject>) listener);
        }
        realmStore.listen(this, true);
    }

    /**
     * On an unmanaged object this does nothing here, whereas Realm throws
     * IllegalArgumentException.
     */
    public final void removeAllChangeListeners() {
        if (realmListeners != null) {
            realmListeners.clear();
        }
        if (realmStore != null) {
            realmStore.listen(this, false);
        }
    }
}
