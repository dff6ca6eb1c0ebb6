/*
 * Stand-in for Realm's RealmResults: the real Realm needs its native library, which can't run on
 * the JVM.
 */
package io.realm;

import java.util.ArrayList;

/**
 * Result of {@link RealmQuery#findAll()}: the managed objects that matched, in stored order.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    /**
     * Removes every object of these results from the store and empties the results.
     *
     * @return false if there was nothing to delete
     */
    public boolean deleteAllFromRealm() {
        for (E object : this) {
            Realm.remove(object);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
