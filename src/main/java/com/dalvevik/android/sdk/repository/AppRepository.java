/*
 * Groups repository contracts under one type; it inherits only UserRepository's user operations
 * and adds none of its own.
 */
package com.dalvevik.android.sdk.repository;

public interface AppRepository extends
        UserRepository {
}
