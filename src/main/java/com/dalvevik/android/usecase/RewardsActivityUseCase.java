/*
 * Starts wallet top-up orders with three payment gateways and verifies a finished PayPal payment,
 * each as an asynchronous Retrofit call whose outcome goes to a RewardsView. Every method follows
 * the same path: cancel the previous call of its kind held in a field, build a JSON body, show
 * loading, enqueue, then hide loading and route the response to a success or failure callback on
 * the view. Each call kind has its own field, so a new request cancels only the earlier request of
 * that same kind, and calls of different kinds can run at the same time. Callbacks run after the
 * method returns, so the passed Context and view must stay usable until then.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.util.Log;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.WalletPurchaseOrder;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.RewardsView;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardsActivityUseCase {
    /**
     * The pending PayPal top-up call, kept so that a repeated top-up can cancel the previous one
     * before its result reaches the view.
     */
    private Call<DataWrapper<WalletPurchaseOrder>> dataWalletPurchaseOrderCall;
    private Call<DataWrapper<PaynamicsPurchaseOrder>> dataPaynamicsPurchaseCall;
    private Call<DataWrapper<PesoPayPurchaseOrder>> dataPesoPayPurchaseOrderCall;
    /**
     * Kept apart from the top-up field, so verifying a payment does not cancel a pending PayPal
     * top-up, and a new top-up does not cancel a pending verification.
     */
    private Call<DataWrapper<WalletPurchaseOrder>>  dataWalletPurchaseVerifyCall;

    /**
     * The amount is sent as a JSON number, so 100.0 becomes {"amount":100.0}; the resulting order
     * reaches the view through onWalletPurchaseOrderViaPayPal.
     */
    public void topupWalletViaPaypal(final Context mContext, final RewardsView rewardsView,
                                     Double amount) {
        // A cancelled call still ends in onFailure with isCanceled() true, which only hides
        // loading and shows no error.
        if (dataWalletPurchaseOrderCall != null) {
            dataWalletPurchaseOrderCall.cancel();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);

        // Loading is shown before enqueue, and each callback path hides it again, so show and hide
        // stay paired per request.
        rewardsView.onWalletPurchaseOrderShowLoading();
        dataWalletPurchaseOrderCall = apiService.topupWalletViaPaypal(jsonObject);
        dataWalletPurchaseOrderCall.enqueue(new Callback<DataWrapper<WalletPurchaseOrder>>() {
            @Override
            public void onResponse(Call<DataWrapper<WalletPurchaseOrder>> call,
                                   Response<DataWrapper<WalletPurchaseOrder>> response) {
                rewardsView.onWalletPurchaseOrderHideLoading();

                if (!response.isSuccessful()) {
                    // A 401 means the session is no longer accepted, so the user is logged out
                    // instead of being shown an error message.
                    if (response.code() == 401) {
                        UserFunction.forcedLogout(mContext);
                    } else {
                        // For any other non-2xx code, MyErrorUtil parses the server's error body
                        // and its message is passed to the view.
                        rewardsView
                                .onWalletPurchaseOrderViaPayPalFailed(MyErrorUtil.parsingError(
                                        mContext, response).getError().getMessage());
                    }

                } else {
                    // On a 2xx response the wrapper's data field is handed to the view; body() is
                    // read without a null check.
                    rewardsView.onWalletPurchaseOrderViaPayPal(response.body().data);
                }

            }

            @Override
            public void onFailure(Call<DataWrapper<WalletPurchaseOrder>> call, Throwable t) {
                rewardsView.onWalletPurchaseOrderHideLoading();

                // A network failure shows the generic retry message; a cancelled call stays silent.
                if (t != null && !call.isCanceled() && !"Canceled".equals(t.getMessage())) {
                    rewardsView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * Same flow as the PayPal top-up but against the PesoPay endpoint, with no special case for
     * 401: every non-2xx code, 401 included, is reported as a failed order.
     */
    public void topupWalletViaPesoPay(final Context mContext, final RewardsView rewardsView,
                                      Double amount) {
        if (dataPesoPayPurchaseOrderCall != null) {
            dataPesoPayPurchaseOrderCall.cancel();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);

        rewardsView.onWalletPurchaseOrderShowLoading();
        dataPesoPayPurchaseOrderCall = apiService.topupWalletViaPesoPay(jsonObject);
        dataPesoPayPurchaseOrderCall.enqueue(new Callback<DataWrapper<PesoPayPurchaseOrder>>() {
            @Override
            public void onResponse(Call<DataWrapper<PesoPayPurchaseOrder>> call,
                                   Response<DataWrapper<PesoPayPurchaseOrder>> response) {
                rewardsView.onWalletPurchaseOrderHideLoading();
                if (!response.isSuccessful()) {
                    // PesoPay failures use the same view failure callback as PayPal, so the view
                    // cannot tell the two gateways apart by the callback alone.
                    rewardsView
                            .onWalletPurchaseOrderViaPayPalFailed(MyErrorUtil.parsingError(
                                    mContext, response).getError().getMessage());
                } else {
                    rewardsView.onWalletPurchaseOrderViaPesoPay(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<PesoPayPurchaseOrder>> call, Throwable t) {
                rewardsView.onWalletPurchaseOrderHideLoading();

                // As with PayPal, a cancelled call or one whose message is exactly "Canceled"
                // produces no error dialog.
                if (t != null && !call.isCanceled() && !"Canceled".equals(t.getMessage())) {
                    rewardsView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * Sends the PayPal result back to the server for checking; only a 2xx response counts as a
     * verified purchase.
     */
    public void verifyPaypalPayment(final Context mContext, final RewardsView rewardsView, String invoiceNo,
                                    JsonObject paypalResponse) {
        if (dataWalletPurchaseVerifyCall != null) {
            dataWalletPurchaseVerifyCall.cancel();
        }
        // The body nests the given PayPal response object under paypal_response next to
        // invoice_no, for example {"paypal_response":{...},"invoice_no":"INV-1"}.
        JsonObject jsonObjectBase = new JsonObject();
        jsonObjectBase.add("paypal_response", paypalResponse);
        jsonObjectBase.addProperty("invoice_no", invoiceNo);

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        rewardsView.onWalletPurchaseOrderShowLoading();
        dataWalletPurchaseVerifyCall = apiService.verifyPayPalPayment(jsonObjectBase);
        dataWalletPurchaseVerifyCall.enqueue(new Callback<DataWrapper<WalletPurchaseOrder>>() {
            @Override
            public void onResponse(Call<DataWrapper<WalletPurchaseOrder>> call,
                                   Response<DataWrapper<WalletPurchaseOrder>> response) {
                rewardsView.onWalletPurchaseOrderHideLoading();
                if (!response.isSuccessful()) {
                    rewardsView
                            .onWalletPurchaseOrderViaPayPalFailed(MyErrorUtil.parsingError(
                                    mContext, response).getError().getMessage());
                } else {
                    // The verified order goes to onWalletPurchaseOrderViaPaypalSuccess, a callback
                    // separate from the one that delivers a new PayPal order.
                    rewardsView.onWalletPurchaseOrderViaPaypalSuccess(response.body().data);
                    rewardsView.onWalletPurchaseOrderHideLoading();
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<WalletPurchaseOrder>> call, Throwable t) {
                rewardsView.onWalletPurchaseOrderHideLoading();

                if (t != null && !call.isCanceled() && !"Canceled".equals(t.getMessage())) {
                    rewardsView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * Top-up through Paynamics; unlike the other gateways the amount is sent as a JSON string
     * rather than a number.
     */
    public void topupWalletViaPaynamics(final Context mContext, final RewardsView rewardsView,
                                        Double amount) {
        if (dataPaynamicsPurchaseCall != null) {
            dataPaynamicsPurchaseCall.cancel();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        JsonObject jsonObject = new JsonObject();
        // String.valueOf on a Double uses Java's decimal format, so 250 is sent as "250.0", and a
        // null amount is sent as the text "null".
        jsonObject.addProperty("amount", String.valueOf(amount));

        rewardsView.onWalletPurchaseOrderShowLoading();
        dataPaynamicsPurchaseCall = apiService.topupWalletViaPaynamics(jsonObject);
        dataPaynamicsPurchaseCall.enqueue(new Callback<DataWrapper<PaynamicsPurchaseOrder>>() {
            @Override
            public void onResponse(Call<DataWrapper<PaynamicsPurchaseOrder>> call,
                                   Response<DataWrapper<PaynamicsPurchaseOrder>> response) {
                rewardsView.onWalletPurchaseOrderHideLoading();

                if (!response.isSuccessful()) {
                    // A 422 goes to onError with the tag paynamics422, so the view can treat it
                    // apart from other failures; all other codes, 401 included, use the shared
                    // failure callback.
                    if (response.code() == 422) {
                        rewardsView.onError("paynamics422", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    } else {
                        rewardsView
                                .onWalletPurchaseOrderViaPayPalFailed(MyErrorUtil.parsingError(
                                        mContext, response).getError().getMessage());
                    }

                } else {
                    rewardsView.onWalletPurchaseOrderViaPaynamics(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<PaynamicsPurchaseOrder>> call, Throwable t) {
                rewardsView.onWalletPurchaseOrderHideLoading();
                t.printStackTrace();
                Log.i("onFailure", "onFailure: "+t.getMessage());

                if (t != null && !call.isCanceled() && !"Canceled".equals(t.getMessage())) {
                    rewardsView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                }
            }
        });
    }
}
