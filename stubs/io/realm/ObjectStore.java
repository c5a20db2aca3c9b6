// Stand-in for Realm Java 5.x (io.realm): the in-process store behind one Realm file (objects, transactions, change
// listeners, the JSON file and its migration). Not a Realm class.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.realm.ModelClass.Prop;
import io.realm.annotations.LinkingObjects;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/*
 * File format (UTF-8 JSON, one object):
 *   {"schemaVersion": 3,
 *    "schema":  {"Aluno": {"id": "int", "nome": "String", "dataNascimento": "Date", "avaliacoes": "list:Avaliacao", ...},
 *                "ComposicaoCorporal": {"protocolo": "link:Protocolo", ...}, "Serie": {"repeticoes": "list:Integer", ...}},
 *    "objects": {"Aluno": [{"id": 1, "nome": "Ana", "dataNascimento": 946684800000, "avaliacoes": [0, 2], ...}], ...}}
 * Schema names are the models' simple class names; types are the Java type names ("int", "long", "double",
 * "boolean", "String", "Date", "Integer", ...), "link:<Class>" or "list:<Class or value type>". A link or a list
 * element is the index of the target in objects.<Class>, so an object linked from many places is stored once.
 * Dates are epoch millis; null values are left out.
 */
final class ObjectStore {
    private static final Map<String, ObjectStore> OPEN = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    final RealmConfiguration config;
    private final File file;
    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final Set<RealmObject> listened = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<RealmObject, Map<String, Object>> before = new IdentityHashMap<>();
    private String fileJson;
    private long fileStamp;
    private long fileLength;

    private ObjectStore(RealmConfiguration config) {
        this.config = config;
        this.file = new File(config.getPath());
    }

    /** One store per file path; a file replaced on disk since it was last read or written is read again. */
    static synchronized ObjectStore open(RealmConfiguration config) {
        ObjectStore store = OPEN.get(config.getPath());
        if (store == null) {
            store = new ObjectStore(config);
            if (store.file.exists()) {
                store.load(store.readFile());
            } else {
                store.write();
            }
            OPEN.put(config.getPath(), store);
        } else if (!store.lock.isHeldByCurrentThread() && store.file.exists()
                && (store.file.lastModified() != store.fileStamp || store.file.length() != store.fileLength)
                && store.lock.tryLock()) {
            try {
                String json = store.readFile();
                if (json.equals(store.fileJson)) {
                    store.stamp();
                } else {
                    store.load(json);
                }
            } finally {
                store.lock.unlock();
            }
        }
        return store;
    }

    static synchronized void closeAll() {
        OPEN.clear();
    }

    // ---- transactions and listeners

    boolean inTransaction() {
        return lock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + config.getPath()
                    + ". Nested transactions are not allowed.");
        }
        lock.lock();
        synchronized (listened) {
            for (RealmObject o : listened) {
                before.put(o, values(o));
            }
        }
    }

    /** Stores what the stored objects now reach, writes the file, ends the transaction, then calls the listeners. */
    void commit() {
        if (!inTransaction()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        List<Runnable> calls = new ArrayList<>();
        try {
            for (RealmObject o : all()) {
                attach(o);
            }
            write();
            for (Map.Entry<RealmObject, Map<String, Object>> e : before.entrySet()) {
                RealmObject o = e.getKey();
                // A deleted object is skipped, so its listeners get no call, whereas Realm
                // notifies them with a change set whose isDeleted() is true.
                if (o.realmStore != this || o.realmListeners == null) {
                    continue;
                }
                List<String> changed = new ArrayList<>();
                Map<String, Object> now = values(o);
                for (String field : now.keySet()) {
                    if (!Objects.equals(now.get(field), e.getValue().get(field))) {
                        changed.add(field);
                    }
                }
                String[] fields = changed.toArray(new String[0]);
                for (RealmObjectChangeListener<RealmObject> l : o.realmListeners) {
                    if (fields.length > 0) {
                        calls.add(() -> {
                            if (o.realmListeners.contains(l)) {
                                l.onChange(o, fields::clone);
                            }
                        });
                    }
                }
            }
        } finally {
            before.clear();
            lock.unlock();
        }
        for (Runnable call : calls) {
            call.run();
        }
    }

    /** Ends the transaction without writing the file; the objects keep what was written to them. */
    void cancel() {
        // Realm's cancelTransaction discards every change made since beginTransaction, but nothing
        // here restores the fields.
        before.clear();
        lock.unlock();
    }

    void listen(RealmObject o, boolean on) {
        synchronized (listened) {
            if (on) {
                listened.add(o);
            } else {
                listened.remove(o);
            }
        }
    }

    private static Map<String, Object> values(RealmObject o) {
        Map<String, Object> values = new HashMap<>();
        for (Prop p : ModelClass.of(o.getClass()).props.values()) {
            Object v = p.get(o);
            values.put(p.name, v instanceof Date ? (Object) ((Date) v).getTime()
                    : v instanceof RealmList ? new ArrayList<>(((RealmList<?>) v).items) : v);
        }
        return values;
    }

    // ---- objects

    @SuppressWarnings("unchecked")
    <E> List<E> snapshot(Class<E> type) {
        synchronized (tables) {
            List<RealmObject> table = tables.get(type);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    private List<RealmObject> all() {
        List<RealmObject> all = new ArrayList<>();
        synchronized (tables) {
            for (List<RealmObject> table : tables.values()) {
                all.addAll(table);
            }
        }
        return all;
    }

    /** Stores an object (if not stored yet) with the unmanaged objects it reaches. */
    void adopt(RealmObject o) {
        if (o.realmStore == this) {
            return;
        }
        ModelClass m = ModelClass.of(o.getClass());
        if (m.primaryKey != null) {
            Object key = m.primaryKey.get(o);
            for (Object x : snapshot(m.type)) {
                if (Objects.equals(m.primaryKey.get(x), key)) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
                }
            }
        }
        o.realmStore = this;
        o.realmDeleted = false;
        synchronized (tables) {
            tables.computeIfAbsent(m.type, k -> new ArrayList<>()).add(o);
        }
        attach(o);
    }

    /** Gives a stored object its managed lists and backlinks, and stores the unmanaged objects it links to. */
    @SuppressWarnings("unchecked")
    private void attach(RealmObject o) {
        ModelClass m = ModelClass.of(o.getClass());
        for (Prop p : m.props.values()) {
            Object v = p.get(o);
            if (p.kind == ModelClass.LINK && v != null) {
                adopt((RealmObject) v);
            } else if (p.kind == ModelClass.LIST) {
                RealmList<Object> list = (RealmList<Object>) v;
                if (list == null || (list.owner != null && list.owner != o)) {
                    RealmList<Object> own = new RealmList<>();
                    if (list != null) {
                        own.items.addAll(list.items);
                    }
                    p.set(o, list = own);
                }
                list.store = this;
                list.owner = o;
                list.ofObjects = p.objects;
                if (p.objects) {
                    list.items.removeIf(Objects::isNull);
                    for (Object element : new ArrayList<>(list.items)) {
                        adopt((RealmObject) element);
                    }
                }
            }
        }
        for (Field f : m.backlinks) {
            try {
                if (f.get(o) == null) {
                    f.set(o, backlinks(o, f));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private RealmResults<?> backlinks(RealmObject target, Field f) {
        Class<?> origin = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        String field = f.getAnnotation(LinkingObjects.class).value();
        return new RealmResults(new RealmQuery(() -> snapshot(origin)).filter(x -> {
            Object v = ModelClass.value(x, field);
            return v == target || v instanceof RealmList && ((RealmList<?>) v).items.stream().anyMatch(e -> e == target);
        }), null, null);
    }

    /** Deletes objects and unlinks them from every stored link and list. */
    void delete(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject o : objects) {
            if (o.realmStore == this) {
                gone.add(o);
                o.realmStore = null;
                o.realmDeleted = true;
            }
        }
        synchronized (tables) {
            for (List<RealmObject> table : tables.values()) {
                table.removeIf(gone::contains);
            }
        }
        synchronized (listened) {
            listened.removeAll(gone);
        }
        for (RealmObject o : all()) {
            for (Prop p : ModelClass.of(o.getClass()).props.values()) {
                if (p.kind == ModelClass.LINK && gone.contains(p.get(o))) {
                    p.set(o, null);
                } else if (p.kind == ModelClass.LIST && p.objects && p.get(o) != null) {
                    ((RealmList<?>) p.get(o)).items.removeIf(gone::contains);
                }
            }
        }
    }

    /** A detached deep copy; objects shared inside the copied graph stay shared, backlinks stay null. */
    @SuppressWarnings("unchecked")
    static Object detach(Object o, Map<Object, Object> copies) {
        if (!(o instanceof RealmObject)) {
            return o instanceof Date ? new Date(((Date) o).getTime()) : o;
        }
        Object copy = copies.get(o);
        if (copy == null) {
            ModelClass m = ModelClass.of(o.getClass());
            copy = m.newInstance();
            copies.put(o, copy);
            for (Prop p : m.props.values()) {
                Object v = p.get(o);
                if (v instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : ((RealmList<Object>) v).items) {
                        list.items.add(detach(element, copies));
                    }
                    v = list;
                } else {
                    v = v == null ? null : detach(v, copies);
                }
                p.set(copy, v);
            }
        }
        return copy;
    }

    // ---- the file

    private String readFile() {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    private void stamp() {
        fileStamp = file.lastModified();
        fileLength = file.length();
    }

    private static String packageName() {
        return Realm.applicationContext == null ? null : Realm.applicationContext.getPackageName();
    }

    /** Writes the whole store with the models' schema (skipped when the file already holds exactly that). */
    void write() {
        Map<Object, Integer> index = new IdentityHashMap<>();
        JsonObject schema = new JsonObject();
        JsonObject objects = new JsonObject();
        synchronized (tables) {
            for (List<RealmObject> table : tables.values()) {
                for (int i = 0; i < table.size(); i++) {
                    index.put(table.get(i), i);
                }
            }
            for (Class<?> type : ModelClass.all(packageName()).values()) {
                ModelClass m = ModelClass.of(type);
                JsonObject fields = new JsonObject();
                m.schema().forEach(fields::addProperty);
                schema.add(m.name, fields);
                JsonArray records = new JsonArray();
                for (RealmObject o : tables.getOrDefault(type, Collections.emptyList())) {
                    JsonObject record = new JsonObject();
                    for (Prop p : m.props.values()) {
                        Object v = p.get(o);
                        if (p.kind == ModelClass.LINK) {
                            record.add(p.name, v == null ? JsonNull.INSTANCE : new JsonPrimitive(index.get(v)));
                        } else if (p.kind == ModelClass.LIST) {
                            JsonArray list = new JsonArray();
                            for (Object element : v == null ? Collections.emptyList() : ((RealmList<?>) v).items) {
                                list.add(p.objects ? new JsonPrimitive(index.get(element)) : toJson(element));
                            }
                            record.add(p.name, list);
                        } else {
                            record.add(p.name, toJson(v));
                        }
                    }
                    records.add(record);
                }
                if (records.size() > 0) {
                    objects.add(m.name, records);
                }
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", config.schemaVersion);
        root.add("schema", schema);
        root.add("objects", objects);
        String json = GSON.toJson(root);
        if (json.equals(fileJson) && file.exists()) {
            return;
        }
        try {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        fileJson = json;
        stamp();
    }

    /** Reads a file's content into the store, running the configured migration for an older schema version. */
    private void load(String json) {
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        long version = root.get("schemaVersion").getAsLong();
        JsonObject objects = root.has("objects") ? root.getAsJsonObject("objects") : new JsonObject();
        Map<String, Map<String, String>> schema = new LinkedHashMap<>();
        Map<String, JsonArray> records = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> c : root.getAsJsonObject("schema").entrySet()) {
            Map<String, String> fields = new LinkedHashMap<>();
            c.getValue().getAsJsonObject().entrySet().forEach(f -> fields.put(f.getKey(), f.getValue().getAsString()));
            schema.put(c.getKey(), fields);
            records.put(c.getKey(), objects.has(c.getKey()) ? objects.getAsJsonArray(c.getKey()) : new JsonArray());
        }
        if (version > config.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                    + " is less than last set version " + version + ".");
        }
        if (version < config.schemaVersion) {
            if (config.migration == null) {
                throw new RealmMigrationNeededException(config.getPath(), "Migration is required due to schema version "
                        + version + " being older than " + config.schemaVersion + ", and no migration is configured.");
            }
            config.migration.migrate(new DynamicRealm(new RealmSchema(schema, records)), version, config.schemaVersion);
        }

        Map<String, Class<?>> models = ModelClass.all(packageName());
        List<String> errors = new ArrayList<>();
        for (Class<?> type : models.values()) {
            ModelClass m = ModelClass.of(type);
            Map<String, String> stored = schema.get(m.name);
            if (stored == null) {
                errors.add("Class '" + m.name + "' has been added.");
                continue;
            }
            // Only added or retyped fields count, so a stored field the model no longer has raises
            // no error, though Realm reports such a field as removed.
            m.schema().forEach((field, t) -> {
                if (!stored.containsKey(field)) {
                    errors.add("Property '" + m.name + "." + field + "' has been added.");
                } else if (!stored.get(field).equals(t)) {
                    errors.add("Property '" + m.name + "." + field + "' has been changed from '" + stored.get(field)
                            + "' to '" + t + "'.");
                }
            });
        }
        if (!errors.isEmpty()) {
            throw new RealmMigrationNeededException(config.getPath(),
                    "Migration is required due to the following errors:\n- " + String.join("\n- ", errors));
        }

        Map<String, List<RealmObject>> byName = new HashMap<>();
        for (Class<?> type : models.values()) {
            List<RealmObject> list = new ArrayList<>();
            for (int i = 0; i < records.get(type.getSimpleName()).size(); i++) {
                list.add(ModelClass.of(type).newInstance());
            }
            byName.put(type.getSimpleName(), list);
        }
        for (Map.Entry<String, List<RealmObject>> e : byName.entrySet()) {
            JsonArray array = records.get(e.getKey());
            for (int i = 0; i < array.size(); i++) {
                RealmObject o = e.getValue().get(i);
                JsonObject record = array.get(i).getAsJsonObject();
                for (Prop p : ModelClass.of(o.getClass()).props.values()) {
                    JsonElement v = record.get(p.name);
                    if (v == null || v.isJsonNull()) {
                        if (!p.field.getType().isPrimitive()) {
                            p.set(o, null);
                        }
                    } else if (p.kind == ModelClass.LINK) {
                        p.set(o, byName.get(p.target).get(v.getAsInt()));
                    } else if (p.kind == ModelClass.LIST) {
                        RealmList<Object> list = new RealmList<>();
                        for (JsonElement element : v.getAsJsonArray()) {
                            list.items.add(p.objects ? byName.get(p.target).get(element.getAsInt())
                                    : fromJson(element, p.element));
                        }
                        p.set(o, list);
                    } else {
                        p.set(o, fromJson(v, p.field.getType()));
                    }
                }
            }
        }
        synchronized (tables) {
            for (RealmObject old : all()) {
                old.realmStore = null;
            }
            tables.clear();
            for (List<RealmObject> list : byName.values()) {
                for (RealmObject o : list) {
                    o.realmStore = this;
                    tables.computeIfAbsent(o.getClass(), k -> new ArrayList<>()).add(o);
                }
            }
        }
        synchronized (listened) {
            listened.clear();
        }
        for (RealmObject o : all()) {
            attach(o);
        }
        fileJson = json;
        stamp();
        if (version < config.schemaVersion) {
            write();
        }
    }

    private static JsonElement toJson(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof Date) {
            return new JsonPrimitive(((Date) v).getTime());
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        return v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString());
    }

    private static Object fromJson(JsonElement v, Class<?> type) {
        if (v.isJsonNull()) {
            return null;
        }
        switch (type.getSimpleName()) {
            case "int": case "Integer": return v.getAsInt();
            case "long": case "Long": return v.getAsLong();
            case "short": case "Short": return v.getAsShort();
            case "byte": case "Byte": return v.getAsByte();
            case "double": case "Double": return v.getAsDouble();
            case "float": case "Float": return v.getAsFloat();
            case "boolean": case "Boolean": return v.getAsBoolean();
            case "Date": return new Date(v.getAsLong());
            default: return v.getAsString();
        }
    }
}
