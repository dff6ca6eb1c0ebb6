/*
 * Wraps one int as a Realm-managed object, with equality and hashing based only on that number.
 */
package com.dalvevik.android.realm.type;

import io.realm.RealmObject;

public class RealmInt extends RealmObject {
    private static final String TAG = RealmInt.class.getSimpleName();

    private int value;

    public RealmInt() {
    }

    public RealmInt(int value) {
        this.value = value;

    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An Integer argument is equal when its number matches, so new RealmInt(5).equals(5) is
        // true.
        if (o instanceof Integer) {
            return ((Integer) o).intValue() == value;
        }
        if (o == null || getClass() != o.getClass()) return false;
        RealmInt realmInt = (RealmInt) o;
        return value == realmInt.getValue();
    }

    @Override
    public int hashCode() {
        // Returning the number itself gives equal wrappers equal hashes.
        return value;
    }
}
