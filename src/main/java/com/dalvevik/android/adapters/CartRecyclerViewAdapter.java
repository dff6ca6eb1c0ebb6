/*
 * Shows cart items as rows, each listing the chosen size, optional choices and add-ons with a
 * computed line total, and turns the plus and minus icons into add and delete requests on a
 * CartActivityUseCase. The adapter is itself the CartActivityView that receives the use case's
 * results. After each add or delete it passes the message to the hosting CartActivity and reloads
 * the cart, then forwards that list to the same activity. The Context given to the constructor
 * must therefore be a CartActivity, and it is also used to build each row's child views.
 */
package com.dalvevik.android.adapters;

import android.app.Activity;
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
import com.dalvevik.android.activities.CartActivity;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.models.products.cart.CartItemAddOn;
import com.dalvevik.android.models.products.cart.CartItemOptionItem;
import com.dalvevik.android.usecase.CartActivityUseCase;
import com.dalvevik.android.views.CartActivityView;

import java.util.List;

public class CartRecyclerViewAdapter extends RecyclerView.Adapter<CartRecyclerViewAdapter.CartViewHolder> implements CartActivityView {
    private Context mContext;
    List<CartItem> mItems;
    /**
     * Running sum for the row being bound; it is reset at the start of every bind, so it holds
     * only the last bound row's total.
     */
    private double mTotalPrice;
    CartActivityUseCase mCartActivityUseCase = new CartActivityUseCase();

    public CartRecyclerViewAdapter(Context context, List<CartItem> items) {
        mItems = items;
        mContext = context;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_item, parent, false);
        CartViewHolder cartViewHolder = new CartViewHolder(view);
        // Together with getItemViewType returning the position, this gives each row its own holder
        // rather than one reused from another row.
        cartViewHolder.setIsRecyclable(false);

        return cartViewHolder;
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // Clearing first matters because a holder can be bound again, for example after
        // notifyDataSetChanged, and addView would otherwise stack duplicate size, option and
        // add-on views.
        holder.productOptionsLinearLayout.removeAllViews();
        holder.productAdOnsLinearLayout.removeAllViews();
        holder.productSizeLinearLayout.removeAllViews();
        mTotalPrice = 0;
        final CartItem cartItem = mItems.get(position);

        holder.productNameTextView.setText(cartItem.getCartItemName());

        holder.productSizeLinearLayout.addView(cartItem.getCartItemSize().getView(mContext));

        // The total is the size price plus the prices of the optional choices plus every add-on of
        // the size. For example, size 100, one optional choice at 15 and one add-on at 20 give 135
        // before formatting.
        mTotalPrice += cartItem.getCartItemSize().getSizePrice();

        for (CartItemOptionItem optionItem : cartItem.getCartOptionItem()) {
            // Required options are neither shown nor added to the total.
            if(!optionItem.isRequired()) {
                holder.productOptionsLinearLayout.addView(optionItem.getView(mContext));
                mTotalPrice += optionItem.getOptionItemPrice();
            }
        }

        for (CartItemAddOn addOns : cartItem.getCartItemSize().getSizeAddOns()) {
            holder.productAdOnsLinearLayout.addView(addOns.getView(mContext));
            mTotalPrice += addOns.getAddOnPrice();
        }

        holder.itemTotalTextView.setText(DalveVikBase.toPesoFormat(mTotalPrice));

        holder.addQuantityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound item's id is set to 0 before it is handed to AddItemToCart, so the use
                // case receives this row's contents with id 0. The result comes back through
                // onAddToCartSuccess.
                cartItem.setId(0L);
                mCartActivityUseCase.AddItemToCart(cartItem, CartRecyclerViewAdapter.this);
            }
        });

        holder.lessQuantityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the item's stored id, one request per tap; the result comes back
                // through onDeletefromCartSuccess.
                mCartActivityUseCase.deleteById(cartItem.getId(), CartRecyclerViewAdapter.this);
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so onCreateViewHolder runs for each position and no
     * two rows share a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void changeData(List<CartItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public void onGetTotalCartItems(long total) {

    }

    @Override
    public void onGetCartListSucces(List<CartItem> cartItems) {
        ((CartActivity) mContext).onGetCartListSucces(cartItems);

    }

    private void scrollToBottom() {
        RecyclerView recyclerView = ((Activity) mContext).findViewById(R.id.cartListRecyclerView);
        recyclerView.smoothScrollToPosition(getItemCount());
    }

    /**
     * Both success callbacks pass the message to CartActivity.itemAdded and then request the whole
     * cart again; that result arrives in onGetCartListSucces.
     */
    @Override
    public void onAddToCartSuccess(String msg) {
        ((CartActivity) mContext).itemAdded(msg);
        mCartActivityUseCase.getCartItems(this);
    }

    @Override
    public void onDeletefromCartSuccess(String msg) {
        ((CartActivity) mContext).itemAdded(msg);
        mCartActivityUseCase.getCartItems(this);
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productNameTextView)
        TextView productNameTextView;
        @BindView(R.id.productSizeLinearLayout)
        LinearLayout productSizeLinearLayout;
        @BindView(R.id.productOptionsLinearLayout)
        LinearLayout productOptionsLinearLayout;
        @BindView(R.id.productAdOnsLinearLayout)
        LinearLayout productAdOnsLinearLayout;
        @BindView(R.id.itemTotalTextView)
        TextView itemTotalTextView;
        @BindView(R.id.addQuantityImageView)
        ImageView addQuantityImageView;
        @BindView(R.id.lessQuantityImageView)
        ImageView lessQuantityImageView;

        CartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
