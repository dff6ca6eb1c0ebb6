/*
 * Shows product subcategories as rows with a name label and an image, and tapping the image only
 * shows a short toast with the subcategory's name. The list can be swapped later through
 * changeData, which redraws all rows from the new list.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;

import java.util.List;

public class ProductSubCategoriesRecyclerViewAdapter extends RecyclerView.Adapter<ProductSubCategoriesRecyclerViewAdapter.ProductSubCategoryViewHolder> {

    private Context mContext;
    /**
     * changeData replaces this list wholesale. getItemCount and onBindViewHolder read whichever
     * list is current, so it must not be null.
     */
    List<ProductSubCategory> mItems;

    public ProductSubCategoriesRecyclerViewAdapter(Context context, List<ProductSubCategory> productCategories) {
        this.mContext = context;
        this.mItems = productCategories;
    }

    @Override
    public ProductSubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_sub_category, parent, false);
        ProductSubCategoryViewHolder vh = new ProductSubCategoryViewHolder(v);
        // Holders are kept out of the reuse pool, as in the category adapter.
        vh.setIsRecyclable(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProductSubCategoryViewHolder holder, int position) {
        final ProductSubCategory productSubCategory = mItems.get(position);
        // Appending an empty string shows a null name as the text "null" rather than throwing.
        holder.productSubCategoryNameTextView.setText(productSubCategory.name + "");
        holder.productSubCategoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the subcategory captured at bind time, not a fresh lookup by position.
                Toast.makeText(mContext, productSubCategory.name, Toast.LENGTH_SHORT).show();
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

    public void changeData(List<ProductSubCategory> productSubCategories){
        this.mItems = productSubCategories;
        notifyDataSetChanged();
    }

    public static class ProductSubCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productSubCategoryNameTextView)
        TextView productSubCategoryNameTextView;
        @BindView(R.id.productSubCategoryImageView)
        ImageView productSubCategoryImageView;

        ProductSubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
