/*
 * Loads the city list and the store list for a view bound through BaseUseCase, checking
 * isViewBound() before most uses of the view, because a response can arrive after the view is
 * gone. Each request keeps its pending call in its own field and cancels the previous one first,
 * so only the latest cities request and the latest stores request report. If MyErrorUtil cannot
 * parse an error body, the failure is sent to Sentry through Raven with the endpoint path and HTTP
 * message, and the view gets that message.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.location.Location;

import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.base.City;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.StoreListActivityView;
import com.getsentry.raven.Raven;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListActivityUseCase extends BaseUseCase<StoreListActivityView> {
    /**
     * Separate from the cities call, so loading stores and loading cities never cancel each other.
     */
    private Call<DataWrapper<ArrayList<Store>>> dataWrapperCall;
    private Call<DataWrapper<ArrayList<City>>>  dataWrapperCallCities;

    /**
     * This method does not show loading; it only hides it when the call ends.
     */
    public void getCities(final Context mContext) {
        if(dataWrapperCallCities != null) dataWrapperCallCities.cancel();
        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        dataWrapperCallCities = apiService.getCities();
        dataWrapperCallCities.enqueue(new Callback<DataWrapper<ArrayList<City>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<City>>> call, Response<DataWrapper<ArrayList<City>>> response) {

                // If the view was unbound before the response arrived, the whole result is
                // dropped, including the logout on a 401.
                if(isViewBound()) {
                    view.hideLoading();

                    if (!response.isSuccessful()) {
                        if (response.code() == 401) {
                            UserFunction.forcedLogout(mContext);
                        } else if (response.code() == 429) {
                            view.onError("429","We noticed that you are repeatedly accessing this screen for too many time, we are now logging you out to give way for other users to experience the app.");
                        } else {
                            // If the error body cannot be parsed, the failure goes to Sentry with
                            // the endpoint and HTTP message, and the view gets the HTTP message.
                            try{
                                view.onError("401", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                            } catch (Exception e){
                                Raven.capture("@GET(/api/v1/cities) \n" + response.message());
                                view.onError("", response.message());
                            }

                        }
                    } else {
                        ArrayList<City> cities = response.body().data;
                        view.onGetCitySuccess(cities);

                    }
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<City>>> call, Throwable t) {
                // Loading is hidden before the cancel check, so a cancelled call still clears the
                // indicator.
                if (isViewBound()) {
                    view.hideLoading();
                    if (!call.isCanceled()) {
                        if ("Canceled".equals(t.getMessage())) {

                        } else {
                            view.onError("onFailure",t.getMessage());
                        }
                    }
                }
            }

        });
    }


    /**
     * Shows loading before requesting, then asks for stores near the last location or, when that
     * is null, with null coordinates; both variants send the current week number and year.
     */
    public void getStores(final Context mContext, final Location mLastLocation ) {
        if (dataWrapperCall != null) {
            dataWrapperCall.cancel();
        }

        if(isViewBound()) {
            view.showLoading();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        if(mLastLocation != null ) {
            dataWrapperCall = apiService.getStores("" + mLastLocation.getLatitude(),
                    "" + mLastLocation.getLongitude(), null,
                    "" + GeneralUtils.getWeekNumber(),
                    "" + GeneralUtils.getYear(), 1);
        }else{
            dataWrapperCall = apiService.getStores(null,
                    null, null,
                    "" + GeneralUtils.getWeekNumber(),
                    "" + GeneralUtils.getYear(), 1);
        }

        dataWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<Store>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<Store>>> call, Response<DataWrapper<ArrayList<Store>>> response) {
                if(isViewBound()) {
                    view.hideLoading();
                }
                // Non-2xx handling runs whether or not the view is still bound: a 401 calls
                // UserFunction.logout, a 429 reports the fixed rate-limit message, and other codes
                // pass the parsed server message.
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        UserFunction.logout(mContext);
                    } else if (response.code() == 429) {
                        view.onError("429",
                                "We noticed that you are repeatedly accessing this screen for too many time, we are now logging you out to give way for other users to experience the app.");
                    } else {
                        try{
                            view
                                    .onError("", MyErrorUtil.parsingError(mContext,
                                            response).getError().getMessage());
                        } catch (Exception e){
                            // The fallback passes the HTTP reason phrase, for example "Not Found"
                            // for a 404.
                            Raven.capture("@GET(/api/v1/stores) \n" + response.message());
                            if (isViewBound()) view.onError("", response.message());
                        }
                    }
                } else {
                    // The body is read without a null check; an empty 2xx body
                    // throws.
                    if(isViewBound()) {
                        view.onFinishedLoading(
                                response.body().data);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<Store>>> call, Throwable t) {
                if(isViewBound()) {
                    view.hideLoading();
                }

                // Same rule as getCities: cancelled calls stay silent, and any other failure
                // passes the raw throwable message.
                if (!call.isCanceled()){
                    if ("Canceled".equals(t.getMessage())) {

                    } else {
                        if(isViewBound()) {
                            view.onError("", t.getMessage());
                        }
                    }
                }
            }
        });
    }
}
