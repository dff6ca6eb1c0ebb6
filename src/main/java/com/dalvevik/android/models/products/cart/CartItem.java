/*
 * Realm-persisted cart entry that ties a product id and display name to one chosen size and a list
 * of chosen option items. Realm manages instances once they are stored. Serializable lets
 * unmanaged copies be serialized.
 */
package com.dalvevik.android.models.products.cart;

import android.support.annotation.Keep;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

@Keep
public class CartItem extends RealmObject implements Serializable {
    /**
     * Field name string used for Realm primary-key queries, so it must change if mId is renamed.
     */
    static public final String PRIMARY_KEY = "mId";

    /**
     * Must be unique among stored CartItems. The four-argument constructor leaves it at 0, so
     * callers assign it through setId before storing.
     */
    @PrimaryKey
    public long mId;

    public int mProductId;

    public String mCartItemName;

    public CartItemSize mCartItemSize;

    public RealmList<CartItemOptionItem> mCartOptionItem;

    /**
     * Realm needs a public no-argument constructor to create instances when reading.
     */
    public CartItem() {}

    public CartItem(int productId, String cartItemName, CartItemSize cartItemSize, RealmList<CartItemOptionItem> cartOptionItem) {
        setProductId(productId);
        setCartItemName(cartItemName);
        setCartItemSize(cartItemSize);
        setCartOptionItem(cartOptionItem);
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public String getCartItemName() {
        return mCartItemName;
    }

    public void setCartItemName(String cartItemName) {
        mCartItemName = cartItemName;
    }

    public CartItemSize getCartItemSize() {
        return mCartItemSize;
    }

    public void setCartItemSize(CartItemSize cartItemSize) {
        mCartItemSize = cartItemSize;
    }

    public RealmList<CartItemOptionItem> getCartOptionItem() {
        return mCartOptionItem;
    }

    public void setCartOptionItem(RealmList<CartItemOptionItem> cartOptionItem) {
        mCartOptionItem = cartOptionItem;
    }
}
