/*
 * Screen where the user tops up a wallet: it shows the current balance, takes an amount and starts
 * a purchase order for the chosen payment method. PointsUseCase and ProfileUseCase are bound to
 * this activity in onCreate and unbound in onDestroy. RewardsActivityUseCase creates orders and
 * reports back through the RewardsView callbacks. A web-based order hands its payment URL to a web
 * view activity and closes this one. The PayPal path stores the invoice number in mInvoiceId,
 * opens the SDK's PaymentActivity and sends the confirmation for checking in onActivityResult.
 */
package com.dalvevik.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.Constants;
import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.customviews.NumberTextWatcher;
import com.dalvevik.android.dialogs.EditRequiredProfileDialog;
import com.dalvevik.android.dialogs.EditRequiredProfileDialogFragment;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.WalletPurchaseOrder;
import com.dalvevik.android.sdk.utils.UiUtils;
import com.dalvevik.android.usecase.PointsUseCase;
import com.dalvevik.android.usecase.ProfileUseCase;
import com.dalvevik.android.usecase.RewardsActivityUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.UiUtil;
import com.dalvevik.android.views.EditProfileView;
import com.dalvevik.android.views.PointsUseCaseView;
import com.dalvevik.android.views.RefreshTokenView;
import com.dalvevik.android.views.RewardsView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

public class RewardsActivity extends BaseActivity
        implements RewardsView, RefreshTokenView, PointsUseCaseView, EditProfileView {
    /**
     * Also used as the fragment tag of the required-profile dialog.
     */
    private static String TAG = RewardsActivity.class.getSimpleName();

    @BindView(R.id.amountEditText) public EditText mAmountEditText;
    @BindView(R.id.paymentMethodTextView) TextView mPaymentMethodTextView;
    @BindView(R.id.pointsTextView) TextView mPointsTextView;

    private RewardsActivityUseCase mRewardsActivityUseCase;
    private PointsUseCase mPointsUseCase = new PointsUseCase();
    private ProfileUseCase mProfileUseCase = new ProfileUseCase();
    /**
     * Empty until init picks a method; proccessPayment refuses to continue while it is empty.
     */
    private String mPaymentMethod = "";
    /**
     * Invoice number of the pending PayPal order, set in onWalletPurchaseOrderViaPayPal and sent
     * back with the confirmation in onActivityResult.
     */
    private String mInvoiceId = "";
    /**
     * Each entry must equal a case label in proccessPayment's switch, or choosing it does nothing.
     */
    final String[] paymentMethods = new String[]{"Paynamics/Credit card"};
    /**
     * Passed to PaymentActivity with every PayPal payment intent.
     */
    private PayPalConfiguration mPaypalConfiguration = Constants.PAYPAL_CONFIGURATION_SANDBOX;

    public static Intent newIntent(Context context) {
        return new Intent(context, RewardsActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Rewards");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding here, before onResume runs, gives the points use case a view to report to when
        // getFigaroPoints is first called.
        mPointsUseCase.bindView(RewardsActivity.this);
        mProfileUseCase.bindView(RewardsActivity.this);
        DalveVikBase.setTextViewFontSize(mContext);

        init();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mPointsUseCase.unbindView();
        mProfileUseCase.unbindView();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.activity_rewards;
    }

    private void init() {
        mRewardsActivityUseCase = new RewardsActivityUseCase();
        // getAmount strips commas before parsing, so input such as 1,250.50 is read as 1250.5.
        mAmountEditText.addTextChangedListener(new NumberTextWatcher(mAmountEditText));

        // With exactly one method available, it is chosen and displayed without asking the user.
        if (paymentMethods.length == 1) {
            mPaymentMethodTextView.setText(paymentMethods[0]);
            mPaymentMethod = paymentMethods[0];
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Refreshes the balance and clears the amount each time the screen comes back to the
        // foreground, including on return from the PayPal activity.
        mPointsUseCase.getFigaroPoints(mContext);
        mAmountEditText.setText("");
    }

    /**
     * Any parse failure, such as empty text, yields 0.0, which proccessPayment then rejects as
     * below the minimum.
     */
    private Double getAmount() {
        Double amount;
        try {
            amount = Double.parseDouble(mAmountEditText.getText().toString().replace(",", ""));
        } catch (Exception ex) {
            amount = 0.0;
        }

        return amount;
    }

    @OnClick(R.id.rewardsContinueButton)
    public void onContinueClicked() {
        // Also reached again from onChangeRequiredProfileSuccess, which retries with the amount
        // still in the field.
        proccessPayment();
    }

    @OnClick(R.id.infoImageView) void displayInfo() {
        startActivity(TutorialPageActivity.newIntent(mContext, TutorialPageActivity.FALLBACK_REWARD));
    }

    private void proccessPayment() {
        if (mPaymentMethod.isEmpty()) {
            UiUtil.showToastLong(mContext, "Choose payment method.");
        } else if (getAmount() < 50) {
            UiUtil.showToastLong(mContext, "Minimum is 50. Please enter a valid amount.");
        } else {

            // The string switch needs an exact match with mPaymentMethod; a value with no case
            // starts no order.
            switch (mPaymentMethod) {
                case "Paypal/Credit card":
                    mRewardsActivityUseCase.topupWalletViaPaypal(mContext, this, getAmount());
                    break;
                case "Pesopay/Credit card":
                    mRewardsActivityUseCase.topupWalletViaPesoPay(mContext, this, getAmount());
                    break;
                case "Paynamics/Credit card":
                    mRewardsActivityUseCase.topupWalletViaPaynamics(mContext, this, getAmount());
                    break;
            }
        }
    }

    private void openPaypalActivity(String amount, String currency, String orderItems) {
        // new BigDecimal throws NumberFormatException if amount is not a plain number; the payment
        // intent is a sale.
        PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(amount), currency, orderItems, PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(RewardsActivity.this, PaymentActivity.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, mPaypalConfiguration);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);

        // Request code 0 is the value onActivityResult checks to recognise the PayPal result.
        startActivityForResult(intent, 0);
    }

    @Override public void onGetFigaroPoints(Wallet wallet) {
        // The wallet balance is shown formatted as pesos with two decimals.
        mPointsTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(wallet.getBalance()));
    }

    @Override public void showPointsLoading() {
        mPointsTextView.setText("Updating wallet...");
    }

    @Override public void hidePointsLoading() {
        mPointsTextView.setText("");
    }

    /**
     * Routes errors by tag: paynamics422 asks for the missing profile fields, 401 logs the user
     * out, and anything else is a short toast. Calling equals on the literal means a null tag
     * falls through to the toast.
     */
    @Override public void onError(@Nullable String tag, String error) {
        if ("paynamics422".equals(tag)) {
            updateProfile();
        } else if ("401".equals(tag)) {
            UserFunction.forcedLogout(mContext);
        } else {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateProfile() {
        final EditRequiredProfileDialog mEditRequiredProfileDialog;

        mEditRequiredProfileDialog = EditRequiredProfileDialog.build("Ok", "Cancel", 0);
        mEditRequiredProfileDialog.setClickListener(new EditRequiredProfileDialogFragment.PositiveButtonListener() {
                    @Override public void onPositiveButtonClicked(String fname, String lname, String address,
                            String number) {

                        // The mobile number must be 9 to 11 characters: 10 passes, while 8 or 12
                        // fails. This is checked before the blank-field check.
                        if (number.length() < 9 || number.length() > 11) {
                            Toast.makeText(mContext, "Invalid mobile number", Toast.LENGTH_SHORT).show();
                        } else if (fname.trim().equals("") || lname.trim().equals("") || address.trim().equals("")) {
                            Toast.makeText(mContext,"All fields are required." , Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog closes only after input passes;
                            // onChangeRequiredProfileSuccess then reruns proccessPayment.
                            mProfileUseCase.editRequiredProfile(mContext, fname, lname, address, number);
                            mEditRequiredProfileDialog.dismiss();
                        }
                    }
                }, new EditRequiredProfileDialogFragment.NegativeButtonListener() {
                    // Cancel only closes the dialog; no payment is retried.
                    @Override public void onNegativeButtonClicked() {

                    }
                });
        mEditRequiredProfileDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * After a token refresh the balance is requested again.
     */
    @Override public void onRefreshTokenSuccess(String message) {
        mPointsUseCase.getFigaroPoints(mContext);
    }

    @Override public void onChangeRequiredProfileSuccess(User userModel) {
        proccessPayment();
    }

    /**
     * No-op callbacks that EditProfileView requires; this screen acts only on the required-profile
     * result.
     */
    @Override public void onChangeFullNameSuccess(User userModel) {

    }

    @Override public void onChangeMobileSuccess(User userModel) {

    }

    @Override public void onChangeAddressSuccess(User userModel) {

    }

    @Override public void onChangeProfilePictureSuccess(User userModel) {

    }

    @Override public void onGetUser(User userModel) {

    }

    @Override public void onWalletPurchaseOrderViaPesoPay(PesoPayPurchaseOrder pesoPayPurchaseOrder) {
        // Hands the order's payment URL and id to a web view and finishes, so Back does not return
        // to this screen.
        startActivity(PesoPayWebViewActivity.newIntent(mContext, pesoPayPurchaseOrder.meta.pesopay.payment_url, pesoPayPurchaseOrder.id));
        finish();
    }

    @Override public void onWalletPurchaseOrderViaPaynamics(PaynamicsPurchaseOrder paynamicsPurchaseOrder) {
        startActivity(PaynamicsWebviewActivity.newIntent(mContext, paynamicsPurchaseOrder.meta.paynamics.payment_url, paynamicsPurchaseOrder.id));
        finish();
    }

    @Override public void onWalletPurchaseOrderViaPayPal(WalletPurchaseOrder  walletPurchaseOrder) {
        // totalPaid is turned into a string for BigDecimal, and the currency is fixed to PHP.
        mInvoiceId = walletPurchaseOrder.invoiceNo;
        openPaypalActivity(""+walletPurchaseOrder.totalPaid, "PHP", "Wallet TopUp");
    }

    @Override public void onWalletPurchaseOrderViaPaypalSuccess(WalletPurchaseOrder walletPurchaseOrder) {
        // Skips the dialog once the activity is finishing. A status outside the four cases leaves
        // the message empty, but it is still shown.
        if (!RewardsActivity.this.isFinishing()) {
            String message = "";
            switch (walletPurchaseOrder.status) {
                case "PAID":
                    message = "Payment Success!";
                    break;
                case "CANCELLED":
                    message = "Payment Cancelled. Please try again.";
                    break;
                case "FAILED":
                    message = "Payment Failed. Please try again.";
                    break;
                case "PENDING":
                    message = "Payment is still pending. Please try again.";
                    break;
            }
            UiUtil.showAlertDialog(mContext, message);
        }
    }

    @Override public void onWalletPurchaseOrderShowLoading() {
        showProgressDialog();
    }

    @Override public void onWalletPurchaseOrderHideLoading() {
        hideProgressDialog();
    }

    @Override public void onWalletPurchaseOrderViaPayPalFailed(String error) {
        UiUtil.showAlertDialog(mContext, error);
    }

    /**
     * Generic loading hooks do nothing; order loading uses its own show and hide callbacks.
     */
    @Override public void showLoading() {}

    @Override public void hideLoading() {}

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the result is from paypal
        if (requestCode == 0) {
            // If the result is OK i.e. user has not canceled the payment
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);

                if (confirm != null) {
                    // The SDK gives an org.json confirmation; it is reparsed into a Gson
                    // JsonObject because verifyPaypalPayment takes that type.
                    try {
                        // toString(4) pretty-prints with an indent of 4 and is used only for the
                        // log.
                        Log.i("paymentExample", confirm.toJSONObject().toString(4));

                        // Get the payment response
                        JsonObject jsonObjectPaymentResponse = (JsonObject) (new JsonParser()).parse(confirm.toJSONObject().toString());

                        // Send to server for final validation
                        mRewardsActivityUseCase.verifyPaypalPayment(mContext, this, mInvoiceId, jsonObjectPaymentResponse);

                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                        UiUtils.showAlertDialog(mContext,getString(R.string.payment_paypal_error));
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
                // Cancel and invalid-extras results show the same PayPal error string; any other
                // result code shows nothing.
                UiUtils.showAlertDialog(mContext,getString(R.string.payment_paypal_error));
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("paymentExample",
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                UiUtils.showAlertDialog(mContext,getString(R.string.payment_paypal_error));
            }
        }
    }
}
