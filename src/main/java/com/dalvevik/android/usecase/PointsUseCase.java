/*
 * Loads the user's wallet and passes it to a bound PointsUseCaseView as points. getFigaroPoints
 * cancels any earlier wallet request, shows loading, and enqueues a new one. The callback hides
 * loading, then delivers the Wallet, forces a logout on 401, or shows the parsed error message.
 * Failures of a cancelled call are dropped early, so a newer request's loading state is not
 * cleared by the request it replaced.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.util.Log;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.PointsUseCaseView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsUseCase extends BaseUseCase<PointsUseCaseView> {

    /**
     * Holds only the latest wallet request so that a repeat call can cancel it.
     */
    Call<DataWrapper<Wallet>> walletDataWrapperCall;

    public void getFigaroPoints(final Context mContext) {
        if (walletDataWrapperCall != null) walletDataWrapperCall.cancel();

        if (isViewBound()) view.showPointsLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        walletDataWrapperCall = apiService.getWallet();
        walletDataWrapperCall.enqueue(new Callback<DataWrapper<Wallet>> () {
            @Override
            public void onResponse(Call<DataWrapper<Wallet>> call, Response<DataWrapper<Wallet>> response) {
                if (isViewBound()) view.hidePointsLoading();

                if (response.isSuccessful()) {
                        if (isViewBound()) {
                            // The body data is turned into JSON only for this log line.
                            Log.i("onResponse", "onResponse: "+ModelUtil.toJsonString(response.body().data));
                            view.onGetFigaroPoints(response.body().data);
                        }
                } else {
                    if (response.code() == 401) {
                        // The logout happens only while a view is bound, so a 401 that arrives
                        // after unbinding is ignored.
                        if (isViewBound()) UserFunction.forcedLogout(mContext);
                    } else {

                        // The parsed error object and its message are logged before the message is
                        // shown to the view.
                        Log.d("PointsUseCase", "onResponse: "+ MyErrorUtil.parsingError(mContext, response).getError());
                        Log.d("PointsUseCase", "onResponse: "+  MyErrorUtil.parsingError(mContext, response).getError().getMessage() );

                        if (isViewBound())
                            view.onError("", MyErrorUtil.parsingError(mContext, response)
                                    .getError().getMessage() );
                    }
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<Wallet>> call, Throwable t) {
                // Returning before hidePointsLoading matters. A cancellation comes from a newer
                // getFigaroPoints, whose own loading indicator must stay visible.
                if (call.isCanceled()) return;
                if (isViewBound()) {
                    view.hidePointsLoading();
                    // The user sees the generic retry text from resources, while the throwable is
                    // only logged.
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                    Log.i("onFailure", "onFailure: "+t.toString());
                }
            }
        });
    }

}
