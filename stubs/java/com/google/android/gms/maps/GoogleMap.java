/*
 * Stand-in for Google Maps (Play services): Play services is a separate program on the device, and
 * the maps versions served here are AndroidX-only and cannot join the support FragmentManager.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link SupportMapFragment}: keeps its markers, camera position and marker click
 * listener; nothing is drawn.
 */
public class GoogleMap {
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mCameraTarget;
    private OnMarkerClickListener mOnMarkerClickListener;

    public interface OnMarkerClickListener {
        /**
         * @return true if the click was handled, which skips the map's own behaviour
         */
        boolean onMarkerClick(Marker marker);
    }

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Moves the camera at once; there is no animation to show.
     */
    public void animateCamera(CameraUpdate update) {
        mCameraTarget = update.mTarget;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        mMarkers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }
}
