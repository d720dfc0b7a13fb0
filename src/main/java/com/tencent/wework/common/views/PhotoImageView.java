package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.BitmapCache2;
import unnamed.ImageCallback;

/**
 * ImageView that shows the photo at a local path or file uri it is given, with a default resource
 * in its place while there is none. Remote urls are not fetched: they end in a failed load and the
 * default stays.
 */
public class PhotoImageView extends ImageView {
    /** Black at a third of full opacity, drawn over the photo while pressed. */
    private static final int CLICKED_MASK_COLOR = 0x55000000;
    /** What shows while a photo is missing. */
    public static final int DEFAULT_PLACEHOLDER = unnamed.R.drawable.photo_placeholder;
    /** No default picture: nothing shows until the url gives a photo. */
    public static final int DEFAULT_PHOTO = 0;

    /**
     * This holds the last url or file id given. The file-id callback compares its key against it,
     * so an answer for an earlier id is not shown.
     */
    private String imageUrl;
    /**
     * This field is package-private so that MultiPhotoImageView can report its own loads.
     */
    OnUrlLoadListener onUrlLoadListener;
    private boolean defaultClickedMask;
    private boolean roundedCorner;
    private float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    private String text;
    private Paint textPaint;
    /**
     * The stroke width starts at 0, so no border is drawn until setBorderWidth is called.
     */
    private final android.graphics.Paint borderPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told when a url starts loading and whether it ended with a photo shown. */
    public interface OnUrlLoadListener {
        void onUrlLoadStart();

        void onUrlLoadEnd(boolean isSuccess);
    }

    public void setOnUrlLoadListener(OnUrlLoadListener listener) {
        this.onUrlLoadListener = listener;
    }

    /** The url or path last given, or null. */
    public String getImageUrl() {
        return imageUrl;
    }

    /** A contact's avatar, with no default picture. */
    public void setContact(String url) {
        setContact(url, 0);
    }

    /** A contact's avatar; defaultRes shows while the url gives no photo (0: none). */
    public void setContact(String url, int defaultRes) {
        load(url, defaultRes, true);
    }

    public void setImage(String url, byte[] md5) {
        setImage(url, 0, md5);
    }

    public void setImage(String url, int defaultRes, byte[] md5) {
        // The md5 is ignored, and the load is always reported.
        load(url, defaultRes, true);
    }

    /**
     * @param placeholderFirst show defaultRes before the photo is decoded, not only when it fails
     * @param reportLoad tell the OnUrlLoadListener how the load went
     * @param md5 the photo's digest; not checked here
     */
    public void setImage(String url, int defaultRes, boolean placeholderFirst, boolean reportLoad, byte[] md5) {
        if (placeholderFirst) {
            showDefault(defaultRes);
        }
        load(url, defaultRes, reportLoad);
    }

    private void load(String url, int defaultRes, boolean reportLoad) {
        // The url is recorded even when it is empty, so getImageUrl returns what was given.
        imageUrl = url;
        // When reportLoad is false, both the start and the end go unreported.
        OnUrlLoadListener listener = reportLoad ? onUrlLoadListener : null;
        // An empty url shows the default without telling the listener anything, not even the
        // start.
        if (TextUtils.isEmpty(url)) {
            showDefault(defaultRes);
            return;
        }
        if (listener != null) {
            listener.onUrlLoadStart();
        }
        // The file is decoded at full size on the calling thread, before this method returns.
        Bitmap bitmap = decodeLocal(url);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            showDefault(defaultRes);
        }
        if (listener != null) {
            listener.onUrlLoadEnd(bitmap != null);
        }
    }

    /**
     * A defaultRes of 0 clears the picture, which lets a name given to setText be drawn.
     */
    private void showDefault(int defaultRes) {
        if (defaultRes != 0) {
            setImageResource(defaultRes);
        } else {
            setImageDrawable(null);
        }
    }

    /** Decodes a plain path or a file:// uri; any other scheme gives null. */
    static Bitmap decodeLocal(String url) {
        String path = url;
        if (url.contains("://")) {
            Uri uri = Uri.parse(url);
            if (!"file".equals(uri.getScheme())) {
                return null;
            }
            path = uri.getPath();
        }
        // decodeFile returns null for a missing or undecodable file.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** Whether a dark mask covers the photo while the view is pressed. */
    public void setDefaultClickedMask(boolean enabled) {
        this.defaultClickedMask = enabled;
        invalidate();
    }

    /** Clips the photo to rounded corners of the given radius in pixels. */
    public void setRoundedCornerMode(boolean enabled, float radius) {
        this.roundedCorner = enabled;
        this.cornerRadius = radius;
        invalidate();
    }

    /** The shape the photo is masked to: 0 leaves it square, any other type rounds its corners. */
    public void setMaskType(int maskType) {
        // The radius is 4 dp, which is 12 px at density 3.
        setRoundedCornerMode(maskType != 0, 4 * getResources().getDisplayMetrics().density);
    }

    /** The view's opacity is always the one setCustomAlpha gives: there is no other to ignore. */
    public void setTransformAlphaIgnore(boolean ignore) {
    }

    /** Text (a name) drawn in the middle while no picture shows. */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** Opacity of the whole view, 0 (clear) to 1 (opaque). */
    public void setCustomAlpha(float alpha) {
        setAlpha(alpha);
    }

    /** The colour of the border drawn around the photo. */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** The width in pixels of the border drawn around the photo (0: none). */
    public void setBorderWidth(int width) {
        borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /** The photo's status: 1 marks a user who has not activated the account (drawn faded), -1 none. */
    public void setImageStatus(int status) {
        // Only the picture is faded, to 0x80 (128 of 255, about half); any status other than 1
        // shows it opaque.
        setImageAlpha(status == 1 ? 0x80 : 0xff);
    }

    /** Half-transparent (a user at rest or a closed robot), or opaque. */
    public void setTranslucent(boolean translucent) {
        // This sets the same view alpha as setCustomAlpha, so whichever is called last wins; it
        // fades the text and the border too.
        setAlpha(translucent ? 0.5f : 1.0f);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redrawing on each state change makes the mask appear and disappear with the touch.
        if (defaultClickedMask) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a radius of 0 nothing is clipped, even in rounded mode.
        boolean clip = roundedCorner && cornerRadius > 0;
        if (clip) {
            // The clip is saved so it can be lifted before the border is drawn, which keeps the
            // border's stroke from being cut off.
            canvas.save();
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (getDrawable() == null && !TextUtils.isEmpty(text)) {
            if (textPaint == null) {
                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
            // The text size is a third of the height; a 96 px view gets 32 px text.
            textPaint.setTextSize(getHeight() / 3f);
            // Because ascent is negative, this baseline centres the glyphs: with a height of 96,
            // an ascent of -30 and a descent of 8, y is (96 + 30 - 8) / 2 = 59.
            canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        }
        if (defaultClickedMask && isPressed()) {
            // The mask is drawn inside the clip, so it follows the rounded corners.
            canvas.drawColor(CLICKED_MASK_COLOR);
        }
        if (clip) {
            canvas.restore();
        }
        if (borderPaint.getStrokeWidth() > 0) {
            // A stroke is centred on its outline, so it is inset by half its width to stay inside
            // the view; a width of 4 gives an inset of 2.
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, cornerRadius, cornerRadius,
                    borderPaint);
        }
    }

    /** Fits the whole picture in the view (true), or fills the view with its middle (false). */
    public void setCenterFit(boolean centerFit) {
        setScaleType(centerFit ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }

    /** @param fromCache whether the picture comes from the cache; shown the same way */
    public void setImageBitmap(Bitmap bitmap, boolean fromCache) {
        setImageBitmap(bitmap);
    }

    public void setImageResource(int resId, boolean fromCache) {
        setImageResource(resId);
    }

    /** The picture of the file of the id in the server's file store (its keys aside), once it is decoded. */
    public void setImageByFileId(String fileId, long size, String aesKey, int type, byte[] encryptKey,
                                 byte[] randomKey, byte[] sessionId, Object tag) {
        // The id is set before asking the cache, so a callback that comes at once already matches
        // it.
        imageUrl = fileId;
        BitmapDrawable cached = BitmapCache2.getInstance().getBitmapByFileId(fileId, size, aesKey, type, encryptKey,
                randomKey, sessionId, tag, new ImageCallback() {
                    @Override
                    public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                        // An answer is shown only when its key, as a string, equals the last id
                        // given. A view reused for another id ignores answers for the old one.
                        if (drawable != null && TextUtils.equals(imageUrl, String.valueOf(key))) {
                            setImageDrawable(drawable);
                        }
                    }
                });
        // A cached drawable shows at once; the callback may still set a drawable later.
        if (cached != null) {
            setImageDrawable(cached);
        }
    }

    /** The picture a message's image shows while it has none. */
    public static final int DEFAULT_IMAGE = DEFAULT_PLACEHOLDER;

    /** The picture of the url, or defaultRes while there is none; placeholderFirst shows defaultRes at once. */
    public void setImage(String url, int defaultRes, boolean placeholderFirst, byte[] md5) {
        setImage(url, defaultRes, placeholderFirst, true, md5);
    }

    /** A messenger picture: the url with its md5 and keys (the keys are not needed here). */
    public void setImage(String url, int defaultRes, boolean placeholderFirst, boolean reportLoad, byte[] md5,
            String authKey, String aesKey) {
        setImage(url, defaultRes, placeholderFirst, reportLoad, md5);
    }

    /** The middle-sized picture of the url (defaultRes while there is none). */
    public void setMiddleImage(String url, int defaultRes, byte[] md5) {
        setImage(url, defaultRes, md5);
    }

    /** The picture of the file of the id, defaultRes shown until it is decoded. */
    public void setImageByFileId(int defaultRes, String fileId, long size, String aesKey, int type, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, byte[] md5) {
        // The default shows first and stays while the cache gives nothing.
        showDefault(defaultRes);
        setImageByFileId(fileId, size, aesKey, type, encryptKey, randomKey, sessionId, null);
    }

    /** As above, with the md5 as text. */
    public void setImageByFileId(int defaultRes, String fileId, long size, String aesKey, int type, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, String md5) {
        setImageByFileId(defaultRes, fileId, size, aesKey, type, encryptKey, randomKey, sessionId, unnamed.StringUtils.stringToBytes(md5));
    }

    /** The picture of the file of the id (or of its local url, when that is here), defaultRes until then. */
    public void setImageByFileId(int defaultRes, String fileId, String url, String aesKey, int type, long size,
            int width, int height, String md5) {
        // A null url is tested as an empty path, which decodes to nothing. When the local file
        // decodes, setImage decodes it again to show it.
        if (decodeLocal(url == null ? "" : url) != null) {
            setImage(url, defaultRes, null);
            return;
        }
        // The keys and the md5 are not passed on to the file-id load.
        setImageByFileId(defaultRes, fileId, size, aesKey, type, null, null, null, (byte[]) null);
    }

    /** As {@link #setImageByFileId(String, long, String, int, byte[], byte[], byte[], Object)}, with its md5. */
    public void setImageByFileId(String fileId, long size, String aesKey, int type, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, byte[] md5) {
        setImageByFileId(fileId, size, aesKey, type, encryptKey, randomKey, sessionId, (Object) null);
    }
}
