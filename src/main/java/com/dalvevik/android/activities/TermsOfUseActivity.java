/*
 * Shows a fixed terms-and-conditions text in a WebView, with an up arrow in the action bar that
 * leads back. getLayoutResourceId names the layout for BaseActivity. The WebView field must
 * already be bound when super.onCreate returns, because onCreate uses it right after that call.
 * onCreate then sets the title and passes the HTML built by getTermsOfUse to the WebView as a data
 * string. Apart from the bound view, the activity keeps no state of its own.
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
 * A read-only screen: nothing is saved or returned to the caller, and closing it only finishes the
 * activity.
 */
public class TermsOfUseActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the view with id termsOfUseWebView in the layout given below, so
     * that view must exist in activity_terms_of_use or binding fails before onCreate reaches
     * loadData.
     */
    @BindView(R.id.termsOfUseWebView)
    WebView mTermsOfUseWebView;

    /**
     * Builds an explicit intent with no extras; the screen needs no input, so callers only have to
     * start it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, TermsOfUseActivity.class);
    }

    /**
     * The call order matters: super.onCreate comes first so the layout and the bound WebView are
     * ready before anything below touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the activity theme supplies a support action bar; this turns on the up arrow
        // that onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Calls the shared font-size helper with the mContext inherited from BaseActivity before
        // any content is loaded.
        DalveVikBase.setTextViewFontSize(mContext);

        // A literal title rather than a string resource, so it is not translated with the rest of
        // the app's resources.
        setTitle("Terms and Condition");

        // The HTML goes in as a string instead of a URL, so the page needs no network access. The
        // string is built again on each onCreate, for example after a rotation recreates the
        // activity.
        mTermsOfUseWebView.loadData(getTermsOfUse(), "text/html", "utf");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow gets special handling here; every other menu id goes straight to the
        // superclass.
        int id = item.getItemId();

        switch (id) {
            // The up arrow enabled in onCreate reports the platform id android.R.id.home and is
            // treated like the system back button.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        // Every item, home included, still reaches the superclass, so its return value is what the
        // menu framework receives.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns one HTML fragment made of paragraphs joined with "\n". Inline styles give the
     * underlines, and entities such as &nbsp; and &ldquo; are used instead of raw characters. Any
     * quote added to the text must be escaped for Java as \" and kept valid inside the HTML
     * attributes. The section numbering in the text jumps from IV to VI, and the displayed text
     * carries that as it stands.
     */
    private String getTermsOfUse() {
        // The whole expression joins string literals only, so Java folds it into one compile-time
        // constant and each call returns the same string without building it at runtime. Most
        // paragraphs start with <br />, which adds a blank line above the paragraph's own margin.
        // Paragraphs that hold several roman-numbered sections separate them with <br />&nbsp;<br
        // />, so new text placed inside those paragraphs has to keep that pattern to get the same
        // spacing.
        return "<p><strong>DEFINITION OF TERMS:</strong></p>\n" +
                "<p><br />Unless otherwise defined elsewhere in these Site Terms and Conditions, the following terms shall have the meanings ascribed to below:</p>\n" +
                "<p><br /><span style=\"text-decoration: underline;\">Trademarks</span>&nbsp;-&nbsp;This Site contains many of the valuable trademarks owned and used by Figaro Coffee System Inc. and its subsidiaries and affiliates throughout the world to distinguish its quality products and services. These trademarks and related proprietary property are protected from copying and simulation under national and international laws and are not to be used, reproduced, adapted (whether in its original form or derivations thereof) or copied without the express written permission of Figaro Coffee System Inc.</p>\n" +
                "<p><br /><span style=\"text-decoration: underline;\">Privacy Policy&nbsp;</span>-&nbsp;Standard legal terms on privacy policy of Figaro Coffee System Inc of data that may be collected by website visitors or customers.<br />Mobile Apps&nbsp;-&nbsp;By entering this Site, you acknowledge and agree that the use of this Site is at your own risk and to the extent permissible by applicable law, under no circumstances shall Figaro Coffee System Inc, its subsidiaries, affiliates, officers, employees, representatives, agents, contractors and consultants (collectively referred to as &ldquo;Figaro Coffee System Inc&rdquo;) be liable for any direct, indirect, incidental, special, consequential, or punitive damages, losses, costs or expenses nor for any loss of profit that results from the use of, or inability to use this Site or any material on any site linked to this Site (including but not limited to any viruses or any other errors or defects or failures in computer transmissions or network communications) even if Figaro Coffee System Inc has been advised of the possibility of such damage.<br />&nbsp;<br />I. ACCOUNT CREATION<br />If you decide to register with this Site, you will be asked to create an account and provide your personal information and register a password. You must keep this password confidential and must not disclose it to anyone. If you believe someone else knows your password, please change your password immediately. Figaro Coffee reserves the right to suspend your registration if you breach these Terms and Conditions.<br />&nbsp;<br />II. ORDER, ACCEPTANCE, AND CHANGES TO ORDERS<br />1. &nbsp;These Terms and Conditions shall apply to all orders of &ldquo;Figaro Coffee System Inc products&rdquo; (&ldquo;Products&rdquo;) to our Customers. All orders for the Products shall be deemed to be an offer by the customer to purchase the Products in accordance with these Terms.</p>\n" +
                "<p><br />2. Acceptance of Orders. The acceptance of orders for the Products shall be at the entire discretion of Figaro Coffee System Inc. Our acceptance of an order occurs when you receive an on-screen message or email message confirming your order has been placed at which point, your contract with Figaro Coffee System Inc is made and up until this point. Figaro Coffee System Inc reserves the right to decline to deliver the Products without giving any reason.&nbsp;</p>\n" +
                "<p><br />a. Trading time for Credit card will be available from 7am to 11pm only<br />b. Buying point can be done with credit card only<br />c. sending or receiving gift points can be done either by the Figaro Coffee System Inc or the customers<br />d. Prices are subject to change without prior notice.<br />e. Figaro Coffee System Inc product are subject to availability.</p>\n" +
                "<p><br />3. You may not place any orders on Our Mobile Apps if you are under 12 years of age.</p>\n" +
                "<p><br />4. Order Confirmation. Your Order Confirmation is a record of our agreement to deliver the Products ordered and paid for in full. If another person ordered Products on your behalf and using your account, you agree that such order shall be considered as your own, and shall be subject to these Terms.</p>\n" +
                "<p><br />5. &nbsp;Changes of Orders. If you wish to cancel, amend or complain about your order, please call the Figaro Coffee System Inc Hotline (555-0100), details of which will be included in the confirmatory e-mail sent to you upon placing your order. If you change your order, the price charged will be the price for the amended order.&nbsp;If you pay by credit card the price difference will need to be paid separately to Figaro Coffee System Inc or any refund would need to be processed by our Customer Services team who can be contacted here. Please note that as promotions are only available for limited periods, any changes to your order may mean the promotions are no longer available. Change of orders or delivery time can be made no later than 5 minutes prior to the start of the delivery window booked. Change of order can be made up to 5 minutes before the delivery window begins. Amends to the order must be made by phoning the store direct. Your initial payment will be cancelled and a new payment raised. The delivery time slot may be altered up to 5 minutes before the start of your order window. The order can only be changed to a new time slot if it is available.</p>\n" +
                "<p><br />6. Cancellations of Orders. If the order is from 1 hour up to the time store is closed; same day;&nbsp;orders may be cancelled in full within 5 minutes after the transaction has been completed. For Order A-Head, 2(two) &ndash; 4 (four) days, transaction can be cancel on the same day depending on the store&rsquo;s operating hours. We will endear or to issue a refund to your credit card account within 3 weeks.&nbsp;<br />&nbsp;<br />III. Dine In/PICK-UP AREA</p>\n" +
                "<p><br />Figaro Coffee System Inc offers Dine-in and Pick up services on selected store include in the PROMO, &ldquo;Figaro Coffee System Inc&rdquo; store only has a limited Item in while all order will be prepared and replace if item not available<br />&nbsp;<br />IV. PRICES AND PAYMENT<br />1. Unless otherwise stated in writing the prices quoted on this web site are inclusive of value-added and any other applicable taxes.</p>\n" +
                "<p><br />2. You may refer to the site (by clicking the checkout button) to check the price of the Product/s you wish to order. &nbsp;Without prejudice to any inadvertent technical mistake (which will be charged to the customer), the price of the Product/s shall be as reflected on the site. &nbsp; The price for your order shall be deducted from your account at the time your order is placed.&nbsp;We reserve our right to refuse to deliver any order if for what ever reason we believe that payment will be refused at any stage.</p>\n" +
                "<p><br />3. You can pay by any of the methods listed in our checkout screen. Please make sure that if your order is placed using a credit, such card is valid on the date of dispatch of your order.</p>\n" +
                "<p><br />4. Payment Methods. We accept the following forms of payment:CashCredit / Charge cards: Visa and Mastercard are accepted.</p>\n" +
                "<p><br />Upon submission of your order details, you are making an offer to us to purchase the item(s) you have specified in your order form. We reserve the right to refuse your offer should it be necessary.<br />In the event a refund is necessary, Figaro Coffee System Inc shall exert reasonable efforts to credit your account within 3 weeks.<br />&nbsp;<br />VI. PROMOTIONS<br />From time to time, Products may be subject to special offers. Any special offer shall be subject to these Terms. &nbsp;In case of inconsistency between the special offer and these Terms, the latter shall prevail.&nbsp;Figaro Coffee System Inc reserves the right to amend the conditions and/or availability of special offers, or withdraw them at its discretion. &nbsp;However, Figaro Coffee System Inc will honor any order received before the withdrawal or amendment of the offer, without prejudice to any inadvertent technical mistake (which will be charged to the customer).All special offers are valid only within the promotional period, are subject to change and are not valid in conjunction with other offers, unless otherwise stated.<br />&nbsp;<br />VII. LIMITATION OF LIABILITY<br />Figaro Coffee System Inc shall not be liable for any loss, expense, cost or damage arising out&nbsp;arising directly or indirectly out of or in connection with delay beyond the estimated time or date of delivery, availability of Product/s at any given time, force majeure, and any circumstances beyond Figaro Coffee System Inc control, and over which Figaro Coffee System Inc could not have avoided even with the exercise of reasonable care, or any indirect or unforeseeable loss suffered or incurred by customers or third parties. &nbsp;In any event, Figaro Coffee System Inc liability for any given transaction shall not exceed the total price charged for the relevant items.&nbsp;The products ordered should be consumed not later than one (1) hour from actual receipt, we will not be liable for any event that may arise as a result/consequence of products consumed beyond the specified time.</p>";
    }

    /**
     * BaseActivity calls this to learn which layout to use; it has to contain the
     * termsOfUseWebView id bound above.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_terms_of_use;
    }

}
