package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A PhotoImageView for avatars made of several photos (group avatars): up to four local photos
 * drawn in a two-by-two grid, or the default avatar when none of them can be shown.
 */
public class MultiPhotoImageView extends PhotoImageView {
    /**
     * The grid holds two by two cells.
     */
    private static final int MAX_PHOTOS = 4;

    private int defaultAvatarRes;
    private List<String> photoUrls = new ArrayList<>();

    public MultiPhotoImageView(Context context) {
        super(context);
    }

    public MultiPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The avatar shown while there is no photo; shown at once if the view shows nothing yet. */
    /** Told each time the view has been laid out. */
    public interface OnLayoutListener {
        void onMultiPhotoImageLayouted();
    }

    private OnLayoutListener onLayoutListener;

    public void setOnLayoutListener(OnLayoutListener listener) {
        onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The listener runs after the children are placed, on every layout pass, whether or not
        // anything changed.
        super.onLayout(changed, left, top, right, bottom);
        if (onLayoutListener != null) {
            onLayoutListener.onMultiPhotoImageLayouted();
        }
    }

    /** Asks for the photos at full size, which is how this view always decodes them. */
    public void setUseOri(boolean useOriginal) {
    }

    public void setDefaultAvataRes(int resId) {
        defaultAvatarRes = resId;
        // The default never replaces a picture already shown.
        if (getDrawable() == null && resId != 0) {
            setImageResource(resId);
        }
    }

    /**
     * Shows the photos at these paths. Returns false when they are the ones already shown (nothing
     * changes); otherwise draws them, asks for a new layout and returns true. The OnUrlLoadListener
     * hears whether any photo could be shown.
     */
    public boolean setPhotoUrls(List<String> urls) {
        // The list is copied so that later changes to the caller's list cannot make it equal the
        // one being compared; null counts as empty.
        List<String> next = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
        // The same list is skipped only while something shows. After setAvatarUrl nulls the list,
        // equals is always false, so the next list is always drawn.
        if (next.equals(photoUrls) && getDrawable() != null) {
            return false;
        }
        photoUrls = next;
        OnUrlLoadListener listener = onUrlLoadListener;
        if (listener != null) {
            listener.onUrlLoadStart();
        }
        List<Bitmap> photos = new ArrayList<>();
        for (String url : next) {
            // Null or empty paths, and paths that fail to decode, take no cell, so a later url can
            // fill the place.
            Bitmap photo = url == null || url.isEmpty() ? null : decodeLocal(url);
            if (photo != null) {
                photos.add(photo);
            }
            // Decoding stops at the fourth photo that decodes; any further urls are not read.
            if (photos.size() == MAX_PHOTOS) {
                break;
            }
        }
        // With no photo, the result is the default avatar, or an empty view when there is none.
        if (photos.isEmpty()) {
            if (defaultAvatarRes != 0) {
                setImageResource(defaultAvatarRes);
            } else {
                setImageDrawable(null);
            }
        } else if (photos.size() == 1) {
            // A single photo is shown as it is, not placed in a grid.
            setImageBitmap(photos.get(0));
        } else {
            setImageBitmap(grid(photos));
        }
        requestLayout();
        if (listener != null) {
            // Success means at least one photo was shown.
            listener.onUrlLoadEnd(!photos.isEmpty());
        }
        return true;
    }

    /** Two columns, cells the size of the smallest photo side. */
    private static Bitmap grid(List<Bitmap> photos) {
        // The cell is the smallest side of any photo; for photos of 200x300 and 150x150 it is 150,
        // giving a 300x150 grid.
        int cell = Integer.MAX_VALUE;
        for (Bitmap photo : photos) {
            cell = Math.min(cell, Math.min(photo.getWidth(), photo.getHeight()));
        }
        // Three photos give two rows (300x300 in the example above), and the fourth cell stays
        // transparent.
        int rows = (photos.size() + 1) / 2;
        Bitmap result = Bitmap.createBitmap(cell * 2, cell * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < photos.size(); i++) {
            int left = (i % 2) * cell;
            int top = (i / 2) * cell;
            // A null source rectangle draws the whole photo, scaled into the square cell.
            canvas.drawBitmap(photos.get(i), null, new Rect(left, top, left + cell, top + cell), null);
        }
        return result;
    }

    public boolean setAvatarUrls(List<String> urls) {
        return setPhotoUrls(urls);
    }

    /** The photo of the url, the default avatar while it has none. */
    public void setAvatarUrl(String url) {
        // Nulling the list makes the next setPhotoUrls draw even when it is given the same urls.
        photoUrls = null;
        setContact(url, defaultAvatarRes);
    }
}
