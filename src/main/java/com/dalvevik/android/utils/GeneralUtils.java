package com.dalvevik.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvevik.android.sdk.utils.SdkUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, time and number formats, input checks and small view helpers.
 *
 * Formats: the server sends date-times as "yyyy-MM-dd HH:mm:ss.SSSSSS" and store hours as
 * "hh:mm a"; the checkout sheet writes the picked date as "M/d/yyyy" and the time as "hh:mm a";
 * orders carry serve_date as "yyyyMMdd" and serve_time as "HH:mm". Word dates are
 * "MMM dd, yyyy" in the device locale, the form the history screens parse back.
 */
public class GeneralUtils {

    private static final String TAG = GeneralUtils.class.getSimpleName();

    private static final String DATE_WITH_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PICKED_DATE = "M/d/yyyy";
    private static final String SERVE_DATE = "yyyyMMdd";
    private static final String DATE_WITH_SEPARATION = "MM/dd/yyyy";
    private static final String WORD_DATE = "MMM dd, yyyy";
    private static final String TIME_24 = "HH:mm";
    private static final String TIME_12 = "hh:mm a";

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Zero-based, as DatePicker months are.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDayofMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Week of the year, sent with the year so the server returns that week's store hours.
     */
    public static int getWeekNumber() {
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Now plus the given number of days, in milliseconds.
     */
    public static long setDatePickerMaxDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * Today in the serve_date form, so convertToWordDateFormat accepts it.
     */
    public static String getDateString() {
        return new SimpleDateFormat(SERVE_DATE, Locale.US).format(new Date());
    }

    /**
     * English weekday of a picked "M/d/yyyy" date, e.g. "Monday", as store hours name their days.
     */
    public static String getCurrentDayOfWeek(String date) {
        return convert(date, PICKED_DATE, "EEEE", Locale.US);
    }

    /**
     * Picked "M/d/yyyy" date to the serve_date form "yyyyMMdd".
     */
    public static String convertToDateFormatNoSeparation(String date) {
        return convert(date, PICKED_DATE, SERVE_DATE, Locale.US);
    }

    /**
     * serve_date "yyyyMMdd" to "MM/dd/yyyy".
     */
    public static String convertToDateFormatWithSeparation(String date) {
        return convert(date, SERVE_DATE, DATE_WITH_SEPARATION, Locale.US);
    }

    /**
     * serve_date "yyyyMMdd" to "MMM dd, yyyy".
     */
    public static String convertToWordDateFormat(String date) {
        return convert(date, SERVE_DATE, WORD_DATE, Locale.getDefault());
    }

    /**
     * Server date-time to "MM/dd/yyyy".
     */
    public static String convertDateWithTimeToDate(String dateWithTime) {
        return convert(dateWithTime, DATE_WITH_TIME, DATE_WITH_SEPARATION, Locale.US);
    }

    /**
     * Server date-time to "MMM dd, yyyy".
     */
    public static String convertDateWithTimeToDisplayDate(String dateWithTime) {
        return convert(dateWithTime, DATE_WITH_TIME, WORD_DATE, Locale.getDefault());
    }

    /**
     * Server date-time to its 24-hour time "HH:mm".
     */
    public static String convertDateWithTimeToTime(String dateWithTime) {
        return convert(dateWithTime, DATE_WITH_TIME, TIME_24, Locale.US);
    }

    /**
     * "hh:mm a" to "HH:mm", e.g. "07:30 PM" gives "19:30"; text in another form comes back as it
     * is.
     */
    public static String convert12hourTo24Hour(String time) {
        return convert(time, TIME_12, TIME_24, Locale.US);
    }

    /**
     * "HH:mm" to "hh:mm a", e.g. "19:30" gives "07:30 PM"; text in another form comes back as it
     * is.
     */
    public static String convert24hourTo12Hour(String time) {
        return convert(time, TIME_24, TIME_12, Locale.US);
    }

    /**
     * Null when the value does not match the pattern.
     */
    public static Date stringToDate(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reformats a date or time; a value that does not match fromPattern is returned unchanged.
     */
    private static String convert(String value, String fromPattern, String toPattern, Locale toLocale) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.US).parse(value);
            return new SimpleDateFormat(toPattern, toLocale).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * Thousands separators and two decimals, without a currency sign, e.g. "1,250.00".
     */
    public static String toPesoWithTwoDecimalPlaces(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /**
     * Two decimals, no separators, e.g. "1250.00"; callers put the "P" in front.
     */
    public static String toTwoDecimalPlaces(double amount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /**
     * Query suffix asking the image host for the given width; media URLs carry no query of their
     * own.
     */
    public static String resize(int width) {
        return "?width=" + width;
    }

    /**
     * Upper-cases the first letter of every word, e.g. "juan dela cruz" gives "Juan Dela Cruz".
     */
    public static String capitalize(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    public static boolean isValidEmail(String email) {
        return SdkUtils.isEmailValid(email);
    }

    /**
     * False when any of the text fields is blank.
     */
    public static boolean validateInputs(View[] views) {
        for (View view : views) {
            if (((TextView) view).getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Kitkat brought the document picker, which the gallery uses from then on.
     */
    public static boolean isVersionAboveKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The context must be an activity.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                ((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows the count on the cart badge, or hides the badge when the cart is empty.
     */
    public static void updateBadgeHotCount(TextView badgeTextView, long count) {
        if (count == 0) {
            badgeTextView.setVisibility(View.INVISIBLE);
        } else {
            badgeTextView.setVisibility(View.VISIBLE);
            badgeTextView.setText(String.valueOf(count));
        }
    }

    /**
     * True when the content is taller than the scroll view.
     */
    public static boolean isScrollViewScrollable(ScrollView scrollView) {
        return getScrollViewHeight(scrollView) > 0;
    }

    /**
     * The largest scroll offset, which the scroll view reports once its bottom is reached.
     */
    public static int getScrollViewHeight(ScrollView scrollView) {
        return scrollView.getChildAt(0).getHeight()
                + scrollView.getPaddingTop() + scrollView.getPaddingBottom() - scrollView.getHeight();
    }

    /**
     * Opens the system settings page of this app, where permissions can be granted by hand.
     */
    public static void goToAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Logs the Base64 SHA-1 of each signing certificate: the key hash Facebook login needs.
     */
    public static void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // The test host may report no signatures.
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                    messageDigest.update(signature.toByteArray());
                    Log.i(TAG, "printHashKey: " + Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP));
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey: ", e);
        }
    }
}
