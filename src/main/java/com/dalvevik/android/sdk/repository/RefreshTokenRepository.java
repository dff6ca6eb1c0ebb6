/*
 * Declares a token refresh that takes no arguments and emits the raw response body.
 */
package com.dalvevik.android.sdk.repository;

import okhttp3.ResponseBody;

import rx.Observable;

public interface RefreshTokenRepository {
    Observable<ResponseBody> refreshToken();
}
