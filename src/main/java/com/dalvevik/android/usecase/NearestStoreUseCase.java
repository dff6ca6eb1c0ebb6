/*
 * Looks up stores near the device's last location and hands the first result to a bound
 * NearestStoreView. getNearestStores cancels the previous lookup, disconnects the GoogleApiClient
 * if it is connected, and sends latitude and longitude as strings along with the current week
 * number and year from GeneralUtils. With no location, the same request goes out with null
 * coordinates. A successful list yields only its element at index 0, an empty list shows nothing,
 * and a 401 forces a logout.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.location.Location;

import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.views.NearestStoreView;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearestStoreUseCase extends BaseUseCase<NearestStoreView> {

    private Call<DataWrapper<ArrayList<Store>>> dataWrapperCall;

    /**
     * mLastLocation may be null, and a null mGoogleApiClient is simply left alone.
     */
    public void getNearestStores(final Context mContext, final Location mLastLocation, GoogleApiClient mGoogleApiClient) {
        if (dataWrapperCall != null) dataWrapperCall.cancel();

        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) mGoogleApiClient.disconnect();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        // Coordinates become strings by concatenation, so a latitude of 14.5 is sent as "14.5".
        // The literal "1" and the trailing 1 are the same in both branches.
        if (mLastLocation != null)
            dataWrapperCall = apiService.getStores(mLastLocation.getLatitude()+"", mLastLocation.getLongitude()+"",
                    "1", GeneralUtils.getWeekNumber()+"",GeneralUtils.getYear()+"", 1);
        else dataWrapperCall = apiService.getStores(null, null, "1",
                GeneralUtils.getWeekNumber()+"",GeneralUtils.getYear()+"",1);

        if (isViewBound()) view.showNearestStoreLoading();

        dataWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<Store>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<Store>>> call, Response<DataWrapper<ArrayList<Store>>> response) {
                if (isViewBound()) view.hideNearestStoreLoading();

                if (response.isSuccessful()) {
                    // Only the first store is reported, and the size check keeps get(0) from
                    // throwing on an empty list.
                    if (isViewBound() && response.body().data.size() != 0)
                        view.onGetNearestStoreSuccess(response.body().data.get(0));
                } else { if (response.code() == 401) UserFunction.forcedLogout(mContext); }
            }
            @Override
            public void onFailure(Call<DataWrapper<ArrayList<Store>>> call, Throwable t) {
                // Any failure, including cancellation by a newer lookup, just hides loading with
                // no error shown.
                if (isViewBound()) view.hideNearestStoreLoading();
            }
        });
    }

}
