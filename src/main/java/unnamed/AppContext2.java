package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.LongSparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.common.controller.SuperFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the application and hands it out (context, appContext, APPLICATION_CONTEXT, sContext), with the helpers
 * the app reaches through it: resources, screen metrics, activity starts, the event center, and null-safe
 * collection/array tests.
 * {@link #init(Application)} must run first, at the start of the application's onCreate.
 */
public class AppContext2 {

    /**
     * All four hold the same application and are set together in init. They are null until then.
     */
    public static Context context;
    public static Application appContext;
    public static Application APPLICATION_CONTEXT;
    public static Application sContext;
    /** Whether the app runs as the phone book alone, without the office apps such as attendance. */
    public static boolean inPhonebook = false;

    /**
     * Weak references let a tracked activity still be collected; a cleared reference reads as no
     * activity.
     */
    private static WeakReference<Activity> sTopActivity;
    /**
     * An entry is removed when its activity is destroyed, or when its reference is found cleared
     * at a later destroy.
     */
    private static final List<WeakReference<Activity>> sOpenActivities = new ArrayList<>();

    protected AppContext2() {
    }

    /** Keeps the application and follows which activity is on top. */
    public static void init(Application app) {
        context = app;
        appContext = app;
        APPLICATION_CONTEXT = app;
        sContext = app;
        // Each init call registers one more listener, so init runs once; a second call would track
        // every activity twice.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A new activity counts as the top one from creation, before it is resumed.
                sTopActivity = new WeakReference<>(activity);
                sOpenActivities.add(sTopActivity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Returning to an older activity makes it the top one again.
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The top is cleared only when the destroyed activity is still the top one.
                // Destroying a background activity keeps it.
                if (sTopActivity != null && sTopActivity.get() == activity) {
                    sTopActivity = null;
                }
                for (Iterator<WeakReference<Activity>> it = sOpenActivities.iterator(); it.hasNext(); ) {
                    Activity open = it.next().get();
                    // This also drops references whose activity was already collected.
                    if (open == null || open == activity) {
                        it.remove();
                    }
                }
            }
        });
    }

    /** The height of the system bars at the bottom of the activity's window (0 when it has none). */
    public static int getSafeBottomHeight(Activity activity) {
        android.view.WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Insets are null while the view is not attached, which reads as 0.
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    /** Finishes the activity. */
    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /** True once the application was given ({@link #init}). */
    public static boolean isReady() {
        // Until this is true, getResources, getString and the other context helpers fail on the
        // null context.
        return context != null;
    }

    /** The activity last created or resumed and not yet destroyed; null when there is none. */
    public static Activity getTopActivity() {
        WeakReference<Activity> ref = sTopActivity;
        return ref == null ? null : ref.get();
    }

    /** The activities created and not yet destroyed, oldest first. */
    public static List<Activity> getOpenActivities() {
        List<Activity> open = new ArrayList<>();
        for (WeakReference<Activity> ref : sOpenActivities) {
            if (ref.get() != null) {
                open.add(ref.get());
            }
        }
        return open;
    }

    // ---- resources ----

    public static Resources getResources() {
        return context.getResources();
    }

    public static String formatString(String format, Object[] args) {
        return String.format(format, args);
    }

    /** The context as an activity; null when it is none. */
    public static android.app.Activity asActivity(Context context) {
        return context instanceof android.app.Activity ? (android.app.Activity) context : null;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    @SuppressWarnings("deprecation")
    public static android.content.res.ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId);
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int resId) {
        // Id 0 means no drawable and gives null instead of a resource lookup failure.
        return resId == 0 ? null : getResources().getDrawable(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static float getDimension(int resId) {
        // The size in unrounded pixels, unlike getDimensionPixelSize.
        return getResources().getDimension(resId);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    // ---- screen ----

    public static float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        // For example, 10dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * getDensity());
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    public static int dipToPx(float dp) {
        return dip2px(dp);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting, so sp sizes follow it.
        return Math.round(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Height a line of text takes beyond its font metrics; Android's own fonts add none. */
    public static int getTextExtraHeight() {
        return 0;
    }

    public static float getDiagonal(int width, int height) {
        // For example, 1080 by 1920 gives about 2202.9.
        return (float) Math.hypot(width, height);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The input method serves the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the soft keyboard from the activity's focused view (or its window). */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the window.
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** The range as "[low,high]". */
    public static String formatRange(int[] range) {
        // For example, {1, 5} gives "[1,5]", and null gives "null".
        return java.util.Arrays.toString(range).replace(" ", "");
    }

    public static void hideActivitySoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /** Toggles the keyboard of the view from the state given: shown, it is hidden; hidden, it is shown. */
    public static void toggleSoftInput(View view, boolean shown) {
        // shown is the state before the toggle.
        if (shown) {
            hideSoftInput(view);
        } else {
            showSoftInput(view);
        }
    }

    public static void copyToClipboard(String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    // ---- device and package ----

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufaturer() {
        return Build.MANUFACTURER;
    }

    /** The phone's own number as the SIM gives it ("" when it can't be read). */
    public static String getPhoneNumber() {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null number becomes "", the same as a missing permission.
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Runs the shell command and waits for it; its exit code (-1 when it can't run). */
    public static int execShell(String command) {
        try {
            // Error output is merged into the output, so one read loop empties both pipes.
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            try {
                // The command gets no input. Closing stdin lets a command that reads it finish.
                process.getOutputStream().close();
                java.io.InputStream out = process.getInputStream();
                byte[] buffer = new byte[4096];
                while (out.read(buffer) != -1) {
                    // the output is not kept; it is read so the command never blocks on a full pipe
                }
                out.close();
                return process.waitFor();
            } finally {
                // The process is destroyed on every path, also when reading or waiting throws.
                process.destroy();
            }
        } catch (Exception e) {
            // Any failure gives -1: a start error, a read error, or an interrupt while waiting.
            return -1;
        }
    }

    /** The Android release the device runs, such as "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The name of this process: the package name in the app's main process. */
    public static String getProcessName() {
        // Application.getProcessName exists from API 28. Older versions search the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        // Null when this pid is not among the listed processes.
        return null;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    private static PackageInfo ownPackage() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = ownPackage();
        // A versionName left out of the manifest reads as "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = ownPackage();
        // 0 only when the app's own package can't be found.
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isPackageInstalled(String packageName) {
        // A null or empty name counts as not installed, without asking the package manager.
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- activity starts ----

    /** Starts the intent from the top activity, or from the application as a new task. */
    public static void startActivity(Intent intent) {
        Activity top = getTopActivity();
        // Starting from an activity keeps the new screen in its task. From the application,
        // startActivity(Context, Intent) adds NEW_TASK.
        startActivity(top != null ? top : context, intent);
    }

    /** Starts the intent from the application, as a new task. */
    public static void startActivityFromAppContext(Intent intent) {
        startActivity(context, intent);
    }

    public static void startActivity(Context from, Intent intent) {
        if (intent == null) {
            return;
        }
        // A null context falls back to the application, which then gets NEW_TASK below.
        if (from == null) {
            from = context;
        }
        if (!(from instanceof Activity)) {
            // A start from a non-activity context without NEW_TASK throws. The flag is added to
            // the caller's own intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** Starts the intent for a result when started from an activity; from any other context as a plain start. */
    public static void startActivityForResult(Context from, int requestCode, Intent intent) {
        // Only an activity can receive a result. Elsewhere the request code is dropped.
        if (from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            startActivity(from, intent);
        }
    }

    /** Starts the intent; false when no activity handles it. */
    public static boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger3.w("AppContext", "startActivitySafely", intent, e);
            return false;
        }
    }

    public static boolean startActivitySafely(Context from, Intent intent) {
        try {
            startActivity(from, intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger3.w("AppContext", "startActivitySafely", intent, e);
            return false;
        }
    }

    // ---- event center ----

    public static TpfEventManager getEventCenter() {
        return TpfEventManager.getInstance();
    }

    /** The event center, as the dispatcher of batched events. */
    public static TpfEventManager getEventDispatcher() {
        return getEventCenter();
    }

    public static TpfEventManager getEventBus() {
        return TpfEventManager.getInstance();
    }

    public static TpfEventManager getEventManager() {
        return TpfEventManager.getInstance();
    }

    // ---- null-safe sizes and tests ----

    /** The urls that are not empty, in their order. */
    public static Collection<String> filterUrls(Collection<String> urls) {
        ArrayList<String> result = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                // Whitespace-only urls are dropped too. The kept ones stay untrimmed.
                if (url != null && url.trim().length() > 0) {
                    result.add(url);
                }
            }
        }
        return result;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isIntArrayEmpty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isByteArrayEmpty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNullOrEmpty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNullOrEmpty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNullOrEmpty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isArrayEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isArrayEmpty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isArrayEmpty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isArrayEmpty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isStringArrayEmpty(String[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isLongArrayEmpty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmptyArray(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmptyArray(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmptyArray(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmptyArray(byte[] a) {
        return a == null || a.length == 0;
    }

    /** The strings of the collection as an array; an empty array for null. */
    public static String[] toStringArray(Collection<String> c) {
        return c == null ? new String[0] : c.toArray(new String[0]);
    }

    /** The array as a list; an empty list for null. */
    public static <T> List<T> asList(T[] a) {
        // This is a copy, so adding to it works and leaves the array unchanged.
        return a == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(a));
    }

    /** The collection itself, or an empty one for null. */
    public static <T> Collection<T> nullToEmpty(Collection<T> c) {
        // A non-null collection is returned itself, so changes reach the original.
        return c == null ? new ArrayList<T>() : c;
    }

    /** The list itself, or an empty one for null. */
    public static <T> List<T> nullToEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static int sizeOf(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int sizeOf(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static int sizeOf(Object[] a) {
        return a == null ? 0 : a.length;
    }

    public static int sizeOf(long[] a) {
        return a == null ? 0 : a.length;
    }

    public static int sizeOf(int[] a) {
        return a == null ? 0 : a.length;
    }

    public static int size(Collection<?> c) {
        return sizeOf(c);
    }

    public static int size(Object[] a) {
        return sizeOf(a);
    }

    public static int size(long[] a) {
        return sizeOf(a);
    }

    public static int listSize(Collection<?> c) {
        return sizeOf(c);
    }

    public static int getSize(Collection<?> c) {
        return sizeOf(c);
    }

    public static int getSize(Object[] a) {
        return sizeOf(a);
    }

    public static int getSize(long[] a) {
        return sizeOf(a);
    }

    public static int arrayLength(Object[] a) {
        return sizeOf(a);
    }

    public static int arrayLength(long[] a) {
        return sizeOf(a);
    }

    public static int arrayLength(int[] a) {
        return sizeOf(a);
    }

    public static int arrayLength(Collection<?> c) {
        return sizeOf(c);
    }

    public static int arraySize(Object[] a) {
        return sizeOf(a);
    }

    public static int arraySize(long[] a) {
        return sizeOf(a);
    }

    public static int lengthOf(Object[] a) {
        return sizeOf(a);
    }

    public static int length(Object[] a) {
        return lengthOf(a);
    }

    /** The items as log text (their types and ids); "null" for none. */
    public static String toLogString(IContactItem[] items) {
        if (items == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("[");
        for (IContactItem item : items) {
            // Every item but the first gets a separator, since the text is 1 long right after "[".
            // For example, "[1:5, null]".
            text.append(text.length() > 1 ? ", " : "").append(item == null ? "null" : item.getType() + ":" + item.getItemId());
        }
        return text.append(']').toString();
    }

    public static int lengthOf(long[] a) {
        return sizeOf(a);
    }

    public static int lengthOf(int[] a) {
        return sizeOf(a);
    }

    public static int lengthOf(byte[] a) {
        return a == null ? 0 : a.length;
    }

    public static int lengthOf(Collection<?> c) {
        return sizeOf(c);
    }

    public static int countOf(Object[] a) {
        return sizeOf(a);
    }

    public static int countOf(long[] a) {
        return sizeOf(a);
    }

    public static int countOf(Collection<?> c) {
        return sizeOf(c);
    }

    public static int getLength(Object[] a) {
        return sizeOf(a);
    }

    public static int getLength(long[] a) {
        return sizeOf(a);
    }

    public static int getLength(int[] a) {
        return sizeOf(a);
    }

    /**
     * A zero-length array can't be changed, so one shared instance serves every caller.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /** The app's session reports: each is counted in the statistics under its tag and type. */
    public static SessionManager getSessionManager() {
        return SESSION_MANAGER;
    }

    private static final SessionManager SESSION_MANAGER = new SessionManager();

    public static final class SessionManager {
        public void report(String tag, int type, int code, int value, Object extra) {
            // Each call counts 1 under the type and tag; code, value and extra are not passed on.
            com.tencent.wework.statistics.SS.report(type, tag, 1);
        }
    }

    public static int getLength(byte[] a) {
        return a == null ? 0 : a.length;
    }

    public static int getLength(Collection<?> c) {
        return sizeOf(c);
    }

    public static boolean contains(Collection<?> c, Object item) {
        return c != null && c.contains(item);
    }

    public static boolean contains(Object[] a, Object item) {
        // Items match by equals, and a null item matches a null element.
        return a != null && Arrays.asList(a).contains(item);
    }

    public static boolean contains(long[] a, long item) {
        if (a != null) {
            for (long v : a) {
                if (v == item) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when value lies in [from, to). */
    public static boolean isInRange(long from, long to, long value) {
        // The range is half-open. For example, 5 is in [5,10) and 10 is not.
        return value >= from && value < to;
    }

    public static boolean hasFlag(long flags, long flag) {
        // True when any bit of flag is set, so for a flag of several bits one bit is enough.
        return (flags & flag) != 0;
    }

    public static int compare(long a, long b) {
        // Same order as Long.compare, with no subtraction that could overflow.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /** The decimal number in the text; 0 when it is none. */
    public static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // Surrounding spaces are allowed. A value past the int range, such as "3000000000",
            // also gives 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        // The cast is unchecked. A wrong type fails with ClassCastException where the result is
        // used, not here.
        return (T) o;
    }

    // ---- conversions ----

    public static <T> List<T> toList(T[] a) {
        return a == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(a));
    }

    public static <T> List<T> toList(Collection<? extends T> c) {
        return c == null ? new ArrayList<T>() : new ArrayList<T>(c);
    }

    public static List<Long> toList(long[] a) {
        List<Long> out = new ArrayList<>();
        if (a != null) {
            for (long v : a) {
                out.add(v);
            }
        }
        return out;
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // Copied, so the list can be changed and is not backed by the varargs array.
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> copyList(Collection<? extends T> c) {
        return c == null ? new ArrayList<T>() : new ArrayList<T>(c);
    }

    public static <T> Collection<T> asCollection(T[] a) {
        return a == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(a));
    }

    /** The one item as a collection; an empty one for null. */
    public static <T> Collection<T> asCollection(T item) {
        List<T> out = new ArrayList<>();
        if (item != null) {
            out.add(item);
        }
        return out;
    }

    public static <T> Collection<T> asCollection(Collection<T> c) {
        return c == null ? new ArrayList<T>() : c;
    }

    public static <T> Collection<T> emptyIfNull(Collection<T> c) {
        // Collections.emptyList can't be changed, unlike nullToEmpty's fresh list, so callers must
        // not add to it.
        return c == null ? Collections.<T>emptyList() : c;
    }

    public static <T> List<T> emptyIfNull(List<T> c) {
        return c == null ? Collections.<T>emptyList() : c;
    }

    public static long[] toLongArray(Collection<? extends Number> c) {
        if (c == null) {
            return new long[0];
        }
        long[] out = new long[c.size()];
        int i = 0;
        for (Number n : c) {
            // Null numbers become 0, so the array keeps the collection's size.
            out[i++] = n == null ? 0L : n.longValue();
        }
        return out;
    }

    public static List<Long> toLongList(Collection<? extends Number> c) {
        List<Long> out = new ArrayList<>();
        if (c != null) {
            for (Number n : c) {
                out.add(n == null ? 0L : n.longValue());
            }
        }
        return out;
    }

    public static List<Long> toLongList(long[] a) {
        return toList(a);
    }

    public static <T> T firstOf(Collection<T> c) {
        if (c == null || c.isEmpty()) {
            return null;
        }
        Iterator<T> it = c.iterator();
        return it.next();
    }

    public static <T> T firstOf(T[] a) {
        return a == null || a.length == 0 ? null : a[0];
    }

    /** For logs: the item count and the items. */
    public static String describe(Collection<?> c) {
        return c == null ? "null" : "size=" + c.size() + " " + c;
    }

    public static String describe(Object[] a) {
        return a == null ? "null" : "size=" + a.length + " " + Arrays.toString(a);
    }

    /** The installed app's label; the package name when it is not installed. */
    public static String getAppName(String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** Launches the installed app, handing it the value under the key; false when it has no launch screen. */
    public static boolean launchApp(String packageName, String key, String value) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.putExtra(key, value);
        return startActivitySafely(intent);
    }


    /** The url as a list: empty for an empty url, else the url alone. */
    public static List<String> toUrlList(String url) {
        // A fresh list, so callers may add to it.
        return url == null || url.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Collections.singletonList(url));
    }

    /** The data a row keeps on its view: the view's tag. */
    public static Object getViewData(View view) {
        return view == null ? null : view.getTag();
    }

    public static int collectionSize(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /** For logs: the numbers, "null" for none. */
    public static String arrayToString(long[] a) {
        return Arrays.toString(a);
    }

    public static <T> T firstElement(T[] a) {
        return firstOf(a);
    }

    public static <T> T firstOrNull(T[] a) {
        return firstOf(a);
    }

    /** The last element of the list, or null for a null or empty one. */
    public static <T> T lastOf(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static <T> List<T> orEmpty(List<T> c) {
        return emptyIfNull(c);
    }

    public static <T> Collection<T> toCollection(T[] a) {
        return a == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(a));
    }

    /** The number in the text, 0 when it is none. */
    public static long parseLong(String s) {
        try {
            // A value past the long range also gives 0.
            return s == null ? 0L : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The user id as the id list that the user lookups take. */
    public static Collection<Long> toUserIds(long userId) {
        return new ArrayList<Long>(Collections.singletonList(userId));
    }

    /**
     * The url's host is one of the domains (or, with subdomains, under one of them); false for a url without a
     * host.
     */
    public static boolean matchDomain(String[] domains, String url, boolean subdomains) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || domains == null) {
            return false;
        }
        // Only the host is lowercased, so the domains must already be lowercase to match.
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : domains) {
            // A subdomain needs the dot boundary. For example, "a.example.com" matches
            // "example.com" and "myexample.com" does not.
            if (host.equals(domain) || subdomains && host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /** The device's id (Android's id of this app on this device); "" when there is none. */
    public static String getImei() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "" rather than null.
        return id == null ? "" : id;
    }

    /** The activity that the context is or wraps; null when it is none. */
    public static Activity getActivity(Context context) {
        // Walks the chain of base contexts, such as a wrapper around an activity. The walk ends at
        // the first context that is no wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- collections, as the customer lists read them ----

    /** The map's values in its order. */
    public static <K, V> List<V> valuesOf(Map<K, V> map) {
        // A copy of the values, in the map's own iteration order.
        return map == null ? new ArrayList<V>() : new ArrayList<V>(map.values());
    }

    /** The collection as a list: itself when it is one, empty for null. */
    public static <T> List<T> nonNullList(Collection<T> c) {
        if (c instanceof List) {
            // The caller's list itself is returned, not a copy, so changes reach it.
            return (List<T>) c;
        }
        return c == null ? new ArrayList<T>() : new ArrayList<T>(c);
    }

    public static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> Set<T> nonNull(Set<T> set) {
        return set == null ? new HashSet<T>() : set;
    }

    public static <T> Collection<T> nonNull(Collection<T> c) {
        return c == null ? new ArrayList<T>() : c;
    }

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static <T> List<T> safeList(List<T> list) {
        return nonNull(list);
    }

    public static <T> List<T> arrayToList(T[] a) {
        return a == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(a));
    }

    public static boolean isEmptyLongArray(long[] a) {
        return a == null || a.length == 0;
    }

    public static int longArrayLength(long[] a) {
        return a == null ? 0 : a.length;
    }

    public static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static <T> T last(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static <T> T getLast(List<T> list) {
        return last(list);
    }

    /** The keys of the sparse array, in its order. */
    public static List<Long> keys(LongSparseArray<?> array) {
        List<Long> keys = new ArrayList<>();
        // LongSparseArray keeps its keys sorted, so they come out ascending.
        for (int i = 0; array != null && i < array.size(); i++) {
            keys.add(array.keyAt(i));
        }
        return keys;
    }

    public static <T> List<T> values(LongSparseArray<T> array) {
        List<T> values = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            values.add(array.valueAt(i));
        }
        return values;
    }

    /**
     * Starts at the current seconds since the epoch, so ids after a restart start from a different
     * counter value.
     */
    private static final AtomicInteger uniqueIds = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    /** A new id, unique for the user: the user's id in the high half, a counter in the low half. */
    public static long newUniqueId(int uid) {
        // For example, uid 7 and counter 100 give 7 * 2^32 + 100 = 30064771172. The mask keeps a
        // wrapped, negative counter from overwriting the uid half.
        return ((long) uid << 32) | (uniqueIds.incrementAndGet() & 0xffffffffL);
    }

    /** Whether the text is a web address (http or https) with a host. */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        android.net.Uri uri = android.net.Uri.parse(url.trim());
        // The scheme is compared ignoring case. "ftp:" links and addresses without a host are not
        // web addresses.
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && !android.text.TextUtils.isEmpty(uri.getHost());
    }

    /** Whether the app refuses to load the address: any text that is not a web address. */
    public static boolean isUrlRejected(String url) {
        // Null is rejected too.
        return !isValidUrl(url);
    }

    public static int[] toIntArray(Collection<Integer> c) {
        int[] a = new int[c == null ? 0 : c.size()];
        int i = 0;
        if (c != null) {
            for (Integer each : c) {
                // Null elements become 0, so the array keeps the collection's size.
                a[i++] = each == null ? 0 : each;
            }
        }
        return a;
    }

    /** The first element, or null for a null or empty list. */
    public static <T> T getFirst(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Starts the intent from the fragment for a result of the request code. */
    public static void startFragmentForResult(SuperFragment fragment, int requestCode, Intent intent) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /** A real name as it is shown beside a nickname: in brackets ("" for none). */
    public static String formatRealName(String realName) {
        // For example, "x" gives "(x)".
        return realName == null || realName.isEmpty() ? "" : "(" + realName + ")";
    }

    // select: the select lists' casts and arrays

    @SuppressWarnings("unchecked")
    public static <T> T uncheckedCast(Object value) {
        return (T) value;
    }

    public static String[] listToArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }
}
