/*
 * Stand-in for Realm: the real one needs its native library, which can't run on the JVM. A small
 * object store kept in memory and saved as JSON (with Gson) to a file in the app's files folder on
 * every commit, and read back by init, so the cart and the user survive a restart.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The default store. Every instance works on the same data. Objects handed out by queries are the
 * stored ("managed") objects themselves, so changes made to them inside a transaction are saved on
 * commit; copyToRealm* stores copies and copyFromRealm returns detached copies. An object is stored
 * whole, with the objects and lists it holds.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    private static final String FILE_NAME = "default.realm.json";

    private static File sFile;
    /** Stored objects per class, in insertion order. */
    private static final Map<Class<?>, List<RealmModel>> sTables = new LinkedHashMap<>();
    /** The data as it was at beginTransaction, put back by cancelTransaction. */
    private static JsonObject sSnapshot;

    /**
     * Work done by {@link #executeTransaction(Transaction)}.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * Points the store at the app's files folder and loads what was saved there.
     */
    public static synchronized void init(Context context) {
        sFile = new File(context.getFilesDir(), FILE_NAME);
        JsonObject saved = new JsonObject();
        if (sFile.exists()) {
            try (Reader reader = new FileReader(sFile)) {
                saved = GSON.fromJson(reader, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + sFile, e);
            }
        }
        load(saved);
    }

    public static Realm getDefaultInstance() {
        if (sFile == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /**
     * Nothing to release: all instances share the store.
     */
    public void close() {
    }

    public void beginTransaction() {
        sSnapshot = dump();
    }

    /**
     * Saves the whole store to its file.
     */
    public void commitTransaction() {
        sSnapshot = null;
        try (Writer writer = new FileWriter(sFile)) {
            GSON.toJson(dump(), writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + sFile, e);
        }
    }

    /**
     * Puts back the data as it was at beginTransaction; objects fetched before are no longer
     * managed.
     */
    public void cancelTransaction() {
        load(sSnapshot);
        sSnapshot = null;
    }

    /**
     * Runs the work in a transaction; if it throws, nothing of it is kept and the exception goes on.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) table(clazz));
    }

    /**
     * Stores a copy of the object.
     *
     * @return the stored copy
     * @throws IllegalArgumentException if an object with the same primary key is already stored
     */
    private <E extends RealmModel> E copyToRealm(E object) {
        if (indexOfKey(object) >= 0) {
            throw new IllegalArgumentException("Primary key value already exists: "
                    + getFieldValue(object, primaryKey(object.getClass()).getName()));
        }
        E copy = copy(object);
        table(object.getClass()).add(copy);
        return copy;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object));
        }
        return stored;
    }

    /**
     * Stores a copy of the object in place of the one with the same primary key, or adds it if
     * there is none (or the class has no primary key).
     *
     * @return the stored copy
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        E copy = copy(object);
        int index = indexOfKey(object);
        if (index >= 0) {
            table(object.getClass()).set(index, copy);
        } else {
            table(object.getClass()).add(copy);
        }
        return copy;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /**
     * @return a detached copy; changing it does not change the store
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public void deleteAll() {
        sTables.clear();
    }

    /**
     * Removes this very (managed) object from the store.
     */
    static void remove(RealmModel object) {
        Iterator<RealmModel> rows = table(object.getClass()).iterator();
        while (rows.hasNext()) {
            if (rows.next() == object) {
                rows.remove();
                return;
            }
        }
    }

    /**
     * Reads a field by name, looking in the object's class and its superclasses.
     */
    static Object getFieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + fieldName + "' in " + object.getClass().getName());
    }

    private static List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = sTables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            sTables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) return field;
            }
        }
        return null;
    }

    /**
     * @return the index of the stored object with the same primary key, or -1
     */
    private static int indexOfKey(RealmModel object) {
        Field key = primaryKey(object.getClass());
        if (key == null) return -1;
        Object value = getFieldValue(object, key.getName());
        List<RealmModel> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            Object stored = getFieldValue(table.get(i), key.getName());
            if (stored == null ? value == null : stored.equals(value)) return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    /**
     * @return the whole store as JSON: class name to array of objects
     */
    private static JsonObject dump() {
        JsonObject json = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmModel>> table : sTables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmModel row : table.getValue()) {
                rows.add(GSON.toJsonTree(row));
            }
            json.add(table.getKey().getName(), rows);
        }
        return json;
    }

    private static void load(JsonObject json) {
        sTables.clear();
        for (Map.Entry<String, JsonElement> table : json.entrySet()) {
            try {
                Class<?> clazz = Class.forName(table.getKey(), true, Realm.class.getClassLoader());
                List<RealmModel> rows = table(clazz);
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add((RealmModel) GSON.fromJson(row, clazz));
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
