/*
 * Runs a card scan through the OCR camera and hands the resulting picture to a NameCardPresenter.
 * onCreate attaches this view to the presenter and calls resetScan, which starts the camera for
 * REQUEST_SCAN. When the camera returns, onActivityResult gets the chosen region's bitmap from the
 * ocr disk cache, saves it as a JPEG in the cache directory, and passes the file's path to
 * scanListener. setScanListener therefore has to have run before a scan returns. A cancelled or
 * empty result closes the screen. The other ScanView methods only update the state text or store a
 * value.
 */
package com.tencent.wework.namecard.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.wework.filescan.api.IFileScan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import moai.ocr.model.RoiBitmap;
import unnamed.DiskCache;
import unnamed.NameCardPresenter;
import unnamed.R;
import unnamed.ScanRegistry;

/**
 * The business card scan: the card's picture is taken by the OCR part's scan screen, then read and searched by the
 * card presenter (NameCardPresenter); the text tells what is going on, or what went wrong.
 */
public class NameCardScanActivity extends Activity implements ScanRegistry.ScanView {

    /**
     * Request code for the camera screen; a result under any other code ends the activity.
     */
    private static final int REQUEST_SCAN = 1;

    private ScanRegistry.ScanListener scanListener;
    private long scanStartTime;
    private boolean contactFound;
    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_card_scan_activity);
        state = findViewById(R.id.name_card_scan_state);
        NameCardPresenter presenter = new NameCardPresenter();
        presenter.registerWxScanner();
        presenter.attachView(this);
        resetScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The region comes back only when the result is OK and data is present; otherwise roi
        // stays null and the screen finishes.
        RoiBitmap roi = resultCode == RESULT_OK && data != null ? data.getParcelableExtra("EXTRA_ROIBITMAP_SIGNLE") : null;
        if (requestCode != REQUEST_SCAN || roi == null) {
            finish();
            return;
        }
        Bitmap picture = new DiskCache(new File(getCacheDir(), "ocr")).getBitmap(roi.getBmpId());
        File card = new File(getCacheDir(), "name_card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | NullPointerException e) {
            showError(getString(R.string.ocr_fail));
            return;
        }
        scanListener.onOcrResult(card.getPath(), "TYPE_OCR", null);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public long getScanStartTime() {
        return scanStartTime;
    }

    /** Takes a new picture of the card. */
    @Override
    public void resetScan() {
        // The time each scan starts is exposed through getScanStartTime.
        scanStartTime = System.currentTimeMillis();
        startActivityForResult(IFileScan.get().obtainIntent_ScanRegionCameraActivity(this, 3), REQUEST_SCAN);
    }

    @Override
    public void showLoading() {
        state.setText(R.string.name_card_searching);
    }

    @Override
    public void setContactFound(boolean found) {
        contactFound = found;
    }

    @Override
    public void showError(String message) {
        state.setText(message);
    }

    @Override
    public void setScanListener(ScanRegistry.ScanListener listener) {
        scanListener = listener;
    }
}
