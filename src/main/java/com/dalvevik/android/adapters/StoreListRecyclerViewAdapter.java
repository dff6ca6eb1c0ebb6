/*
 * Lists nearby stores with the same row layout as the ordering list. Each row shows the name, the
 * distance hint, the open or closed line, and the main address, which is hidden when empty. It
 * also shows offering icons and a card colour, and a tap opens that store's details. Two static
 * fields, shared by all instances, steer the card colour. One marks which position is highlighted,
 * and the other is a one-shot request to paint a card white. getPositionByTitle maps a store name
 * back to its row position, for example for use as that highlight index.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.dalvevik.android.activities.StoreDetailsActivity;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreOffering;

import java.util.List;
import java.util.Locale;

public class StoreListRecyclerViewAdapter extends RecyclerView.Adapter<StoreListRecyclerViewAdapter.StoreViewHolder> {

    private Context mContext;
    List<Store> mItems;

    public StoreListRecyclerViewAdapter(Context context, List<Store> item) {
        this.mContext = context;
        this.mItems = item;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_store_summary, parent, false);
        StoreViewHolder storeViewHolder = new StoreViewHolder(view);
        storeViewHolder.setIsRecyclable(false);
        return storeViewHolder;

    }

    /**
     * The position drawn with a light gray card. The value -1 matches no row, so every card stays
     * white.
     */
    public static int CHANGE_BG_ITEM =-1;
    /**
     * A one-shot flag. The first row bound after it is set gets a white card, and the flag then
     * goes back to false.
     */
    public static Boolean RESET_BG_ITEM = false;

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {

        final Store store = mItems.get(position);


        holder.nameTextView.setText(store.name + "");
        holder.distanceTextView.setHint(store.distance != 0 ?
                String.format(Locale.US, "%.1f", store.distance) + "km away" : "");

        // Only the literal text "null" counts as closed. An empty closing time would show "Open
        // until " with nothing after it.
        holder.timeTextView.setText(store.getClosingTime().equals("null") ?
                "Closed" : "Open until " + store.getClosingTime());

        holder.storeCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(StoreDetailsActivity.newIntent(mContext, store));
            }
        });

        holder.addressTextView.setText(store.getMainAddress());

        // An empty address hides the address view entirely rather than leaving a blank line.
        int addressVisibility = store.getMainAddress().length() != 0 ? View.VISIBLE : View.GONE;

        holder.addressTextView.setVisibility(addressVisibility);





        // The order matters: the highlight is applied first and the reset can then override it.
        // For example, with CHANGE_BG_ITEM 2 and RESET_BG_ITEM true, binding position 0 paints it
        // white and clears the flag, and a later bind of position 2 still turns gray.
        changeItemBackground(position,holder.storeCardView);
        resetBackgroundColor(RESET_BG_ITEM,holder.storeCardView);


        // Icons are only set, never cleared, so a missing offering keeps the layout's default
        // background.
        for (StoreOffering storeOffering : store.getOfferings()){
            if(storeOffering.getSlug().equals("beverages")) {

                holder.beverages.setBackgroundResource(R.drawable.beverages);
            }

            if(storeOffering.getSlug().equals("food")){

                holder.food.setBackgroundResource(R.drawable.food);
            }

            if (storeOffering.getSlug().equals("pastries")) {

                holder.pastries.setBackgroundResource(R.drawable.pastries);
            }

        }



    }

    private void changeItemBackground(int position, CardView cardView){
        if (CHANGE_BG_ITEM == position){
            cardView.setCardBackgroundColor(Color.LTGRAY);
        } else {
            cardView.setCardBackgroundColor(Color.WHITE);
        }
    }
    private void resetBackgroundColor(Boolean reset, CardView cardView){
        // The static flag is cleared as soon as one card has been reset, so the reset reaches only
        // one bound row per request.
        if (reset){

        cardView.setCardBackgroundColor(Color.WHITE);
        RESET_BG_ITEM=false;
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

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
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


        StoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void changeData(List<Store> storeList) {
        mItems = storeList;
        notifyDataSetChanged();
    }

    public int getPositionByTitle(String title) {
        // This is a linear scan that returns the first match. For names A, B, B, the title B gives
        // 1, and a title not found gives -1.
        for(int i = 0; i < getItemCount(); i++) {
            if(mItems.get(i).getName().equals(title)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
