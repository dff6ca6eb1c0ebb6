/*
 * Fills a flow layout with one inflated amenity label per amenity of the given store, replacing
 * whatever views the layout held before.
 */
package com.dalvevik.android.models.stores;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreAmenity;

import java.io.Serializable;

import org.apmem.tools.layouts.FlowLayout;

@Keep
public class StoreFunction implements Serializable {
  public static void setAmenitiesView(Context context, FlowLayout layout, Store store) {
    // Clearing first keeps repeated calls, for the same or another store, from stacking labels
    // left by earlier calls.
    layout.removeAllViews();

    if (store.storeAmenities.data.size() != 0) {
      for (StoreAmenity amenity : store.storeAmenities.data) {
        // No parent is passed, so each item is attached only by the addView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_amenity_item, null);

        TextView amenityNameTextView = view.findViewById(R.id.amenityNameTextView);
        amenityNameTextView.setText(amenity.name);

        layout.addView(view);
      }
    }
  }
}
