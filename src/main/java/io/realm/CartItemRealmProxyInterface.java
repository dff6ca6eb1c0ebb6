/*
 * Declares Realm getter and setter pairs for a cart item's product id, name, option-item list and
 * size, plus its own id.
 */
package io.realm;

import com.dalvevik.android.models.products.cart.CartItemOptionItem;
import com.dalvevik.android.models.products.cart.CartItemSize;

public interface CartItemRealmProxyInterface {
    public int realmGet$mProductId();
    public void realmSet$mProductId(int value);
    public String realmGet$mCartItemName();
    public void realmSet$mCartItemName(String value);
    public RealmList<CartItemOptionItem> realmGet$mCartOptionItem();
    public void realmSet$mCartOptionItem(RealmList<CartItemOptionItem> value);
    public CartItemSize realmGet$mCartItemSize();
    public void realmSet$mCartItemSize(CartItemSize value);
    /**
     * mId is a long and is separate from the int mProductId, so the two ids are read and written
     * apart.
     */
    public long realmGet$mId();
    public void realmSet$mId(long value);
}
