package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.CartRecyclerViewAdapter;
import com.dalvevik.android.fragments.BottomSheetFragment;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.models.products.cart.CartItemAddOn;
import com.dalvevik.android.models.products.cart.CartItemOptionItem;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.CartActivityUseCase;
import com.dalvevik.android.views.CartActivityView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart of the store the user orders ahead from. The lines come from the Realm cart; each row's
 * add and remove buttons go through CartRecyclerViewAdapter, which reports back here through
 * itemAdded and onGetCartListSucces. Check out opens BottomSheetFragment, which casts its host to
 * this class for the progress dialog.
 */
public class CartActivity extends BaseActivity implements CartActivityView {

    private static final String TAG = CartActivity.class.getSimpleName();
    private static String ARGS_STORE = "store";

    @BindView(R.id.cartListRecyclerView)
    RecyclerView mCartListRecyclerView;
    @BindView(R.id.emptyCartTextView)
    TextView mEmptyCartTextView;
    @BindView(R.id.checkOutLinearLayout)
    LinearLayout mCheckOutLinearLayout;
    @BindView(R.id.totalPriceTextView)
    TextView mTotalPriceTextView;

    private CartActivityUseCase mCartActivityUseCase = new CartActivityUseCase();
    private CartRecyclerViewAdapter mCartRecyclerViewAdapter;
    private List<CartItem> mCartItems = new ArrayList<>();
    private double mTotalPrice;
    private Store mStore;

    public static Intent newIntent(Context context, Store store) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra(ARGS_STORE, store);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canGoBack(true);
        setTitle("Cart");

        mStore = (Store) getIntent().getSerializableExtra(ARGS_STORE);

        mCartRecyclerViewAdapter = new CartRecyclerViewAdapter(mContext, mCartItems);
        DalveVikBase.setDefaultRecyclerView(mContext, mCartListRecyclerView, mCartRecyclerViewAdapter);

        mCartActivityUseCase.getCartItems(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_cart;
    }

    @OnClick(R.id.checkOutButton)
    void checkOut() {
        BottomSheetFragment.build(mTotalPrice, mCartItems, mStore).show(getSupportFragmentManager(), TAG);
    }

    /**
     * Shows the message of an add or a remove made from a cart row.
     */
    public void itemAdded(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws the list and the total; an empty cart shows its note instead of the check-out bar.
     */
    @Override
    public void onGetCartListSucces(List<CartItem> cartItems) {
        mCartItems = cartItems;
        mTotalPrice = 0;
        for (CartItem cartItem : cartItems) {
            mTotalPrice += getLinePrice(cartItem);
        }
        mTotalPriceTextView.setText(DalveVikBase.toPesoFormat(mTotalPrice));
        mCartRecyclerViewAdapter.changeData(cartItems);

        mEmptyCartTextView.setVisibility(cartItems.isEmpty() ? View.VISIBLE : View.GONE);
        mCheckOutLinearLayout.setVisibility(cartItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Priced as the cart row shows it: the size price, the items of optional options and the
     * add-ons. Items of required options are part of the combo price.
     */
    private double getLinePrice(CartItem cartItem) {
        double price = cartItem.getCartItemSize().getSizePrice();
        for (CartItemOptionItem optionItem : cartItem.getCartOptionItem()) {
            if (!optionItem.isRequired()) {
                price += optionItem.getOptionItemPrice();
            }
        }
        for (CartItemAddOn addOn : cartItem.getCartItemSize().getSizeAddOns()) {
            price += addOn.getAddOnPrice();
        }
        return price;
    }

    @Override
    public void onAddToCartSuccess(String message) {

    }

    @Override
    public void onDeletefromCartSuccess(String message) {

    }

    @Override
    public void onGetTotalCartItems(long items) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
