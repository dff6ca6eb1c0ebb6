package com.dalvevik.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvevik.android.utils.GeneralUtils;
import com.facebook.FacebookSdk;
import com.getsentry.raven.Raven;
import com.getsentry.raven.connection.NoopConnection;
import com.getsentry.raven.context.SingletonContextManager;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import io.realm.Realm;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: sets up the local store, the default font, the Facebook SDK and error
 * reporting once per process, and holds the static helpers shared by screens and adapters.
 */
public class DalveVikBase extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/yellowtail-regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Logout on any screen calls LoginManager, so the SDK is set up app-wide.
        FacebookSdk.sdkInitialize(getApplicationContext());

        // No DSN exists: the constructor stores this instance for the static Raven.capture calls,
        // and its connection sends nothing.
        new Raven(new NoopConnection(), new SingletonContextManager());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sets every text view of the activity's content to Constants.DEFAULT_FONT_SIZE (sp); callers
     * then enlarge single views with the three-argument form.
     */
    public static void setTextViewFontSize(Context context) {
        setTextViewFontSize(context, (ViewGroup) ((Activity) context).findViewById(android.R.id.content));
    }

    /**
     * Same as setTextViewFontSize(Context) for the text views inside the given group.
     */
    public static void setTextViewFontSize(Context context, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setTextViewFontSize(context, (ViewGroup) child);
            } else if (child instanceof TextView) {
                setTextViewFontSize(context, (TextView) child, Constants.DEFAULT_FONT_SIZE);
            }
        }
    }

    /**
     * The size is in sp.
     */
    public static void setTextViewFontSize(Context context, TextView textView, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public static void setDefaultRecyclerView(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public static void setDefaultHorizontalRecyclerView(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * "P" followed by the amount with thousands separators and two decimals, e.g. "P1,250.00".
     * Callers strip the "P" where they want the bare figure.
     */
    public static String toPesoFormat(double amount) {
        return "P" + GeneralUtils.toPesoWithTwoDecimalPlaces(amount);
    }

    /**
     * Thousands separators, no decimals, e.g. "1,250".
     */
    public static String toWholeNumberFormat(double amount) {
        return format("#,##0", amount);
    }

    /**
     * Kilometres with one decimal, e.g. "2.4"; the caller appends the unit.
     */
    public static String toDistanceFormat(double distance) {
        return format("0.0", distance);
    }

    /**
     * Opens directions to the point in a maps app or the browser; throws
     * ActivityNotFoundException when nothing can show them.
     */
    public static void openMaps(Context context, LatLng latLng) {
        Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Today's weekday name in the device locale, e.g. "Monday" in English, as Store compares it.
     */
    public static String getCurrentDeviceDay() {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    private static String format(String pattern, double value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
