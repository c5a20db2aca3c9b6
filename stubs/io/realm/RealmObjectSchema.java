// Stand-in for Realm Java 5.x (io.realm): one class of the stored schema; adding a field gives the stored records its default.
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

public class RealmObjectSchema {
    /**
     * There is no byte[] entry, so addField rejects byte[] here although Realm supports it.
     */
    private static final List<String> TYPES = Arrays.asList("int", "long", "short", "byte", "double", "float",
            "boolean", "Integer", "Long", "Short", "Byte", "Double", "Float", "Boolean", "String", "Date");

    private final RealmSchema schema;
    final String className;

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    /** Primitive types make required fields (default 0 or false); the others are nullable (default null). */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        String type = fieldType.isPrimitive() ? fieldType.getName() : fieldType.getSimpleName();
        if (!TYPES.contains(type)) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        JsonElement initial = !fieldType.isPrimitive() ? JsonNull.INSTANCE
                : type.equals("boolean") ? new JsonPrimitive(false) : new JsonPrimitive(0);
        return add(fieldName, type, initial);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, "list:" + objectSchema.className, new JsonArray());
    }

    public boolean hasField(String fieldName) {
        return schema.classes.get(className).containsKey(fieldName);
    }

    private RealmObjectSchema add(String fieldName, String type, JsonElement initial) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        schema.classes.get(className).put(fieldName, type);
        for (JsonElement record : schema.records.get(className)) {
            record.getAsJsonObject().add(fieldName, initial.deepCopy());
        }
        return this;
    }
}
