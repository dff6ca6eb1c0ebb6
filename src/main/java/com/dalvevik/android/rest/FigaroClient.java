/*
 * Builds an ApiService through RestClient, always adding a fixed company-ID header and a JSON
 * Accept header; the authorization flag is passed on unchanged.
 */
package com.dalvevik.android.rest;

import android.content.Context;

import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.mvc.RestClient;

import java.util.HashMap;

public class FigaroClient {
    public static ApiService create(Context context, Class<ApiService> interFace, boolean withAuthorization) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Company-ID", "1");
        headers.put("Accept", "application/json");
        return RestClient.create(context, interFace, withAuthorization, headers);
    }
}
