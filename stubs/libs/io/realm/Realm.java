/*
 * Stand-in for Realm, whose Android build is native code that does not load here. It has only the
 * members that the app calls. Objects are kept by their @PrimaryKey field; a commit writes them to
 * the configuration's file in the app's files folder, and a Realm opened later reads them back.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class Realm {

    private final File file;
    private LinkedHashMap<String, LinkedHashMap<Object, RealmObject>> tables;

    private Realm(RealmConfiguration configuration) {
        file = configuration.file;
        tables = read();
    }

    /**
     * New instance each call; Realm reuses one per thread and configuration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /** Nothing here opens the default Realm, so the configuration is not kept. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((Iterable<E>) table(clazz).values());
    }

    /** Like Realm, a write transaction starts from the latest committed state. */
    public void beginTransaction() {
        tables = read();
    }

    /**
     * No transaction needed here, unlike Realm, which throws outside one; the object itself is
     * kept, not a copy.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        table(object.getClass()).put(primaryKey(object), object);
        return object;
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** Each Realm here reads the file when it opens and when a transaction begins. */
    public void setAutoRefresh(boolean autoRefresh) {
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz.getName(), name -> new LinkedHashMap<>());
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }

    @SuppressWarnings("unchecked")
    private LinkedHashMap<String, LinkedHashMap<Object, RealmObject>> read() {
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (LinkedHashMap<String, LinkedHashMap<Object, RealmObject>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
