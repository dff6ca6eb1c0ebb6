/*
 * Builds the row views for a product's add-ons. The first getView makes an editable row whose plus
 * and minus buttons change the AddOn's quantity and totalPrice in place and report each change to
 * the AddOnView. The second makes a read-only cart line showing quantity, name and price. Both
 * inflate without a parent, so the caller must attach the returned view itself.
 */
package com.dalvevik.android.models.products;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.products.AddOn;
import com.dalvevik.android.views.AddOnView;

@Keep
public class Add0nView {

    /**
     * Inflates the editable add-on row. Both listeners capture addOn and write to it directly, so
     * the caller's object holds the live quantity and total.
     */
    public static View getView(Context context, final AddOnView addOnView, final AddOn addOn) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View sizeAddOnView = inflater.inflate(R.layout.layout_product_size_add_on, null);
        TextView AddOnNameTextView = sizeAddOnView.findViewById(R.id.addOnNameTextView);
        ImageView addQuantityImageView = sizeAddOnView.findViewById(R.id.addQuantityImageView);
        ImageView lessQuantityImageView = sizeAddOnView.findViewById(R.id.lessQuantityImageView);
        final TextView mQuantityTextView = sizeAddOnView.findViewById(R.id.quantityTextView);
        final TextView mPriceTextView = sizeAddOnView.findViewById(R.id.addOnPriceTextView);

        addQuantityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOn.quantity++;

                if (addOn.plu != null) {
                    // The total is recomputed from the unit price on each tap. For example, price
                    // "25.50" with quantity going from 2 to 3 gives 76.5.
                    addOn.totalPrice = Double.parseDouble(addOn.plu.data.price) * addOn.quantity;
                }

                mQuantityTextView.setText(addOn.quantity + "");
                mPriceTextView.setText(addOn.plu != null ? "- " + DalveVikBase.toPesoFormat(addOn.totalPrice) : "");

                // Fires on every tap, passing the updated totals.
                addOnView.onAdOnClick(addOn.id, addOn.name, addOn.totalPrice, addOn.quantity);
            }
        });

        lessQuantityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At quantity 0 the tap changes nothing, yet the texts are rewritten and the
                // callback still fires. Otherwise the unit price is subtracted, e.g. 76.5 - 25.5 =
                // 51.0 as the quantity goes from 3 to 2.
                if (addOn.quantity > 0) {
                    if (addOn.plu != null) {
                        addOn.totalPrice -= Double.parseDouble(addOn.plu.data.price);
                    }

                    addOn.quantity--;

                    // Reaching zero forces the total to exactly 0.0, so the check below blanks the
                    // price text.
                    if (addOn.quantity == 0) {
                        addOn.totalPrice = 0.0;
                    }
                }

                mQuantityTextView.setText(addOn.quantity + "");
                mPriceTextView.setText(addOn.plu != null ? (addOn.totalPrice != 0.0) ? "- " + DalveVikBase.toPesoFormat(addOn.totalPrice) : "" : "");

                addOnView.onAdOnClick(addOn.id, addOn.name, addOn.totalPrice, addOn.quantity);
            }
        });

        AddOnNameTextView.setText(addOn.name);

        return sizeAddOnView;
    }

    /**
     * Read-only line such as "3x name". The price is the unit price times the quantity, e.g. 25.5
     * * 3 = 76.5, formatted.
     */
    public static View getView(Context context, final AddOn addOn) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.cart_item_subitem, null);
        TextView mSizeAddOn = layout.findViewById(R.id.optionItemTextView);
        TextView mSizeAddOnPrice = layout.findViewById(R.id.optionItemPriceTextView);
        // Without a plu the price stays at -100 and is left blank.
        double totalPrice = -100;

        if (addOn.plu != null) {
            totalPrice = Double.parseDouble(addOn.plu.data.price) * addOn.quantity;
        }

        mSizeAddOn.setText(addOn.quantity + "x " + addOn.name);
        mSizeAddOnPrice.setText(addOn.plu != null ? DalveVikBase.toPesoFormat(totalPrice) : "");

        return layout;
    }
}
