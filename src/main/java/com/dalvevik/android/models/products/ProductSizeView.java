/*
 * Inflates two kinds of size views. One is a clickable image tile for picking a size. The other is
 * a text row pairing a size name with a price parsed from a string.
 */
package com.dalvevik.android.models.products;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;

@Keep
public class ProductSizeView {
    /**
     * The drawable and click handler both come from the caller; the tile itself holds no size
     * data.
     */
    public static View getView(Context context, Drawable productSizeDrawable, View.OnClickListener onClick) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View sizeView = inflater.inflate(R.layout.layout_product_size, null);
        ImageView mSizeImageView = sizeView.findViewById(R.id.productSizeImageView);

        mSizeImageView.setImageDrawable(productSizeDrawable);
        sizeView.setOnClickListener(onClick);

        return sizeView;
    }

    public static View getSizeView(Context context, String sizeName, String sizePrice) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.option_dialog_item, null);
        TextView mSizeName = layout.findViewById(R.id.optionItemTextView);
        // setTextSize with a single float argument uses scaled pixels, so both texts are 14sp and
        // follow the user's font scale.
        mSizeName.setTextSize(14);
        TextView mSizePrice = layout.findViewById(R.id.optionItemPriceTextView);
        mSizePrice.setTextSize(14);
        mSizeName.setText(sizeName);
        // The price arrives as text; "120" becomes 120.0 before formatting. A null or non-numeric
        // string throws.
        mSizePrice.setText(DalveVikBase.toPesoFormat(Double.parseDouble(sizePrice)));

        return layout;
    }
}
