/*
 * Tracks login state through the stored API key and tears down a session by clearing the stored
 * user from Realm, resetting the current user id and API key, ending the Facebook login, finishing
 * the task's activities and restarting at the splash screen. logout asks for confirmation first
 * and also calls UserUseCase.logoutUserFromRest; forcedLogout does the same local cleanup at once,
 * without the dialog or that call. getUser parses the stored JSON into a User.
 */
package com.dalvevik.android.models.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.dalvevik.android.Constants;
import com.dalvevik.android.activities.SplashScreenActivity;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.utils.Preferences;
import com.dalvevik.android.usecase.UserUseCase;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.utils.UiUtil;

@Keep
public class UserFunction {
  public static boolean isLoggedIn(Context context) {
    // An empty stored key counts as logged out, which is exactly what both logout paths write.
    return Preferences.getString(context, Preferences.API_KEY).length() != 0;
  }

  public static void logout(final Context context) {
    UiUtil.showAlertDialog(context, "Log-out", "Are you sure you want to log-out?", true,
        "OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            UserUseCase.logoutUserFromRest(context);
            UserUseCase.logoutUserFromRealm();

            Preferences.setInt(context, Constants.PREFS_CURRENT_USER_ID, 0);
            Preferences.setString(context, Preferences.API_KEY, "");

            // The cast requires the context to be an Activity; any other Context type throws
            // ClassCastException here.
            ActivityCompat.finishAffinity((Activity) context);
            LoginManager.getInstance().logOut();

            Intent informationIntent = SplashScreenActivity.newIntent(context);
            // The "Logout" extra is set only on this confirmed path, not by forcedLogout.
            informationIntent.putExtra("Logout", true);
            context.startActivity(informationIntent);
          }
        }, "Cancel", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
  }

  public static void forcedLogout(Context context) {
    UserUseCase.logoutUserFromRealm();

    Preferences.setInt(context, Constants.PREFS_CURRENT_USER_ID, 0);
    Preferences.setString(context, Preferences.API_KEY, "");

    ActivityCompat.finishAffinity((Activity) context);
    LoginManager.getInstance().logOut();

    context.startActivity(SplashScreenActivity.newIntent(context));
  }

  public static User getUser() {
    Log.d("USER", "LAN" + UserUseCase.getUser().getJsonString());
    return ModelUtil.fromJson(User.class, UserUseCase.getUser().getJsonString());
  }

}
