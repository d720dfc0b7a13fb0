/*
 * Collects device facts as strings: Android ID, CPU hardware text, GL vendor and renderer, MAC
 * addresses, screen size, model, OS version, and memory and storage totals in gigabytes. Most
 * getters are independent static reads that return null or an empty string rather than throw. The
 * CPU and GL strings are cached in static fields once they are non-empty. The GL string comes from
 * GlRendererFetcher on a new thread, which builds an offscreen EGL context, queries GLES20, hands
 * the text to a Callback2 and then tears the context down. Failures are written through LogUtil's
 * tagged logger.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class DeviceInfo2 {
    private static Map<Integer, Object> objectCache = new ArrayMap();
    /**
     * Cached result of getCpuHardware; it stays null until a read yields a value, and an empty
     * value counts as not cached.
     */
    private static String cpuHardware = null;
    /**
     * GL text written by GlRendererFetcher on its worker thread and read by getGlInfo; while it is
     * null or empty, getGlInfo starts a new fetch.
     */
    private static String glInfo = null;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    /**
     * Runs on its own thread: it creates a throwaway offscreen context, reads the GL strings while
     * that context is current, reports them, then releases the EGL objects.
     */
    static class GlRendererFetcher implements Runnable {
        private Callback2 callback;
        private EGL10 egl10 = null;
        private EGLDisplay eglDisplay = null;
        private EGLSurface eglSurface = null;
        private EGLContext eglContext = null;
        private android.opengl.EGLDisplay eglDisplay14 = null;
        private android.opengl.EGLSurface eglSurface14 = null;
        private android.opengl.EGLContext eglContext14 = null;

        public GlRendererFetcher(Callback2 callback) {
            this.callback = callback;
        }

        /**
         * Pre-EGL14 path: gets and initializes the default display, picks one config matching the
         * attribute list, creates a small pbuffer surface and a context for it, and binds both to
         * the calling thread so the GLES20 queries that follow have a current context.
         */
        private void initEgl10() {
            this.egl10 = (EGL10) EGLContext.getEGL();
            EGLDisplay display = this.egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            this.eglDisplay = display;
            int[] version = new int[2];
            this.egl10.eglInitialize(display, version);
            int[] numConfigs = new int[1];
            EGLConfig[] configs = new EGLConfig[1];
            this.egl10.eglChooseConfig(this.eglDisplay, new int[]{12351, 12430, 12329, 0, 12339, 1, 12344}, configs, 1, numConfigs);
            if (numConfigs[0] == 0) {
                LogUtil.withTag("DeviceInfoUtil").log("TROUBLE! No config found.", new Object[0]);
            }
            EGLConfig config = configs[0];
            int[] surfaceAttribs = {12375, 64, 12374, 64, 12344};
            EGL10 surfaceEgl = this.egl10;
            EGLDisplay surfaceDisplay = this.eglDisplay;
            // A pbuffer surface is offscreen, so no window or view is needed.
            this.eglSurface = surfaceEgl.eglCreatePbufferSurface(surfaceDisplay, config, surfaceAttribs);
            int[] contextAttribs = {12440, 2, 12344};
            EGL10 contextEgl = this.egl10;
            EGLDisplay contextDisplay = this.eglDisplay;
            this.eglContext = contextEgl.eglCreateContext(contextDisplay, config, EGL10.EGL_NO_CONTEXT, contextAttribs);
            EGL10 currentEgl = this.egl10;
            EGLDisplay currentDisplay = this.eglDisplay;
            EGLSurface currentSurface = this.eglSurface;
            // The same surface serves as draw and read target; the binding is per thread, so the
            // glGetString calls in run must happen on this same thread.
            currentEgl.eglMakeCurrent(currentDisplay, currentSurface, currentSurface, this.eglContext);
        }

        @SuppressLint({"NewApi"})
        private void initEgl14() {
            // Same sequence as initEgl10, through the EGL14 API whose calls take explicit array
            // offsets.
            this.eglDisplay14 = EGL14.eglGetDisplay(0);
            int[] version = new int[2];
            // Offsets 0 and 1 into one array put the major version in version[0] and the minor in
            // version[1].
            EGL14.eglInitialize(this.eglDisplay14, version, 0, version, 1);
            int[] numConfigs = new int[1];
            android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
            EGL14.eglChooseConfig(this.eglDisplay14, new int[]{12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344}, 0, configs, 0, 1, numConfigs, 0);
            if (numConfigs[0] == 0) {
                LogUtil.withTag("DeviceInfoUtil").log("TROUBLE! No config found.", new Object[0]);
            }
            android.opengl.EGLConfig config = configs[0];
            int[] surfaceAttribs = {12375, 64, 12374, 64, 12344};
            android.opengl.EGLDisplay surfaceDisplay = this.eglDisplay14;
            this.eglSurface14 = EGL14.eglCreatePbufferSurface(surfaceDisplay, config, surfaceAttribs, 0);
            int[] contextAttribs = {12440, 2, 12344};
            android.opengl.EGLDisplay contextDisplay = this.eglDisplay14;
            this.eglContext14 = EGL14.eglCreateContext(contextDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            android.opengl.EGLDisplay currentDisplay = this.eglDisplay14;
            android.opengl.EGLSurface currentSurface = this.eglSurface14;
            EGL14.eglMakeCurrent(currentDisplay, currentSurface, currentSurface, this.eglContext14);
        }

        /**
         * Does nothing unless every handle from initEgl10 was set. Unbinding comes first because
         * the context and surface are current on this thread; then the surface and context are
         * destroyed and the display terminated.
         */
        private void releaseEgl10() {
            EGL10 egl10 = this.egl10;
            if (egl10 == null || this.eglDisplay == null || this.eglSurface == null || this.eglContext == null) {
                return;
            }
            EGLDisplay display = this.eglDisplay;
            EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
            egl10.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
            this.egl10.eglDestroySurface(this.eglDisplay, this.eglSurface);
            this.egl10.eglDestroyContext(this.eglDisplay, this.eglContext);
            this.egl10.eglTerminate(this.eglDisplay);
        }

        /**
         * EGL14 counterpart of releaseEgl10, with the same early return when a handle is null and
         * the same unbind, destroy, terminate order.
         */
        @SuppressLint({"NewApi"})
        private void releaseEgl14() {
            android.opengl.EGLDisplay display = this.eglDisplay14;
            if (display == null || this.eglSurface14 == null || this.eglContext14 == null) {
                return;
            }
            android.opengl.EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
            EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(this.eglDisplay14, this.eglSurface14);
            EGL14.eglDestroyContext(this.eglDisplay14, this.eglContext14);
            EGL14.eglTerminate(this.eglDisplay14);
        }

        /**
         * The API level picks the EGL14 path on Jelly Bean MR1 and later and EGL10 before it; the
         * release step uses the same test, so objects are freed through the API that made them.
         */
        @Override // java.lang.Runnable
        public void run() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    initEgl14();
                } else {
                    initEgl10();
                }
                // GL_VENDOR and GL_RENDERER
                StringBuilder sb = new StringBuilder();
                sb.append(GLES20.glGetString(7936));
                sb.append(" ");
                sb.append(GLES20.glGetString(7937));
                // The text is cached before the callback runs, so a later getGlInfo call answers
                // from glInfo without a new thread.
                DeviceInfo2.glInfo = sb.toString();
                if (this.callback != null) {
                    this.callback.onResult(DeviceInfo2.glInfo);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    releaseEgl14();
                } else {
                    releaseEgl10();
                }
            } catch (Throwable e) {
                Callback2 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.onResult("");
                }
            }
        }
    }

    /**
     * Receives the GL text, or an empty string when the fetch fails.
     */
    public interface Callback2 {
        void onResult(String str);
    }

    /**
     * With a non-empty cache the callback runs at once on the caller's thread; otherwise a new
     * thread is started and the callback runs there later. Calls made before the first fetch
     * finishes each start their own thread. A null callback is allowed on both paths.
     */
    public static void getGlInfo(Callback2 callback) {
        if (!TextUtils.isEmpty(glInfo)) {
            if (callback != null) {
                callback.onResult(glInfo);
            }
        } else {
            new Thread(new GlRendererFetcher(callback)).start();
        }
    }

    /**
     * Returns the text after the first colon and its following whitespace on the first line of
     * /proc/cpuinfo: a first line "model : xyz" splits into "model " and "xyz" and yields "xyz".
     * The value is cached only when non-empty.
     */
    public static String getCpuHardware() {
        if (!TextUtils.isEmpty(cpuHardware)) {
            return cpuHardware;
        }
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            // value of the first line of /proc/cpuinfo
            String readLine = bufferedReader.readLine();
            // A missing or empty first line returns null without caching.
            if (TextUtils.isEmpty(readLine)) {
                return null;
            }
            // A line with no colon followed by whitespace gives a single piece, so index 1 throws
            // and the catch below returns null.
            cpuHardware = readLine.split(":\\s+", 2)[1];
            return cpuHardware;
        } catch (Exception e) {
            LogUtil.withTag("DeviceInfoUtil").log("DeviceInfoUtil e = " + e, new Object[0]);
            return null;
        } finally {
            // A close failure is only logged; it does not change the returned value.
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                LogUtil.withTag("DeviceInfoUtil").log("IOException: " + e.toString(), new Object[0]);
            }
        }
    }

    /**
     * Walks every network interface for one whose name matches case-insensitively and formats its
     * hardware address as lower-case hex pairs joined by colons: bytes {0x02, 0xAB} become
     * "02:ab:" and then "02:ab" once the trailing colon is removed. No match, a null or empty
     * address, a null enumeration or any exception all yield an empty string.
     */
    private static String getMacAddress(String interfaceName) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                Iterator it = Collections.list(networkInterfaces).iterator();
                while (it.hasNext()) {
                    NetworkInterface networkInterface = (NetworkInterface) it.next();
                    if (networkInterface.getName().equalsIgnoreCase(interfaceName)) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        // A matching interface without an address does not end the search; the
                        // loop moves on.
                        if (hardwareAddress != null && hardwareAddress.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (byte b : hardwareAddress) {
                                // %02x on a Byte prints a negative value in its unsigned form, so
                                // (byte) 0xAB prints as "ab".
                                sb.append(String.format("%02x:", Byte.valueOf(b)));
                            }
                            sb.deleteCharAt(sb.length() - 1);
                            return sb.toString();
                        }
                    }
                }
                return "";
            }
            LogUtil.withTag("DeviceInfoUtil").log("networkInterfaceEnumeration is null", new Object[0]);
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fills metrics from the default display of the window service; any throwable yields null,
     * which getScreenSize turns into an empty string.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Manufacturer and model joined by one space.
     */
    public static String getDeviceModel() {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER);
        sb.append(" ");
        sb.append(Build.MODEL);
        return sb.toString();
    }

    /**
     * Width and height in pixels joined by "*": 1080 and 1920 give "1080*1920".
     */
    public static String getScreenSize(Context context) {
        String screenSize;
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        if (displayMetrics == null) {
            screenSize = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(displayMetrics.widthPixels);
            sb.append("*");
            sb.append(displayMetrics.heightPixels);
            screenSize = sb.toString();
        }
        return screenSize;
    }

    /**
     * Builds "Android <release>(<sdk>)" with no space before the parenthesis; either part is empty
     * if its read fails.
     */
    public static String getOsVersion() {
        StringBuilder sb = new StringBuilder();
        sb.append("Android ");
        sb.append(getReleaseVersion());
        sb.append("(");
        sb.append(getSdkVersion());
        sb.append(")");
        return sb.toString();
    }

    /**
     * Reads the first line of /proc/meminfo, drops the label, the kB unit and spaces, and divides
     * by 1048576 to print one decimal with "G". For 3900000 kB: 3900000 / 1048576 ≈ 3.72, printed
     * as "3.7G", with the decimal separator of the default locale. Any read or parse failure
     * returns null.
     */
    public static String getMemorySize() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            String readLine = bufferedReader.readLine();
            if (TextUtils.isEmpty(readLine)) {
                return null;
            }
            // first line holds the total memory in kB
            String[] split = readLine.split(":\\s+", 2);
            return String.format(Locale.getDefault(), "%.1fG", Float.valueOf(Float.parseFloat(split[1].toLowerCase().replace("kb", "").trim()) / 1.048576E06F));
        } catch (Throwable e) {
            return null;
        } finally {
            // Closing errors are swallowed so they cannot replace the returned value.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Size of the data partition as block size times block count. The cast makes the product a
     * long, so 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes instead of
     * overflowing int; dividing by 1.0737418E9 gives about 3.81, printed as "3.8G". Any failure
     * returns null.
     */
    public static String getStorageSize() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return String.format(Locale.getDefault(), "%.1fG", Float.valueOf(((float) ((long) statFs.getBlockSize() * statFs.getBlockCount())) / 1.0737418E9f));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Looks up the interface named "eth0"; an empty string means it was not found or had no
     * address.
     */
    public static String getEthMacAddress() {
        return getMacAddress("eth0");
    }

    public static String getWlanMacAddress() {
        return getMacAddress("wlan0");
    }

    /**
     * Any throwable while reading the field yields an empty string, so getOsVersion still builds
     * its text.
     */
    private static String getSdkVersion() {
        try {
            return Build.VERSION.SDK;
        } catch (Throwable e) {
            return "";
        }
    }

    private static String getReleaseVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Throwable e) {
            return "";
        }
    }
}
