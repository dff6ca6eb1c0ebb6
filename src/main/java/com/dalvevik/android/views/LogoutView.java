/*
 * Logout view with loading toggles and a no-argument success callback.
 */
package com.dalvevik.android.views;

public interface LogoutView extends BaseView{
    void showLoading();

    void hideLoading();

    void onLogoutSuccess();
}
