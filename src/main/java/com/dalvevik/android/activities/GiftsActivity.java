/*
 * Lets a signed-in user give points from their wallet to another wallet number. onCreate binds the
 * activity as the view of PointsUseCase and GiftUseCase, asks for the points balance and installs
 * a watcher that spaces out the card number while it is typed. Send validates both fields and
 * passes the card number and points to GiftUseCase. Results come back through the view callbacks,
 * which update the balance, show a dialog and clear the form. The scan button requests camera
 * permission and opens the QR scanner, and a code stored under Constants.QRCODE is copied into the
 * card field on resume.
 */
package com.dalvevik.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.Constants;
import com.dalvevik.android.R;
import com.dalvevik.android.dialogs.GiftDialog;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.utils.Preferences;
import com.dalvevik.android.usecase.GiftUseCase;
import com.dalvevik.android.usecase.PointsUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.views.GiftView;
import com.dalvevik.android.views.PointsUseCaseView;
import com.dalvevik.android.views.RefreshTokenView;

public class GiftsActivity extends BaseActivity implements PointsUseCaseView, RefreshTokenView, GiftView {

  private static String TAG = GiftsActivity.class.getSimpleName();

  public static Intent newIntent(Context context) {
    return new Intent(context, GiftsActivity.class);
  }

  @BindView(R.id.cardNumberEditText) EditText mCardNumberEditText;
  @BindView(R.id.pointsEditText) EditText mPointsEditText;
  @BindView(R.id.pointsTextView) TextView mPointsTextView;

  private PointsUseCase mPointsUseCase;
  private GiftUseCase mGiftUseCase;
  private CartTextWatcher mCartTextWatcher;

  /**
   * The use cases are created with the activity but get this view only in onCreate and lose it in
   * onDestroy, so their callbacks belong between those two calls.
   */
  public GiftsActivity() {
    mPointsUseCase = new PointsUseCase();
    mGiftUseCase = new GiftUseCase();
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_gifts;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle("Gifts");

    mPointsUseCase.bindView(this);
    mGiftUseCase.bindView(this);

    mPointsUseCase.getFigaroPoints(mContext);

    initCardNUmberTextWatcher();

    // A fresh start clears any stored QR code, so onResume does not fill the card field with an
    // old value.
    if (!Preferences.getString(mContext, Constants.QRCODE).equals("")) {
      Preferences.setString(mContext, Constants.QRCODE, "");
    }
  }

  private void initCardNUmberTextWatcher() {
    mCartTextWatcher = new CartTextWatcher(mCardNumberEditText);
    mCardNumberEditText.addTextChangedListener(mCartTextWatcher);
  }

  private void clearViews() {
    mCardNumberEditText.setText("");
    mPointsEditText.setText("");
  }

  @Override public void onError(@Nullable String tag, String error) {
    // A "401" tag forces a logout; any other error is shown as a toast.
    if ("401".equals(tag)) {
      UserFunction.forcedLogout(mContext);
    } else {
      Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.sendButton) void sendButton() {
    if (isInputsValidated()) {
      // This runs only after isInputsValidated passes, so both fields are non-empty and points are
      // above zero.
      mGiftUseCase.sendGift(mContext, mCardNumberEditText.getText().toString(),
          Double.parseDouble(mPointsEditText.getText().toString()));
    }
  }

  @OnClick(R.id.infoImageView) void displayInfo() {
    startActivity(TutorialPageActivity.newIntent(mContext, TutorialPageActivity.FALLBACK_GIFT));
  }

  @OnClick(R.id.scanQRCode) void scanQRCode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // Request code 104 ties this permission request to the branch in permissionGranted that
      // opens the scanner; below Jelly Bean the button does nothing.
      checkForPermissions(REQUEST_CODE_PERMISSION_CAMERA, Manifest.permission.CAMERA);
    }
  }

  @Override protected void permissionGranted(int requestCode) {
    if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
      startActivity(QRCodeScannerActivity.newIntent(mContext));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A non-empty stored code replaces the card number text once, and is then cleared so a later
    // resume keeps what the user has typed since.
    if (!Preferences.getString(mContext, Constants.QRCODE).equals("")) {
      mCardNumberEditText.setText(Preferences.getString(mContext, Constants.QRCODE));
      Preferences.setString(mContext, Constants.QRCODE, "");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPointsUseCase.unbindView();
    mGiftUseCase.unbindView();
  }

  /**
   * The checks run in order and stop at the first failure, each with its own toast. The minimum
   * length of 14 counts the spaces that CartTextWatcher inserts, so "1234 5678 9012" (12 digits)
   * is the shortest number accepted.
   */
  private boolean isInputsValidated() {
    boolean isValidated = false;

    if (mCardNumberEditText.getText().toString().trim().isEmpty()) {
      Toast.makeText(mContext, "Card number is required", Toast.LENGTH_SHORT).show();
    } else if (mCardNumberEditText.getText().length() < 14) {
      Toast.makeText(mContext, "Invalid wallet number", Toast.LENGTH_SHORT).show();
    } else if (mPointsEditText.getText().toString().trim().isEmpty()) {
      Toast.makeText(mContext, "Points is required", Toast.LENGTH_SHORT).show();
    } else if (Double.parseDouble(mPointsEditText.getText().toString()) <= 0) {
      Toast.makeText(mContext, "Invalid points", Toast.LENGTH_SHORT).show();
    } else {
      isValidated = true;
    }

    return isValidated;
  }

  @Override public void showLoading() {
    showProgressDialog();
  }

  @Override public void hideLoading() {
    hideProgressDialog();
  }

  @Override public void onGiftSuccess(Wallet wallet) {

    // This balance comes from getStringBalance, while onGetFigaroPoints formats getBalance through
    // GeneralUtils.
    mPointsTextView.setText(wallet.getStringBalance());

    GiftDialog giftDialog =
        GiftDialog.build("Sharing successful!", "You have just made someone\u2019s day much brighter.", "Okay");
    giftDialog.show(getSupportFragmentManager(), TAG);

    clearViews();
  }

  @Override public void onGetFigaroPoints(Wallet wallet) {
    mPointsTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(wallet.getBalance()));
  }

  @Override public void onRefreshTokenSuccess(String msg) {
    // Call again getFigaroPoints()
    mPointsUseCase.getFigaroPoints(mContext);
  }

  @Override public void showPointsLoading() {
    mPointsTextView.setText("Loading points...");
  }

  @Override public void hidePointsLoading() {
    mPointsTextView.setText("");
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

  /**
   * Formats the card field as groups of four characters separated by spaces, as in "1234 5678
   * 9012".
   */
  public class CartTextWatcher implements TextWatcher {
    private EditText mEditText;
    /**
     * Text length at the previous change. When the new length is not larger, the change is a
     * deletion and no formatting is done.
     */
    private int lastCount = 0;

    public CartTextWatcher(EditText editText) {
      this.mEditText = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The watcher detaches itself while it rewrites the text, since its own setText calls would
      // otherwise re-enter onTextChanged; it re-attaches at the end.
      mEditText.removeTextChangedListener(this);

      if (lastCount < s.length()) {
        // Typing the fourth character turns "1234" into "1234 ", and the ninth turns "1234 5678"
        // into "1234 5678 "; the cursor then moves to the end.
        if (mEditText.getText().length() == 4 || mEditText.getText().length() == 9) {
          mEditText.setText(mEditText.getText().toString() + " ");
          mEditText.setSelection(mEditText.getText().length());
        }

        // After that, a space is inserted at indexes 4 and 9 where none is, so a pasted or
        // re-typed number keeps all its digits, and the cursor goes back to the end.
        StringBuilder temp = new StringBuilder(mEditText.getText().toString());
        for (int i = 0; i < temp.length(); i++) {
          if ((i == 4 || i == 9) && temp.charAt(i) != ' ') {
            temp.insert(i, ' ');
          }
        }

        mEditText.setText(temp.toString());
        mEditText.setSelection(temp.length());
      }

      lastCount = s.length();
      mEditText.addTextChangedListener(this);
    }

    @Override public void afterTextChanged(Editable s) {

    }
  }
}
