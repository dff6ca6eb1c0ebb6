/*
 * Declares Realm getter and setter pairs for a size's id, name, price and its RealmList of
 * add-ons.
 */
package io.realm;

import com.dalvevik.android.models.products.cart.CartItemAddOn;

public interface CartItemSizeRealmProxyInterface {
    /**
     * The id is a boxed Integer, so unlike the other int ids it can hold null.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$sizeName();
    public void realmSet$sizeName(String value);
    public double realmGet$sizePrice();
    public void realmSet$sizePrice(double value);
    public RealmList<CartItemAddOn> realmGet$sizeAddOns();
    public void realmSet$sizeAddOns(RealmList<CartItemAddOn> value);
}
