/*
 * Serves WebView resource requests from a 20 MiB disk LRU cache when an entry exists, and
 * otherwise fetches them over OkHttp. interceptRequest first picks the active cache through
 * handleOpenedCacheInstance: the root directory, or a subdirectory named after the URL's docid or
 * key. It then looks up the MD5 of the subclass-derived key, may schedule a background refresh,
 * and checks the bytes before returning them; on a miss or an exception it falls back to
 * getAndUpdateResourceFromNetwork. Subclasses supply the directory name, headers, key derivation
 * and the policy hooks. mDiskLruCache is shared state that whichever of interceptRequest,
 * saveToDiskCache or clearCache ran last reassigns.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.wework.common.views.WwWebView
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.TimerTask
import com.jakewharton.disklrucache.DiskLruCache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

@Keep
abstract class CachedWebViewInterceptor {

    private val TAG = "CachedWebViewInterceptor"

    //是否使用非根目录缓存，以文档id或者key作为目录的二级缓存
    protected var mInnerDirCache:DiskLruCache? = null
    //根目录缓存
    protected var mRootDirCache:DiskLruCache? = null

    //当前有效的cache缓存
    protected var mDiskLruCache:DiskLruCache? = null
    /**
     * Assigned only in the Context constructor; reading it before then throws, and
     * getAndUpdateResourceFromNetwork's catch turns that into a null response.
     */
    private lateinit var mHttpClient: OkHttpClient

    /**
     * Leaves every cache null, so lookups through mDiskLruCache?.get miss until a cache is opened.
     */
    constructor()

    @Suppress("DEPRECATION")
    constructor(context: Context) {
        // Both calls open the root directory named by getCacheDirName, so the active cache starts
        // out as the root cache.
        mDiskLruCache = openCache(context)
        mRootDirCache = openCache(context)
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        mHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()
    }

    /**
     * Wraps the cached stream with a MIME type guessed from the URL, a 200 status and permissive
     * CORS headers, and returns null if setting the status throws.
     */
    private fun buildWebResponseFromDiskCache(request: WebResourceRequest, url: String?, stream: InputStream): WebResourceResponse? {
        val mimeType = MimeTypes.getMimeType(url)
        val webResourceResponse = WebResourceResponse(mimeType, "utf-8", stream)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                webResourceResponse.setStatusCodeAndReasonPhrase(200, "OK")
            } catch (e: Exception) {
                return null
            }

        }
        // For these two image hosts the Content-Type header is image/jpeg whatever type was
        // guessed from the URL; the constructor's mimeType argument is left unchanged.
        val entityType: String? = when {
            url!!.startsWith("https://p.qpic.cn/pic_wework/") -> {
                "image/jpeg"
            }
            url.startsWith("https://wework.qpic.cn/wwpic/") -> {
                "image/jpeg"
            }
            else -> {
                mimeType
            }
        }
        val map = HashMap<String, String>()
        map["Access-Control-Allow-Origin"] = "*"
        map["Access-Control-Allow-Headers"] = "Content-Type"
        map["timing-allow-origin"] = "*"
        map["Content-Type"] = entityType?:""
        map["Content-Location"] = url
        // Request headers are copied last, so a request header with the same name, such as
        // Content-Type, overwrites the value set above.
        map.putAll(request.requestHeaders)
        webResourceResponse.responseHeaders = map
        return webResourceResponse
    }

    /**
     * bytes转十六进制字符串
     *
     * @param bytes bytes
     * @return 字符串
     */
    private fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF maps the signed byte into 0..255, e.g. byte -1 gives "ff", and
            // byte 10 gives "a", which is padded to "0a".
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Passed to DiskLruCache.open as the app version; DiskLruCache discards existing entries when
     * this number changes, and 1 is used if the package lookup fails.
     */
    private fun getAppVersion(context: Context): Int {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return 1
    }

    /**
     * An empty dirName yields the root directory; otherwise it yields a subdirectory, which must
     * resolve inside the root.
     */
    private fun getCacheDir(context: Context, dirName: String = ""): File {
        val finalDirName = if (dirName.isEmpty()) {
            getCacheDirName()
        } else {
            getCacheDirName() + File.separator+ dirName
        }
        val cacheDir = getDiskCacheDir(context, finalDirName)
        if (dirName.isNotEmpty()) {
            // The trailing separator stops a sibling such as "<root>X" from passing the prefix
            // test, and canonical paths make "../other" resolve outside the root and raise
            // IOException.
            val basePath = getDiskCacheDir(context, getCacheDirName()).canonicalPath + File.separator
            if (!cacheDir.canonicalPath.startsWith(basePath)) {
                throw IOException("Invalid cache dir name: $dirName")
            }
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * docid takes precedence over key; with neither, "" is returned, which makes openCache use the
     * root directory.
     */
    private fun getDirNameFromUrl(url: String): String {
        // Query lookup is case-sensitive, so a URL whose only marker is "docId" yields "" here.
        var dirName = Uri.parse(url).getQueryParameter("docid")
        if (dirName != null) {
            return dirName
        }

        dirName = Uri.parse(url).getQueryParameter("key")
        return if (dirName != null) {
            dirName
        } else ""

    }

    /**
     * Uses the app's external files directory when storage is mounted or not removable, and
     * internal storage otherwise; the !! throws if the external directory is unavailable.
     */
    private fun getDiskCacheDir(context: Context, uniqueName: String): File {
        val cachePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                context.getExternalFilesDir(null)!!.path
            } else {
                context.filesDir.path
            }

        return File(cachePath + File.separator + uniqueName)
    }

    private fun handleOpenedCacheInstance(url: String) {

        // && binds tighter than ||, so the root cache is chosen when no marker substring appears
        // anywhere in the URL, or when "&usecache=true" is present: "...?docid=1&usecache=true"
        // goes to root, "...?key=abc" goes to the inner cache.
        if ((!url.contains("docid") && !url.contains("docId")) && !url.contains("key") || url.contains("&usecache=true"))
        {
            mDiskLruCache = mRootDirCache
            Logger3.d(getTAG(), "wedoc cache dir: root")
        }
        else
        {
            if (mInnerDirCache ==null)
            {
                // The subdirectory is fixed by the URL that first reaches here; later URLs naming
                // another document reuse it.
                mInnerDirCache = openCache(WwUtil.APPLICATION_CONTEXT, getDirNameFromUrl(url))
            }
            mDiskLruCache = mInnerDirCache
            Logger3.d(getTAG(), "wedoc cache dir: inner")
        }
    }

    @Suppress("SameParameterValue")
    private fun openCache(context: Context, dirName: String = ""): DiskLruCache {
        return DiskLruCache
            .open(getCacheDir(context, dirName), getAppVersion(context), 1, (20 * 1024 * 1024).toLong())
    }

    /**
     * Same headers as a disk-cache hit, but with status 101 and no image/jpeg override; returns
     * null if setting the status throws.
     */
    fun buildNoNeedUpdateResponse(webResourceRequest: WebResourceRequest, urlReplace: String, inputStream: InputStream): WebResourceResponse? {
        val mimeType = MimeTypes.getMimeType(urlReplace)
        val webResourceResponse = WebResourceResponse(mimeType, "utf-8", inputStream)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                webResourceResponse.setStatusCodeAndReasonPhrase(101, "No need update")
            } catch (e: Exception) {
                return null
            }

        }
        val map = HashMap<String, String>()
        map["Access-Control-Allow-Origin"] = "*"
        map["Access-Control-Allow-Headers"] = "Content-Type"
        map["timing-allow-origin"] = "*"
        map["Content-Type"] = mimeType?:""
        map["Content-Location"] = urlReplace
        map.putAll(webResourceRequest.requestHeaders)
        webResourceResponse.responseHeaders = map
        return webResourceResponse
    }

    /**
     * Clears the disk cache. Note that this includes disk access so this
     * should not be executed on the main/UI thread.
     */
    fun clearCache() {
        // Only the root directory is deleted, through a freshly opened instance; per-document
        // subdirectories are left alone, and nothing happens while the active cache is null.
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache = openCache(WwUtil.APPLICATION_CONTEXT)
                mDiskLruCache!!.delete()
                // After delete the instance cannot be used, so a fresh one replaces it;
                // mRootDirCache is pointed at the fresh instance too.
                mDiskLruCache = openCache(WwUtil.APPLICATION_CONTEXT)
                mRootDirCache = mDiskLruCache
                Logger3.d(getTAG(), getCacheDirName(), " disk cache cleared")
            } catch (e: IOException) {
                Logger3.d(getTAG(), e)
            }
        }
    }

    /**
     * Deletes and reopens the subdirectory for docId; mDiskLruCache keeps its current instance
     * until the next handleOpenedCacheInstance call.
     */
    fun clearSpecifyDocCache(docId: String?) {
       if (!docId.isNullOrEmpty()) {
           mInnerDirCache = openCache(WwUtil.APPLICATION_CONTEXT, docId)
           mInnerDirCache?.delete()
           mInnerDirCache = openCache(WwUtil.APPLICATION_CONTEXT, docId)
           Logger3.d(getTAG(), getCacheDirName(), "clear specify cache: ", docId)
       }
        else
       {
           Logger3.d(getTAG(), getCacheDirName(), " clearSpecifyDocCache, docId is null or empty")
       }
    }

    /**
     * Called with the live response before its body is read.
     */
    abstract fun doWhenGetResponse(response: Response, url: String)

    /**
     * Runs the request synchronously on the calling thread with the subclass headers, reads the
     * whole body and lets handleResponseError decide what to return. Any exception yields null.
     */
    fun getAndUpdateResourceFromNetwork(webView: WwWebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        try {
            val url = webResourceRequest.url.toString()
            val reqBuilder = Request.Builder().url(url)
            for ((key, value) in getRequestHeader(webView)) {
                reqBuilder.addHeader(key, value)
            }
            val httpReq = reqBuilder.build()
            val httpResp = mHttpClient!!.newCall(httpReq).execute()
            doWhenGetResponse(httpResp, url)
            val bytes:ByteArray  = StreamUtils.toByteArray(httpResp.body!!.byteStream())
            // Only the "&"-prefixed markers are removed, e.g. "a?x=1&nocache=true" becomes
            // "a?x=1", but "a?nocache=true" stays unchanged.
            val cacheKey = getUrlCachedKey(url.replace("&nocache=true","").replace("&nocache=false",""))
            return handleResponseError(cacheKey, webResourceRequest, webView, bytes, httpResp)
        } catch (e: Exception) {
            Logger3.t(getTAG(), getCacheDirName(), e)
            return null
        }

    }

    abstract fun getCacheDirName():String

    abstract fun getRequestHeader(view: WwWebView): HashMap<String, String>

    open fun getTAG():String { return  TAG}

    abstract fun getUrlCachedKey(url: String):String

    abstract fun handleDiskCacheError(url: String, view: WwWebView, request: WebResourceRequest): WebResourceResponse?

    abstract fun handleResponseError(url: String, request: WebResourceRequest, view: WwWebView, bytes:ByteArray, response: Response): WebResourceResponse?

    protected fun hashKeyForDisk(key: String): String {
        val cacheKey: String
        cacheKey = try {
            val mDigest = MessageDigest.getInstance("MD5")
            mDigest.update(key.toByteArray(Charsets.UTF_8))
            bytesToHexString(mDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            key.hashCode().toString()
        }
        return cacheKey
    }

    abstract fun shouldNotIntercept(request: WebResourceRequest):Boolean

    /**
     * Returns null when the subclass opts out, a cached response on a valid hit, the subclass's
     * error response on bad content, and otherwise a network result.
     */
    fun interceptRequest(webView: WwWebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        val startTime = System.currentTimeMillis()
        val urlWithQueryString = webResourceRequest.url.toString()
        // Only "&nocache=false" is dropped before deriving the lookup key.
        val urlWithoutQueryString = urlWithQueryString.replace("&nocache=false","")
        try {
            if (shouldNotIntercept(webResourceRequest))
            {
                return null
            }
            val keyInCache = getUrlCachedKey(urlWithoutQueryString)

            // Must run before the lookup so the get goes to the cache directory that matches this
            // URL.
            handleOpenedCacheInstance(urlWithQueryString)

            var snapshot: DiskLruCache.Snapshot? = null
            //get from disk
            snapshot = mDiskLruCache?.get(hashKeyForDisk(keyInCache))
            if (snapshot != null) {
                // The whole entry is read into memory and the snapshot closed, so the same
                // bytes feed both the response and the content check.
                val bytes = snapshot.use { it.getInputStream(0).readBytes() }
                val response = buildWebResponseFromDiskCache(webResourceRequest, urlWithoutQueryString, bytes.inputStream())
                // The cached response is returned now; a new Timer thread refetches 500 ms later,
                // so the refreshed copy is served on a later hit. The refresh is scheduled before
                // the content check.
                if (shouldUpdateCache(urlWithQueryString))
                {
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            updateCache(webView, webResourceRequest)
                        }
                    }, 500)
                }
                // Checks the same in-memory bytes that back the response.
                if (isCacheContentError(urlWithQueryString, bytes))
                {
                    Logger3.d(getTAG(), getCacheDirName(),"cache content error ", urlWithQueryString)
                    return  handleDiskCacheError(urlWithQueryString, webView, webResourceRequest)
                }
                else
                {
                    Logger3.d(getTAG(), getCacheDirName()," use disk cache ", "url ", keyInCache, "cost time ", System.currentTimeMillis()-startTime)
                    return response
                }
            }
        } catch (ex: Exception) {
            Logger3.d(getTAG(), "interceptRequest error", ex)
        }

         // Reached on a cache miss, when no cache is open, or after any exception above.
         return getAndUpdateResourceFromNetwork(webView, webResourceRequest)
    }

    abstract fun isCacheContentError(url: String, bytes: ByteArray):Boolean

    fun resetCacheInstance(docId: String) {
        val startTime = System.currentTimeMillis()
        // Clearing first means that if openCache throws, mInnerDirCache stays null and the
        // exception reaches the caller.
        mInnerDirCache = null
        mInnerDirCache = openCache(WwUtil.APPLICATION_CONTEXT, docId)
        Logger3.d(getTAG(), getCacheDirName(), "resetCacheInstance time ", System.currentTimeMillis() - startTime)
    }

    /**
     * The url argument is already a cache key in updateCache, and cache selection and hashing both
     * run on that string.
     */
    fun saveToDiskCache(url: String, inputStream: InputStream) {
        var editor: DiskLruCache.Editor? = null
        try {
            handleOpenedCacheInstance(url)
            val key = hashKeyForDisk(url)
            // edit returns null while the entry is already being edited, in which case the write
            // is skipped but flush still runs.
            editor = mDiskLruCache?.edit(key)
            Logger3.d(getTAG(), "cache file mapping ", url, "->", key)
            if (null != editor) {
               StreamUtils.copy(inputStream, editor.newOutputStream(0))
                editor.commit()
            }
            mDiskLruCache?.flush()
        } catch (e: Exception) {
            if (editor != null) {
                try {
                    // Aborting discards the partly written value, so readers never see a
                    // half-written entry.
                    editor.abort()
                }catch (t:IOException){
                    Logger3.t(getTAG(), t)
                }
            }
            Logger3.t(getTAG(), e)
        }
    }

    abstract fun shouldSaveCache(request: WebResourceRequest, response:Response, bytes: ByteArray):Boolean

    abstract fun shouldUpdateCache(url: String):Boolean

     /**
      * Asynchronous on OkHttp's dispatcher, and failures are ignored. A response is saved only
      * when shouldSaveCache approves it, under the same key derivation as the network path.
      */
     protected fun updateCache(webView: WwWebView, webResourceRequest: WebResourceRequest) {
         val url = webResourceRequest.url.toString()
         val reqBuilder = Request.Builder().url(url)
         for ((key, value) in getRequestHeader(webView)) {
             reqBuilder.addHeader(key, value)
         }
         val req = reqBuilder.build()
         mHttpClient.newCall(req).enqueue(object :Callback{
             override fun onFailure(call: Call, e: IOException) {

             }

             override fun onResponse(call: Call, response: Response) {
                 val url = call.request().url.toUrl().toString()
                 val fixedUrl = url.replace("&nocache=true","").replace("&nocache=false","")
                 val cacheKey = getUrlCachedKey(fixedUrl)
                 val responseBody = response.body!!
                 val bytes = StreamUtils.toByteArray(responseBody.byteStream())
                 if (shouldSaveCache(webResourceRequest, response, bytes)) {
                     saveToDiskCache(cacheKey, bytes.inputStream())
                     Logger3.d(getTAG(), getCacheDirName(), " update cache ", cacheKey)
                 }
             }

         })
     }
}
