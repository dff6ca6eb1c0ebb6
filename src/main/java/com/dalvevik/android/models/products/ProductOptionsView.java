/*
 * Builds the clickable row for one product option, labelled with the chosen item or a prompt to
 * choose one. The click listener belongs to the caller. This method only sets the label and may
 * record a selection on the option model.
 */
package com.dalvevik.android.models.products;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.products.ProductOptions;

@Keep
public class ProductOptionsView {

    public static View getView(Context context, View.OnClickListener onClick, ProductOptions productOption) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View optionView = inflater.inflate(R.layout.layout_product_option, null);
        TextView mOptionItem = optionView.findViewById(R.id.optionItemTextView);
        String optionName = productOption.name;
        String productItemName = "";

        // An option with exactly one item gets it selected automatically. This writes to the
        // shared model, so the choice outlives the view. An empty list selects nothing.
        if (productOption.items.data.size() == 1) {
            productOption.selectedProductOptionItem = productOption.items.data.get(0);
        }

        if (productOption.selectedProductOptionItem != null) {
            if (!productOption.is_required) {
                // Optional items show name and price, e.g. "Cheese - " plus the formatted price.
                // With no plu, the label is the name plus a trailing space.
                productItemName = productOption.selectedProductOptionItem.name + " "
                        + (productOption.selectedProductOptionItem.plu != null ? "- "
                            + DalveVikBase.toPesoFormat(Double.parseDouble(productOption.selectedProductOptionItem.plu.data.price)) : "");
            } else  {
                productItemName = productOption.selectedProductOptionItem.name;
            }

            optionName = productItemName;
        } else {
            // With nothing selected, a required option reads e.g. "Choose a Size", and an optional
            // one shows the bare option name.
            if (productOption.is_required) {
                optionName = "Choose a " + optionName;
            }
        }

        mOptionItem.setText(optionName);
        optionView.setOnClickListener(onClick);

        return optionView;
    }
}
