// Stand-in for Realm Java 5.x (io.realm): live query results; every read re-runs the query (iterators read a snapshot).
package io.realm;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class RealmResults<E> extends java.util.AbstractList<E> {
    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sortOrders;

    RealmResults(RealmQuery<E> query, String[] sortFields, Sort[] sortOrders) {
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private List<E> items() {
        List<E> items = query.evaluate();
        if (sortFields != null) {
            Collator collator = Collator.getInstance(Locale.ROOT);
            Comparator<E> order = (a, b) -> 0;
            for (int i = 0; i < sortFields.length; i++) {
                String field = sortFields[i];
                Comparator<E> c = (a, b) -> compare(ModelClass.value(a, field), ModelClass.value(b, field), collator);
                order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? c.reversed() : c);
            }
            items.sort(order);
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b, Collator collator) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            return collator.compare(a, b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public Iterator<E> iterator() {
        return items().iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(this::items);
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return new RealmResults<>(where(), new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public E first() {
        List<E> items = items();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public E last() {
        List<E> items = items();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    public Number max(String fieldName) {
        return max(items(), fieldName);
    }

    public boolean deleteAllFromRealm() {
        return deleteAll(items());
    }

    static Number max(Collection<?> objects, String fieldName) {
        Number max = null;
        for (Object o : objects) {
            Object v = ModelClass.value(o, fieldName);
            // A non-numeric field throws ClassCastException here, where Realm's max throws
            // IllegalArgumentException for that field type.
            if (v != null && (max == null || ((Number) v).doubleValue() > max.doubleValue())) {
                max = (Number) v;
            }
        }
        if (max instanceof Double || max instanceof Float) {
            return max.doubleValue();
        }
        return max == null ? null : max.longValue();
    }

    static boolean deleteAll(List<?> objects) {
        if (objects.isEmpty()) {
            return false;
        }
        List<RealmObject> managed = new ArrayList<>();
        for (Object o : objects) {
            managed.add((RealmObject) o);
        }
        ObjectStore store = managed.get(0).realmStore;
        if (store == null) {
            throw new IllegalStateException("Only objects managed by Realm can be deleted.");
        }
        store.delete(managed);
        return true;
    }
}
