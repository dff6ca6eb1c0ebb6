/*
 * Builds one row view of a store's weekly hours, showing either an open-to-close time range or
 * "Closed", with the day name capitalized. Both methods inflate the same row layout and color the
 * row blue when its day matches the device's current day from DalveVikBase.
 */
package com.dalvevik.android.models.stores;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.stores.StoreHour;

@Keep
public class StoreHourView {
  public static View getViewOpen(Context context, StoreHour storeHour) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_store_hour, null);

    TextView storeDayTextView = view.findViewById(R.id.storeDayTextView);
    TextView storeHourTextView = view.findViewById(R.id.storeHourTextView);

    // Normalizes the day to an initial capital, e.g. "MONDAY" becomes "Monday"; an empty day
    // string would make substring(0, 1) throw.
    String day = storeHour.day.substring(0, 1).toUpperCase() + storeHour.day.substring(1).toLowerCase();
    storeDayTextView.setText(day);
    storeHourTextView.setText(storeHour.openTime + " - " + storeHour.closeTime);

    // The match ignores case, so "MONDAY" matches a current day reported as "Monday".
    if (storeHour.day.toLowerCase().equalsIgnoreCase(DalveVikBase.getCurrentDeviceDay().toLowerCase())) {
      storeDayTextView.setTextColor(ContextCompat.getColor(context, R.color.blue));
      storeHourTextView.setTextColor(ContextCompat.getColor(context, R.color.blue));
    }

    return view;
  }

  public static View getViewClosed(Context context, String day) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_store_hour, null);

    TextView storeDayTextView = view.findViewById(R.id.storeDayTextView);
    TextView storeHourTextView = view.findViewById(R.id.storeHourTextView);

    // Reassigns the parameter; the later comparison uses this capitalized form, which still
    // matches because the check ignores case.
    day = day.substring(0, 1).toUpperCase() + day.substring(1).toLowerCase();
    storeDayTextView.setText(day);
    storeHourTextView.setText("Closed");

    if (day.toLowerCase().equalsIgnoreCase(DalveVikBase.getCurrentDeviceDay().toLowerCase())) {
      storeDayTextView.setTextColor(ContextCompat.getColor(context, R.color.blue));
      storeHourTextView.setTextColor(ContextCompat.getColor(context, R.color.blue));
    }

    return view;
  }
}
