/*
 * Change-password view with loading toggles and a success message.
 */
package com.dalvevik.android.views;

public interface ChangePasswordView extends BaseView {
    void showLoading();

    void hideLoading();

    void onChangePasswordSuccess(String message);
}
