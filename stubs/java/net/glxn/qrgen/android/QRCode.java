/*
 * Stand-in for QRGen (net.glxn.qrgen.android): the library is not served by the registry here.
 * Encodes with zxing core, as QRGen does, and draws an Android Bitmap.
 */
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a QR code image of a text: black modules on white.
 */
public class QRCode {
    private final String mText;
    private final Map<EncodeHintType, Object> mHints = new HashMap<>();
    private int mWidth = 125;
    private int mHeight = 125;

    private QRCode(String text) {
        mText = text;
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    public QRCode withSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    /**
     * Passes a zxing encoding hint on, e.g. {@code EncodeHintType.MARGIN, "0"}.
     */
    public QRCode withHint(EncodeHintType hintType, Object value) {
        mHints.put(hintType, value);
        return this;
    }

    /**
     * @throws IllegalStateException if zxing cannot encode the text
     */
    public Bitmap bitmap() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(mText, BarcodeFormat.QR_CODE, mWidth, mHeight, mHints);
        } catch (WriterException e) {
            throw new IllegalStateException("Could not encode " + mText, e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
