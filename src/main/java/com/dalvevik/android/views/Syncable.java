/*
 * Contract for objects that report an int primary key and a key-field string.
 */
package com.dalvevik.android.views;

public interface Syncable {
    int getPrimaryKey();

    String getFieldOfKey();

}
