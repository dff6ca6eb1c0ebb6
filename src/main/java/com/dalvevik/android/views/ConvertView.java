package com.dalvevik.android.views;

import android.content.Context;

/**
 * Receives an encoded image string together with the name, address and contact number fields.
 */
public interface ConvertView {
    void onGetBase64StringSuccess(Context context, String encodedString, String firstName, String lastName, String mainAddress, String contactNumber);
}
