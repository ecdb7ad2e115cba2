// Stand-in for Realm (io.realm): an in-process object store; the real library needs Android's native libraries.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every instance shares one store: per model class, the stored objects by primary key in insertion
 * order. Queries hand out the stored objects themselves; writes apply at once (no isolation).
 */
public class Realm {
    static final Map<Class<?>, Map<Object, Object>> STORE = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** Stores a copy; a primary key already stored throws, as in Realm. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return put(object, false);
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            put(object, true);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        put(object, true);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    /** A detached field-by-field copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        try {
            synchronized (STORE) {
                return copy(object, (E) object.getClass().getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copyFromRealm(object));
        }
        return list;
    }

    /** An update writes the fields into the stored object, so objects handed out see it. */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E put(E object, boolean update) {
        try {
            synchronized (STORE) {
                Object key = new Object();
                for (Field f : fields(object.getClass())) {
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        key = f.get(object);
                    }
                }
                Map<Object, Object> table = table(object.getClass());
                E stored = (E) table.get(key);
                if (stored == null) {
                    stored = copyFromRealm(object);
                    table.put(key, stored);
                } else if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key);
                } else if (stored != object) {
                    copy(object, stored);
                }
                return stored;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E copy(E from, E to) throws IllegalAccessException {
        for (Field f : fields(from.getClass())) {
            f.set(to, f.get(from));
        }
        return to;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Map<Object, Object> table(Class<?> clazz) {
        Map<Object, Object> table = STORE.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            STORE.put(clazz, table);
        }
        return table;
    }

    /** The named field, public or declared, of the object's class or a superclass. */
    static Field field(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getName());
    }
}
