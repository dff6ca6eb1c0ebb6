/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here. The stand-in's settings check always passes, so the request carries nothing.
 */
package com.google.android.gms.location;

/**
 * The location requests whose device settings are to be checked.
 */
public class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
