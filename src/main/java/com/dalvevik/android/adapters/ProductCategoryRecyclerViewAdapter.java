/*
 * Shows a store's product categories as tappable tiles, adding a Favorites tile at the end for
 * signed-in users. Each tile loads its image from the category's URL, except Favorites, which uses
 * a bundled drawable. A tap checks for a network connection, then opens the products screen for
 * that category or the favorites screen; without a connection it shows a short no-internet toast.
 * The store id and Store given at construction go into those screens' intents for every tile.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.FavoritesActivity;
import com.dalvevik.android.activities.ProductsActivity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.products.categories.ProductCategory;
import com.dalvevik.android.sdk.model.stores.Store;

import java.util.List;

public class ProductCategoryRecyclerViewAdapter extends RecyclerView.Adapter<ProductCategoryRecyclerViewAdapter.ProductCategoryViewHolder> {

    /**
     * Name of the added entry. onBindViewHolder recognises Favorites only by this exact name, so a
     * real category with that name is treated the same way.
     */
    private static String FAVORITES = "Favorites";
    private Context mContext;
    private List<ProductCategory> mItems;
    private String mStoreId;
    private Store mStore;

    public ProductCategoryRecyclerViewAdapter(Context context, @Nullable String storeId, List<ProductCategory> productCategories, Store store) {
        // Appends to the list passed in, so the caller's list also gains the entry, and building
        // two adapters from the same list adds it twice.
        if(UserFunction.isLoggedIn(context)){
            ProductCategory productCategory = new ProductCategory();
            productCategory.setName(FAVORITES);
            productCategories.add(productCategory);
        }

        this.mContext = context;
        this.mStoreId = storeId;
        this.mItems = productCategories;
        this.mStore = store;
    }

    @Override
    public ProductCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_category, parent, false);
        ProductCategoryViewHolder vh = new ProductCategoryViewHolder(v);
        vh.setIsRecyclable(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProductCategoryViewHolder holder, int position) {
        final ProductCategory productCategory = mItems.get(position);
        // Concatenating with an empty string shows a null name as the text "null", though the
        // equals check below still needs a non-null name.
        holder.productCategoryNameTextView.setText(productCategory.name + "");

        if(productCategory.name.equals(FAVORITES)){
            holder.productCategoryImageView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.favorites_logo));
            holder.productCategoryImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network check runs at tap time, not at bind time.
                    if(DalveVikBase.isNetworkAvailable(mContext)) mContext.startActivity(FavoritesActivity.newIntent(mContext, mStore));
                    else Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            DalveVikBase.loadImage(mContext, productCategory.getImageUrl(), holder.productCategoryImageView);
            holder.productCategoryImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(DalveVikBase.isNetworkAvailable(mContext)) mContext.startActivity(ProductsActivity.newIntent(mContext, mStoreId, productCategory, mStore));
                    else Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        }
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
     * Replaces the list as given, without appending a Favorites entry, and redraws every row.
     */
    public void changeData(List<ProductCategory> productCategories){
        this.mItems = productCategories;
        notifyDataSetChanged();
    }

    public static class ProductCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productCategoryNameTextView)
        TextView productCategoryNameTextView;
        @BindView(R.id.productCategoryImageView)
        ImageView productCategoryImageView;

        ProductCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
