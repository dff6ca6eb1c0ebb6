/*
 * Registration view with loading toggles, register and onLoginFbSuccess callbacks, and two dialogs
 * that each take an error title.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.user.User;

public interface RegisterView extends BaseView {
    void showLoading();

    void hideLoading();

    void onRegisterSuccess(User user);

    void onLoginFbSuccess();

    void emailAlreadyExistDialog(String errorTitle);

    void noEmailDialog(String errorTitle);
}
