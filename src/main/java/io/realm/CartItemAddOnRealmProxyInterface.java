/*
 * Declares a Realm getter and setter pair for each of four add-on fields: id, name, price and
 * quantity.
 */
package io.realm;

public interface CartItemAddOnRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$addOnName();
    public void realmSet$addOnName(String value);
    public double realmGet$addOnPrice();
    public void realmSet$addOnPrice(double value);
    public int realmGet$AddOnsQty();
    public void realmSet$AddOnsQty(int value);
}
