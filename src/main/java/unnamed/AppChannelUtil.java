/*
 * Finds the installed APK of a fixed package through PackageManager and reads the channel id from
 * the block that ApkChannelReader parses at the end of that file. It falls back to 200001 when the
 * path, the reader or its body is missing, or when anything throws.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppChannelUtil {
    public static int getChannelId() {
        String path = getApkPath();
        if (path == null) {
            return 200001;
        }
        try {
            ApkChannelReader reader = ApkChannelReader.parseFile(path);
            if (reader != null && reader.getBody() != null) {
                int channelId = reader.getBody().channelId;
                Logger3.info("AppUtil", new Object[]{"getChannelId", path, Integer.valueOf(channelId)});
                return channelId;
            }
            Logger3.info("AppUtil", new Object[]{"getChannelId apkExt != null && apkExt.getBody() != null"});
        } catch (Throwable th) {
            Logger3.info("AppUtil", new Object[]{"getChannelId getChannelId", th});
        }
        return 200001;
    }

    private static String getApkPath() {
        PackageManager packageManager = AppContext2.appContext.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        ApplicationInfo applicationInfo = null;
        try {
            // A missing package throws, and the exception is swallowed so that getApkPath returns
            // null.
            applicationInfo = packageManager.getApplicationInfo("com.tencent.wework", 0);
        } catch (Exception exception) {
        }
        if (applicationInfo != null) {
            return applicationInfo.sourceDir;
        }
        return null;
    }
}
