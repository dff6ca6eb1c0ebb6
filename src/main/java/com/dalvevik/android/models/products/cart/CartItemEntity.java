/*
 * Realm object with the same name, size and option-item fields as CartItem, but with no primary
 * key or product id. It has only getters, so its public fields are set directly.
 */
package com.dalvevik.android.models.products.cart;

import android.support.annotation.Keep;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

@Keep
public class CartItemEntity extends RealmObject implements Serializable {
    public String mCartItemName;

    public CartItemSize mCartItemSize;

    public RealmList<CartItemOptionItem> mCartOptionItem;

    public CartItemEntity() {

    }

    public String getCartItemName() {
        return mCartItemName;
    }

    public CartItemSize getCartItemSize() {
        return mCartItemSize;
    }

    public RealmList<CartItemOptionItem> getCartOptionItem() {
        return mCartOptionItem;
    }
}
