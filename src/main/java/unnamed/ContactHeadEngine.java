/*
 * Loads contact avatar bitmaps through one shared loader built on BaseImageLoader's caching and
 * executor pipeline. A head URL is either a plain string or a JSON object whose "local", "roam"
 * and "http" entries loadDrawable tries in turn. Each candidate is picked by pickUrlFromJson and
 * then rewritten by transformUrl, which appends a pixel-size path segment taken from per-domain
 * size tables. updateHeadJsonConfig parses those tables lazily from the profile's
 * "head_image_domain" value into sizeConfigs. The overridden hooks decode local files, HTTP
 * downloads, and contacts-provider or android.resource URIs, and storeBitmap also caches a scaled
 * copy of full-size results.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.logic.Profile;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactHeadEngine extends BaseImageLoader {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed engine.
     */
    private static volatile ContactHeadEngine instance;

    /**
     * Shared by all callers and keyed by the raw JSON text of a head URL. Resolving the "local",
     * "roam" and "http" entries of one URL therefore parses it only once. With no sizeOf override,
     * the 1024 limit counts entries.
     */
    private static LruCache<String, JSONObject> jsonCache = new LruCache<String, JSONObject>(1024);

    /**
     * Pixel sizes for one image domain, one per density bucket, filled by updateHeadJsonConfig
     * from a sorted size list. photoSizeDefault is appended when transformUrl is called with
     * headSize 3.
     */
    class HeadUrlSizeConfig {
        private HeadUrlSizeConfig() {
        }

        int photoSizeLdpi;
        int photoSizeMdpi;
        int photoSizeHdpi;
        int photoSizeXhdpi;
        int photoSizeDefault;

        /**
         * Printed when updateHeadJsonConfig logs the whole sizeConfigs map.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("HeadUrlSizeConfig{");
            sb.append("photo_size_ldpi=").append(photoSizeLdpi);
            sb.append(", photo_size_mdpi=").append(photoSizeMdpi);
            sb.append(", photo_size_hdpi=").append(photoSizeHdpi);
            sb.append(", photo_size_xhdpi=").append(photoSizeXhdpi);
            sb.append(", photo_size_default=").append(photoSizeDefault);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Raw "head_image_domain" text. getSizeConfig loads the config whenever this is null, so a
     * null system value causes a reload on every call, while an empty string is stored and not
     * reloaded.
     */
    private String headImageDomain;
    /**
     * Local paths whose decode returned null. loadDrawable skips any local candidate found here
     * and goes straight to the roam and http entries. Nothing shown removes entries.
     */
    private Set<String> failedUrls = new HashSet<>();
    /**
     * Keyed by a fragment of a domain from the config. getSizeConfig returns the first key, in
     * HashMap iteration order, that the URL contains, so when several keys match, the winner is
     * not fixed.
     */
    private Map<String, HeadUrlSizeConfig> sizeConfigs = new HashMap<>();

    /**
     * Feeds the retry count passed to DownloadTask.execute, which is 0 for every URL.
     */
    private int getRetryCount(final String url) {
        return 0;
    }

    private int getPriority(final String url) {
        return 0;
    }

    /**
     * The unsynchronized null check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two engines.
     */
    public static ContactHeadEngine getInstance() {
        if (instance == null) {
            synchronized (ContactHeadEngine.class) {
                if (instance == null) {
                    instance = new ContactHeadEngine();
                }
            }
        }

        return instance;
    }

    private ContactHeadEngine() {
        super("contactphoto");
    }

    /**
     * Compares density by exact equality: 0.75 gives 40, 1.0 gives 60, and 1.5 or any other value,
     * such as 2.0 or 1.33, gives 100. 0.75 and 1.5 are exact in both float and double, so
     * comparing against a double literal still matches.
     */
    private int getHeadSizeByDensity() {
        final float density = AppContext2.getDensity();
        if (density == 0.75d) {
            return 40;
        }
        if (density == 1.0f) {
            return 60;
        }
        if (density == 1.5d) {
            return 100;
        }
        return 100;
    }

    @Override
    protected Executor getDownloadExecutor() {
        // Downloads share ThreadUtil.imageExecutor, the same executor loadBitmapDrawable hands to
        // the base loader.
        return ThreadUtil.imageExecutor;
    }

    /**
     * Joins the filtered URLs as "avatar:" plus each URL followed by ";". For example, kept URLs a
     * and b give "avatar:a;b;". The order follows the collection returned by filterUrls, and an
     * empty result gives "" instead of a key.
     */
    public static String buildAvatarKey(final Collection<String> collection) {
        final Collection<String> result = AppContext2.filterUrls(collection);
        if (result.size() > 0) {
            final StringBuffer sb = new StringBuffer("avatar:");
            for (final String url : result) {
                sb.append(url);
                sb.append(";");
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Copies the stream to its end in 8 KB chunks. The caller owns and closes the stream, and an
     * empty stream gives a zero-length array.
     */
    private static byte[] readFully(final InputStream is) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] chunk = new byte[8192];
        int n;
        while ((n = is.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Reads an android.resource URI through the ContentResolver. A null stream, zero bytes or an
     * IOException all give null. The finally block closes the stream and ignores close failures.
     */
    private static byte[] readAndroidResourceBytes(final Context context, final String url) {
        InputStream is = null;
        try {
            final Uri uri = Uri.parse(url);
            is = context.getContentResolver().openInputStream(uri);
            if (is != null) {
                final byte[] buffer = readFully(is);
                final int read = buffer.length;
                if (read > 0) {
                    return buffer;
                }
                return null;
            }
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Opens the URI read-only as an asset file descriptor through ContactsResolver and buffers its
     * stream. A missing descriptor, an empty body or an IOException gives null.
     */
    public static byte[] readAssetFileBytes(final Context context, final Uri uri) {
        InputStream is = null;
        try {
            final ContactsResolver contactsResolver = new ContactsResolver(context);
            final AssetFileDescriptor afd = contactsResolver.openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                return null;
            }
            is = new BufferedInputStream(afd.createInputStream());
            final byte[] buffer = readFully(is);
            final int read = buffer.length;
            if (read > 0) {
                return buffer;
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Turns any exception from parsing or querying into null, so loadBytesByScheme never sees a
     * throw from this path.
     */
    public static byte[] readPhotoFromContacts(final Context context, final String url) {
        try {
            final Uri uri = Uri.parse(url);
            return queryContactPhotoBytes(context, uri);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Same null-on-any-exception wrapper as readPhotoFromContacts, but it reads through an asset
     * file descriptor instead of a column query.
     */
    public static byte[] readPhotoFromUri(final Context context, final String url) {
        try {
            final Uri uri = Uri.parse(url);
            return readAssetFileBytes(context, uri);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * processBitmap sends every http source here, and it returns null for every URL.
     */
    private Bitmap loadRemoteBitmap(final String url) {
        return null;
    }

    /**
     * Does nothing unless BuildConfig.timeLogEnabled is set. It uses isBigPhotoUrl to label the
     * elapsed milliseconds as a big or small download.
     */
    private void logDownloadTime(final long start, final String bigPhotoUrl) {
        if (!BuildConfig.timeLogEnabled) {
            return;
        }
        if (isBigPhotoUrl(bigPhotoUrl)) {
            Logger3.warn("ContactHeadEngine", "photo big image download time: ", System.currentTimeMillis() - start);
        } else {
            Logger3.warn("ContactHeadEngine", "photo small image download time: ", System.currentTimeMillis() - start);
        }
    }

    private boolean isBigPhotoUrl(final String bigPhotoUrl) {
        if (bigPhotoUrl == null) {
            return false;
        }
        final StringBuffer sb = new StringBuffer("/");
        sb.append(0);
        return bigPhotoUrl.endsWith(sb.toString());
    }

    /**
     * Concurrent misses on the same text may both parse and put. Each put stores an equal object.
     */
    private static JSONObject parseJsonCached(final String key) throws JSONException {
        JSONObject json = jsonCache.get(key);
        if (json == null) {
            json = new JSONObject(key);
            jsonCache.put(key, json);
        }
        return json;
    }

    /**
     * With useOriginal the text comes back untouched, even if it is JSON. Otherwise JSON text
     * yields the string stored under configKey. A missing key (JSONException), a non-string value
     * (ClassCastException) or malformed JSON are all caught as Throwable and become null. Non-JSON
     * text goes to normalizeUrl unchanged. For example, '{"local":"/a.jpg"}' asked for "roam"
     * gives null.
     */
    public static String pickUrlFromJson(final String configKey, final String headUrl, final boolean useOriginal) {
        if (useOriginal) {
            return headUrl;
        }
        if (headUrl == null) {
            return null;
        }
        String picked = headUrl;
        // toLowerCase has no effect on "{"; only the first character decides whether the text is
        // treated as JSON.
        if (headUrl.toLowerCase().startsWith("{")) {
            try {
                final JSONObject root = parseJsonCached(headUrl);
                picked = (String)root.get(configKey);
            } catch (Throwable e) {
                picked = null;
            }
        }
        return normalizeUrl(picked);
    }

    /**
     * Scales to SpecialUserChecker.defaultPhotoSize unless isLargeRef holds true, in which case it
     * uses the density size. A null Boolean inside the reference throws on unboxing and ends in
     * the catch, returning null.
     */
    private Bitmap decodeLocalFile(final String path, final AtomicReference<Boolean> isLargeRef) {
        Logger3.info("gray", "processFile:" + path);
        try {
            Bitmap bitmap = null;
            int headSize = SpecialUserChecker.defaultPhotoSize;
            if (isLargeRef != null && isLargeRef.get().booleanValue()) {
                headSize = getHeadSizeByDensity();
                bitmap = ImageUtils.decodeFileScaled(path, headSize, null);
            } else {
                bitmap = ImageUtils.decodeFileScaled(path, headSize, null);
            }
            // Recording the path makes loadDrawable skip this local file on later requests and
            // fall through to the remote entries.
            if (bitmap == null) {
                this.failedUrls.add(path);
            }
            return bitmap;
        } catch (Throwable t) {
            Logger3.warn("ContactHeadEngine", "processFile t: ", t);
            return null;
        }
    }

    @Override
    protected Bitmap processBitmap(final Object bitmapSource, final AtomicReference<Boolean> isLargeRef) {
        try {
            final String localizePath = (String)bitmapSource;
            if (localizePath.toLowerCase().startsWith("http")) {
                return loadRemoteBitmap(localizePath);
            }
            if (!localizePath.toLowerCase().startsWith("/")) {
                return null;
            }
            return decodeLocalFile(localizePath, isLargeRef);
        } catch (Throwable t) {
            Logger3.warn("gray", "processBitmap" + t);
            return null;
        }
    }

    /**
     * Only sources starting with "http", in any case, are rewritten; everything else is returned
     * as is. Sources ending in .jpg or .png, or containing "/qcres/images/", are also returned
     * unchanged. The rest are normalized, given a trailing slash, and suffixed with a size.
     */
    public String transformUrl(final String src, final int headSize, final boolean isBigHead) {
        if (src != null && src.toLowerCase().startsWith("http")) {
            if (src != null && (src.startsWith("local") || src.startsWith("/"))) {
                return src;
            }
            if (src.endsWith(".jpg") || src.endsWith(".JPG")) {
                return src;
            }
            if (src.endsWith(".png") || src.endsWith(".PNG")) {
                return src;
            }
            if (src != null && src.contains("/qcres/images/")) {
                return src;
            }
            String url = src;
            if (url != null) {
                url = normalizeUrl(src);
            }
            final StringBuilder srouce = new StringBuilder();
            if (url != null) {
                srouce.append(url);
            }
            if (url != null && !url.endsWith("/")) {
                srouce.append("/");
            }
            // The size lookup uses the normalized URL, so domain matching sees the same text that
            // is returned.
            final HeadUrlSizeConfig headUrlSizeConfig = this.getSizeConfig(url);
            if (headSize == 3) {
                int size = 0;
                if (headUrlSizeConfig != null) {
                    size = headUrlSizeConfig.photoSizeDefault;
                } else {
                    size = 0;
                }
                srouce.append(size);
            } else if (url.contains("wx.qlogo.cn/mmopen") || url.contains("shp.qpic.cn/bizmp") || url.contains("wx.qlogo.cn/mmhead")) {
                int size = 0;
                if (headUrlSizeConfig != null) {
                    size = headUrlSizeConfig.photoSizeXhdpi;
                } else {
                    size = 132;
                }
                srouce.append(size);
            } else {
                // The fallbacks 40, 60, 100 and 100 equal what getHeadSizeByDensity returns for
                // the same densities.
                final float density = AppContext2.getDensity();
                if (density == 0.75) {
                    int size = 0;
                    if (headUrlSizeConfig != null) {
                        size = headUrlSizeConfig.photoSizeLdpi;
                    } else {
                        size = 40;
                    }
                    srouce.append(size);
                } else if (density == 1.0f) {
                    int size = 0;
                    if (headUrlSizeConfig != null) {
                        size = headUrlSizeConfig.photoSizeMdpi;
                    } else {
                        size = 60;
                    }
                    srouce.append(size);
                } else if (density == 1.5) {
                    int size = 0;
                    if (headUrlSizeConfig != null) {
                        size = headUrlSizeConfig.photoSizeHdpi;
                    } else {
                        size = 100;
                    }
                    srouce.append(size);
                } else {
                    int size = 0;
                    if (headUrlSizeConfig != null) {
                        size = headUrlSizeConfig.photoSizeXhdpi;
                    } else {
                        size = 100;
                    }
                    srouce.append(size);
                }
            }
            if (BuildConfig.debugLogEnabled) {
                Logger3.debug("ContactHeadEngine", "transformUrl url: ", srouce.toString());
            }
            return srouce.toString();
        }
        return src;
    }

    /**
     * Expects JSON of the form {domainKey: [[size, ...], ...]}, taking the first int of each inner
     * array as a size. Clearing first means an empty value or a parse failure leaves no configs. A
     * thrown exception, such as a value that is not an array, stops the rebuild and keeps any keys
     * already added. A bad inner int skips only that entry.
     */
    public void updateHeadJsonConfig() {
        try {
            this.sizeConfigs.clear();
            this.headImageDomain = Profile.getInstance().GetSystemInfoStringValueByKey("head_image_domain");
            if (TextUtils.isEmpty(this.headImageDomain)) {
                Logger3.warn("ContactHeadEngine", "updateHeadJsonConfig is null");
                return;
            }
            final JSONObject mainJsonObj = new JSONObject(this.headImageDomain);
            final Iterator<String> keys = mainJsonObj.keys();
            if (keys != null) {
                // The outer loop runs once: the inner loop drains every key and the break follows.
                while (true) {
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        if (key != null) {
                            final JSONArray value = mainJsonObj.getJSONArray(key);
                            final List<Integer> sizes = new ArrayList<Integer>();
                            if (value != null && value.length() > 0) {
                                for (int i = 0; i < value.length(); ++i) {
                                    final JSONArray config = value.getJSONArray(i);
                                    if (config != null && config.length() > 0) {
                                        try {
                                            sizes.add(config.getInt(0));
                                        } catch (Throwable t) {}
                                    }
                                }
                            }
                            // Duplicates are kept after sorting, so [0, 0, 60] gives ldpi 0 and
                            // mdpi 60.
                            if (sizes.size() > 0) {
                                Collections.sort(sizes);
                                final HeadUrlSizeConfig sizeConfig = new HeadUrlSizeConfig();
                                // A leading 0 marks the original size; otherwise the largest size is the default
                                if (sizes.get(0) == 0) {
                                    // Example: [0, 40, 60, 100, 132] gives ldpi 40, mdpi 60, hdpi
                                    // 100 and xhdpi 132. A list of only [0] makes every bucket 0,
                                    // and each missing bucket copies the one below it.
                                    sizeConfig.photoSizeDefault = 0;
                                    sizeConfig.photoSizeLdpi = ((sizes.size() > 1) ? sizes.get(1) : sizes.get(0));
                                    sizeConfig.photoSizeMdpi = ((sizes.size() > 2) ? sizes.get(2) : sizeConfig.photoSizeLdpi);
                                    sizeConfig.photoSizeHdpi = ((sizes.size() > 3) ? sizes.get(3) : sizeConfig.photoSizeMdpi);
                                    sizeConfig.photoSizeXhdpi = ((sizes.size() > 4) ? sizes.get(4) : sizeConfig.photoSizeHdpi);
                                } else {
                                    // Example: [40, 60, 100] gives default 100, ldpi 40, mdpi 60,
                                    // and hdpi and xhdpi both 100.
                                    sizeConfig.photoSizeDefault = sizes.get(sizes.size() - 1);
                                    sizeConfig.photoSizeLdpi = sizes.get(0);
                                    sizeConfig.photoSizeMdpi = ((sizes.size() > 1) ? sizes.get(1) : sizeConfig.photoSizeLdpi);
                                    sizeConfig.photoSizeHdpi = ((sizes.size() > 2) ? sizes.get(2) : sizeConfig.photoSizeMdpi);
                                    sizeConfig.photoSizeXhdpi = ((sizes.size() > 3) ? sizes.get(3) : sizeConfig.photoSizeHdpi);
                                }
                                this.sizeConfigs.put(key, sizeConfig);
                            }
                        }
                    }
                    break;
                }
            }
            Logger3.debug("ContactHeadEngine", "updateHeadJsonConfig ", this.sizeConfigs);
        } catch (Throwable t) {
            Logger3.warn("ContactHeadEngine", "updateHeadJsonConfig ", t);
        }
    }

    public HeadUrlSizeConfig getSizeConfig(final String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            if (!url.toLowerCase().startsWith("http://") && !url.startsWith("https://")) {
                return null;
            }
            if (this.headImageDomain == null) {
                this.updateHeadJsonConfig();
            }
            if (this.sizeConfigs != null && this.sizeConfigs.size() > 0) {
                final Set<String> config = this.sizeConfigs.keySet();
                if (config != null) {
                    for (final String key : config) {
                        if (key != null && url.contains(key)) {
                            return this.sizeConfigs.get(key);
                        }
                    }
                    return null;
                }
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    /**
     * Runs the task synchronously with the priority and retry count from the helpers. Only HTTP
     * 200 with a non-empty body is decoded, at defaultPhotoSize in both dimensions; anything else
     * gives null. The finally block releases the task even on the early return, where the task is
     * null.
     */
    public Bitmap downloadPhotoFromHttp(final String url) {
        Bitmap photo = null;
        DownloadTask task = null;
        try {
            task = DownloadManager.getInstance().createTask(url);
            if (task == null) {
                return null;
            }
            final long startDownloadTime = System.currentTimeMillis();
            final int retryCount = this.getRetryCount(url);
            final int priority = this.getPriority(url);
            task.execute(null, null, priority, retryCount, true);
            if (200 == task.getResponseCode()) {
                final byte[] downData = task.getResponseData();
                if (downData != null && downData.length > 0) {
                    this.logDownloadTime(startDownloadTime, url);
                    try {
                        Logger3.warn("NETFLOW", new Object[] { "ContactHead Http DownloadPhoto flow:", downData.length });
                    } catch (Exception e) { }
                    photo = this.decodeBitmap(downData, SpecialUserChecker.defaultPhotoSize, SpecialUserChecker.defaultPhotoSize, this.getDecodeOptions());
                }
            }
        } catch (Throwable e) {
            Logger3.warn("devlog", new Object[] { e });
        } finally {
            DownloadManager.getInstance().releaseTask(task);
        }
        return photo;
    }

    /**
     * Hands the URL, bytes, callback and both flags to the base loadImage on imageExecutor,
     * leaving the other arguments null or 0. loadDrawable treats a non-null result as the loaded
     * image.
     */
    private BitmapDrawable loadBitmapDrawable(final String url, final byte[] byteData, final ImageCallback callback, final boolean isLargeModel, final boolean isScaleWhiteMargin) {
        return super.loadImage(url, null, 0L, null, null, null, null, null, byteData, callback, isLargeModel, isScaleWhiteMargin, false, ThreadUtil.imageExecutor);
    }

    @Override
    protected Bitmap loadBitmap(final Object key) {
        Bitmap result = null;
        if (key == null) {
            return null;
        }
        final String source = String.valueOf(key);
        final byte[] rssource = loadBytesByScheme(source);
        if (rssource != null) {
            final int dstWidth = Integer.MAX_VALUE;
            final int dstHeight = Integer.MAX_VALUE;
            result = this.decodeBitmap(rssource, dstWidth, dstHeight, this.getDecodeOptions());
        }
        return result;
    }

    public String resolveUrl(final String configKey, final String headUrl, final boolean isLargeModel, final boolean useOriginal) {
        final String raw = pickUrlFromJson(configKey, headUrl, useOriginal);
        if (!useOriginal && raw != null) {
            final int size = isLargeModel ? 3 : 1;
            return this.transformUrl(raw, size, false);
        }
        return raw;
    }

    // A JSON key is tried as local path first, then as roaming url, then as http url
    public BitmapDrawable loadDrawable(final Object key, final boolean isLargeModel, final boolean useOriginal, final boolean extraFlag, final byte[] byteData, final ImageCallback callback) {
        // Both base-loader flags in every loadBitmapDrawable call below receive the inverse of
        // isLargeModel.
        if (key == null) {
            return null;
        }
        final String headUrl = (String) key;
        if (headUrl.startsWith("{")) {
            final String localPath = this.resolveUrl("local", headUrl, isLargeModel, useOriginal);
            // A local candidate is used only if it resolves to a path starting with "/" or "local"
            // and has not failed before. Its callback forwards success with errCode 0, and on a
            // null drawable tries roam, then http, passing the caller's callback along.
            if (localPath != null && !this.failedUrls.contains(localPath) && (localPath.startsWith("/") || localPath.startsWith("local"))) {
                return this.loadBitmapDrawable(localPath, byteData, new ImageCallback() {
                    @Override
                    public void onCallBack(final Object key, final int errCode, final BitmapDrawable drawable) {
                        if (drawable != null) {
                            if (callback != null) {
                                callback.onCallBack(key, 0, drawable);
                            }
                        } else {
                            final String roamUrl = ContactHeadEngine.this.resolveUrl("roam", headUrl, isLargeModel, useOriginal);
                            if (roamUrl != null) {
                                ContactHeadEngine.this.loadBitmapDrawable(roamUrl, byteData, callback, !isLargeModel, !isLargeModel);
                            } else {
                                final String httpClickUrl = ContactHeadEngine.this.resolveUrl("http", headUrl, isLargeModel, useOriginal);
                                if (httpClickUrl != null) {
                                    ContactHeadEngine.this.loadBitmapDrawable(httpClickUrl, byteData, callback, !isLargeModel, !isLargeModel);
                                }
                            }
                        }
                    }
                }, !isLargeModel, !isLargeModel);
            }
            // Roam is requested next with the caller's callback. If it gives no immediate
            // drawable, the http entry is requested without a callback and its result is returned.
            final String roamUrl = this.resolveUrl("roam", headUrl, isLargeModel, useOriginal);
            if (roamUrl != null) {
                final BitmapDrawable drawable = this.loadBitmapDrawable(roamUrl, byteData, callback, !isLargeModel, !isLargeModel);
                if (drawable != null) {
                    return drawable;
                }
                final String httpUrl = this.resolveUrl("http", headUrl, isLargeModel, useOriginal);
                BitmapDrawable _ret = drawable;
                if (httpUrl != null) {
                    _ret = this.loadBitmapDrawable(httpUrl, byteData, null, !isLargeModel, !isLargeModel);
                }
                return _ret;
            } else {
                // Without a roam entry, http is the last candidate, and null is returned when that
                // is missing too.
                final String httpUrl = this.resolveUrl("http", headUrl, isLargeModel, useOriginal);
                if (httpUrl != null) {
                    return this.loadBitmapDrawable(httpUrl, byteData, callback, !isLargeModel, !isLargeModel);
                }
                return null;
            }
        } else {
            // A plain string key has no fallbacks: it is rewritten unless useOriginal is set, then
            // loaded once.
            String _key = headUrl;
            if (!useOriginal && _key != null) {
                final int headSize = isLargeModel ? 3 : 1;
                _key = this.transformUrl(_key, headSize, false);
            }
            return this.loadBitmapDrawable(_key, byteData, callback, !isLargeModel, !isLargeModel);
        }
    }

    public BitmapDrawable loadDrawable(final Object key, final boolean isLargeModel, final boolean useOriginal, final byte[] byteData, final ImageCallback callback) {
        // Same as the six-argument form with extraFlag set to false.
        return this.loadDrawable(key, isLargeModel, useOriginal, false, byteData, callback);
    }

    public void clearDiskCache() {
        super.clearCache();
    }

    @Override
    protected Bitmap storeBitmap(final Bitmap bitmap, final Object key, final boolean useOriginal) {
        final String source = String.valueOf(key);
        if (bitmap != null) {
            try {
                if (this.isBigPhotoUrl(source)) {
                    final String cacheKey = this.transformUrl(source, 1, false);
                    final int headSize = this.getHeadSizeByDensity();
                    this.cacheScaledBitmap(bitmap, cacheKey, headSize, useOriginal);
                }
            } catch (Exception e) {
                Logger3.warn("devlog", new Object[] { e });
            }
        }
        return bitmap;
    }

    @Override
    protected Bitmap resizeBitmap(final Bitmap sourceBitmap, final boolean useOriginal) {
        // Returns the bitmap as is, whatever the value of useOriginal.
        return sourceBitmap;
    }

    @Override
    protected Bitmap processDownload(final Object key, final String localFile, final String remoteUrl) {
        if (key == null) {
            return null;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            return null;
        }
        final String sourceURL = String.valueOf(key);
        return this.downloadPhotoFromHttp(sourceURL);
    }

    /**
     * String.split drops trailing empty strings, so "a/display_photo/" also matches. "/" splits to
     * an empty array and "" splits to [""], so both give false, and a null URL throws inside the
     * try and gives false.
     */
    public static boolean isDisplayPhotoUrl(final String url) {
        boolean result = false;
        try {
            final String[] urlsplit = url.split("/");
            result = urlsplit[urlsplit.length - 1].equals("display_photo");
        } catch (Exception e) {
            return false;
        }
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * Same last-segment test as isDisplayPhotoUrl, with "photo" instead, so "a/photo/" matches and
     * a null URL gives false.
     */
    public static boolean isPhotoUrl(final String url) {
        boolean result = false;
        try {
            final String[] urlsplit = url.split("/");
            result = urlsplit[urlsplit.length - 1].equals("photo");
        } catch (Exception e) {
            return false;
        }
        if (result) {
            return true;
        }
        return false;
    }

    private static byte[] loadBytesByScheme(final String source) {
        if (source == null) {
            return null;
        }
        byte[] rssource = null;
        // "photo" is checked before "display_photo", and only these two suffixes plus
        // android.resource are read. Any other source gives null, so loadBitmap returns
        // null.
        if (isPhotoUrl(source)) {
            rssource = readPhotoFromContacts(AppContext2.appContext, source);
        } else if (isDisplayPhotoUrl(source)) {
            rssource = readPhotoFromUri(AppContext2.appContext, source);
        } else if (source.startsWith("android.resource")) {
            rssource = readAndroidResourceBytes(AppContext2.appContext, source);
        }
        return rssource;
    }

    /**
     * Reads column "data15", where the Android contacts provider keeps a photo blob, from the
     * first row only. No cursor, no rows or a null blob gives null. The cursor is always closed,
     * and an exception from the query itself reaches the caller.
     */
    public static byte[] queryContactPhotoBytes(final Context context, final Uri uri) {
        final ContactsResolver contentResolver = new ContactsResolver(context);
        final ContactCursor cursor = contentResolver.query(uri, new String[] { "data15" }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                final byte[] data = cursor.getBlob(0);
                if (data != null) {
                    return data;
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }
}
