/*
 * Hosts a Paynamics payment page in a WebView, then polls the order status until the payment
 * settles. onCreate reads the URL and order id from the intent, and initWebView loads the page and
 * attaches a client that watches each navigation. When a redirect URL carries the expected query
 * parameter, getParameter asks PaynamicsWebviewUseCase for the order. The use case is handed this
 * activity as its PaynamicsWebView, whose callbacks onGetPaynamicsPurchaseOrderStatus and onError
 * are implemented here. A PENDING reply re-arms a 3 s CountDownTimer that fetches again, counted
 * by getStatusCount, while any other listed status shows a one-button dialog that closes the
 * screen.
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
import com.dalvevik.android.dialogs.TwoButtonDialog;
import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrderStatus;
import com.dalvevik.android.usecase.PaynamicsWebviewUseCase;
import com.dalvevik.android.views.PaynamicsWebView;

import java.util.Set;

public class PaynamicsWebviewActivity extends BaseActivity implements PaynamicsWebView {

    private static String TAG = PaynamicsWebviewActivity.class.getSimpleName();
    /**
     * These are the intent extra keys. newIntent writes them and getExtras reads them, so both
     * must use these same fields.
     */
    public static String ARGS_URL = "ARGS_URL";
    public static String ARGS_ID = "ARGS_ID";

    /**
     * These are bound from the activity layout by PaynamicsWebviewActivity_ViewBinding. showError
     * and showProcessing each make one of the three panels visible and hide the other two.
     */
    @BindView(R.id.paynamicsWebview)
    WebView mPaynamicsWebview;
    @BindView(R.id.errorLinearLayout)
    LinearLayout mErrorLinearLayout;
    @BindView(R.id.processingLinearLayout)
    LinearLayout mProcessingLinearLayout;

    /**
     * The URL and order id come from the intent, and mId is sent with every status fetch.
     */
    private String mUrl;
    private int mId;
    /**
     * Counts the timed polls started so far. onGetPaynamicsPurchaseOrderStatus compares it with 2
     * to decide whether to keep waiting on a PENDING order.
     */
    private int getStatusCount = 0;
    /**
     * Holds the latest timer from startTimer, so onDestroy can cancel a poll that has not fired
     * yet.
     */
    private CountDownTimer countDownTimer;

    private PaynamicsWebviewUseCase mPaynamicsWebviewUseCase = new PaynamicsWebviewUseCase();

    /**
     * id is the purchase order id that is later passed to every getWalletPurchaseOrderDetails
     * call.
     */
    public static Intent newIntent (Context context, String url, int id) {
        Intent intent = new Intent(context, PaynamicsWebviewActivity.class);
        intent.putExtra(ARGS_URL, url);
        intent.putExtra(ARGS_ID, id);
        return intent;
    }

    /**
     * getExtras must run before initWebView, because initWebView loads mUrl straight away.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Paynamics");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getExtras();
        initWebView();
    }

    private void initWebView() {
        // JavaScript is on so the payment page can run. Zoom works by gesture but without the
        // on-screen zoom buttons. The wide viewport setting lets the page's own viewport decide
        // its layout width.
        mPaynamicsWebview.getSettings().setLoadsImagesAutomatically(true);
        mPaynamicsWebview.getSettings().setJavaScriptEnabled(true);
        mPaynamicsWebview.getSettings().setSupportZoom(true);
        mPaynamicsWebview.getSettings().setUseWideViewPort(true);
        mPaynamicsWebview.getSettings().setBuiltInZoomControls(true);
        mPaynamicsWebview.getSettings().setDisplayZoomControls(false);

        mPaynamicsWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mPaynamicsWebview.loadUrl(mUrl);

        Log.i(TAG, "initWebView: " + mUrl);

        mPaynamicsWebview.setWebViewClient(new WebViewClient() {
            // This is the string form of the hook. A URL containing the Paynamics redirect path
            // starts the status check if it has a requestid query parameter, and the URL is loaded
            // in this view either way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("app.example/paynamics/redirect")) {
                    getParameter(url, "requestid");
                }
                // The URL is loaded here, so true tells the WebView not to request it a second time.
                view.loadUrl(url);
                return true;
            }

            // This request form of the same hook matches the gateway's response page instead and
            // looks for gatewayid. Both forms load the URL themselves and return true, so
            // navigation stays inside this WebView.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl().toString().contains("testpti.payserv.net/webpayment/defaultv2/ResponsePage")) {
                    getParameter(request.getUrl().toString(), "gatewayid");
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

            // Shows the base class progress dialog for each page load, and onPageFinished hides it
            // again.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressDialog();
            }

        });

        mPaynamicsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_paynamics_webview;
    }

    /**
     * Any error reported by the use case ends in a dialog whose OK button closes the screen.
     */
    @Override
    public void onError(@Nullable String tag, String error) {
        showDialog(0, "ERROR", error, "OK");
    }

    /**
     * The loading callbacks from the view interface do no work here; progress is shown through the
     * page-load hooks instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Statuses are compared without regard to case. Trace for PENDING: the first reply comes from
     * getParameter with getStatusCount at 0, so a timer starts and the count becomes 1. Replies at
     * counts 1 and 2 start timers too, taking it to 3. A fourth PENDING reply, at 3, shows the
     * still-processing dialog. That makes four fetches and three 3 s waits, about 9 s in all. A
     * status other than these four leaves the screen as it is.
     */
    @Override
    public void onGetPaynamicsPurchaseOrderStatus(PaynamicsPurchaseOrderStatus paynamicsPurchaseOrderStatus, Meta meta) {

        if (paynamicsPurchaseOrderStatus.status.equalsIgnoreCase("PENDING") && getStatusCount <= 2) {
            showProcessing();
            startTimer();
        } else if (paynamicsPurchaseOrderStatus.status.equalsIgnoreCase("PENDING") && getStatusCount > 2) {
            showDialog(2, "PENDING", "The transaction is still processing.", "OK");
        } else if (paynamicsPurchaseOrderStatus.status.equalsIgnoreCase("PAID")) {
            // The new balance comes from meta, not from the order. Every capital P is removed from
            // the string toPesoFormat returns before it goes into the message.
            showDialog(1, "SUCCESS", "You have successfully topped up " + DalveVikBase.toWholeNumberFormat(paynamicsPurchaseOrderStatus.total_points)  + " points to your wallet. You new wallet balance is " + DalveVikBase.toPesoFormat(meta.wallet.balance).replace("P", ""),"OK");
        } else if (paynamicsPurchaseOrderStatus.status.equalsIgnoreCase("FAILED")) {
            showDialog(0, "IT LOOKS LIKE SOMETHING WENT WRONG.", "The transaction was not processed. Please try again.", "OK");
        } else if (paynamicsPurchaseOrderStatus.status.equalsIgnoreCase("CANCELLED")) {
            showDialog(0, "CANCELLED", "The transaction was not processed. Please try again.", "OK");
        }
    }

    /**
     * Checks only that param is present in the query, not its value. The name set holds each name
     * once, so a matching URL triggers one fetch of the order in mId, not of anything named in the
     * URL. For example, ?requestid=abc&x=1 fetches once, while a URL without requestid fetches
     * nothing.
     */
    private void getParameter(String url, String param) {
        Uri mUrl = Uri.parse(url);
        Set<String> paramNames = mUrl
                .getQueryParameterNames();

        for (String key : paramNames) {
            if (param.equals(key)) {
                mPaynamicsWebviewUseCase.
                        getWalletPurchaseOrderDetails(
                                mContext,
                                this,
                                mId
                        );
            }
        }
    }


    /**
     * The poll is counted when it is scheduled, not when it returns, and the <= 2 check in
     * onGetPaynamicsPurchaseOrderStatus relies on this.
     */
    private void startTimer() {
        getStatusCount++;

        // Each poll waits 3 s, ticking each second, so the order has time to settle.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick (long millisUntilFinished) {}

            // The activity itself is the callback target, so the reply comes back to
            // onGetPaynamicsPurchaseOrderStatus and may start the next timer.
            @Override
            public void onFinish () {
                mPaynamicsWebviewUseCase.
                        getWalletPurchaseOrderDetails(
                                mContext,
                                PaynamicsWebviewActivity.this,
                                mId
                        );
            }
        }; countDownTimer.start();
    }

    /**
     * Cancelling keeps a timer that is still counting from firing a fetch after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Replaces the payment page with the processing panel while polls run.
     */
    private void showProcessing() {
        mErrorLinearLayout.setVisibility(View.GONE);
        mPaynamicsWebview.setVisibility(View.GONE);
        mProcessingLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each dialog shown through here closes the activity when its single button is pressed. tag
     * goes to SingleButtonDialog.build as it is.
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
     * Without extras, mUrl stays null and mId stays 0.
     */
    private void getExtras() {
        if (getIntent().getExtras() != null) {
            mUrl = getIntent().getStringExtra(ARGS_URL);
            mId = getIntent().getIntExtra(ARGS_ID, 0);
        }
    }

    /**
     * Called only for main-frame load failures. It hides the page and the processing panel in
     * favour of the error panel.
     */
    private void showError() {
        mErrorLinearLayout.setVisibility(View.VISIBLE);
        mPaynamicsWebview.setVisibility(View.GONE);
        mProcessingLinearLayout.setVisibility(View.GONE);
    }

    /**
     * The up arrow gets the same confirmation as the back key, and the event still goes on to the
     * base class afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                warnUserWhenPressedBack();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back never leaves directly; it only opens the confirmation.
     */
    @Override
    public void onBackPressed () {
        warnUserWhenPressedBack();
    }

    /**
     * The No listener does nothing. Yes finishes the activity, and onDestroy then cancels any
     * timer still running.
     */
    private void warnUserWhenPressedBack () {
        TwoButtonDialog twoButtonDialog = TwoButtonDialog.build(-1, "Are you sure?", "Do you want to cancel current transaction?", "No", "Yes");
        twoButtonDialog.setNegativeButtonListener(new CommonDialogFragment.NegativeButtonListener() {
            @Override
            public void onNegativeButtonClicked() {

            }
        }); twoButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked() {
                finish();
            }
        }); twoButtonDialog.show(getSupportFragmentManager(), TAG);
    }

}
