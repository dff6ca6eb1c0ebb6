/*
 * Shows the details of one past order. newIntent stores an OrderHistory as an extra, and onCreate
 * reads it back through getExtras before init fills the summary views from it. init also attaches
 * the inner adapter, which renders each ordered product with its size, option items and add-ons.
 * init reads the @BindView fields, so they must be bound to the layout from getLayoutResourceId by
 * the time it runs.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.models.products.Add0nView;
import com.dalvevik.android.models.products.ProductOptionItemsView;
import com.dalvevik.android.models.products.ProductSizeView;
import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.sdk.model.products.AddOn;
import com.dalvevik.android.sdk.model.products.ProductOptionItems;
import com.dalvevik.android.sdk.model.transaction.TransactionProduct;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ModelUtil;

import java.util.List;

public class OrderHistoryDetailsActivity extends BaseActivity {


    /**
     * Extra key shared by newIntent and getExtras; both must use the same value or the order is
     * never found.
     */
    private static String ORDERHISTORY = "ORDERHISTORY";

    @BindView(R.id.transactionHistoryRecyclerView)
    RecyclerView mTransactionHistoryRecyclerView;

    @BindView(R.id.totalOrderTextView)
    TextView mTotalOrderTextView;

    @BindView(R.id.totalPointsTextView)
    TextView mTotalPointsTextView;

    @BindView(R.id.pointsEarnedTextView)
    TextView mPointsEarnedTextView;

    @BindView(R.id.pickUpDateTextView)
    TextView mPickUpDateTextView;

    @BindView(R.id.pickUpTimeTextView)
    TextView mPickUpTimeTextView;

    @BindView(R.id.pickUpLocationTextView)
    TextView mPickUpUpLocationTextView;

    @BindView(R.id.discountTextView)
    TextView mDiscountTextView;

    @BindView(R.id.discountLinearLayout)
    LinearLayout mDiscountLinearLayout;

    @BindView(R.id.pointsEarnedLinearLayout)
    LinearLayout mPointsEarnedLinearLayout;

    @BindView(R.id.remarksLinearLayout)
    LinearLayout mRemarksLinearLayout;

    @BindView(R.id.remarksTextView)
    TextView mRemarksTextView;

    @BindView(R.id.orderTypeTextView)
    TextView mOrderTypeTextView;

    @BindView(R.id.phoneNumberTextView)
    TextView mPhoneNumberTextView;

    private OrderHistory mOrderHistory;

    /**
     * The order is read back with getSerializableExtra and cast, so it must be stored here as a
     * Serializable OrderHistory; passing null leaves the screen showing only its layout defaults.
     */
    public static Intent newIntent(Context context, OrderHistory orderHistory) {
        Intent intent = new Intent(context, OrderHistoryDetailsActivity.class);
        intent.putExtra(ORDERHISTORY, orderHistory);
        return intent;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_transaction_history_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras must run before init, because init does nothing unless mOrderHistory was set
        // from the intent.
        getExtras();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    private void init() {
        // Without an order no field is touched, and every view keeps its layout default.
        if(mOrderHistory!=null) {
            Log.i("", "init: "+ModelUtil.toJsonString(mOrderHistory));
            setTitle(mOrderHistory.getStore().getName());
            DalveVikBase.setDefaultRecyclerView(mContext, mTransactionHistoryRecyclerView, new TransactionHistoryDetailsProductsAdapter(mOrderHistory.getProducts()));
            // Amounts arrive as strings: the gross amount is shown as given after a "P", while
            // discount and net amount are parsed with Double.parseDouble, and a non-numeric value
            // throws NumberFormatException out of onCreate.
            mTotalOrderTextView.setHint("P"+mOrderHistory.getGross_amount());
            // Only a strictly positive discount shows its row, as "- P" followed by the
            // toTwoDecimalPlaces result; "0" or a negative value hides it.
            if(Double.parseDouble(mOrderHistory.getDiscount_amount())>0){
                mDiscountLinearLayout.setVisibility(View.VISIBLE);
                mDiscountTextView.setHint("- P"+GeneralUtils.toTwoDecimalPlaces(Double.parseDouble(mOrderHistory.getDiscount_amount())));
            }else{
                mDiscountLinearLayout.setVisibility(View.GONE);
            }

            mTotalPointsTextView.setHint("P"+GeneralUtils.toTwoDecimalPlaces(Double.parseDouble(mOrderHistory.getNet_amount())));
            // The type is compared to "TAKE_OUT" ignoring case, so "take_out" also reads "Take
            // out"; every other value is shown as "Dine in".
            mOrderTypeTextView.setHint(mOrderHistory.getType().equalsIgnoreCase("TAKE_OUT") ? "Take out" : "Dine in");
            mPickUpDateTextView.setHint(GeneralUtils.convertToDateFormatWithSeparation(mOrderHistory.getServe_date()));
            mPickUpTimeTextView.setHint(GeneralUtils.convert24hourTo12Hour(mOrderHistory.getServe_time()));
            mPickUpUpLocationTextView.setHint(mOrderHistory.getStore().getName());
            mPhoneNumberTextView.setText(mOrderHistory.getUser().getContactNumber());
            // A positive points value is shown raw after a "P"; zero or negative shows the fixed
            // text "P0.00".
            if(Double.parseDouble(mOrderHistory.getPoints_earned())>0){
                mPointsEarnedLinearLayout.setVisibility(View.VISIBLE);
                mPointsEarnedTextView.setText("P"+mOrderHistory.getPoints_earned());
            }else{
                mPointsEarnedLinearLayout.setVisibility(View.VISIBLE);
                mPointsEarnedTextView.setText("P0.00");
            }
            // The remarks row is only made visible for non-empty remarks; otherwise its visibility
            // is left as the layout sets it.
            if(mOrderHistory.getRemarks()!=null && !mOrderHistory.getRemarks().isEmpty()){
                mRemarksLinearLayout.setVisibility(View.VISIBLE);
                mRemarksTextView.setHint(mOrderHistory.getRemarks());
            }
        }
    }

    /**
     * The extra is read only when the intent carries any extras; an extra of another type under
     * the same key throws ClassCastException at the cast.
     */
    private void getExtras(){
        if(getIntent().getExtras()!=null){
            mOrderHistory = (OrderHistory) getIntent().getSerializableExtra(ORDERHISTORY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back through onBackPressed, and the call still continues to super so its
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the order's products. Each row shows the product name, then one size-and-price
     * view, one view per option item and one view per add-on, in list order.
     */
    public class TransactionHistoryDetailsProductsAdapter extends RecyclerView.Adapter<TransactionHistoryDetailsProductsAdapter.TransactionHistoryViewHolder>{

        /**
         * The list passed in is kept as is; getItemCount and onBindViewHolder read it directly.
         */
        List<TransactionProduct> mItems;

        public TransactionHistoryDetailsProductsAdapter(List<TransactionProduct> items){
            mItems = items;
        }

        public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.productNameTextView)
            TextView productNameTextView;

            @BindView(R.id.productSizeLinearLayout)
            LinearLayout productSizeLinearLayout;

            @BindView(R.id.productOptionsLinearLayout)
            LinearLayout productOptionsLinearLayout;

            @BindView(R.id.productAdOnsLinearLayout)
            LinearLayout productAdOnsLinearLayout;

            TransactionHistoryViewHolder(View itemView) {
                super(itemView);
                // Fills the four row fields from the inflated item view; a layout missing any of
                // the ids fails here.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public TransactionHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_transaction_history_product_item, parent, false);
            TransactionHistoryViewHolder transactionHistoryViewHolder = new TransactionHistoryViewHolder(view);
            // Marked not recyclable because each row gets child views added at bind time; a holder
            // is then not reused for another position.
            transactionHistoryViewHolder.setIsRecyclable(false);
            return transactionHistoryViewHolder;
        }

        @Override
        public void onBindViewHolder(TransactionHistoryViewHolder holder, int position) {
            // The three containers are emptied first so that binding the same holder again does
            // not pile a second set of size, option and add-on views onto the old ones.
            holder.productOptionsLinearLayout.removeAllViews();
            holder.productAdOnsLinearLayout.removeAllViews();
            holder.productSizeLinearLayout.removeAllViews();
            TransactionProduct transactionProduct = mItems.get(position);
            Log.i("onBindViewHolder", "onBindViewHolder: "+ ModelUtil.toJsonString(transactionProduct));
            holder.productNameTextView.setText(transactionProduct.name);
            // The size row is built by ProductSizeView.getSizeView from the product's size and
            // price, and whatever the product's setView returns for it is added.
            holder.productSizeLinearLayout.addView(transactionProduct.setView(ProductSizeView.getSizeView(mContext, transactionProduct.product_size, transactionProduct.product_price)));
            // option_items.data and addons.data are iterated directly, so both must be non-null;
            // an empty list simply adds no views.
            for(ProductOptionItems productOptionItems : transactionProduct.option_items.data) {
                holder.productOptionsLinearLayout.addView(productOptionItems.setView(ProductOptionItemsView.getView(mContext, productOptionItems)));
            }

            for(AddOn addOn :  transactionProduct.addons.data) {
                holder.productAdOnsLinearLayout.addView(addOn.setView(Add0nView.getView(mContext, addOn)));
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
