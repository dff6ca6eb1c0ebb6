/*
 * Lists the store branches a user can order from. Each row is built from layout_store_summary and
 * shows the name, the distance hint, the main address, an open or closed line and icons for the
 * store's offerings. A tap on the card opens one of two screens, chosen by the product id the
 * adapter was built with. With no product chosen, it opens the product categories for that store.
 * Otherwise it opens that product's details at the store, along with the shared static flag.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.R;
import com.dalvevik.android.activities.ProductCategoriesActivity;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.activities.StoreBranchToOrderActivity;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreOffering;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreBranchToOrderRVAdapter extends RecyclerView.Adapter<StoreBranchToOrderRVAdapter.StoreBranchToOrderViewHolder> {
    private Context mContext;
    private List<Store> mItems;
    /**
     * Either StoreBranchToOrderActivity.NO_PROD_ID or the id of the product to open. This value
     * picks the screen a tap opens.
     */
    private int mProdId;
    /**
     * Static, so it is shared by every instance. It is read at tap time, not at bind time, and
     * passed to ProductDetailsActivity.
     */
    public static boolean BEST_SELLER_OR_FAVORITES_CLICKED = true;


    public StoreBranchToOrderRVAdapter(Context context, List<Store> items, int prodId) {
        this.mItems = items;
        this.mContext = context;
        this.mProdId = prodId;
    }

    @Override
    public StoreBranchToOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_store_summary, parent, false);
        StoreBranchToOrderViewHolder storeBranchToOrderViewHolder = new StoreBranchToOrderViewHolder(view);
        storeBranchToOrderViewHolder.setIsRecyclable(false);
        return storeBranchToOrderViewHolder;

    }




    @Override
    public void onBindViewHolder(StoreBranchToOrderViewHolder holder, int position) {

        final Store store = mItems.get(position);


        holder.nameTextView.setText(store.name + "");

        // The distance is shown as a hint, formatted to one decimal with a dot because of
        // Locale.US. For example, 3.26 becomes "3.3km away", while a distance of exactly 0 leaves
        // the hint empty.
        holder.distanceTextView.setHint(store.distance != 0 ?
                String.format(Locale.US, "%.1f", store.distance) + "km away" : "");
        holder.addressTextView.setText(store.getMainAddress());
        // A missing opening time shows Closed whatever the closing time is.
        if ((store.getOpeningTime() == null)
                || (store.getOpeningTime()==null && store.getClosingTime() ==null)) {
              holder.timeTextView.setText("Closed");
        } else {
            // Reached only when an opening time exists. An empty closing time or the literal text
            // "null" also shows Closed.
            if ((store.getClosingTime().isEmpty())
                    ||(store.getClosingTime().equalsIgnoreCase("null"))) {
                holder.timeTextView.setText("Closed");
            } else {
                holder.timeTextView.setText("Open until " + store.getClosingTime());
            }
        }

        holder.storeCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO_PROD_ID means no product was preselected, so the user picks from the store's
                // product categories.
                if(mProdId== StoreBranchToOrderActivity.NO_PROD_ID){
                    mContext.startActivity(ProductCategoriesActivity.newIntent(mContext,store,
                            store.getParenProductList()));
                }
                else {
                    mContext.startActivity(ProductDetailsActivity.newIntent(mContext,
                            mProdId, store, BEST_SELLER_OR_FAVORITES_CLICKED));
                }


            }
        });

        // Each matching slug sets its icon's background, and any other slug is ignored. Icons are
        // only ever set here, so an offering the store lacks keeps whatever background the layout
        // gives it.
        for (StoreOffering storeOffering : store.getOfferings()) {

            if (storeOffering.getSlug().equals("beverages")) {

                holder.beverages.setBackgroundResource(R.drawable.beverages);
            }

            if (storeOffering.getSlug().equals("food")) {

                holder.food.setBackgroundResource(R.drawable.food);
            }

            if (storeOffering.getSlug().equals("pastries")) {

                holder.pastries.setBackgroundResource(R.drawable.pastries);
            }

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

    public static class StoreBranchToOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTextView)
        TextView nameTextView;

        @BindView(R.id.distanceTextView)
        TextView distanceTextView;

        @BindView(R.id.storeCardView)
        CardView storeCardView;

        @BindView(R.id.addressTextView)
        TextView addressTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.beverages)
        ImageView beverages;

        @BindView(R.id.food)
        ImageView food;

        @BindView(R.id.pastries)
        ImageView pastries;


        StoreBranchToOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list wholesale and redraws every row. No item-level change events are sent.
     */
    public void changeData(List<Store> storeList) {
        mItems = new ArrayList<>();
        mItems = storeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder created for one position is never
        // offered for another.
        return position;
    }

}
