/*
 * Declares Realm getter and setter pairs for an int id and the jsonString text.
 */
package io.realm;

public interface UserEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$jsonString();
    public void realmSet$jsonString(String value);
}
