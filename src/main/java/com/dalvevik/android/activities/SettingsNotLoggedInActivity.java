/*
 * Settings screen for users without a session, offering login, registration and the info pages.
 * Its onResume mirrors SettingsLoggedInActivity: once a session exists it opens the signed-in
 * settings screen and finishes itself.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;

public class SettingsNotLoggedInActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsNotLoggedInActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DalveVikBase.setTextViewFontSize(mContext);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_settings_not_logged_in;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow acts as back; the call still falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from LoginActivity or RegisterActivity with a
        // session swaps in the signed-in screen; finish keeps this one off the back stack.
        if (UserFunction.isLoggedIn(mContext)) {

            startActivity(SettingsLoggedInActivity.newIntent(mContext));
            finish();
        }
    }

    @OnClick({
            R.id.loginLinearLayout,
            R.id.registrationLinearLayout,
            R.id.termsOfUseLinearLayout,
            R.id.privacyPolicyLinearLayout,
            R.id.tutorialLinearLayout,
            R.id.faqLinearLayout
    })
    public void onClick(View view) {
        // Each row opens one activity and this screen stays open underneath it.
        switch (view.getId()) {
            case R.id.loginLinearLayout:
                startActivity(LoginActivity.newIntent(mContext));
                break;

            case R.id.registrationLinearLayout:
                startActivity(RegisterActivity.newIntent(mContext));
                break;

            case R.id.termsOfUseLinearLayout:
                startActivity(TermsOfUseActivity.newIntent(mContext));
                break;

            case R.id.privacyPolicyLinearLayout:
                startActivity(PrivacyPolicyActivity.newIntent(mContext));
                break;

            case R.id.tutorialLinearLayout:
                startActivity(TutorialActivity.newIntent(mContext));
                break;

            case R.id.faqLinearLayout:
                startActivity(FAQActivity.newIntent(mContext));
                break;

        }

    }
}
