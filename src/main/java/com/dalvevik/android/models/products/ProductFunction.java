/*
 * Toggles a product's favorite state on the server through a Retrofit call with a JSON body, and
 * reports only failures back to the BaseView. The call is enqueued, so the method returns before
 * the server answers. A successful response produces no callback at all.
 */
package com.dalvevik.android.models.products;

import android.content.Context;
import android.support.annotation.Keep;

import com.dalvevik.android.R;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.BaseView;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class ProductFunction {
    /**
     * Sends a favorite request when isFavorited is false and an unfavorite request when it is
     * true. storeId is sent as store_id, and only product.id identifies the product.
     */
    public static void favoriteProduct(final Context context, final BaseView baseView, int storeId, boolean isFavorited, Product product) {
        ApiService apiService = FigaroClient.create(context, ApiService.class, true);
        Call<ResponseBody> favoriteProductSession;
        JsonObject params = new JsonObject();
        params.addProperty("product_id", product.id);
        params.addProperty("store_id", storeId);

        if (!isFavorited) {
            favoriteProductSession = apiService.favoriteProduct(params);
        } else {
            favoriteProductSession = apiService.unfavoriteProduct(params);
        }

        // Runs asynchronously. onResponse covers any HTTP reply, and onFailure covers errors where
        // no reply was read, such as a lost connection.
        favoriteProductSession.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Errors reach baseView with the parsed server message, a 401 tagged "401".
                if (!response.isSuccessful()) {
                    // Both branches parse the error body for its message. Only the code string
                    // differs, which lets the view handle an unauthorized reply separately.
                    switch (response.code()) {
                        case 401:
                            baseView.onError("401", MyErrorUtil.parsingError(context, response).getError().getMessage());
                            break;
                        default:
                            baseView.onError("", MyErrorUtil.parsingError(context, response).getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No server message exists here, so a generic localized text is sent with an empty
                // code.
                baseView.onError("", context.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }
}
