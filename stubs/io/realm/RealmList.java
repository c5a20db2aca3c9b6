// Stand-in for Realm Java 5.x (io.realm): a plain list when unmanaged; a stored object's list is managed (writes need a
// transaction, an unmanaged object added to it gets stored, remove() only unlinks).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    final List<E> items = new ArrayList<>();
    transient ObjectStore store;
    transient Object owner;
    transient boolean ofObjects;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        items.add(location, managed(element));
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        return items.set(location, managed(element));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    private E managed(E element) {
        if (store != null) {
            store.checkInTransaction();
            if (ofObjects) {
                if (element == null) {
                    throw new IllegalArgumentException("RealmList does not accept null values.");
                }
                store.adopt((RealmObject) element);
            }
        }
        return element;
    }

    /**
     * Works on an unmanaged list here too, unlike Realm, which throws
     * UnsupportedOperationException for where(), sort(), max() and deleteAllFromRealm() on an
     * unmanaged RealmList.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(items));
    }

    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<>(where(), new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public Number max(String fieldName) {
        return RealmResults.max(items, fieldName);
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        return RealmResults.deleteAll(new ArrayList<>(items));
    }
}
