/*
 * Shows a user's order history as one list in which date strings act as headers between order
 * rows. The caller supplies a mixed list, and getItemViewType picks the row kind from each
 * element's runtime type. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the element back and passes it to initOrderHistoryView or initDateView. Order rows show
 * the store, amount, time and a coloured status, and open the order's detail screen when tapped;
 * date rows show the date or "Today".
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.R;
import com.dalvevik.android.activities.OrderHistoryDetailsActivity;
import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.utils.GeneralUtils;

import java.util.List;

public class OrderHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = OrderHistoryRecyclerViewAdapter.class.getSimpleName();

    /**
     * Row-kind codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private int VIEW_TYPE_DATE = 0;
    private int VIEW_TYPE_ORDER_ITEM = 1;

    Context mContext;
    /**
     * Elements are OrderHistory or String. Any other type gets the date kind and then fails the
     * String cast in onBindViewHolder. For example, [dateString, order1, order2] yields kinds 0,
     * 1, 1.
     */
    List<Object> mItems;

    public OrderHistoryRecyclerViewAdapter(Context context, List<Object> orderHistories) {
        this.mContext = context;
        this.mItems = orderHistories;
    }
    @Override
    public int getItemViewType(int position) {
        if(mItems.get(position) instanceof OrderHistory){
            return VIEW_TYPE_ORDER_ITEM;
        }else{
            return VIEW_TYPE_DATE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == VIEW_TYPE_ORDER_ITEM){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_orderhistory, parent, false);
            holder = new MyViewHolder(v);
            // Both kinds of holder are marked non-recyclable, so they are not returned to the pool
            // for reuse at other positions.
            holder.setIsRecyclable(false);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_date, parent, false);
            holder = new MyDateViewHolder(v);
            holder.setIsRecyclable(false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Object recyclerViewItem = mItems.get(position);

        if(holder instanceof MyViewHolder){
            initOrderHistoryView((MyViewHolder)holder, (OrderHistory)recyclerViewItem);
        }else{
            initDateView((MyDateViewHolder)holder, (String)recyclerViewItem);
        }

    }

    private void initOrderHistoryView(final MyViewHolder myViewHolder, final OrderHistory orderHistory){

        myViewHolder.storeNameTextView.setText(orderHistory.getStore().getName());
        myViewHolder.totalPriceTextView.setText("P" + orderHistory.getNet_amount());
        // The display time goes in as a hint, which a TextView shows only while it has no text.
        myViewHolder.orderDateTextView.setHint(orderHistory.getDisplay_time());
        // Status matching ignores case. A status outside the four known values leaves the status
        // view's text and colour as the layout sets them, and a null status throws
        // NullPointerException.
        if(orderHistory.getStatus().equalsIgnoreCase("PENDING")){
            myViewHolder.statusTextView.setText("Pending");
            myViewHolder.statusTextView.setTextColor(Color.parseColor("#FF5151"));
        }else if(orderHistory.getStatus().equalsIgnoreCase("COMPLETED")){
            myViewHolder.statusTextView.setText("Completed");
            myViewHolder.statusTextView.setTextColor(Color.parseColor("#2C992D"));
        }else if(orderHistory.getStatus().equalsIgnoreCase("VOID")){
            myViewHolder.statusTextView.setText("Void");
            myViewHolder.statusTextView.setTextColor(Color.parseColor("#9E9E9E"));
        }else if(orderHistory.getStatus().equalsIgnoreCase("PROCESSING")){
            myViewHolder.statusTextView.setText("Processing");
            myViewHolder.statusTextView.setTextColor(Color.parseColor("#FD9727"));
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OrderHistory is captured per bind, so each row opens the detail screen for
                // its own order.
                mContext.startActivity(OrderHistoryDetailsActivity.newIntent(mContext, orderHistory));
            }
        });
    }


    private void initDateView(final MyDateViewHolder myDateViewHolder, final String date){
        // Compares the item string with today's date run through the same convertToWordDateFormat
        // conversion, so a header equal to it reads "Today"; the match is exact string equality.
        if(GeneralUtils.convertToWordDateFormat(GeneralUtils.getDateString()).equals(date))
            myDateViewHolder.dateTextView.setHint("Today");
        else
            myDateViewHolder.dateTextView.setHint(date);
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
        // Ids are positions, so an item's id changes whenever items are inserted or removed before
        // it.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.storeNameTextView)
        TextView storeNameTextView;
        @BindView(R.id.totalPriceTextView)
        TextView totalPriceTextView;
        @BindView(R.id.orderDateTextView)
        TextView orderDateTextView;
        @BindView(R.id.statusTextView)
        TextView statusTextView;
        @BindView(R.id.viewAll)
        TextView viewAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class MyDateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTextView)
        TextView dateTextView;

        public MyDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
