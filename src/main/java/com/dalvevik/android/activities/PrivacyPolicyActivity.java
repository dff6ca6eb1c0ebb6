/*
 * Displays a fixed privacy statement, held as an HTML string inside the class, in a WebView, and
 * lets the action bar's up arrow leave the screen. onCreate enables the up arrow, calls
 * DalveVikBase.setTextViewFontSize with the context, then hands the HTML from
 * getPrivacyPolicyContent to the bound WebView. onOptionsItemSelected sends the up arrow down the
 * same path as the back key. The WebView field is filled only by the view binding, so that binding
 * must have happened before onCreate loads the page.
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
 * Keeps no state of its own beyond the bound WebView. The page is rebuilt from the same string on
 * every creation, including after rotation, because nothing is written to or read from
 * savedInstanceState here.
 */
public class PrivacyPolicyActivity extends BaseActivity {
	/**
	 * Assigned by ButterKnife from the view with id privacyPolicyWebView and never assigned in
	 * this class, so it stays null until that binding runs.
	 */
	@BindView(R.id.privacyPolicyWebView)
	WebView mPrivacyPolicyWebView;

	/**
	 * Builds an explicit intent with no extras, because the screen needs no input: everything it
	 * shows comes from getPrivacyPolicyContent.
	 */
	public static Intent newIntent(Context context) {
		return new Intent(context, PrivacyPolicyActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Android throws SuperNotCalledException when an onCreate override skips the superclass
		// call, so this line must stay.
		super.onCreate(savedInstanceState);

		// Shows the up arrow, whose clicks arrive as android.R.id.home in onOptionsItemSelected.
		// The result of getSupportActionBar is used without a null check, so the activity's theme
		// must supply an action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		DalveVikBase.setTextViewFontSize(mContext);

		// Loads the statement from memory rather than from a URL, so the page shows without
		// network access. The MIME type text/html makes the WebView render the tags instead of
		// printing them as text.
		mPrivacyPolicyWebView.loadData(getPrivacyPolicyContent(), "text/html", "utf");
	}

	/**
	 * Only the up arrow gets extra handling here. Every item, including the up arrow after that
	 * handling, still goes to the superclass, and its return value is passed back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				// Routes the up arrow through onBackPressed, so that up and back leave the screen
				// the same way.
				onBackPressed();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns one HTML document made only of string literals joined with +, so it is a
	 * compile-time constant rather than being built on each call. Each paragraph is its own p
	 * element; the newline after each is plain whitespace to the WebView and adds no spacing.
	 */
	private String getPrivacyPolicyContent() {
		// The leading line break puts blank space above the first heading in the rendered page.
		return "<br />" +
			"<p><strong>APP(S) PRIVACY PROTECTION STATEMENT</strong><br />&nbsp;<br />We stress the importance of privacy and are committed to earning your trust by adopting high standards for the protection of your personal information.</p>\n" +
			"<p>This policy applies to our app(s) and outlines the type of personal information we collect and receive, the circumstances in which we collect or receive personal information, the policies and procedures we have established outlining its use and storage, and for sharing certain types of personal information in certain limited circumstances, the procedures you should follow if you have any questions or requests in respect of your personal information or our policies and procedures and the person to whom such questions or requests should be directed, and the means by which to communicate with that person.</p>\n" +
			"<p>We do not control and are not responsible for the policies or actions of third parties linked from our app(s) and you should check directly with them since their policies and terms will govern how they handle and treat personal information.&nbsp;</p>\n" +
			"<p>In this policy, 'personal information' or 'personally identifiable information' means information about you that is unique and would actually or potentially identify you as an individual, like your name, address, e-mail address or phone number, and that is not otherwise publicly available and is not part of your work identification and includes information you provide to us when you use our app to make or modify a reservation, establish a profile, communicate personal preferences, participate in, respond to or take advantage of special offers, or which you otherwise provide to us in the course of using of our app(s). Aggregate information or statistics, even if compiled or derived from your personal information and then aggregated and mingled with information of others, is not personal information since it does not identify you or any specific personally identifiable information about you. We use aggregate or statistical information to better serve our guests and customers generally, to enhance the performance of our app(s) and to generally improve how we do business.&nbsp;</p>\n" +
			"<p>We will provide you with opportunities to correct or update your personal information and described these opportunities below, but you are responsible for ensuring the information you provide to us and that we maintain is complete, accurate and up to date. We cannot and will not be liable to you or any other party if, for any reason, you do not provide us with complete, accurate and current information or you fail to update such information in a timely manner.</p>\n" +
			"<p>HOW YOU MAY PROVIDE US YOUR PERSONAL INFORMATION USING OUR APP(S)</p>\n" +
			"<p>1. By making a reservation/order or by using our app(s).</p>\n" +
			"<p>2. By communicating with us regarding service delivery including any profiles, preferences or special requests you may make.</p>\n" +
			"<p>4. By participating in a marketing initiative, survey or responding to special offers we may send you from time to time.</p>\n" +
			"<p>5. By registering or otherwise entering information on or through our app(s).</p>\n" +
			"<p>Below we will outline the type of information normally collected in each of these circumstances, the reasons for doing so, how we intend to use it and store it.</p>\n" +
			"<p>MAKING A RESERVATION/ORDER/COMPLETING FORMS</p>\n" +
			"<p>When making a reservation or ordering or using forms on the app(s) it is necessary to have information in order to identify you, contact you and to process your purchase and requests. This usually includes your name, address, phone number, e-mail address, credit card number and expiration date. It may also include, if you choose to share that information with us, your preferences regarding services we may offe. From time to time, we also offer special discounts offers (for example, to seniors or for children) and we may require birth dates or other qualifying information to assess your eligibility and process your reservation or participation correctly. If you elect to participate or take advantage of a promotion, package or other service that involves third parties, your personal information will be shared with that third party to the extent necessary to participate, enroll or otherwise provide you with the service and process your purchase or request.</p>\n" +
			"<p>We may use the information you provide to send you offers and information about the our products and those of select third parties. Except as we have described in this policy, your personal information will not be given to these third parties.&nbsp;</p>\n" +
			"<p>BY VISITING OUR APP(S)&nbsp;</p>\n" +
			"<p>Our app(s) does not collect personally identifiable information from you when you simply visit (e.g., browse) and unless you actually provide us with personally identifiable information, we will not know or collect your name, your e-mail address or any other personally identifiable information about you. When you a request or visit a page on our app(s), we do log certain communications, technical and operational information and aggregate it with other similar information in order to make our app(s) function correctly, do capacity and other technical planning and generally make our app(s) function properly and improve it where we can. We also use this information to better understand how visitors use our app(s) and how we can better tailor our app(s), its contents and functionality to meet your needs.</p>\n" +
			"<p><br />WHY WE COLLECT PERSONAL INFORMATION&nbsp;</p>\n" +
			"<p>1. To establish, maintain and honor our relationship with you and to provide you with our services and those of our third party suppliers and promotional partners.</p>\n" +
			"<p>2. To understand and better attempt to fulfill your needs and preferences in providing services from us.</p>\n" +
			"<p>3. To develop, enhance, market or provide products and services or offers we believe, based on the information you provide us, you may be interested in receiving.&nbsp;</p>\n" +
			"<p>4. To manage and develop our business and operations and help us improve our services for you.&nbsp;</p>\n" +
			"<p>5. To meet legal and regulatory requirements.</p>\n" +
			"<p>WHEN DO WE DISCLOSE PERSONAL INFORMATION</p>\n" +
			"<p>1 Personal information may be shared internally, with corporate offices or sister properties so that they may provide the services you have reserved.</p>\n" +
			"<p>2. Personal information may be shared with a third party involved in processing transactions you request and supplying you with services.</p>\n" +
			"<p>3. Personal information may be shared with a third party to perform functions, process transactions or provide goods or services to you, such as reservations handling, data processing or storage, surveys or research, to evaluate a customer's credit worthiness or in order to collect a customer's account..</p>\n" +
			"<p><br />PRINCIPLES</p>\n" +
			"<p>1. We will not collect, use or disclose your personal information for any other purpose than those identified above, except with your consent.</p>\n" +
			"<p>2. We will safeguard your personal information from disclosure other than as identified above or with your consent.</p>\n" +
			"<p>3. We will take steps to protect the confidentiality of your personal information when dealing with third parties, consistent with our policy and the laws and regulations that apply.</p>\n" +
			"<p>4. We will strive to keep your personal information accurate and up to date and we will provide you with reasonable opportunities to access, correct and update your personal information.<br />You are always free to refuse to provide personal information to us, recognizing that in some cases this may limit or make it impossible for us to agree to provide you with the services or goods you may request.</p>\n" +
			"<p>You may also withdraw your consent with respect to the use of your personal information for marketing purposes at any time, subject to legal or contractual restrictions and reasonable notice, when you access or visit our app(s). </p>";
	}

	/**
	 * Supplies the layout resource for this screen. That layout must contain a WebView with id
	 * privacyPolicyWebView, or binding mPrivacyPolicyWebView fails.
	 */
	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_privacy_policy;
	}
}
