/*
 * Static helpers that store, read and clear the signed-in user in the default Realm, and send a
 * logout request to the server. Each Realm method opens the default instance, hands it to a fresh
 * RealmController for one operation, and closes it before returning, so no instance outlives a
 * call. The REST logout only logs its outcome and leaves the stored user alone; clearing local
 * data is the separate logoutUserFromRealm call.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.util.Log;

import com.dalvevik.android.models.user.UserEntity;
import com.dalvevik.android.realm.RealmController;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.rest.ApiService;

import io.realm.Realm;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserUseCase {

    public static void saveUser(UserEntity user) {
        RealmController realmController = new RealmController();
        Realm realmInstance = Realm.getDefaultInstance();
        realmController.addOrUpdateToRealm(realmInstance, user);
        realmInstance.close();
    }

    /**
     * Unlike saveUser, this writes a new UserEntity built from the argument instead of the
     * argument itself.
     */
    public static void updateUser(UserEntity user) {
        RealmController realmController = new RealmController();
        Realm realmInstance = Realm.getDefaultInstance();
        UserEntity userEntity = new UserEntity(user);
        realmController.addOrUpdateToRealm(realmInstance, userEntity);
        realmInstance.close();
    }

    public static UserEntity getUser() {
        RealmController realmController = new RealmController();
        Realm realmInstance = Realm.getDefaultInstance();
        UserEntity user = realmController.getFirstFromRealm(realmInstance, UserEntity.class);
        realmInstance.close();
        // Returns an empty UserEntity when none is stored, so callers never receive null.
        return user != null ? user : new UserEntity();
    }

    public static void logoutUserFromRealm() {
        RealmController realmController = new RealmController();
        Realm realmInstance = Realm.getDefaultInstance();
        realmController.deleteAllFromClass(realmInstance, UserEntity.class);
        realmInstance.close();
    }

    public static void logoutUserFromRest(Context mContext) {
        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        Call<ResponseBody> dataWrapperLogout = apiService.logout();
        dataWrapperLogout.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("onResponse", "onResponse: " + response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled call, or a failure whose message is exactly "Canceled", is not
                // logged.
                if (!call.isCanceled() && !"Canceled".equals(t.getMessage())) {
                    Log.i("onFailure", "onFailure: " + t.getMessage());
                }
            }
        });
    }
}
