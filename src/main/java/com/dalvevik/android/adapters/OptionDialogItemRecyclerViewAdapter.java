/*
 * Lists the items of one product option in a dialog, one row per ProductOptionItems entry, showing
 * the item's name and, for optional options only, a formatted price. The adapter holds the
 * option's name and required flag, which are the same for every row. A tap on a row is forwarded
 * to the ProductOptionItemView callback with those two values plus the tapped item's id and name,
 * so the callback can tell which option group the choice belongs to.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.products.ProductOptionItems;
import com.dalvevik.android.views.ProductOptionItemView;

import java.util.ArrayList;

public class OptionDialogItemRecyclerViewAdapter extends RecyclerView.Adapter<OptionDialogItemRecyclerViewAdapter.MyHolder> {

    Context mContext;
    ArrayList<ProductOptionItems> mProductOptionItems;
    ProductOptionItemView mProductOptionItemView;
    /**
     * Applies to every row: when true, prices are blanked and true is passed back on each tap.
     */
    boolean mIsRequired;
    String mProductOptioName;

    public OptionDialogItemRecyclerViewAdapter(Context context, boolean isRequired, String productOptionName, ArrayList<ProductOptionItems> mProductOptionItems, ProductOptionItemView productOptionItemView) {
        this.mContext = context;
        this.mProductOptionItems = mProductOptionItems;
        this.mProductOptionItemView = productOptionItemView;
        this.mIsRequired = isRequired;
        this.mProductOptioName = productOptionName;
    }


    @Override
    public OptionDialogItemRecyclerViewAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_dialog_item, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(final OptionDialogItemRecyclerViewAdapter.MyHolder holder, final int position) {

        holder.optionProductItemName.setText(mProductOptionItems.get(position).name);
        // The price text is empty when the option is required or the item has no plu. Otherwise
        // plu.data.price is parsed as a double before toPesoFormat formats it, so "45.5" becomes
        // 45.5. A non-numeric price string throws NumberFormatException during binding.
        holder.optionItemPriceTextView.setText(mProductOptionItems.get(position).plu != null && !mIsRequired ? DalveVikBase.toPesoFormat(Double.parseDouble((mProductOptionItems.get(position).plu.data.price))) : "");
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProductOptionItemView.onClickOptionItem(mProductOptioName, mProductOptionItems.get(position).id, mProductOptionItems.get(position).name, mIsRequired);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mProductOptionItems.size();
    }


    class MyHolder extends RecyclerView.ViewHolder{
        TextView optionProductItemName, optionItemPriceTextView;
        LinearLayout parent;

        public MyHolder(View itemView) {
            super(itemView);
            optionProductItemName = itemView.findViewById(R.id.optionItemTextView);
            optionItemPriceTextView = itemView.findViewById(R.id.optionItemPriceTextView);
            parent = itemView.findViewById(R.id.parent);

        }
    }
}
