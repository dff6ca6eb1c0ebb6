/*
 * Shows store media as a list of images, one row per StoreMedia entry, each loaded from the
 * entry's URL with a resize suffix. Tapping any row opens the gallery screen with the full set of
 * image and thumbnail URLs given to the constructor, each with a width query added. Those two URL
 * lists are fixed at construction, while changeData swaps only the item list.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.R;
import com.dalvevik.android.activities.GalleryViewActivity;
import com.dalvevik.android.sdk.model.stores.StoreMedia;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreMediaRecyclerViewAdapter extends RecyclerView.Adapter<StoreMediaRecyclerViewAdapter.StoreMediaViewHolder> {


    /**
     * This is the only view type in use, and every position returns it, so all rows share one
     * layout.
     */
    private int VIEW_TYPE_MEDIA = 1;
    List<StoreMedia> mItems;
    private Context mContext;
    private ArrayList<String> mImageUrls;
    private ArrayList<String> mThumbnailUrls;

    public StoreMediaRecyclerViewAdapter(Context context, List<StoreMedia> items, List<String> imageUrls, List<String> thumbs) {
        mContext = context;
        mItems = items;
        // Copies the URL lists, so later changes to the caller's lists don't reach the gallery
        // intent.
        mImageUrls = new ArrayList<>(imageUrls);
        mThumbnailUrls = new ArrayList<>(thumbs);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_MEDIA;
    }

    @Override
    public StoreMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_store_media_item, parent, false);
            StoreMediaViewHolder storeMediaViewHolder = new StoreMediaViewHolder(view);
            storeMediaViewHolder.setIsRecyclable(false);
            return storeMediaViewHolder;
    }

    @Override
    public void onBindViewHolder(StoreMediaViewHolder holder, int position) {
        StoreMedia storeMedia = mItems.get(position);
        // Clears any earlier picture first, so it does not stay visible while the new one loads.
        holder.storeMediaImageView.setImageDrawable(null);
        ImageLoader.loadMedia(mContext, holder.storeMediaImageView, storeMedia.getUrl() + GeneralUtils.resize(100));


        ArrayList<String> resizedImageUrls = new ArrayList<>();
        ArrayList<String> resizedImageThumbnails = new ArrayList<>();


        // Appends a width query to each URL, so a URL u becomes u?width=200 here and u?width=100
        // for thumbnails. The lists are rebuilt on every bind and are identical for every
        // position.
        for(int i = 0; i < mImageUrls.size(); i++){
            resizedImageUrls.add(mImageUrls.get(i)+"?width=200");
        }

        for(int i = 0; i < mThumbnailUrls.size(); i++){
            resizedImageThumbnails.add(mThumbnailUrls.get(i)+"?width=100");
        }

        holder.storeMediaImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the whole lists rather than this row's position, so the gallery always
                // gets every image. The fixed argument 2 is passed as is.
                mContext.startActivity(GalleryViewActivity.newIntent(mContext, resizedImageUrls, resizedImageThumbnails, 2));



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

    public class StoreMediaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.storeMediaImageView) ImageView storeMediaImageView;

        StoreMediaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces only the rows and redraws all of them; the gallery URL lists keep their constructor
     * values.
     */
    public void changeData(List<StoreMedia> items) {

        mItems = items;
        notifyDataSetChanged();


    }
}
