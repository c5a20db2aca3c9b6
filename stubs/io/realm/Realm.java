// Stand-in for Realm Java 5.x (io.realm): a Realm opened on the default configuration's store; stored objects are the
// plain model instances, and writes to them are the writes.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static volatile Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;

    private final ObjectStore store;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(ObjectStore store) {
        this.store = store;
    }

    /** Each init (one per Robolectric test, with its own files dir) starts with no open store. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ObjectStore.closeAll();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call builds a new Realm, unlike Realm, which hands back one reference-counted
        // instance per thread and configuration.
        return new Realm(ObjectStore.open(configuration));
    }

    public String getPath() {
        return store.config.getPath();
    }

    /** Nothing to release: the store stays open for the other instances. */
    public void close() {
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (store.inTransaction()) {
                store.cancel();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> store.snapshot(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        if (ModelClass.of(clazz).primaryKey != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return store(clazz.cast(ModelClass.of(clazz).newInstance()));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        ModelClass m = ModelClass.of(clazz);
        if (m.primaryKey == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        E object = clazz.cast(m.newInstance());
        m.primaryKey.set(object, primaryKeyValue);
        return store(object);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Stores and returns the argument itself, where Realm leaves the argument unmanaged and
        // returns a separate managed copy.
        return store(object);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object));
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        return (E) ObjectStore.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> copied = new ArrayList<>();
        for (E object : realmObjects) {
            copied.add((E) ObjectStore.detach(object, copies));
        }
        return copied;
    }

    /** A JSON array of objects, read with Gson, stored as new objects. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        store.checkInTransaction();
        // The JSON is parsed with Gson, so Gson's naming annotations and type adapters apply here,
        // unlike Realm's own JSON importer, which maps keys straight to field names.
        E[] objects = (E[]) new Gson().fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8),
                Array.newInstance(clazz, 0).getClass());
        if (objects != null) {
            for (E object : objects) {
                store(object);
            }
        }
    }

    private <E extends RealmObject> E store(E object) {
        store.checkInTransaction();
        store.adopt(object);
        return object;
    }
}
