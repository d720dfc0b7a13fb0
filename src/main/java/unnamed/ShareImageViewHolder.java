/*
 * Holds one thumbnail ImageView for the share grid. loadImage first asks BitmapCache2 for the
 * drawable, then tries this holder's weak-reference map, and otherwise shows the placeholder
 * resource. When an asynchronous load finishes later, loadCallback applies it only if its key
 * still equals the holder's current url. Taps are forwarded to clickListener with the adapter and
 * the holder's current adapter position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

class ShareImageViewHolder extends ViewHolder {
    protected ShareSource adapter;
    public ImageView imageView;
    public ShareSource.OnItemClickListener clickListener;
    /**
     * Kept per holder and holds weak references, so an entry does not keep its bitmap alive.
     */
    protected Map<String, WeakReference<BitmapDrawable>> drawableCache = new HashMap();
    protected ImageCallback loadCallback = new ImageCallback() {
        @Override
        public void onCallBack(Object key, int requestId, BitmapDrawable drawable) {
            // Comparing the key with the current url drops results for an image the holder showed
            // before it was rebound.
            if (key != null && drawable != null && key.equals(ShareImageViewHolder.this.url)) {
                ShareImageViewHolder.this.drawableCache.put(ShareImageViewHolder.this.url, new WeakReference(drawable));
                ShareImageViewHolder.this.imageView.setImageDrawable(drawable);
                ShareImageViewHolder.this.cacheDrawable(ShareImageViewHolder.this.url, drawable);
            }
        }
    };
    protected String url = null;

    public ShareImageViewHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView;
        this.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareImageViewHolder.this.clickListener != null) {
                    ShareImageViewHolder.this.clickListener.onItemClick(ShareImageViewHolder.this.adapter, ShareImageViewHolder.this.getAdapterPosition());
                }
            }
        });
    }

    /**
     * url is assigned in finally, so even an empty url or an early return updates it, and
     * callbacks for the previous url are then ignored.
     */
    public void loadImage(String url, int placeholder) {
        try {
            if (!StringUtil2.isEmpty(url)) {
                BitmapDrawable drawable = BitmapCache2.getInstance().loadDrawable(url, 3, null, this.loadCallback);
                if (drawable != null) {
                    this.imageView.setImageDrawable(drawable);
                    return;
                }
                WeakReference<BitmapDrawable> ref = this.drawableCache.get(url);
                if (ref != null && ref.get() != null) {
                    drawable = ref.get();
                    Bitmap bitmap = drawable.getBitmap();
                    // If the cached bitmap was recycled, nothing is set and the method still
                    // returns, so the view keeps whatever it showed before rather than the
                    // placeholder.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        this.imageView.setImageDrawable(drawable);
                    }
                    return;
                }
            }
            this.imageView.setImageResource(placeholder);
        } finally {
            this.url = url;
        }
    }

    public void bindItem(ShareSource.ShareItem item) {
        loadImage(item.getUrl(), item.getIconRes());
    }

    /**
     * Empty hook that runs after each successful asynchronous load; subclasses can override it.
     */
    protected void cacheDrawable(String url, BitmapDrawable drawable) {
    }
}
