/*
 * Cart callbacks for the item list, add and delete messages, and the item count; this contract has
 * no onError.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.models.products.cart.CartItem;

import java.util.List;

public interface CartActivityView {
    void onGetCartListSucces(List<CartItem> cartlist);
    void onAddToCartSuccess(String message);
    void onDeletefromCartSuccess(String message);
    void onGetTotalCartItems(long items);
}
