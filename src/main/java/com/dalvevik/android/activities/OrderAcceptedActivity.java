/*
 * Shows a confirmation screen after an order is placed. On creation it empties the cart, reads the
 * order and wallet metadata from the intent extras, and fills the summary fields: amounts, order
 * type, pick-up date, time and store, phone number, and the optional discount, points and remarks
 * rows. The inner adapter lists each ordered product with its size, options and add-ons. The
 * finish button, the up/close icon and the back key all call finishAffinity, which finishes this
 * activity together with the activities below it that share its task affinity.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.models.products.Add0nView;
import com.dalvevik.android.models.products.ProductOptionItemsView;
import com.dalvevik.android.models.products.ProductSizeView;
import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.order.PostOrder;
import com.dalvevik.android.sdk.model.products.AddOn;
import com.dalvevik.android.sdk.model.products.ProductOptionItems;
import com.dalvevik.android.sdk.model.transaction.TransactionProduct;
import com.dalvevik.android.usecase.CartActivityUseCase;
import com.dalvevik.android.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAcceptedActivity extends BaseActivity implements View.OnClickListener {
    private static String POST_ORDER_RESPONSE = "POST_ORDER_RESPONSE";
    private static String META = "META";

    @BindView(R.id.orderAcceptedRecyclerView)
    RecyclerView mOrderAcceptedRecyclerView;
    @BindView(R.id.subtotalTextView)
    TextView mSubtotalTextView;
    @BindView(R.id.subtotalLinearLayout)
    LinearLayout mSubtotalLinearLayout;
    @BindView(R.id.totalOrderTextView)
    TextView mTotalOrderTextView;
    @BindView(R.id.pointsTextView)
    TextView mPointsTextView;
    @BindView(R.id.pointsEarnedTextView)
    TextView mPointsEarnedTextView;
    @BindView(R.id.pointsEarnedLinearLayout)
    LinearLayout mPointsEarnedLinearLayout;
    @BindView(R.id.totalPointsTextView)
    TextView mTotalPointsTextView;
    @BindView(R.id.orderTypeTextView)
    TextView mOrderTypeTextView;
    @BindView(R.id.pickUpDateTextView)
    TextView mPickUpDateTextView;
    @BindView(R.id.pickUpTimeTextView)
    TextView mPickUpTimeTextView;
    @BindView(R.id.pickUplocationTextView)
    TextView mPickUplocationTextView;
    @BindView(R.id.phoneNumberTextView)
    TextView mPhoneNumberTextView;
    @BindView(R.id.discountTextView)
    TextView mDiscountTextView;
    @BindView(R.id.discountLinearLayout)
    LinearLayout mDiscountLinearLayout;
    @BindView(R.id.remarksLinearLayout)
    LinearLayout mRemarksLinearLayout;
    @BindView(R.id.remarksTextView)
    TextView mRemarksTextView;
    @BindView(R.id.finishButton)
    Button mFinishButton;

    private PostOrder mPostOrder;
    private CartActivityUseCase mCartActivityUseCase = new CartActivityUseCase();
    private Meta mMeta;

    /**
     * Both extras are read back with getSerializableExtra and cast, so PostOrder and Meta must
     * arrive through this method under these keys.
     */
    public static Intent newIntent(Context packageContext, PostOrder postOrder, Meta meta) {
        Intent i = new Intent(packageContext, OrderAcceptedActivity.class);
        i.putExtra(POST_ORDER_RESPONSE, postOrder);
        i.putExtra(META, meta);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeAsUpIndicator(AppCompatResources.getDrawable(mContext, R.drawable.close_button_vector));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Order Accepted");

        // The cart is emptied each time the activity is created, before the extras are read.
        mCartActivityUseCase.emptyCart();
        // getExtras must run before initViews, because initViews dereferences mPostOrder and
        // mMeta.
        getExtras();
        initViews();
    }

    private void initViews() {
        mFinishButton.setOnClickListener(this);

        // A null product list is replaced with an empty list, because the adapter's getItemCount
        // calls size() on it.
        DalveVikBase.setDefaultRecyclerView(mContext, mOrderAcceptedRecyclerView, new OrderAcceptedProductsAdapter(mPostOrder.getProducts() != null ? mPostOrder.getProducts() : new ArrayList<TransactionProduct>()));

        mSubtotalTextView.setHint(DalveVikBase.toPesoFormat(mPostOrder.getGross_amount()));
        mTotalOrderTextView.setHint(DalveVikBase.toPesoFormat(mPostOrder.getNet_amount()));
        // The starting and ending wallet balances come from mMeta, so both Meta and its wallet
        // must be present.
        mPointsTextView.setHint(DalveVikBase.toPesoFormat(mMeta.wallet.starting_balance));
        mTotalPointsTextView.setText(DalveVikBase.toPesoFormat(mMeta.wallet.ending_balance));
        // Compared case-insensitively: "TAKE_OUT" or "take_out" shows "Take out", and any other
        // type shows "Dine in".
        mOrderTypeTextView.setHint(mPostOrder.getType().equalsIgnoreCase("TAKE_OUT") ?
                "Take out" : "Dine in");
        mPickUpDateTextView.setHint(GeneralUtils.convertToDateFormatWithSeparation(mPostOrder.getPick_up_date()));
        mPickUpTimeTextView.setHint(GeneralUtils.convert24hourTo12Hour(mPostOrder.getPick_up_time()));
        mPickUplocationTextView.setHint(mPostOrder.getStore().getName());
        mPhoneNumberTextView.setText(mPostOrder.getUser().getContactNumber());


        // The discount row is shown only for a positive amount. Zero or a negative amount hides
        // it.
        if (mPostOrder.getDiscount_amount() > 0) {
            mDiscountLinearLayout.setVisibility(View.VISIBLE);
            mDiscountTextView.setHint(DalveVikBase.toPesoFormat(mPostOrder.getDiscount_amount()));
        } else mDiscountLinearLayout.setVisibility(View.GONE);

        // A positive points value makes the row visible. Otherwise only the hint is set to "0.00",
        // and the row keeps the visibility from the layout.
        if (mPostOrder.getPoints_earned() > 0) {
            mPointsEarnedLinearLayout.setVisibility(View.VISIBLE);
            mPointsEarnedTextView.setHint(DalveVikBase.toPesoFormat(mPostOrder.getPoints_earned()));
        } else
            mPointsEarnedTextView.setHint("0.00");

        // The remarks row is shown only for non-null, non-empty remarks. Otherwise it is left as
        // the layout defines it.
        if (mPostOrder.getRemarks() != null && !mPostOrder.getRemarks().isEmpty()) {
            mRemarksLinearLayout.setVisibility(View.VISIBLE);
            mRemarksTextView.setHint(mPostOrder.getRemarks());
        }
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            mPostOrder = (PostOrder) getIntent().getSerializableExtra(POST_ORDER_RESPONSE);
            mMeta = (Meta) getIntent().getSerializableExtra(META);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_accepted;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finishButton:
                finishAffinity();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finishAffinity();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * An inner, non-static class, so it uses the activity's mContext to build each row's child
     * views.
     */
    public class OrderAcceptedProductsAdapter extends RecyclerView.Adapter<OrderAcceptedProductsAdapter.MyViewHolder> {
        List<TransactionProduct> mItems;

        public OrderAcceptedProductsAdapter(List<TransactionProduct> items) {
            mItems = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_accepted_product_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            // Holders are marked non-recyclable, so RecyclerView does not return them to its pool
            // for reuse.
            myViewHolder.setIsRecyclable(false);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // All three containers are cleared first, so binding the same holder again does not
            // add the size, option and add-on views a second time.
            holder.productOptionsLinearLayout.removeAllViews();
            holder.productAdOnsLinearLayout.removeAllViews();
            holder.productSizeLinearLayout.removeAllViews();

            final TransactionProduct transactionProduct = mItems.get(position);

            holder.productNameTextView.setText(transactionProduct.name);

            holder.productSizeLinearLayout.addView(transactionProduct.setView(ProductSizeView.getSizeView(
                    mContext, transactionProduct.product_size, transactionProduct.product_price)));

            // Adds one view per option item and one per add-on. This requires option_items, addons
            // and their data lists to be non-null.
            for (ProductOptionItems productOptionItems : transactionProduct.option_items.data)
                holder.productOptionsLinearLayout.addView(productOptionItems.setView(ProductOptionItemsView.getView(mContext, productOptionItems)));

            for (AddOn addOn : transactionProduct.addons.data)
                holder.productAdOnsLinearLayout.addView(addOn.setView(Add0nView.getView(mContext, addOn)));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.productNameTextView)
            TextView productNameTextView;
            @BindView(R.id.productSizeLinearLayout)
            LinearLayout productSizeLinearLayout;
            @BindView(R.id.productOptionsLinearLayout)
            LinearLayout productOptionsLinearLayout;
            @BindView(R.id.productAdOnsLinearLayout)
            LinearLayout productAdOnsLinearLayout;

            MyViewHolder(View itemView) {
                super(itemView);
                // Fills the four annotated fields from this row's view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
