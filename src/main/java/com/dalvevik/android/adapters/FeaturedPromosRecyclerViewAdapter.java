/*
 * Shows featured promos as rows with a name and an image, and each row opens PromoDetailsActivity
 * for its promo id when tapped. The list can be extended with add, which appends to the held list
 * and notifies only the new range, or replaced as a whole with changeData.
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

import com.dalvevik.android.R;
import com.dalvevik.android.activities.PromoDetailsActivity;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.utils.ImageLoader;

import java.util.List;

public class FeaturedPromosRecyclerViewAdapter extends RecyclerView.Adapter<FeaturedPromosRecyclerViewAdapter.PromoViewHolder> {
    private Context mContext;
    List<Promo> mItems;

    public FeaturedPromosRecyclerViewAdapter(Context context, List<Promo> promos) {
        mContext = context;
        mItems = promos;
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_featured_promo, parent, false);
        PromoViewHolder promoViewHolder = new PromoViewHolder(view);
        // Rows are never recycled, so each promo keeps its own holder.
        promoViewHolder.setIsRecyclable(false);

        return promoViewHolder;
    }

    @Override
    public void onBindViewHolder(PromoViewHolder holder, int position) {
        final Promo promo = mItems.get(position);

        // Concatenating with "" turns a null name into the text "null" rather than passing null to
        // setText.
        holder.promoNameTextView.setText(promo.name + "");

        // Promos without an image show the bundled order_accepted_logo drawable; otherwise the URL
        // nested under promo.image.data is loaded.
        if(promo.image != null) {
            ImageLoader.loadMedia(mContext, holder.promoImageView, promo.image.data.imageUrl);
        } else {
            ImageLoader.loadMediaFromDrawable(mContext, holder.promoImageView, R.drawable.order_accepted_logo);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(PromoDetailsActivity.newIntent(mContext, promo.id));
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
     * Inserted positions start at the old size; for example, 5 existing promos plus 3 new ones
     * notify positions 5 to 7. addAll changes the list passed to the constructor or changeData, so
     * that list must accept additions.
     */
    public void add(List<Promo> items) {
        int previousDataSize = mItems.size();
        this.mItems.addAll(items);
        notifyItemRangeInserted(previousDataSize, items.size());
    }

    public void changeData(List<Promo> promos) {
        mItems = promos;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.promoImageView)
        ImageView promoImageView;
        @BindView(R.id.promoExcerptTextView)
        TextView promoNameTextView;

        PromoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
