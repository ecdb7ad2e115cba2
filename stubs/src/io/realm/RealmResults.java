// Stand-in for Realm (io.realm): an in-process object store; the real library needs Android's native libraries.
package io.realm;

import java.util.ArrayList;

/** The stored objects a query matched; writing them changes the store. */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    /** Writes the field on every object in the results. */
    public void setValue(String fieldName, Object value) {
        try {
            synchronized (Realm.STORE) {
                for (E object : this) {
                    Realm.field(object, fieldName).set(object, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
