// Stand-in for Realm Java 5.x (io.realm): what the annotation processor knows about a model class, read by reflection.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class ModelClass {
    static final int VALUE = 0, LINK = 1, LIST = 2;

    /** One persisted field; type is its stored-schema type ("int", "String", "Date", "link:X", "list:X"). */
    static final class Prop {
        final Field field;
        final String name;
        final String type;
        final int kind;
        final boolean objects;
        final String target;
        final Class<?> element;

        Prop(Field field) {
            this.field = field;
            this.name = field.getName();
            Class<?> c = field.getType();
            if (RealmList.class.isAssignableFrom(c)) {
                Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                this.element = element;
                kind = LIST;
                objects = RealmObject.class.isAssignableFrom(element);
                target = element.getSimpleName();
                type = "list:" + target;
            } else if (RealmObject.class.isAssignableFrom(c)) {
                this.element = null;
                kind = LINK;
                objects = true;
                target = c.getSimpleName();
                type = "link:" + target;
            } else {
                this.element = null;
                kind = VALUE;
                objects = false;
                target = null;
                type = c.isPrimitive() ? c.getName() : c.getSimpleName();
            }
        }

        Object get(Object o) {
            try {
                return field.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object o, Object value) {
            try {
                field.set(o, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final Map<Class<?>, ModelClass> KNOWN = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Class<?>>> SCANNED = new ConcurrentHashMap<>();

    final Class<?> type;
    final String name;
    final Map<String, Prop> props = new LinkedHashMap<>();
    final List<Field> backlinks = new ArrayList<>();
    Prop primaryKey;

    private ModelClass(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                if (f.isAnnotationPresent(LinkingObjects.class)) {
                    backlinks.add(f);
                    continue;
                }
                Prop p = new Prop(f);
                props.put(p.name, p);
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = p;
                }
            }
        }
    }

    static ModelClass of(Class<?> type) {
        return KNOWN.computeIfAbsent(type, ModelClass::new);
    }

    Prop prop(String fieldName) {
        Prop p = props.get(fieldName);
        if (p == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + name + "'.");
        }
        return p;
    }

    static Object value(Object o, String fieldName) {
        return of(o.getClass()).prop(fieldName).get(o);
    }

    Map<String, String> schema() {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Prop p : props.values()) {
            fields.put(p.name, p.type);
        }
        return fields;
    }

    RealmObject newInstance() {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmObject) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type, e);
        }
    }

    /**
     * The model classes by schema name, as Realm's generated module lists them: every top-level RealmObject
     * subclass under the app's package, plus any model class already used.
     */
    static Map<String, Class<?>> all(String appPackage) {
        Map<String, Class<?>> all = new TreeMap<>(appPackage == null ? Map.of()
                : SCANNED.computeIfAbsent(appPackage, ModelClass::scan));
        for (ModelClass m : KNOWN.values()) {
            all.put(m.name, m.type);
        }
        return all;
    }

    private static Map<String, Class<?>> scan(String appPackage) {
        Map<String, Class<?>> found = new TreeMap<>();
        ClassLoader loader = RealmObject.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources(appPackage.replace('.', '/'));
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    scanDir(new File(root.toURI()), appPackage, loader, found);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not list the model classes of " + appPackage, e);
        }
        return found;
    }

    /** The class-file constant naming RealmObject exactly (2-byte length, then the name). */
    private static final String SUPER = "\u0000\u0014io/realm/RealmObject";

    private static void scanDir(File dir, String pkg, ClassLoader loader, Map<String, Class<?>> found) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String n = f.getName();
            if (f.isDirectory()) {
                scanDir(f, pkg + "." + n, loader, found);
            } else if (n.endsWith(".class") && !n.contains("$")
                    && new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).contains(SUPER)) {
                try {
                    Class<?> c = Class.forName(pkg + "." + n.substring(0, n.length() - 6), false, loader);
                    if (RealmObject.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                        found.put(c.getSimpleName(), c);
                    }
                } catch (LinkageError | ClassNotFoundException e) {
                    // not loadable here, so not a model
                }
            }
        }
    }
}
