// Stand-in for Realm (io.realm): an in-process object store; the real library needs Android's native libraries.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** Conditions are field-name equalities, all of which must hold. */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, value);
    }

    private RealmQuery<E> where(String fieldName, Object value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /** The stored objects that match, in insertion order. */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        try {
            synchronized (Realm.STORE) {
                next:
                for (Object object : Realm.table(clazz).values()) {
                    for (int i = 0; i < fields.size(); i++) {
                        Object value = Realm.field(object, fields.get(i)).get(object);
                        if (value == null ? values.get(i) != null : !value.equals(values.get(i))) {
                            continue next;
                        }
                    }
                    results.add(clazz.cast(object));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** The largest value of the field among the matches, or null when there is none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Number max(String fieldName) {
        Comparable max = null;
        try {
            for (E object : findAll()) {
                Comparable value = (Comparable) Realm.field(object, fieldName).get(object);
                if (value != null && (max == null || value.compareTo(max) > 0)) {
                    max = value;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return (Number) max;
    }
}
