/*
 * Lists one store's products as cards showing name, description, prices from lowest to highest,
 * and an image. Tapping a card opens product details for that store. Each bind sorts the product's
 * size list in place, so the order persists on the Product objects in the list. The list is read
 * by position, replaced by changeData and returned as-is by getProducts. Holders are not recycled,
 * so every row is inflated fresh.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.ProductSize;
import com.dalvevik.android.sdk.model.stores.Store;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductsRecyclerViewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = ProductsRecyclerViewAdapter2.class.getSimpleName();
    private Context mContext;
    List<Product> mItems;
    /**
     * The adapter does not change this store; it passes it to the details screen on each card tap.
     */
    private Store mStore;


    public ProductsRecyclerViewAdapter2(Context context, List<Product> items, Store store) {
        this.mContext = context;
        this.mItems = items;
        this.mStore = store;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product, parent, false);
        viewHolder = new ProductViewHolder(view);
        viewHolder.setIsRecyclable(false);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product item = mItems.get(position);
        // The holder is cast without a check because onCreateViewHolder only creates
        // ProductViewHolder.
        initProductView((ProductViewHolder) holder, item);
    }

    private void initProductView(ProductViewHolder productViewHolder, final Product product) {
        productViewHolder.productNameTextView.setText(product.getName());
        productViewHolder.productDescriptionTextView.setText(product.description);

        String sizes = "";

//sort sizes by price, low to high
        Collections.sort(product.productSizes.data, new Comparator<ProductSize>() {
            @Override
            public int compare(ProductSize lhs, ProductSize rhs) {
                // Sizes without a PLU sort last, so the loop below lists every priced size. Prices
                // are strings parsed on each compare; a non-numeric or null price throws here.
                if (lhs.plu == null || rhs.plu == null) return lhs.plu == rhs.plu ? 0 : lhs.plu == null ? 1 : -1;
                // Compares the parsed prices numerically, and equal prices give 0. Example: prices
                // "120" and "95.5" compare as 120 > 95.5, so the 95.5 size sorts first.
                return Double.parseDouble(lhs.plu.data.price) > Double.parseDouble(rhs.plu.data.price) ? 1 : (Double.parseDouble(lhs.plu.data.price) == Double.parseDouble(rhs.plu.data.price)) ? 0 : -1;
            }
        });

        // The sort has reordered the product's own size list, and this loop walks that list in
        // ascending price order.
        if (!product.productSizes.data.isEmpty()) {
            // stops at the first size without a PLU
            for (int i = 0; i < product.productSizes.data.size() && product.productSizes.data.get(i).plu != null; i++) {
                // Logs the size count and the first, cheapest, size's price on every pass of the
                // loop.
                Log.i(TAG, "initProductView: " + product.productSizes.data.size() + " " + product.productSizes.data.get(0).plu.data.price);
                // The first price is written bare, and each later price is preceded by a spaced
                // bullet. Example: sorted prices 95.5 and 120 become the two formatted values
                // joined by " • ". A product with no priced sizes leaves the text empty.
                if (i == 0)
                    sizes += DalveVikBase.toPesoFormat(Double.parseDouble(product.productSizes.data.get(i).plu.data.price));
                else
                    sizes += " \u2022 " + DalveVikBase.toPesoFormat(Double.parseDouble(product.productSizes.data.get(i).plu.data.price));
            }
        }

        productViewHolder.productSizesTextView.setText(sizes.equals("")? "":sizes);

        // With no media the loader gets an empty URL. Otherwise it gets the first media URL plus
        // the width query.
        DalveVikBase.loadImage(mContext, product.getProductMedia().isEmpty()  ? "" : product.getProductMedia().get(0).url + resize() , productViewHolder.productImageView);

        productViewHolder.productCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: " + product.getName());
                // Opens the details screen with this product's id and the adapter's store; the
                // last argument is always false from this adapter.
                mContext.startActivity(ProductDetailsActivity.newIntent(mContext, product.id, mStore, false));
            }
        });

    }

    /**
     * The suffix starts with '?', so it expects a media URL without a query string of its own.
     */
    private String resize(){
        return "?width=200";
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the list reference and redraws all rows. The new list's size lists are sorted again
     * as their rows bind.
     */
    public void changeData(List<Product> items){
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter holds, not a copy, with size lists in whatever order earlier
     * binds left them.
     */
    public List<Product> getProducts(){
        return mItems;
    }

    /**
     * A static nested class, so the holder keeps no reference to the adapter. ButterKnife.bind
     * fills its six fields from the row view.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productNameTextView)
        TextView productNameTextView;
        @BindView(R.id.productSizesTextView)
        TextView productSizesTextView;
        @BindView(R.id.productDescriptionTextView)
        TextView productDescriptionTextView;
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.parent)
        ViewGroup parent;
        @BindView(R.id.productCardView)
        CardView productCardView;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
