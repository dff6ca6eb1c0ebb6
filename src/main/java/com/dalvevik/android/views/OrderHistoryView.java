/*
 * Order history view with loading toggles and the fetched list of OrderHistory entries on success.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.order.OrderHistory;

import java.util.ArrayList;

public interface OrderHistoryView extends BaseView {
    void showLoading();
    void hideLoading();
    void onGetOrderHistorySuccess(ArrayList<OrderHistory> orderHistory);
}
