package com.dalvevik.android.sdk.rest.mvc;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.sdk.utils.Preferences;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services for the backend whose base URL is the string resource
 * api_base_url. Each service sends the given headers on every request and, when asked, the stored
 * API key as the Authorization header, exactly as it was stored.
 */
public class RestClient {
    /** Shared so that every service built here uses one connection pool and dispatcher. */
    private static final OkHttpClient sBaseClient = new OkHttpClient();

    public static <T> T create(Context context, Class<T> interFace, boolean withAuthorization,
                               HashMap<String, String> headers) {
        final HashMap<String, String> requestHeaders = new HashMap<>(headers);
        // The key is read now, so a service built before a login keeps sending the old one.
        if (withAuthorization)
            requestHeaders.put("Authorization", Preferences.getString(context, Preferences.API_KEY));

        OkHttpClient client = sBaseClient.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : requestHeaders.entrySet())
                            builder.header(header.getKey(), header.getValue());
                        return chain.proceed(builder.build());
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(interFace);
    }
}
