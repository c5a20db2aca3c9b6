// Stand-in for Realm Java 5.x (io.realm): the stored schema of a Realm file (class name -> field -> type), as a migration sees it.
package io.realm;

import com.google.gson.JsonArray;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    final Map<String, Map<String, String>> classes;
    final Map<String, JsonArray> records;

    RealmSchema(Map<String, Map<String, String>> classes, Map<String, JsonArray> records) {
        this.classes = classes;
        this.records = records;
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        classes.put(className, new LinkedHashMap<>());
        records.put(className, new JsonArray());
        return get(className);
    }

    /** Null when the file has no such class, as in Realm. */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(this, className) : null;
    }
}
