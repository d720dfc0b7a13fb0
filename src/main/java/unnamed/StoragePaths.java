/*
 * Builds file-system path strings: private paths come from the Context, and shared ones from a
 * fixed two-level directory under external storage, with per-package subdirectories for logs and
 * config. The methods only compose strings; apart from the Context calls they touch no files.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static String getConfigFileName() {
        return "wecast.conf";
    }

    public static String getFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getDirPath(Context context, String dirName) {
        // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory when it does not exist.
        return context.getDir(dirName, 0).getAbsolutePath();
    }

    /**
     * External storage root followed by two fixed directory names; the temp, log and config paths
     * all build on it.
     */
    public static String getBasePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separatorChar);
        sb.append("Acme");
        sb.append(File.separatorChar);
        sb.append("Wmp");
        return sb.toString();
    }

    public static String getDatabasePath(Context context) {
        return context.getDatabasePath("wmp").getAbsolutePath();
    }

    public static String getTempPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getBasePath());
        sb.append(File.separatorChar);
        sb.append("temp");
        return sb.toString();
    }

    /**
     * Per-package, so apps sharing the base directory keep separate logs: <base>/<package>/log.
     */
    public static String getLogPath(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBasePath());
        sb.append(File.separatorChar);
        sb.append(getPackageName(context));
        sb.append(File.separatorChar);
        sb.append("log");
        return sb.toString();
    }

    /**
     * Gives <config dir>/tcd_<version>.conf, with the version string from XcastConfigInstaller, so
     * the file name follows that version.
     */
    public static String getTcdConfigPath(Context context) {
        String version = XcastConfigInstaller.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(getXcastConfDirPath(context));
        sb.append(File.separatorChar);
        sb.append("tcd_");
        sb.append(version);
        sb.append(".conf");
        return sb.toString();
    }

    public static String getXcastConfDirPath(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBasePath());
        sb.append(File.separatorChar);
        sb.append(getPackageName(context));
        sb.append(File.separatorChar);
        sb.append("xcast_conf");
        return sb.toString();
    }

    private static String getPackageName(Context context) {
        // Asks the application context, so any Context of the app gives the same name.
        return context.getApplicationContext().getPackageName();
    }
}
