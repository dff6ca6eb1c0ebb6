/*
 * Lists products as favorite cards showing name, description, size prices, a thumbnail and a heart
 * icon, and opens ProductDetailsActivity for a tapped card. A heart tap sends the product's
 * current favorite state to ProductFunction.favoriteProduct, removes the row from the list and
 * asks the hosting FavoritesActivity to refresh through its mOnRefreshListener, so the Context
 * must be that activity. mStore supplies the store id for the favorite call and the store handed
 * to the details screen.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.FavoritesActivity;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.models.products.ProductFunction;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.views.BaseView;

import java.util.List;

public class FavoritesRecyclerviewAdapter extends RecyclerView.Adapter<FavoritesRecyclerviewAdapter.FavoritesViewHolder> {
    List<Product> mItems;
    private Context mContext;
    private BaseView mBaseView;
    private Store mStore;
    /**
     * This single flag is shared by all rows. A heart tap first sets it to the tapped row's state.
     */
    private boolean mIsFavorite;

    public FavoritesRecyclerviewAdapter(Context context, List<Product> products, Store store, BaseView baseView) {
        mContext = context;
        mItems = products;
        mStore = store;
        mBaseView = baseView;
    }

    @Override
    public FavoritesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_favorites, parent, false);
        FavoritesViewHolder favoritesViewHolder = new FavoritesViewHolder(view);
        favoritesViewHolder.setIsRecyclable(false);
        return favoritesViewHolder;
    }

    @Override
    public void onBindViewHolder(FavoritesViewHolder holder, int position) {
        final Product product = mItems.get(position);

        // Bind stores this row's state in the shared flag, and the heart icon below is drawn from
        // it.
        mIsFavorite = product.isFavorited();

        holder.productNameTextView.setText(product.getName());
        holder.productDescriptionTextView.setText(product.description);

        // Builds the price line from the product's sizes in order, joined by " • ", and stops at
        // the first size without a PLU. For example, prices "120" and "150" give
        // toPesoFormat(120.0) + " • " + toPesoFormat(150.0), and a null PLU on the first size
        // leaves the line empty. Each price is read with Double.parseDouble, so a non-numeric
        // price string throws.
        String sizes = "";
        for(int i = 0; i < product.productSizes.data.size();i++){
            if(product.productSizes.data.get(i).plu != null) {
                // Only index 0 goes without a separator; this holds because the loop breaks at the
                // first missing PLU, so every earlier size was printed.
                if(i == 0){
                    sizes += DalveVikBase.toPesoFormat(Double.parseDouble(product.productSizes.data.get(i).plu.data.price));
                }
                else{
                    sizes += " • " + DalveVikBase.toPesoFormat(Double.parseDouble(product.productSizes.data.get(i).plu.data.price));
                }
            }
            else{
                break;
            }
        }
        holder.productSizesTextView.setText(sizes.equals("") ? "" : sizes);

        // Uses the first media URL with a width of 200 appended as a query, or an empty string
        // when the product has no media.
        DalveVikBase.loadImage(mContext, product.getProductMedia().isEmpty() ? "" : product.getProductMedia().get(0).url + resize(), holder.productImageView);

        Log.i("onClick", "onClick: " + mIsFavorite);

        holder.favoriteImageView.setImageResource(mIsFavorite ? R.drawable.img_heart_full : R.drawable.img_heart_outline);

        // The heart is shown only to logged-in users, so only they can reach the favorite handler
        // below.
        holder.favoriteImageView.setVisibility(UserFunction.isLoggedIn(mContext) ? View.VISIBLE : View.GONE);

        holder.favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at tap time because the shared flag holds whichever row
                // was bound last.
                mIsFavorite = product.isFavorited();
                if(mIsFavorite){
                    Toast.makeText(mContext, "Removed from favorites", Toast.LENGTH_SHORT).show();
                }

                // The icon flips to the opposite state at once. favoriteProduct then gets the
                // state from before the tap, so true means the product is being unfavorited.
                holder.favoriteImageView.setImageResource(mIsFavorite ? R.drawable.img_heart_outline : R.drawable.img_heart_full);

                ProductFunction.favoriteProduct(mContext, mBaseView, mStore.id, mIsFavorite, product);

                // Removes by the position captured at bind time; notifyDataSetChanged then rebinds
                // every row.
                removeItem(position);

                mIsFavorite = !mIsFavorite;
                ((FavoritesActivity) mContext).mOnRefreshListener.onRefresh();
            }
        });

        holder.productCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(ProductDetailsActivity.newIntent(mContext, product.id, mStore, false));
            }
        });
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

    private void temporarilyHide(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 0;
        view.setLayoutParams(params);
    }

    /**
     * Query string appended to image URLs to request a width of 200.
     */
    private String resize() {
        return "?width=" + 200;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between rows.
        return position;
    }

    public void changeData(List<Product> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public static class FavoritesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ViewGroup parent;
        @BindView(R.id.favoriteImageView)
        ImageView favoriteImageView;
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.productCardView)
        CardView productCardView;
        @BindView(R.id.productNameTextView)
        TextView productNameTextView;
        @BindView(R.id.productSizesTextView)
        TextView productSizesTextView;
        @BindView(R.id.productDescriptionTextView)
        TextView productDescriptionTextView;

        FavoritesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
