package com.tencent.wework.filescan.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wecomponent.MK;

/**
 * The document scanner's service: the intents that open its screens.
 */
public interface IFileScan {

    /**
     * Callers get the scanner through MK.service with this interface's class rather than by naming
     * an implementation.
     */
    static IFileScan get() {
        return MK.service(IFileScan.class);
    }

    /** The region scan screen in single-document mode; it returns the scan as a RoiBitmap. */
    Intent obtainIntent_ScanRegionCameraActivity(Activity activity, int scanType);

    /**
     * The camera that takes up to count photos one after the other (sizeType 1: original size; cameraMode bit 0:
     * several in a row, bit 1: not into the album).
     */
    Intent obtainIntent_ContinuousCameraActivity(Activity activity, int sizeType, int count, int cameraMode);
}
