/*
 * Helpers for allocating, measuring and saving Android bitmaps under memory pressure. Two pieces
 * of static state are shared: a flag set when the pre-Ice Cream Sandwich native-allocation option
 * can't be set by reflection, and display metrics cached on first use. createBitmap uses those
 * metrics to shrink a failed oversize request. getImageOptions reads a file and decodes only its
 * bounds, while saveBitmapToImage prepares the target directory and hands a file stream to
 * saveBitmapToStream, which compresses the bitmap and can recycle it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.DisplayMetrics;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class BitmapUtil {
    /**
     * Filled lazily by getDefaultDisplayMetrics and then reused for the life of the process.
     */
    private static DisplayMetrics metrics;
    /**
     * Set once reflection on inNativeAlloc throws and never reset, so every later call skips the
     * lookup.
     */
    public static boolean hasNoInNativeField = false;

    public BitmapUtil() {
    }

    /**
     * Only acts below Ice Cream Sandwich; on newer APIs the options are left untouched. Any
     * exception from the reflective lookup or set is printed and latched into hasNoInNativeField.
     */
    public static void bindlowMemeryOption(BitmapFactory.Options options) {
        if(VERSION.SDK_INT < VERSION_CODES.ICE_CREAM_SANDWICH && !hasNoInNativeField) {
            try {
                Field field = BitmapFactory.Options.class.getField("inNativeAlloc");
                field.setBoolean(options, true);
            } catch (Exception e) {
                e.printStackTrace();
                hasNoInNativeField = true;
            }
        }

    }

    public static Bitmap createBitmap(int width, int height, Config config) {
        return createBitmap(width, height, config, false);
    }

    /**
     * With clear set, an allocation failure returns null with no retry. Otherwise a failure
     * triggers one retry in RGB_565, and null is returned if that also fails.
     */
    public static Bitmap createBitmap(int width, int height, Config config, boolean clear) {
        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (Throwable e) {
            if(clear) {
                return null;
            }

            // Retry at screen size with a cheaper pixel format
            try {
                DisplayMetrics displayMetrics = getDefaultDisplayMetrics();
                // Both sides must exceed the screen to be clamped, so a 4000x100 request on a
                // 1080x1920 display keeps its size and only drops to RGB_565.
                if(width > displayMetrics.widthPixels && height > displayMetrics.heightPixels) {
                    width = displayMetrics.widthPixels;
                    height = displayMetrics.heightPixels;
                }

                bitmap = Bitmap.createBitmap(width, height, Config.RGB_565);
            } catch (Throwable ignored) {
                ;
            }
        }

        return bitmap;
    }

    /**
     * Reads through AppContext2.context, so that context must be set before the first call.
     */
    public static DisplayMetrics getDefaultDisplayMetrics() {
        if(metrics == null) {
            metrics = AppContext2.context.getResources().getDisplayMetrics();
        }

        return metrics;
    }

    /**
     * Returns null for an empty path; otherwise returns the options, whose outWidth and outHeight
     * hold the bounds only when the read and decode succeed.
     */
    public static BitmapFactory.Options getImageOptions(String imgPath) {
        if(StringUtils.isEmpty(imgPath)) {
            Logger3.e("BitmapUtil", new Object[]{"getImageOptions invalid path"});
            return null;
        } else {
            byte[] data;
            Bitmap bmp;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decode only the header so the size query needs no pixel memory.
            options.inJustDecodeBounds = true;
            bindlowMemeryOption(options);
            try {
                data = FileUtil.readFile(imgPath);
                if(data != null) {
                    bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    if(bmp != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("getImageOptions bitmap recycle.");
                        sb.append(bmp.toString());
                        Logger3.v("BitmapUtil", new Object[]{sb.toString()});
                        // A bounds-only decode is not expected to yield a bitmap; any that does is
                        // recycled so it holds no memory.
                        bmp.recycle();
                    }
                }
            } catch (OutOfMemoryError e) {
                Logger3.d("BitmapUtil", new Object[]{e, "Decode bitmap failed."});
            }
			return options;
        }
    }

    /**
     * Throws IOException for an empty filename, for a directory that is missing and can't be
     * created, or wrapping any exception from opening or writing the file.
     */
    public static void saveBitmapToImage(Bitmap bmp, int quality, Bitmap.CompressFormat format, String filename, boolean recycle) throws IOException {
        if(!StringUtils.isEmpty(filename)) {
            StringBuilder sb = new StringBuilder();
            sb.append("saving to ");
            sb.append(filename);
            Logger3.info("BitmapUtil", new Object[]{sb.toString()});
            FileOutputStream fileOutputStream = null;
            File file = new File(filename);
            File dir = new File(file.getParentFile().getAbsolutePath());
			//校验文件夹是否成功创建
            if(!dir.exists() && !dir.mkdirs()) {
                StringBuilder message = new StringBuilder();
                message.append("saveBitmapToImage pathName err");
                message.append(dir.getAbsolutePath().toString());
                throw new IOException(message.toString());
            } else {
                try {
                    fileOutputStream = new FileOutputStream(file);
                    saveBitmapToStream(bmp, quality, format, fileOutputStream, recycle);
                } catch (Exception e) {
                    Logger3.d("BitmapUtil", new Object[]{e, "saveBitmapToImage failed: %s", filename});
                    // The caught exception is kept as the cause so callers can see what failed.
                    throw new IOException(e);
                } finally {
					// The stream is closed whether or not writing succeeded; a failure on close is
					// ignored so it cannot replace the earlier error.
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (IOException e) {
						}
					}
				}
            }
        } else {
            throw new IOException("saveBitmapToImage pathName null or nil");
        }
    }

    /**
     * Compresses at the given quality into os without closing it, so the caller owns the stream.
     * With recycle set, the bitmap can't be used after return.
     */
    public static void saveBitmapToStream(Bitmap bmp, int quality, Bitmap.CompressFormat format, OutputStream os, boolean recycle) {
        bmp.compress(format, quality, os);
        if(recycle) {
            StringBuilder sb = new StringBuilder();
            sb.append("saveBitmapToStream bitmap recycle.");
            sb.append(bmp.toString());
            Logger3.info("BitmapUtil", new Object[]{sb.toString()});
            bmp.recycle();
        }
    }
}
