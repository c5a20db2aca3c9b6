// Stand-in for Realm Java 5.x (io.realm): filters over a Realm's objects of one class, a list or results; field names are
// the models' Java field names.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Supplier<List<E>> source;
    private final List<Predicate<Object>> filters = new ArrayList<>();

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
    }

    RealmQuery<E> filter(Predicate<Object> predicate) {
        filters.add(predicate);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(o -> Objects.equals(ModelClass.value(o, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(o -> {
            Object v = ModelClass.value(o, fieldName);
            // A non-numeric field just fails to match here, where Realm rejects the query with
            // IllegalArgumentException.
            return value == null ? v == null : v instanceof Number && ((Number) v).doubleValue() == value;
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(o -> Objects.equals(ModelClass.value(o, fieldName), value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return filter(o -> {
            Object v = ModelClass.value(o, fieldName);
            // A non-String field throws ClassCastException here, not Realm's
            // IllegalArgumentException for the field type.
            return v != null && ((String) v).contains(value);
        });
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return filter(o -> {
            Object v = ModelClass.value(o, fieldName);
            return v != null && ((String) v).endsWith(value);
        });
    }

    /** Evaluates the query now (results call this on every read, which makes them live). */
    List<E> evaluate() {
        List<E> out = new ArrayList<>();
        for (E o : source.get()) {
            boolean match = true;
            for (Predicate<Object> f : filters) {
                match = match && f.test(o);
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public Number max(String fieldName) {
        return RealmResults.max(evaluate(), fieldName);
    }
}
