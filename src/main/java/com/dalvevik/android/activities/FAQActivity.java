/*
 * Shows a fixed FAQ page: onCreate sets the default text size on the content views, sets the title
 * and loads the HTML from getFaq into the WebView. mFaqWebView is filled by
 * FAQActivity_ViewBinding, so it is usable only once binding has run, which must happen before
 * this onCreate body reaches loadData.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;

/**
 * Shows the fixed FAQ text in a WebView, the way TermsOfUseActivity shows the terms.
 */
public class FAQActivity extends BaseActivity {

    /**
     * Set by the binding and cleared by its unbind.
     */
    @BindView(R.id.faqWebView)
    WebView mFaqWebView;

    public static Intent newIntent(Context context) {
        return new Intent(context, FAQActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canGoBack(true);
        // Walks every view under the content and sets text views to the default sp size.
        DalveVikBase.setTextViewFontSize(mContext);

        setTitle("FAQ");

        // The encoding argument is not "base64", so the string is handed over as it is rather than
        // decoded first.
        mFaqWebView.loadData(getFaq(), "text/html", "utf");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar behaves like the back key and closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One HTML fragment of question and answer paragraphs joined with "\n".
     */
    private String getFaq() {
        // The figures in these answers, such as three days ahead, one hour and a minimum of 50,
        // are literal text not read from any setting, so a change to those limits needs a matching
        // edit here.
        return "<p><strong>How do I order ahead?</strong></p>\n" +
                "<p>Tap Order Now, choose a branch that takes orders ahead, add drinks and food to your cart, then open the cart and tap Check Out. Choose Take out or Dine in, a pick-up date and a pick-up time, accept the Terms and Conditions and confirm.</p>\n" +
                "<p><strong>When can I pick up my order?</strong></p>\n" +
                "<p>On any day the branch is open, up to three days ahead, within its opening hours. For a pick-up today, the time must be at least one hour from now.</p>\n" +
                "<p><strong>How do I pay for an order ahead?</strong></p>\n" +
                "<p>Orders are paid with the points in your wallet. Your balance must be higher than the order total; if it is not, you will be asked to purchase points first.</p>\n" +
                "<p><strong>How do I top up my points?</strong></p>\n" +
                "<p>Open Rewards, enter the amount (at least 50) and pay with your credit card. The points are added to your wallet once the payment goes through.</p>\n" +
                "<p><strong>How do I send points as a gift?</strong></p>\n" +
                "<p>Open Gifts, type the wallet number of the person you are sending to or scan the QR code of their wallet, enter the points and tap Send. The points move from your wallet to theirs.</p>\n" +
                "<p><strong>Where is my wallet number?</strong></p>\n" +
                "<p>Your wallet number and its QR code are on the home screen once you are logged in. Tap the QR code to show it larger.</p>\n" +
                "<p><strong>Where can I see my orders and points?</strong></p>\n" +
                "<p>Open Transaction History: the Orders tab lists your orders ahead, and the Points tab lists every top-up, gift and order that changed your balance.</p>";
    }

    @Override
    protected int getLayoutResourceId() {
        // The layout must contain faqWebView, since the binding requires that id.
        return R.layout.activity_faq;
    }
}
