package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Gson model for the state of an address; the app reads none of its fields.
 */
@Keep
public class State implements Serializable {
}
