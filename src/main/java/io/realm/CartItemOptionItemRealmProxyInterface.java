/*
 * Declares Realm getter and setter pairs for an option item's id, name, price and a flag that
 * marks it as required.
 */
package io.realm;

public interface CartItemOptionItemRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$optionItemName();
    public void realmSet$optionItemName(String value);
    public double realmGet$optionItemPrice();
    public void realmSet$optionItemPrice(double value);
    public boolean realmGet$isRequired();
    public void realmSet$isRequired(boolean value);
}
