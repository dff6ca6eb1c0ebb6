/*
 * Declares Realm getter and setter pairs for a cart entity's name, its list of option items and
 * its size.
 */
package io.realm;

import com.dalvevik.android.models.products.cart.CartItemOptionItem;
import com.dalvevik.android.models.products.cart.CartItemSize;

public interface CartItemEntityRealmProxyInterface {
    public String realmGet$mCartItemName();
    public void realmSet$mCartItemName(String value);
    /**
     * Option items are held as a RealmList of CartItemOptionItem objects, not as plain values.
     */
    public RealmList<CartItemOptionItem> realmGet$mCartOptionItem();
    public void realmSet$mCartOptionItem(RealmList<CartItemOptionItem> value);
    /**
     * The size is one linked CartItemSize object, which carries its own add-on list.
     */
    public CartItemSize realmGet$mCartItemSize();
    public void realmSet$mCartItemSize(CartItemSize value);
}
