/*
 * Stand-in for Google Play services (common): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.common.api;

/**
 * Names a service that a {@link GoogleApiClient} is built for.
 */
public class Api {
}
