/*
 * Stand-in for Realm's RealmObject: the real Realm needs its native library, which can't run on the
 * JVM.
 */
package io.realm;

/**
 * Base class of the stored models.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes a managed object (one returned by a query) from the store; saved on the next commit.
     */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.remove(object);
    }
}
