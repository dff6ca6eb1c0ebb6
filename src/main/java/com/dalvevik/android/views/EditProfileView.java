/*
 * Profile-editing view with loading toggles, the fetched user, and one success callback per edited
 * field, each receiving a User.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.user.User;

public interface EditProfileView extends BaseView {
    void showLoading();

    void hideLoading();

    void onGetUser(User user);

    void onChangeFullNameSuccess(User user);

    void onChangeAddressSuccess(User user);

    void onChangeMobileSuccess(User user);

    void onChangeRequiredProfileSuccess(User user);

    void onChangeProfilePictureSuccess(User user);
}
