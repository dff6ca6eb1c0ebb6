/*
 * Serializable callback that receives QR code results as a single string.
 */
package com.dalvevik.android.views;

import java.io.Serializable;

public interface QRCodeView extends Serializable {
    void onGetQRCodeResults(String results);
}
