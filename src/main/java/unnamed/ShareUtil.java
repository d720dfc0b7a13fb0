/*
 * Shares a web link with title, description and thumbnail to the messenger through the
 * WxPayManager singleton, with a flag choosing friends or moments. shareLink resolves the
 * thumbnail from a URL through BitmapCache2, or falls back to a default bitmap, and reports
 * success as soon as the share request is issued. shareLinkWithTimeout builds an SDK result
 * listener, shares the same way, then waits up to 90 seconds for a response and drops any response
 * that arrives after the timeout. When the messenger is unavailable, both methods show a prompt
 * and report failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 社交分享工具类
 *
 *
 */
public class ShareUtil {

    /**
     * Set to the latest listener built by shareLinkWithTimeout; each call overwrites the previous
     * one.
     */
    private static WxPayManager.WxPayCallback pendingWxCallback;

    /**
     * Outcome hooks with empty defaults, so callers override only what they need. In shareLink,
     * onSuccess means the request was issued, not that the user finished sharing.
     */
    public static class ShareCallback {
        protected void onSuccess() {

        }

        protected void onFail() {

        }

        protected void onCancel() {

        }
    }

    /**
     * Returns bitmap when it is usable; a null or recycled one is replaced by a bitmap from a
     * fixed app drawable resource, and the cast assumes that resource is a BitmapDrawable.
     */
    static Bitmap getBitmapOrDefault(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            Context context = AppContext2.appContext;
            return ((BitmapDrawable) context.getResources().getDrawable(2131233991)).getBitmap();
        }
        return bitmap;
    }

    /**
     * 分享链接消息给微信好友或朋友圈(异步)
     */
    public static void shareLink(Context context, final String url, final String title, final String desc,
                                 String thumbUrl, final Bitmap defaultBitmap, final boolean shareToMoments,
                                 final ShareCallback shareCallback) {

        if (WxPayManager.getInstance().isWxAvailable()) {
            // With a thumbnail URL, the cache lookup decides when the share happens; without one,
            // the default bitmap is shared at once.
            if (!StringUtils2.isEmpty(thumbUrl)) {
                // The callback shares with the loaded bitmap, or with the default one when loading
                // gave null, then reports success.
                BitmapDrawable bitmapDrawable = BitmapCache2.getInstance().loadBitmap(thumbUrl, 1, null, new ImageCallback() {
                    @Override
                    public void onCallBack(Object key, int code, BitmapDrawable bmpDrawable) {
                        WxPayManager.getInstance().shareWebPage(url, title, desc,
                                bmpDrawable == null ? getBitmapOrDefault(defaultBitmap) : bmpDrawable.getBitmap(),
                                shareToMoments, null);
                        if (shareCallback != null) {
                            shareCallback.onSuccess();
                        }
                    }
                });

                // A non-null return from loadBitmap is shared right away with that bitmap.
                if (bitmapDrawable != null) {
                    WxPayManager.getInstance().shareWebPage(url, title, desc,
                            bitmapDrawable == null ? getBitmapOrDefault(defaultBitmap) : bitmapDrawable.getBitmap(),
                            shareToMoments, null);
                    if (shareCallback != null) {
                        shareCallback.onSuccess();
                    }
                }
            } else {
                WxPayManager.getInstance().shareWebPage(url, title, desc,
                        getBitmapOrDefault(defaultBitmap), shareToMoments, null);
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
            }

        } else {
            // Unavailable messenger: prompt the user and report failure; nothing is shared.
            WxPayManager.getInstance().promptWxUnavailable(context);
            if (shareCallback != null) {
                shareCallback.onFail();
            }
        }
    }

    /**
     * 分享链接消息给微信好友或朋友圈(异步)，并监听分享结果
     */
    public static void shareLinkWithTimeout(Context context, final String url, final String title,
                                            final String desc, String thumbUrl, final Bitmap defaultBitmap,
                                            final boolean shareToMoments, final ShareCallback shareCallback) {

        if (WxPayManager.getInstance().isWxAvailable()) {
            // One-element array so the anonymous classes can share a mutable flag. It turns true
            // when the timeout fires, and after that SDK responses are no longer reported.
            final boolean[] isReleased = new boolean[]{false};
            // Timeout action: marks the share released and reports cancel, because no answer came
            // within the wait.
            final Runnable releaseStateCallback = new Runnable() {
                @Override
                public void run() {
                    isReleased[0] = true;
                    Logger3.d("ShareUtil", "timeout");
                    if (shareCallback != null) {
                        shareCallback.onCancel();
                    }
                }
            };

            // SDK result listener: it first removes the pending timeout, then maps errcode 0 to
            // success, -2 to cancel and any other code to fail, but only if the timeout has not
            // fired. Example: errcode -2 after ten seconds removes the timer and calls onCancel;
            // errcode 0 after 95 seconds reports nothing, because onCancel already ran.
            final WxPayManager.WxPayCallback finalWxCallback = new WxPayManager.WxPayCallback() {

                @Override
                public void onWxSdkRespCallback(int errcode, String errmsg) {
                    Logger3.d("ShareUtil", "ret", errcode, errmsg);
                    ThreadUtil.removeCallbacks(releaseStateCallback);
                    if (shareCallback != null && !isReleased[0]) {
                        if (errcode == 0) {
                            shareCallback.onSuccess();
                        } else if (errcode == -2) {
                            shareCallback.onCancel();
                        } else {
                            shareCallback.onFail();
                        }
                    }
                }
            };

            // Keeps a static reference to this listener until the next call replaces it.
            pendingWxCallback = finalWxCallback;

            // Every share below passes finalWxCallback and arms the timeout only when shareWebPage
            // returns true; a false return reports failure at once.
            if (!StringUtils2.isEmpty(thumbUrl)) {
                BitmapDrawable bitmapDrawable = BitmapCache2.getInstance().loadBitmap(thumbUrl, 1, null, new ImageCallback() {
                    @Override
                    public void onCallBack(Object key, int code, BitmapDrawable bmpDrawable) {
                        // The first lookup passes 1. When it yields a drawable, that bitmap is
                        // shared; otherwise a second lookup is tried through the overload without
                        // that argument.
                        if (bmpDrawable != null) {
                            boolean success = WxPayManager.getInstance().shareWebPage(url, title, desc,
                                    bmpDrawable == null ? getBitmapOrDefault(defaultBitmap) : bmpDrawable.getBitmap(),
                                    shareToMoments, finalWxCallback);
                            if (success) {
                                // 90 * 1000 = 90000 ms, so the SDK response is awaited for 90
                                // seconds before onCancel.
                                ThreadUtil.postDelayed(releaseStateCallback, 90 * 1000);
                            } else if (shareCallback != null) {
                                shareCallback.onFail();
                            }
                            return;
                        }

                        // The second lookup's callback shares with the fetched bitmap or, if that
                        // is still null, with the default bitmap.
                        BitmapDrawable fetchedDrawable = BitmapCache2.getInstance().loadBitmap(thumbUrl, null, new ImageCallback() {
                            @Override
                            public void onCallBack(Object key, int code, BitmapDrawable bmpDrawable) {
                                boolean success = WxPayManager.getInstance().shareWebPage(url, title, desc,
                                        bmpDrawable == null ? getBitmapOrDefault(defaultBitmap) : bmpDrawable.getBitmap(),
                                        shareToMoments, finalWxCallback);

                                if (success) {
                                    ThreadUtil.postDelayed(releaseStateCallback, 90 * 1000);
                                } else if (shareCallback != null) {
                                    shareCallback.onFail();
                                }
                            }
                        });

                        // A non-null return from the second lookup is shared at once, like the
                        // callback path.
                        if (fetchedDrawable != null) {
                            boolean success = WxPayManager.getInstance().shareWebPage(url, title, desc,
                                    fetchedDrawable == null ? getBitmapOrDefault(defaultBitmap) : fetchedDrawable.getBitmap(),
                                    shareToMoments, finalWxCallback);
                            if (success) {
                                ThreadUtil.postDelayed(releaseStateCallback, 90 * 1000);
                            } else if (shareCallback != null) {
                                shareCallback.onFail();
                            }
                        }
                    }
                });

                // The same immediate share happens when the first lookup returns a drawable
                // directly.
                if (bitmapDrawable != null) {
                    boolean success = WxPayManager.getInstance().shareWebPage(url, title, desc,
                            bitmapDrawable == null ? getBitmapOrDefault(defaultBitmap) : bitmapDrawable.getBitmap(),
                            shareToMoments, finalWxCallback);
                    if (success) {
                        ThreadUtil.postDelayed(releaseStateCallback, 90 * 1000);
                    } else if (shareCallback != null) {
                        shareCallback.onFail();
                    }
                }
            } else {
                // No thumbnail URL: share with defaultBitmap or the app default, then arm the
                // timeout.
                boolean success = WxPayManager.getInstance().shareWebPage(url, title, desc,
                        getBitmapOrDefault(defaultBitmap), shareToMoments, finalWxCallback);
                if (success) {
                    ThreadUtil.postDelayed(releaseStateCallback, 90 * 1000);
                } else if (shareCallback != null) {
                    shareCallback.onFail();
                }
            }

        } else {
            // Unavailable messenger: prompt and fail without arming a timeout, so onCancel never
            // follows.
            WxPayManager.getInstance().promptWxUnavailable(context);
            if (shareCallback != null) {
                shareCallback.onFail();
            }
        }
    }

    /** As {@link #shareLink}: the page menu's share to the messenger. */
    public static void shareToWechat(Context context, String url, String title, String desc, String thumbUrl,
                                     Bitmap defaultBitmap, boolean shareToMoments, ShareCallback shareCallback) {
        shareLink(context, url, title, desc, thumbUrl, defaultBitmap, shareToMoments, shareCallback);
    }

    /** As {@link #shareLinkWithTimeout}: the share whose result the page waits for. */
    public static void shareToWechatWithResult(Context context, String url, String title, String desc, String thumbUrl,
                                               Bitmap defaultBitmap, boolean shareToMoments, ShareCallback shareCallback) {
        shareLinkWithTimeout(context, url, title, desc, thumbUrl, defaultBitmap, shareToMoments, shareCallback);
    }
}
