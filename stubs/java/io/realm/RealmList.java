/*
 * Stand-in for Realm's RealmList: the real Realm needs its native library, which can't run on the
 * JVM.
 */
package io.realm;

import java.util.ArrayList;

/**
 * List field of a stored model; stored together with the object that holds it.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
