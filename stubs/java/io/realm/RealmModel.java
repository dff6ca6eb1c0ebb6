/*
 * Stand-in for Realm's RealmModel: the real Realm needs its native library, which can't run on the
 * JVM.
 */
package io.realm;

/**
 * Marker for classes the store keeps.
 */
public interface RealmModel {
}
