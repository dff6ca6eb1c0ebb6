/*
 * Inflates a cart sub-item row for one product option item. The row shows the item's name and, if
 * it has a plu, its formatted unit price. Required items hide the price column altogether.
 */
package com.dalvevik.android.models.products;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.products.ProductOptionItems;

@Keep
public class ProductOptionItemsView {
    public static View getView(Context context, ProductOptionItems productOptionItem) {
        LayoutInflater optionIteminflater = LayoutInflater.from(context);
        View optionItemView = optionIteminflater.inflate(R.layout.cart_item_subitem, null);
        TextView mOptionItem = optionItemView.findViewById(R.id.optionItemTextView);
        TextView mOptionItemPrice = optionItemView.findViewById(R.id.optionItemPriceTextView);
        // Stays -100 when the item has no plu; the price is then left blank.
        double price = -100;

        if (productOptionItem.plu != null) {
            // This is the unit price only, with no quantity. A price string that is not a number
            // makes parseDouble throw NumberFormatException.
            price = Double.parseDouble(productOptionItem.plu.data.price);
        }

        mOptionItem.setText(productOptionItem.name);
        mOptionItemPrice.setText(productOptionItem.plu != null ? DalveVikBase.toPesoFormat(price) : "");
        // GONE rather than INVISIBLE, so a hidden price takes no space in the row.
        mOptionItemPrice.setVisibility(productOptionItem.is_required ? View.GONE : View.VISIBLE);

        return optionItemView;
    }
}
