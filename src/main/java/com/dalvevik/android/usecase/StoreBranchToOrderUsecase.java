/*
 * Loads the stores that can take order-ahead orders, near the device location when one is known
 * and optionally filtered by a product, and loads the list of store offerings, passing each result
 * to a StoreBranchToOrderView. Each of the two requests keeps its pending call in its own field
 * and cancels the previous one before starting, so only the latest request of each kind reports.
 * Every store request sends the current week number and year from GeneralUtils. Results and errors
 * reach the view through callbacks after the method has returned.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.location.Location;

import com.dalvevik.android.activities.StoreBranchToOrderActivity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreOffering;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.StoreBranchToOrderView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreBranchToOrderUsecase {
    /**
     * Holds a copy of the last successful store list; every successful store response replaces it.
     */
    private ArrayList<Store> mStores;
    private Call<DataWrapper<ArrayList<Store>>>      dataWrapperCall;
    private Call<DataWrapper<ArrayList<StoreOffering>>> mDataWrapperCallStoreCategory;
    /**
     * Picks one of four API calls: unfiltered or filtered by product id, each with or without
     * coordinates. For example, prodId equal to StoreBranchToOrderActivity.NO_PROD_ID with a null
     * location calls getStoresWithOrderAhead with null latitude and longitude.
     */
    public void getStoresWithOrderAhead(final Context mContext,
                                        final StoreBranchToOrderView mStoreBranchToOrderView,
                                        final Location mLastLocation,
                                        int accepts_order_ahead,
                                        int has_menu,
                                        int prodId) {
        // Cancellation happens even when the view is null, so a null view stops the earlier
        // request without starting a new one.
        if (dataWrapperCall != null) {
            dataWrapperCall.cancel();
        }
        if (mStoreBranchToOrderView != null) {
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

            // The product-filtered call takes prodId in place of has_menu, so has_menu is not sent
            // when a product id is given.
            if(prodId == StoreBranchToOrderActivity.NO_PROD_ID) {
                if (mLastLocation != null) {
                    // Coordinates are turned into strings by concatenation, so a latitude of 14.5
                    // is sent as "14.5".
                    dataWrapperCall = apiService.getStoresWithOrderAhead("" + mLastLocation.getLatitude(),
                            "" + mLastLocation.getLongitude(), null,
                            "" + GeneralUtils.getWeekNumber(),
                            "" + GeneralUtils.getYear(), accepts_order_ahead, has_menu, 1);
                } else {
                    dataWrapperCall = apiService.getStoresWithOrderAhead(null,
                            null, null,
                            "" + GeneralUtils.getWeekNumber(),
                            "" + GeneralUtils.getYear(),
                            accepts_order_ahead, has_menu, 1);
                }
            }else{
                if (mLastLocation != null) {
                    dataWrapperCall = apiService.getStoresWithOrderAheadFilteredWithProductId("" + mLastLocation.getLatitude(),
                            "" + mLastLocation.getLongitude(), null,
                            "" + GeneralUtils.getWeekNumber(),
                            "" + GeneralUtils.getYear(), accepts_order_ahead, prodId);
                } else {
                    dataWrapperCall = apiService.getStoresWithOrderAheadFilteredWithProductId(null,
                            null, null,
                            "" + GeneralUtils.getWeekNumber(),
                            "" + GeneralUtils.getYear(),
                            accepts_order_ahead, prodId);
                }
            }

            dataWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<Store>>>() {
                @Override
                public void onResponse(Call<DataWrapper<ArrayList<Store>>> call, Response<DataWrapper<ArrayList<Store>>> response) {
                    // No path in onResponse calls hideLoading; in this method only onFailure hides
                    // it.
                    if (!response.isSuccessful()) {
                        // A 401 forces a logout, a 429 reports a fixed rate-limit message tagged
                        // "429", and any other code passes the parsed server message.
                        if (response.code() == 401) {
                            UserFunction.forcedLogout(mContext);
                        } else if (response.code() == 429) {
                            mStoreBranchToOrderView.onError("429",
                                    "We noticed that you are repeatedly accessing this screen for too many time, we are now logging you out to give way for other users to experience the app.");
                        } else {
                            mStoreBranchToOrderView.onError(
                                    "401", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                        }
                    } else {
                        // The data is copied into a new list kept in mStores, and that same list
                        // object is what the view receives.
                        mStores = new ArrayList<Store>(response.body().data);
                        mStoreBranchToOrderView.onFinishedLoading(mStores);
                    }
                }

                @Override
                public void onFailure(Call<DataWrapper<ArrayList<Store>>> call, Throwable t) {
                    mStoreBranchToOrderView.hideLoading();


                    // A cancelled call, or one failing with the message "Canceled", does nothing
                    // beyond hiding loading; other failures pass the raw throwable message under
                    // the tag onFailure.
                    if (!call.isCanceled()){
                        if ("Canceled".equals(t.getMessage())) {

                        } else {
                            mStoreBranchToOrderView.onError("onFailure",t.getMessage());
                        }
                    }
                }
            });
        }


    }

    /**
     * Fetches store offerings with no location or date parameters, and neither shows nor hides
     * loading itself.
     */
    public void getStoreOfferings(final Context mContext, final StoreBranchToOrderView storeBranchToOrderView) {
        if (mDataWrapperCallStoreCategory != null) {
            mDataWrapperCallStoreCategory.cancel();
        }
        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        mDataWrapperCallStoreCategory = apiService.getStoreOfferings();
        mDataWrapperCallStoreCategory.enqueue(new Callback<DataWrapper<ArrayList<StoreOffering>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<StoreOffering>>> call,
                                   Response<DataWrapper<ArrayList<StoreOffering>>> response) {
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        // Here a 401 calls UserFunction.logout, whereas the store request uses
                        // forcedLogout.
                        UserFunction.logout(mContext);
                    } else if (response.code() == 429) {
                        storeBranchToOrderView.onError("429",
                                "We noticed that you are repeatedly accessing this screen for too many times, we are now logging you out to give way for other users to experience the app.");
                    } else {
                        storeBranchToOrderView.onError("", MyErrorUtil.parsingError(mContext,
                                response).getError().getMessage());
                    }
                } else {
                    // The offerings list is passed straight to the view; it is neither copied nor
                    // kept in a field.
                    ArrayList<StoreOffering> storeOfferings = response.body().data;
                    storeBranchToOrderView.onGetOfferingSuccess(storeOfferings);

                }
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<StoreOffering>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    if ("Canceled".equals(t.getMessage())) {

                    } else {
                        storeBranchToOrderView.onError("", t.getMessage());
                    }
                }
            }
        });
    }
}
