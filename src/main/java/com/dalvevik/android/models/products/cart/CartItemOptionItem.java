/*
 * Realm-stored record of one option item chosen for a cart entry. It holds an id, name, price and
 * required flag, all set once in the constructor, and can render itself as a cart sub-item line.
 */
package com.dalvevik.android.models.products.cart;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;

import io.realm.RealmObject;

import java.io.Serializable;

@Keep
public class CartItemOptionItem extends RealmObject implements Serializable {
    int id;
    String optionItemName;
    double optionItemPrice;
    /**
     * Stored here but not read by getView; other code reads it through isRequired.
     */
    boolean isRequired;

    public CartItemOptionItem() {

    }

    public CartItemOptionItem(int id, String optionItemName, double optionItemPrice, boolean isRequired) {
        this.id = id;
        this.optionItemName = optionItemName;
        this.optionItemPrice = optionItemPrice;
        this.isRequired = isRequired;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public int getId() {
        return id;
    }

    public String getOptionItemName() {
        return optionItemName;
    }

    public double getOptionItemPrice() {
        return optionItemPrice;
    }

    public View getView(Context context) {
        LayoutInflater optionItemInflater = LayoutInflater.from(context);
        View optionItemView = optionItemInflater.inflate(R.layout.cart_item_subitem, null);
        TextView mOptionItem = optionItemView.findViewById(R.id.optionItemTextView);
        TextView mOptionItemPrice = optionItemView.findViewById(R.id.optionItemPriceTextView);

        mOptionItem.setText(getOptionItemName());
        // Unlike ProductOptionItemsView, the price is always shown, even for required items. A
        // price of 0.0 still prints a formatted zero.
        mOptionItemPrice.setText(DalveVikBase.toPesoFormat(getOptionItemPrice()));

        return optionItemView;
    }
}
