package com.dalvevik.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;

import com.dalvevik.android.Constants;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.utils.Preferences;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Reads a wallet QR code with the camera. The text read is stored under Constants.QRCODE, where
 * GiftsActivity picks it up on resume as the recipient's card number, and the screen closes.
 */
public class QRCodeScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.scannerView)
    ZXingScannerView mScannerView;

    /**
     * Set by permissionGranted; the camera runs only between onResume and onPause.
     */
    private boolean mCameraAllowed;

    public static Intent newIntent(Context context) {
        return new Intent(context, QRCodeScannerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canGoBack(true);
        setTitle("Scan QR Code");

        checkForPermissions(REQUEST_CODE_PERMISSION_CAMERA, Manifest.permission.CAMERA);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_qr_code_scanner;
    }

    @Override
    protected void permissionGranted(int requestCode) {
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            mCameraAllowed = true;
        }
    }

    /**
     * Nothing can be scanned without the camera, so the screen closes after the message.
     */
    @Override
    protected void permissionDenied(String message) {
        super.permissionDenied(message);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraAllowed) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    /**
     * The number is stored in groups of four ("1000 0000 0002"), as the card field shows it:
     * GiftsActivity's watcher writes spaces over the characters at index 4 and 9 of the text set.
     */
    @Override
    public void handleResult(Result result) {
        Preferences.setString(mContext, Constants.QRCODE, result.getText().replaceAll("(\\d{4})(?=\\d)", "$1 "));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
