/*
 * Holds app-wide constants: payment status and payment method label strings, default sizes, a
 * preference key, a sandbox PayPal configuration and the weekday names. Several fields are public
 * static but not final, so any code can reassign them at run time.
 */
package com.dalvevik.android;

import com.paypal.android.sdk.payments.PayPalConfiguration;

public class Constants {

    public static final String PAYPAL_STATUS_PAID = "PAID";
    public static final String PAYPAL_STATUS_PENDING = "PENDING";
    public static final String PAYPAL_STATUS_FAILED = "FAILED";
    public static final String PAYPAL_STATUS_CANCELLED = "CANCELLED";

    public static int DEFAULT_FONT_SIZE = 14;
    public static int DEFAULT_LIST = 15;

    public static String PREFS_CURRENT_USER_ID = "PREFS_CURRENT_USER_ID";

    public static String QRCODE = "QRCODE";

    // PAYPAL
    public static final int PAYPAL_REQUEST_CODE = 0;
    /**
     * Built once when the class loads and set to the PayPal sandbox environment.
     */
    public static PayPalConfiguration PAYPAL_CONFIGURATION_SANDBOX = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID"); // sandbox

    public static final String PAYPAL = "Paypal/Credit card";

    public static final String PAYNAMICS = "Paynamics/Credit card";

    public static final String PESOPAY = "Pesopay/Credit card";

    public static final String CREDIT_CARD = "Credit Card";

    /**
     * Ordered Monday first, so index 0 is "Monday" and index 6 is "Sunday".
     */
    public static String[] LIST_DAYS_OF_THE_WEEK = {
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday",
            "Sunday"
    };
}
