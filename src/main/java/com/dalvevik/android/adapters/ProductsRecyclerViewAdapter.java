/*
 * Shows a mixed list of subcategory headers and products, where tapping a header shows or hides
 * the products of that subcategory. The item's class picks the row type: a ProductSubCategory gets
 * a header row, and anything else is treated as a Product. Visibility is stored on each Product
 * object in the shared list. A header tap therefore changes the data and then redraws all rows,
 * and product rows marked GONE hide their card.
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

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.ProductSize;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;

import java.util.List;

public class ProductsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private int VIEW_TYPE_SUBCATEGORY = 0;
    private int VIEW_TYPE_PRODUCT = 1;
    /**
     * Holds ProductSubCategory and Product objects. An item of any other type gets the product
     * view type and then fails the Product cast in onBindViewHolder.
     */
    List<Object> mItems;

    public ProductsRecyclerViewAdapter(Context context, List<Object> items){
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.mItems.get(position);
        // Example: the list [subcategory, product, product] gives view types 0, 1, 1.
        return item instanceof ProductSubCategory ? VIEW_TYPE_SUBCATEGORY : VIEW_TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_SUBCATEGORY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sub_category, parent, false);
            viewHolder = new ProductSubCategoryViewHolder(view);
            // Neither holder type is recycled. initProductView never sets a card back to VISIBLE,
            // so reusing a holder whose card was hidden would leave the card hidden.
            viewHolder.setIsRecyclable(false);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product, parent, false);
            viewHolder = new ProductViewHolder(view);
            viewHolder.setIsRecyclable(false);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType picked the holder type from this same item's class, so each cast below
        // matches the item.
        Object item = mItems.get(position);

        if(holder instanceof ProductSubCategoryViewHolder){
            initSubCategoryView((ProductSubCategoryViewHolder) holder, (ProductSubCategory) item );
        }

        if(holder instanceof ProductViewHolder){
            initProductView((ProductViewHolder) holder, (Product) item );
        }
    }

    private void initSubCategoryView(ProductSubCategoryViewHolder productSubCategoryViewHolder, final ProductSubCategory productSubCategory){
        productSubCategoryViewHolder.productSubCategoryNameTextView.setText(productSubCategory.name);


        productSubCategoryViewHolder.productSubCategoryNameTextView.setText(productSubCategory.name);
        productSubCategoryViewHolder.productSubCategoryNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scans the whole list and toggles only the products whose productCategoryId
                // equals this header's id. Example: header id 5 with products in categories 5, 5
                // and 7 toggles the two products in 5 and leaves the one in 7 unchanged.
                for(int i = 0; i < mItems.size(); i++){
                    Object item = mItems.get(i);

                    if(item instanceof Product){
                        Product product = (Product) item;

                        // set visibility
                        if ( product.productCategoryId == productSubCategory.id) {
                            // GONE becomes VISIBLE, and any other value, including the starting
                            // one, becomes GONE.
                            product.visibility = (product.visibility == View.GONE) ? View.VISIBLE : View.GONE;
                        }
                    }
                }
                // Redraws every row, so product rows rebind and read their new visibility values.
                notifyDataSetChanged();
            }
        });
    }



    private void initProductView(ProductViewHolder productViewHolder, final Product product){
        // Applies the app's text size to the card's views before any content is set. This happens
        // even for cards that end up hidden.
        DalveVikBase.setTextViewFontSize(mContext, productViewHolder.parent);

        // For a GONE product only the card is hidden; its text, image and click listener are not
        // bound.
        if(product.visibility == View.GONE){
            productViewHolder.productCardView.setVisibility(View.GONE);
        } else {
            productViewHolder.productNameTextView.setText(product.getName());
            productViewHolder.productDescriptionTextView.setText(product.description);


            String sizes = "";
            // Sizes without a PLU are skipped. Each priced size adds "(abbr)", then its formatted
            // price, then " /". Example: sizes S and L give "(S)p1 /(L)p2 /" before trimming. A
            // price string that is not numeric throws NumberFormatException from
            // Double.parseDouble.
            for(ProductSize productSize : product.productSizes.data){
                if(productSize.plu == null) continue;

                sizes = sizes + '(' +  productSize.abbr + ')' + DalveVikBase.toPesoFormat(Double.parseDouble(productSize.plu.data.price)) + " /";
            }

            if(!sizes.isEmpty()) {
                // Removes only the last character, the slash, and keeps the space before it. For
                // example, "(S)p1 /" becomes "(S)p1 ".
                sizes = sizes.substring(0, sizes.length() - 1);
            } else {
                sizes = "";
            }

            productViewHolder.productSizesTextView.setText(sizes);
            // With no media the loader gets an empty URL. Otherwise it gets the first media URL
            // with the width query appended.
            DalveVikBase.loadImage(mContext, product.getProductMedia().isEmpty()  ? "" : product.getProductMedia().get(0).url + resize() , productViewHolder.productImageView);

            productViewHolder.productCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * This suffix starts with '?', so it expects a media URL that has no query string of its own.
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
     * Replaces the list reference and redraws all rows, which re-reads each product's visibility.
     */
    public void changeData(List<Object> items){
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * A static nested class, so the holder keeps no reference to the adapter. ButterKnife.bind
     * fills its fields from the row view.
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

    public static class ProductSubCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productCategoryNameTextView)
        TextView productSubCategoryNameTextView;

        ProductSubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
