package com.tencent.pb.emoji.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Helpers of the sticker code that behave the same on every Android version. */
public final class BackwardSupportUtil {

    private BackwardSupportUtil() {
    }

    /** Decodes sticker pictures. */
    public static final class BitmapDecoder {

        private BitmapDecoder() {
        }

        /**
         * The picture of the stream, read as made for the density and scaled down, keeping its shape, to fit
         * width x height; null when it does not read as a picture.
         */
        public static Bitmap decodeStream(InputStream input, int density, int width, int height) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = density;
            options.inTargetDensity = density;
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            if (bitmap == null || width <= 0 || height <= 0
                    || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
                return bitmap;
            }
            float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
    }
}
