/*
 * Hosts a PesoPay payment page in a WebView and turns its redirect into a result. onCreate reads
 * the URL and order id, and initWebView loads the page and passes any redirect URL to
 * getParameter, which reads its status parameter. SUCCESS switches to the processing panel and
 * starts a 3 s timer, whose fetch goes through PesoPayWebViewUseCase and is answered through
 * onGetWalletPurchaseOrderStatus or onError. FAILED and CANCELLED end in a closing dialog at once.
 * A PENDING reply re-arms the timer until getStatusCount passes 2.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.dialogs.CommonDialogFragment;
import com.dalvevik.android.dialogs.SingleButtonDialog;
import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrderStatus;
import com.dalvevik.android.usecase.PesoPayWebViewUseCase;
import com.dalvevik.android.views.PesoPayWebView;

import java.util.Set;

public class PesoPayWebViewActivity extends BaseActivity implements PesoPayWebView {

    private static String TAG = PesoPayWebViewActivity.class.getSimpleName();
    /**
     * These extra keys are shared by newIntent and getExtras, so both must use these same fields.
     */
    public static String ARGS_URL = "ARGS_URL";
    public static String ARGS_ID = "ARGS_ID";

    /**
     * These are bound by PesoPayWebViewActivity_ViewBinding. showError and showProcessing each
     * show one of them and hide the other two.
     */
    @BindView(R.id.pesopayWebview)
    WebView mPesopayWebview;
    @BindView(R.id.errorLinearLayout)
    LinearLayout mErrorLinearLayout;
    @BindView(R.id.processingLinearLayout)
    LinearLayout mProcessingLinearLayout;

    private PesoPayWebViewUseCase mPesoPayWebViewUseCase = new PesoPayWebViewUseCase();

    /**
     * mId identifies the order for every status fetch, whatever the redirect URL contains.
     */
    private String mUrl;
    private int mId;
    /**
     * Counts the timed polls scheduled so far, and is checked against 2 in
     * onGetWalletPurchaseOrderStatus.
     */
    private int getStatusCount = 0;
    /**
     * Keeps only the latest timer, which is enough because a new one starts only after the
     * previous fetch has replied.
     */
    private CountDownTimer countDownTimer;

    public static Intent newIntent(Context context, String url, int id) {
        Intent intent = new Intent(context, PesoPayWebViewActivity.class);
        intent.putExtra(ARGS_URL, url);
        intent.putExtra(ARGS_ID, id);
        return intent;
    }

    /**
     * getExtras runs first because initWebView loads mUrl immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("PesoPay");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getExtras();
        initWebView();
    }

    private void initWebView() {
        // Only images and JavaScript are set here; this screen sets no zoom or viewport options.
        mPesopayWebview.getSettings().setLoadsImagesAutomatically(true);
        mPesopayWebview.getSettings().setJavaScriptEnabled(true);

        mPesopayWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mPesopayWebview.loadUrl(mUrl);

        mPesopayWebview.setWebViewClient(new WebViewClient() {
            // Both overloads watch for the same redirect path and the status parameter. Both load
            // the URL in this view themselves and return true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("app.example/pesopay/redirect")) {
                    getParameter(url, "status");
                }
                view.loadUrl(url);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("app.example/pesopay/redirect")) {
                    getParameter(request.getUrl().toString(), "status");
                }
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page, not a failed image or favicon on it, replaces the page.
                if (request.isForMainFrame()) showError();
            }

            // Unlike the Paynamics screen, page loads show no progress dialog; these two hooks do
            // no work of their own.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        mPesopayWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

    }

    /**
     * Called only for main-frame load failures. It shows the error panel in place of the page.
     */
    private void showError() {
        mErrorLinearLayout.setVisibility(View.VISIBLE);
        mPesopayWebview.setVisibility(View.GONE);
        mProcessingLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Cancelling the pending timer keeps it from starting a fetch after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Shown once a SUCCESS redirect arrives, and it stays up through every later poll.
     */
    private void showProcessing() {
        mErrorLinearLayout.setVisibility(View.GONE);
        mPesopayWebview.setVisibility(View.GONE);
        mProcessingLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_peso_pay_web_view;
    }


    /**
     * Acts on the status value, matched without regard to case. For example, ?status=success shows
     * the processing panel and starts polling. FAILED or CANCELLED hides the page and shows a
     * dialog that closes the screen. Any other value does nothing. The URL only starts the
     * process; the order fetched is always the one in mId.
     */
    private void getParameter(String url, String param) {
        Uri mUrl = Uri.parse(url);
        Set<String> paramNames = mUrl
                .getQueryParameterNames();

        for (String key : paramNames) {

            if (param.equals(key) && mUrl.getQueryParameter(key).equalsIgnoreCase("SUCCESS")) {

                Log.i(TAG, "getParameter: " + key + " " + mUrl.getQueryParameter(key));

                showProcessing();
                startTimer();

            } else if (param.equals(key) && mUrl.getQueryParameter(key).equalsIgnoreCase("FAILED")) {

                Log.i(TAG, "getParameter: " + key + " " + mUrl.getQueryParameter(key));
                mPesopayWebview.setVisibility(View.GONE);
                showDialog(0, "SOMETHING WENT WRONG.", "The transaction was not processed. Please try again.", "OK");

            } else if (param.equals(key) && mUrl.getQueryParameter(key).equalsIgnoreCase("CANCELLED")) {
                Log.i(TAG, "getParameter: " + key + " " + mUrl.getQueryParameter(key));
                mPesopayWebview.setVisibility(View.GONE);
                showDialog(0, "CANCELLED", "The transaction was not processed. Please try again.", "OK");
            }
        }
    }

    /**
     * The count rises when a poll is scheduled. Trace: SUCCESS starts poll 1 (count 1), and
     * PENDING replies at counts 1 and 2 start polls 2 and 3. A PENDING reply at count 3 shows the
     * still-processing dialog, so there are at most three fetches over about 9 s.
     */
    private void startTimer() {
        getStatusCount++;
        // Each poll waits 3 s, ticking each second, so the order has time to settle.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick (long millisUntilFinished) {

            }

            // The activity is passed as the callback target, so the reply arrives in
            // onGetWalletPurchaseOrderStatus.
            @Override
            public void onFinish () {
                mPesoPayWebViewUseCase.getWalletPurchaseOrderDetails(mContext,
                        PesoPayWebViewActivity.this,
                        mId
                );
            }
        }; countDownTimer.start();

    }


    /**
     * A PENDING reply only re-arms the timer, since the processing panel is already visible from
     * getParameter. A status other than the four named leaves the screen unchanged.
     */
    @Override
    public void onGetWalletPurchaseOrderStatus(PesoPayPurchaseOrderStatus pesoPayPurchaseOrderStatus, Meta meta) {

        if (pesoPayPurchaseOrderStatus.status.equalsIgnoreCase("PENDING") && getStatusCount <= 2) {
            startTimer();
        } else if (pesoPayPurchaseOrderStatus.status.equalsIgnoreCase("PENDING") && getStatusCount > 2) {
            showDialog(2, "PENDING", "The transaction is still processing.", "OK");
        } else if (pesoPayPurchaseOrderStatus.status.equalsIgnoreCase("PAID")) {
            // The balance comes from meta, and every capital P is removed from the string
            // toPesoFormat returns.
            showDialog(1, "SUCCESS", "You have successfully topped up " + DalveVikBase.toWholeNumberFormat(pesoPayPurchaseOrderStatus.total_points)  + " points to your wallet. You new wallet balance is " + DalveVikBase.toPesoFormat(meta.wallet.balance).replace("P", ""),"OK");
        } else if (pesoPayPurchaseOrderStatus.status.equalsIgnoreCase("FAILED")) {
            showDialog(0, "SOMETHING WENT WRONG.", "The transaction was not processed. Please try again.", "OK");
        } else if (pesoPayPurchaseOrderStatus.status.equalsIgnoreCase("CANCELLED")) {
            showDialog(0, "CANCELLED", "The transaction was not processed. Please try again.", "OK");
        }
    }

    /**
     * Each dialog shown here finishes the activity when its one button is pressed.
     */
    private void showDialog(int tag, String title, String text, String positive_button_name) {
        SingleButtonDialog singleButtonDialog = SingleButtonDialog.build(tag, title, text, positive_button_name);
        singleButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked() {
                finish();
            }
        }); singleButtonDialog.show(getSupportFragmentManager(), TAG);
    }


    /**
     * Use case errors end in a dialog whose OK button closes the screen.
     */
    @Override
    public void onError(@Nullable String tag, String error) {
        showDialog(0, "ERROR", error, "OK");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Without extras, mUrl stays null and mId stays 0.
     */
    private void getExtras() {
        if (getIntent().getExtras() != null) {
            mUrl = getIntent().getStringExtra(ARGS_URL);
            mId = getIntent().getIntExtra(ARGS_ID, 0);
        }
    }

    /**
     * The up arrow goes through onBackPressed, which this class does not override, so it gets the
     * base class back handling. The event then still reaches the parent class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
