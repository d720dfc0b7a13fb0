/*
 * Guides the user to a device settings screen that allows auto-start. Candidate screens are
 * flattened component names of the form package/class. showAutoStartGuide keeps the ones that
 * resolve and shows a dialog whose picture comes from local resources or from the cloud config
 * returned by IVoip. On confirm it launches the first screen that starts and can float an icon
 * over it. In the cloud config, name holds the ';'-separated components, value the dialog image
 * key and description the icon key. The time, the counters and the popup flag live in the shared
 * CacheStore.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;

public class AutoStartUtil {
    /**
     * Allowed days times milliseconds per day, computed once when the class loads. The default of
     * 3 days gives 259,200,000 ms. The long literal keeps the product in long.
     */
    private static final long allowedSettingInterval = 86400000L * getAllowedDays();
    private static boolean iconShown = false;

    /**
     * Tries each component in order and returns true on the first one that starts. A missing
     * activity, a refused permission or any other exception is logged and the next component is
     * tried. If none starts, the toast is shown unless toastResId is 0. A null array returns false
     * with no toast; an empty array shows the toast.
     */
    public static boolean tryStartPermActivity(Context context, int toastResId, String... components) {
        if (components != null) {
            for (String component : components) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(ComponentName.unflattenFromString(component));
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Logger3.info("devuser:AutoStartUtil", new Object[]{"startPermActivity not found cmp: ", component});
                } catch (SecurityException e) {
                    Logger3.info("devuser:AutoStartUtil", new Object[]{"startPermActivity bad cmp: ", component});
                } catch (Exception e) {
                    Logger3.info("devuser:AutoStartUtil", new Object[]{"startPermActivity err: ", e});
                }
            }

            if (toastResId != 0) {
                ToastUtil.showToast(toastResId, 0);
            }

            return false;
        } else {
            return false;
        }
    }

    public static boolean showAutoStartGuide(
            final Context context,
            final boolean useLocalImages,
            final boolean showLocalIcon,
            final String... components) {
        // Keeps only components for which queryIntentActivities finds an activity. If none
        // remains, no dialog appears and false is returned.
        final ArrayList<String> resolvable = new ArrayList<>();
        for (String component : components) {
            if (isComponentResolvable(context, component)) {
                resolvable.add(component);
            }
        }

        if (resolvable.isEmpty()) {
            return false;
        } else if (resolvable.isEmpty()) {
            return false;
        } else {
            Logger3.debug("devuser:AutoStartUtil", new Object[]{"showAutoStartSettingGuide"});
            final VoipProto.TripleStringMessage config = IVoip.get().getAutoStartCmpConfig();
            // Without cloud config the guide can go on only with local images. This check also
            // ensures config is non-null in every later branch that reads it.
            if (config == null) {
                if (!useLocalImages) {
                    return false;
                }
            }

            // On confirm: records the setting time, clears the counters, dismisses the dialog and
            // launches the kept components. The floating icon follows only if one of them actually
            // started.
            final DialogInterface.OnClickListener onConfirm = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AutoStartUtil.updateLastSettingTime();
                    DialogUtil.dismiss();
                    SS.report(78502631, "auto_start_click", 1);
                    String[] candidates = new String[resolvable.size()];
                    resolvable.toArray(candidates);
                    if (!AutoStartUtil.startPermActivities(context, candidates)) {
                        return;
                    }
                    Drawable icon = null;
                    // When showLocalIcon is false the icon stays null and showFloatingIcon ignores
                    // it, so the local-image path then shows no icon.
                    if (showLocalIcon) {
                        icon = AppContext2.getDrawable(0x7F08020A);
                    }
                    if (useLocalImages) {
                        AutoStartUtil.showFloatingIcon(context, icon);
                    } else {
                        if (StringUtils.isEmpty(config.description)) {
                            return;
                        }
                        // loadBitmap may return a cached image at once and may also deliver one
                        // later. The callback ignores results whose key differs from description
                        // or whose image is null.
                        BitmapDrawable cached = BitmapCache2.getInstance().loadBitmap(config.description,
                                null, new ImageCallback() {
                                    @Override
                                    public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                                        if (key == null) {
                                            return;
                                        }
                                        if (!key.equals(config.description)) {
                                            return;
                                        }
                                        if (drawable == null) {
                                            return;
                                        }
                                        AutoStartUtil.showFloatingIcon(context, drawable);
                                    }
                                });
                        if (cached != null) {
                            AutoStartUtil.showFloatingIcon(context, cached);
                        }
                    }
                }
            };
            // Cancelling also sets the popup flag, so the flag is set whether or not the user
            // accepts.
            final View.OnClickListener onCancel = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.dismiss();
                    AppEnvironment.getInstance().getCacheStore().setBoolean("auto_start_popup_times", true);
                }
            };
            SS.report(78502631, "auto_start_pop", 1);
            // There are three dialog variants: a local picture when there is no config or local
            // images are requested, no picture when the config has no image key, and otherwise the
            // remote image.
            if (config == null || useLocalImages) {
                DialogHelper.show(context, null, AppContext2.getString(0x7F1130B2),
                        null, null, AppContext2.getString(0x7F112682),
                        AppContext2.getDrawable(0x7F080209), AppContext2.getDrawable(0x7F08058F),
                        onCancel, onConfirm, false);
                AppEnvironment.getInstance().getCacheStore().setBoolean("auto_start_popup_times", true);
            } else if (StringUtils.isEmpty(config.value)) {
                DialogHelper.show(context, null, AppContext2.getString(0x7F1130B2),
                        null, null, AppContext2.getString(0x7F112682),
                        null, AppContext2.getDrawable(0x7F08058F),
                        onCancel, onConfirm, false);
                AppEnvironment.getInstance().getCacheStore().setBoolean("auto_start_popup_times", true);
            } else {
                // For the remote image, the dialog and the popup flag wait for the image,
                // appearing at once on a cache hit or later inside the callback. The method
                // returns true before either happens, so a failed load shows no dialog.
                BitmapDrawable cached = BitmapCache2.getInstance().loadBitmap(config.value, null,
                        new ImageCallback() {
                            @Override
                            public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                                if (key == null) {
                                    return;
                                }

                                if (!key.equals(config.value)) {
                                    return;
                                }

                                if (drawable == null) {
                                    return;
                                }
                                DialogHelper.show(context, null, AppContext2.getString(0x7F1130B2),
                                        null, null, AppContext2.getString(0x7F112682),
                                        drawable, AppContext2.getDrawable(0x7F08058F),
                                        onCancel, onConfirm, false);
                                AppEnvironment.getInstance().getCacheStore().setBoolean(
                                        "auto_start_popup_times", true);
                            }
                        });
                if (cached != null) {
                    DialogHelper.show(context, null, AppContext2.getString(0x7F1130B2),
                            null, null, AppContext2.getString(0x7F112682),
                            cached, AppContext2.getDrawable(0x7F08058F),
                            onCancel, onConfirm, false);
                    AppEnvironment.getInstance().getCacheStore().setBoolean("auto_start_popup_times", true);
                }
            }

            return true;
        }
    }

    /**
     * Starts loading both cloud images early so a later guide can find them cached. Each callback
     * only logs the key and whether loading failed.
     */
    public static void preloadGuideImages() {
        VoipProto.TripleStringMessage config = IVoip.get().getAutoStartCmpConfig();
        if (config == null) {
            return;
        }

        if (!StringUtils.isEmpty(config.value)) {
            BitmapCache2.getInstance().loadBitmap(config.value, null, new ImageCallback() {
                @Override
                public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                    boolean failed = drawable == null ? true : false;
                    Logger3.debug("AutoStartUtil", new Object[]{key.toString(), Boolean.valueOf(failed)});
                }
            });
        }
        if (!StringUtils.isEmpty(config.description)) {
            BitmapCache2.getInstance().loadBitmap(config.description, null, new ImageCallback() {
                @Override
                public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                    boolean failed = drawable == null ? true : false;
                    Logger3.debug("AutoStartUtil", new Object[]{key.toString(), Boolean.valueOf(failed)});
                }
            });
        }
    }

    private static void showFloatingIcon(Context context, Drawable drawable) {
        if (drawable == null) {
            return;
        }

        // The icon is shown only when AppContext2.getSdkVersion() reports more than 9.
        if (AppContext2.getSdkVersion() > 9) {
            FloatingIconManager.getInstance().showIcon(context, drawable, 0);
        }
    }

    /**
     * Called when the user confirms the guide: stores the current time and resets the success and
     * failure counters to 0.
     */
    public static void updateLastSettingTime() {
        Logger3.debug("devuser:AutoStartUtil", new Object[]{"updateAutoStartLastSettingTime"});
        getPrefs().setLong("auto_start_last_setting_time", System.currentTimeMillis());
        resetAutoStartCounts();
    }

    private static void resetAutoStartCounts() {
        getPrefs().setLong("auto_start_succ_count", 0L);
        getPrefs().setLong("auto_start_failed_count", 0L);
    }

    private static int getAllowedDays() {
        return getPrefs().getInt("auto_start_setting_allowed_days", 3);
    }

    /**
     * Returns true only if queryIntentActivities lists at least one activity for the component.
     * Any exception counts as not resolvable.
     */
    public static boolean isComponentResolvable(Context context, String component) {
        boolean resolvable = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(ComponentName.unflattenFromString(component));
            resolvable = packageManager.queryIntentActivities(intent, 0).size() > 0 ? true : false;
        } catch (Exception e) {
        }

        return resolvable;
    }

    private static CacheStore getPrefs() {
        return AppEnvironment.getInstance().getCacheStore();
    }

    public static boolean showCloudAutoStartGuide(Context context) {
        try {
            VoipProto.TripleStringMessage config = IVoip.get().getAutoStartCmpConfig();
            if (config == null) {
                return false;
            }

            // name holds the component list, separated by ';'. An empty or missing list means no
            // cloud guide.
            String componentList = config.name;
            if (TextUtils.isEmpty(((CharSequence) componentList))) {
                return false;
            }

            // Uses only the cloud images, with no local picture or icon. A false result from the
            // guide is passed on.
            if (!AutoStartUtil.showAutoStartGuide(context, false, false, componentList.split(";"))) {
                return false;
            }

            StringBuilder builder = new StringBuilder();
            builder.append("showAutoStartSettingGuide cloud config: ");
            Logger3.verbose("devuser:AutoStartUtil", new Object[]{builder.toString(), componentList});
            return true;
        } catch (Throwable th) {
            Logger3.info("devuser:AutoStartUtil", new Object[]{"showAutoStartSettingGuide cloud config protect"});
            return false;
        }
    }

    /**
     * Shows a fixed toast resource when no component starts.
     */
    public static boolean startPermActivities(Context context, String... components) {
        return tryStartPermActivity(context, 0x7F1130CB, components);
    }
}
