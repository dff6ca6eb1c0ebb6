package com.dalvevik.android.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.R;
import com.dalvevik.android.usecase.ChangePasswordUserCase;
import com.dalvevik.android.utils.UiUtil;
import com.dalvevik.android.views.ChangePasswordView;

/**
 * Changes the logged-in user's password. ChangePasswordUserCase checks that no field is empty and
 * that the confirmation matches before it posts; the screen only hands over the three texts and
 * shows the outcome.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    @BindView(R.id.currentPasswordEditText)
    EditText mCurrentPasswordEditText;
    @BindView(R.id.newPasswordEditText)
    EditText mNewPasswordEditText;
    @BindView(R.id.confirmPasswordEditText)
    EditText mConfirmPasswordEditText;

    private ChangePasswordUserCase mChangePasswordUserCase = new ChangePasswordUserCase();

    public static Intent newIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canGoBack(true);
        setTitle("Change Password");

        mChangePasswordUserCase.bindView(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_change_password;
    }

    @OnClick(R.id.changePasswordTextView)
    void changePassword() {
        mChangePasswordUserCase.changePassword(mContext,
                mCurrentPasswordEditText.getText().toString(),
                mNewPasswordEditText.getText().toString(),
                mConfirmPasswordEditText.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mChangePasswordUserCase.unbindView();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * The screen closes when the message is acknowledged.
     */
    @Override
    public void onChangePasswordSuccess(String message) {
        showDialog("SUCCESS", message, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

    /**
     * Field checks, a wrong current password ("422") and other failures are all shown as an alert;
     * the fields keep their text.
     */
    @Override
    public void onError(@Nullable String tag, String error) {
        UiUtil.showAlertDialog(mContext, error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
