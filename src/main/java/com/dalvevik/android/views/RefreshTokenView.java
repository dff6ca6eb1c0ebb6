/*
 * Error-capable view that receives the new token string.
 */
package com.dalvevik.android.views;

public interface RefreshTokenView extends BaseView {
    void onRefreshTokenSuccess(String newToken);
}
