/*
 * Fetches the user's wallet ledger from the server and reports it to a bound WalletLedgerView
 * through the view field inherited from BaseUseCase. Each call to getPointsHistory cancels any
 * request still in flight, shows loading and enqueues a new request. The callback hides loading,
 * then routes to success, a forced logout on 401, or an error message. The view may detach while
 * the request runs, so every view call is guarded by isViewBound().
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.util.Log;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.wallet.WalletLedgerEntry;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.views.WalletLedgerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletLedgerUseCase extends BaseUseCase<WalletLedgerView> {
    /**
     * Holds the most recent ledger request so a repeated call can cancel it; it is null until the
     * first request is made.
     */
    Call<DataWrapper<ArrayList<WalletLedgerEntry>>> walletLegdgerDataWrapperCall;

    public void getPointsHistory(final Context mContext) {
        // Cancelling first means only the newest request can deliver results. Retrofit reports the
        // old call to onFailure with isCanceled() true, and that callback returns silently.
        if (walletLegdgerDataWrapperCall != null) {
            walletLegdgerDataWrapperCall.cancel();
        }

        // With no view bound, nothing is requested, and any previous call stays cancelled.
        if (isViewBound()) {
            view.showLoading();
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
            walletLegdgerDataWrapperCall = apiService.getWalletLedgerEntries();
            walletLegdgerDataWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<WalletLedgerEntry>>>() {
                @Override
                public void onResponse(Call<DataWrapper<ArrayList<WalletLedgerEntry>>> call, Response<DataWrapper<ArrayList<WalletLedgerEntry>>> response) {
                    Log.i("onResponse", "onResponse: " + response.message());
                    if (isViewBound()) {
                        view.hideLoading();
                    }
                    if (!response.isSuccessful()) {
                        // A 401 logs the user out through UserFunction instead of showing an
                        // error. Any other failing code passes the HTTP reason phrase to onError
                        // with an empty title.
                        if (response.code() == 401) {
                            if (isViewBound()) {
                                UserFunction.forcedLogout(mContext);
                            }
                        } else {
                            if (isViewBound()) {
                                view.onError("", response.message());
                            }
                        }
                    } else {
                        // Get response here
                        if (isViewBound()) {
                            // Hands the data list inside the response body's wrapper straight to
                            // the view.
                            view.onGetWalletLedgerSuccess(response.body().data);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataWrapper<ArrayList<WalletLedgerEntry>>> call, Throwable t) {
                    // Network failures show the generic retry message; a call cancelled by a newer
                    // request stays silent.
                    if (call.isCanceled()) return;
                    if (isViewBound()) {
                        view.hideLoading();
                    }
                    if (isViewBound()) {
                        view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                    }
                }
            });
        }
    }
}
