package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;

/**
 * Stand-in for the web engine's own view: the page's element under a long press. The engine here is Android's own
 * WebView, whose view is {@link android.webkit.WebView}; nothing implements this one.
 */
public interface IX5WebViewBase {

    HitTestResult getHitTestResult();

    /** What was pressed: its type (Android's numbers) and, for an image, its data. */
    abstract class HitTestResult {

        public static final int IMAGE_TYPE = 5;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;

        public abstract int getType();

        public abstract Object getData();

        /** An image, with its address and its picture. */
        public abstract static class ImageData {

            public String mPicUrl;

            public abstract Bitmap getBitmap();
        }

        /** An image inside a link. */
        public abstract static class ImageAnchorData {

            public String mPicUrl;

            public abstract Bitmap getBitmap();
        }
    }
}
