/*
 * Shows best-selling products as rows with a name and an image, and each row opens the order
 * screen for its product. The list passed in is held by reference and read by position in
 * onBindViewHolder. changeData swaps the whole list and redraws every row. Every position has the
 * same view type, so onCreateViewHolder always inflates one row layout. A tap starts the next
 * activity only when the network check passes.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.StoreBranchToOrderActivity;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.utils.ImageLoader;

import java.util.List;

public class ProductsBestSellerRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * This is the only view type the adapter reports, for every position.
     */
    private int VIEW_TYPE_PRODUCT = 1;
    List<Product> mItems;

    public ProductsBestSellerRecyclerViewAdapter(Context context, List<Product> items){
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_best_seller_item, parent, false);
            viewHolder = new ProductViewHolder(view);
            // The holder is marked non-recyclable, so RecyclerView never puts it in its pool for
            // reuse. A row that scrolls back into view gets a newly inflated holder and a new
            // bind.
            viewHolder.setIsRecyclable(false);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product item = mItems.get(position);
        // This check guards the cast. onCreateViewHolder only creates ProductViewHolder, so the
        // check passes for every holder.
        if (holder instanceof ProductViewHolder) {
            initProductView((ProductViewHolder) holder, item);
        }
}

    private void initProductView(ProductViewHolder productViewHolder, final Product product) {
        productViewHolder.productNameTextView.setText(product.getName());
        // The URL of the first media item becomes the image. A null or empty media list falls back
        // to a bundled drawable.
        if (product.getProductMedia() != null && product.getProductMedia().size() > 0) {

            ImageLoader.loadMedia(mContext, productViewHolder.productImageView, product.getProductMedia().get(0).getUrl());
        } else {
            ImageLoader.loadMediaFromDrawable(mContext, productViewHolder.productImageView, R.drawable.sample_coffee);
        }
        productViewHolder.productBestSellerLinearLayout.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {
                                                                                        // With no network the tap does nothing and shows
                                                                                        // nothing to the user.
                                                                                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                                                                                            // Each listener captures its own product, so every
                                                                                            // row passes its own product id to the next screen.
                                                                                            mContext.startActivity(StoreBranchToOrderActivity.newIntent(mContext, product.id));
                                                                                        }
                                                                                    }
                                                                                });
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
     * Replaces the list reference and redraws all rows. The caller's list is used directly, not
     * copied here.
     */
    public void changeData(List<Product> items){
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     * ButterKnife.bind fills the annotated fields in the constructor from the row view's children.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.productNameTextView)
        TextView productNameTextView;
        @BindView(R.id.productBestSellerLinearLayout)
        LinearLayout productBestSellerLinearLayout;


        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
