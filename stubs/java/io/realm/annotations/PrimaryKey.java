/*
 * Stand-in for Realm's @PrimaryKey: the real Realm needs its native library, which can't run on the
 * JVM. Kept at run time so the stand-in store can find the key field by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field whose value identifies a stored object; copyToRealmOrUpdate replaces the stored
 * object with the same value, copyToRealm refuses a second one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
