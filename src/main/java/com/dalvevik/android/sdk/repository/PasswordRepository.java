/*
 * Declares the forgot, reset and change password operations. Each takes a caller-built Gson JSON
 * body and emits the raw HTTP response body, which the caller parses itself.
 */
package com.dalvevik.android.sdk.repository;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

import rx.Observable;

public interface PasswordRepository {
    Observable<ResponseBody> forgotPassword(@Body JsonObject body);
    Observable<ResponseBody> resetPassword(@Body JsonObject body);
    Observable<ResponseBody> changePassword(@Body JsonObject body);
}
