/*
 * Shows a list of Promo items in a RecyclerView, with each row built from layout_promo_summary.
 * Each holder binds its views when it is constructed. onBindViewHolder then reads the promo at
 * that position from mItems and fills the name and description. It loads the promo's image from
 * its URL, or a fixed drawable when there is none, and sets a click that opens the promo's
 * details. add appends to the list in place and reports the inserted range, while changeData swaps
 * in another list and redraws every row.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.PromoDetailsActivity;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ImageLoader;

import java.util.List;

public class PromosRecyclerViewAdapter extends RecyclerView.Adapter<PromosRecyclerViewAdapter.PromoViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so add also grows the list the caller
     * passed in.
     */
    List<Promo>  mItems;

    public PromosRecyclerViewAdapter(Context context, List<Promo> item) {
        this.mContext = context;
        this.mItems = item;
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_promo_summary, parent, false);
        PromoViewHolder promoViewHolder = new PromoViewHolder(view);
        // Rows are marked not recyclable, so a view filled for one promo is not handed back for
        // reuse with another.
        promoViewHolder.setIsRecyclable(false);
        return promoViewHolder;

    }

    @Override
    public void onBindViewHolder(final PromoViewHolder holder, int position) {

        final Promo promo = mItems.get(position);


        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        holder.promoNameTextView.setText(promo.name + "");
        holder.promoDescriptionTextView.setText(promo.description);

        if (promo.image != null) {

            // The request URL is the image URL with the text from GeneralUtils.resize(200)
            // appended directly after it.
            ImageLoader.loadMedia(mContext,
                    holder.promoImageView,promo.image.data.imageUrl + GeneralUtils.resize(200));

        } else {
            ImageLoader.loadMediaFromDrawable(mContext,
                    holder.promoImageView, R.drawable.order_accepted_logo);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the network check fails the tap does nothing, and no details screen opens.
                if (DalveVikBase.isNetworkAvailable(mContext)) {
                    mContext.startActivity(PromoDetailsActivity.newIntent(mContext, promo.id));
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

    public static class PromoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.promoImageView)
        ImageView promoImageView;

        @BindView(R.id.promoNameTextView)
        TextView promoNameTextView;

        @BindView(R.id.promoDescriptionTextView)
        TextView promoDescriptionTextView;

        PromoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void add(List<Promo> items) {
        // The size must be read before addAll. For example, with 5 promos plus 3 new ones this
        // reports an insert of 3 items starting at position 5.
        int previousDataSize = this.mItems.size();
        this.mItems.addAll(items);
        notifyItemRangeInserted(previousDataSize, items.size());
    }



    public void changeData(List<Promo> promoList) {
        // From here on, later add calls append to promoList.
        mItems = promoList;
        notifyDataSetChanged();
    }

}
