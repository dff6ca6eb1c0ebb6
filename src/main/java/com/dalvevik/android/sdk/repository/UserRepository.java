/*
 * Declares the user account lifecycle: registration, login by credentials or Facebook, profile
 * reads and edits, and logout, each returning an RxJava Observable.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.user.User;
import com.google.gson.JsonObject;

import rx.Observable;

public interface UserRepository {
    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * this one constant.
     */
    String NOT_FOUND = "USER_NOT_FOUND";

    Observable<User> getUser();
    /**
     * updateUser takes a whole User model, while the edit and image methods take raw JSON bodies
     * built by the caller.
     */
    Observable<User> updateUser(User user);
    Observable<User> loginUser(JsonObject body);
    Observable<User> loginUserViaFacebook(JsonObject body);
    Observable<User> registerUser(JsonObject body);
    Observable<User> editProfile(JsonObject body);
    Observable<User> changeProfileImage(JsonObject body);
    /**
     * Logout emits a Boolean instead of a User.
     */
    Observable<Boolean> logoutUser();
}
