/*
 * Stand-in for Google Play services (common): Play services is a separate program on the device,
 * not here. The stand-in client never fails, so no ConnectionResult is ever made.
 */
package com.google.android.gms.common;

/**
 * Why a connection failed.
 */
public class ConnectionResult {
}
