/*
 * Collects, packages and prunes the app's diagnostic logs in directories resolved by
 * FileUtil.getDirPath. uploadLatestLog lets one run proceed at a time: on a background thread it
 * zips the Java log folder, with ANR traces copied in, then on a second background thread has the
 * native Application collect a clog file, zips it and hands both zip paths to the listener.
 * cleanupLogs deletes log files whose names lack one of the last three MMdd dates, and zips
 * outside a 48-hour window. The class can also pipe logcat into a file through a child process,
 * and builds log names from a timestamp and device fields.
 */
package unnamed;

import android.text.format.DateFormat;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.Application;

import java.io.File;
import java.io.IOException;

public class LogUploader {

    /**
     * Set under the class lock and cleared by the background task, so a call made while a run is
     * active returns at once and its listener is never called.
     */
    private static boolean uploading = false;
    public static interface ZipResultListener {
        /**
         * The first argument gets the Java log zip path and the second the clog zip path; either
         * is "" when that file could not be made.
         */
        void onLogReady(String logCatfile, String file);
    }

    private static boolean hasFiles(File folder) {
        if (folder == null) {
            return false;
        }

        if (!folder.exists()) {
            return false;
        }

        File[] files = folder.listFiles();
        // A folder that cannot be listed counts as empty.
        return (files != null && files.length != 0);
    }

    public static void uploadLatestLog(final ZipResultListener listener) {
        synchronized (LogUploader.class) {
            if (uploading) {
                return;
            }
            uploading = true;

            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger3.suspend();
                        // collectAndUpload returns once the Java zip exists, because the clog work
                        // goes to another background thread; uploading can therefore clear before
                        // the listener fires.
                        collectAndUpload(listener);
                        Logger3.resume();
                    } catch (Exception e) {
                    } finally {
                        // Cleared in finally, so a failed run does not block later calls.
                        uploading = false;
                    }
                }
            });
        }
    }

    /**
     * Zips a clog file to zip_log/c-<key>.zip and deletes the source; key "k" gives "<zip_log
     * dir>c-k.zip". A null or empty input, or a zip that does not exist afterwards, gives "".
     */
    private static String zipFile(String clog, String key) throws Exception {
        String zipFile = "";
        if (clog != null && !clog.equals("")) {
            StringBuilder sbKey = new StringBuilder();
            sbKey.append("c-").append(key);
            zipFile = buildZipPath(sbKey.toString());
            ZipUtil.zip(clog, zipFile);
            // The source is deleted only after zip returns; if zip throws, the exception
            // propagates and the source remains.
            deleteFile(clog);
            File f = new File(zipFile);
            if (!f.exists())
                zipFile = "";
        }
        return zipFile;
    }

    private static void collectAndUpload(final ZipResultListener listener) {
        try {
            final String jlogfileName = buildJavaLogName();
            // Runs on the calling background thread and may give "" when the Java folder is empty.
            final String jlogfile = packageJavaLog(jlogfileName);
            // Without a listener, the work stops after the Java zip.
            if (listener != null) {
                ThreadUtil.runInBackground(new Runnable() {
                    public void run() {
                        String pendingFile = "";
                        try {
                            String clogfile = collectLogs(jlogfileName);
                            // pendingFile always holds the newest file made, so a failure deletes
                            // the clog file if zipping failed, or the zip if the listener threw.
                            pendingFile = clogfile;
                            String zipfile = zipFile(clogfile, jlogfileName);
                            pendingFile = zipfile;
                            listener.onLogReady(jlogfile, zipfile);
                        } catch (Exception e) {
                            deleteFile(pendingFile);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger3.i("jdoe", e);
        }
    }

    public static void cleanupLogs() {
        // Files are kept when their name contains today's, yesterday's or the day before's MMdd
        // stamp; if today is 0302, names with 0302, 0301 or 0228 survive.
        final long time = System.currentTimeMillis();
        final String date = Logger3.formatTime(time, "MMdd");
        final String dateYesterday = Logger3.formatTime(time - 24 * 3600 * 1000, "MMdd");
        final String dateDayBeforeYesterday = Logger3.formatTime(time - 24 * 3600 * 1000 * 2, "MMdd");

        try {
            // Each folder has its own try, so a failure in one does not stop pruning of the
            // others.
            deleteOldFiles("src_log/java", date, dateYesterday, dateDayBeforeYesterday);
        } catch (Throwable e) {
            Logger3.i("logUpload", e);
        }

        try {
            deleteOldFiles("src_log/java/mars", date, dateYesterday, dateDayBeforeYesterday);
        } catch (Throwable e) {
            Logger3.i("logUpload", e);
        }

        try {
            deleteOldFiles("src_log/monitor", date, dateYesterday, dateDayBeforeYesterday);
        } catch (Throwable e) {
            Logger3.i("logUpload", e);
        }

        try {
            cleanOldZips();
        } catch (Throwable e) {
            Logger3.i("logUpload", e);
        }
    }

    private static void cleanOldZips() {
        File folder = new File(FileUtil.getDirPath("zip_log"));
        if (!folder.exists())
            return;

        final String[] contents = folder.list();
        if (contents == null || contents.length == 0)
            return;

        // One timestamp is used for every file, so all zips are judged against the same window.
        final long time = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        for (String f : contents) {
            sb.setLength(0);
            sb.append(FileUtil.getDirPath("zip_log")).append(f);
            File file = new File(sb.toString());
            if (file.exists()) {
                // Deletes zips modified in the future or more than 48 hours ago (172,800,000 ms),
                // so clock changes cannot leave files stuck forever.
                if (file.lastModified() > time
                        || (file.lastModified() < (time - 48 * 3600 * 1000))) {
                    boolean result = deleteFile(file.getAbsolutePath());
                    Logger3.logMessage("logUpload", "deleteOutTimeZipFile " + sb.toString() + " " + result);
                }
            }
        }
    }

    /**
     * Gzips the third-party app log to zip_log/thirdapplogprof.gz and returns that path, or ""
     * when the source is missing.
     */
    public static String zipThirdAppLog() {
        StringBuilder sbl = new StringBuilder();
        sbl.append(FileUtil.getDirPath("src_log/jsmonitor")).append("thirdapplogprof.log");
        String logName = sbl.toString();

        File f = new File(logName);
        if (!f.exists())
            return "";

        String zipName = buildGzPath("thirdapplogprof");
        if (zipName == null) {
            return "";
        }

        try {
            // gzip errors are swallowed; the result depends only on whether the .gz file exists
            // afterwards.
            ZipUtil.gzip(logName, zipName);
        } catch (Throwable e) {
        }
        f = new File(zipName);
        if (!f.exists()) {
            return "";
        }
        return zipName;
    }

    /**
     * Copies ANR traces into src_log/java/anr and returns the folder or file path used, or "" if
     * anything threw.
     */
    public static String copyAnrTraces() {
        try {
            StringBuilder sbl = new StringBuilder();
            sbl.append(FileUtil.getDirPath("src_log/java"))
                    .append("anr");

            String dir = sbl.toString();
            // Any earlier copy is removed first, so only traces from this run end up in the
            // folder.
            FileUtil.deleteDir(new File(dir), null);
            String dest = dir;
            // Falls back in order: the whole /data/anr folder, then the app-named traces file,
            // then traces.txt; the returned path is the last target tried, even if that copy
            // failed.
            if (!(FileUtil.copyDir("/data/anr", dir))) {
                dest = dir + "/" + "traces_com.tencent.wework.txt";
                String src = "/data/anr/" + "traces_com.tencent.wework.txt";
                if (!FileUtil.copyFile(src, dest)) {
                    dest = dir + "/" + "traces.txt";
                    src = "/data/anr/" + "traces.txt";
                    FileUtil.copyFile(src, dest);
                }
            }
            return dest;
        } catch (Throwable e) {
        }

        return "";
    }

    /**
     * Gives "android-<yyyy.MM.dd.kk.mm.ss>--<manufacturer><model>-<system version>-<imei>-<phone
     * number>"; the three sanitized parts have hyphens and whitespace turned into underscores, and
     * an empty part shows up as the text "null", because sanitizeName returns null and
     * StringBuffer appends null as "null".
     */
    public static String buildJavaLogName() {
        StringBuffer sb = new StringBuffer();
        sb.append("android")
                .append("-")
                .append(DateFormat.format("yyyy.MM.dd.kk.mm.ss", System.currentTimeMillis()))
                .append("--")
                .append(sanitizeName(AppContext2.getManufaturer()))
                .append(sanitizeName(AppContext2.getModel()))
                .append("-")
                .append(sanitizeName(AppContext2.getSystemVersion()))
                .append("-")
                .append(AppContext2.getImei())
                .append("-")
                .append(AppContext2.getPhoneNumber());
        return sb.toString();
    }

    /**
     * The same layout as buildJavaLogName, with a "monitor" prefix.
     */
    public static String buildMonitorLogName() {
        StringBuffer sb = new StringBuffer();
        sb.append("monitor")
                .append("-")
                .append(DateFormat.format("yyyy.MM.dd.kk.mm.ss", System.currentTimeMillis()))
                .append("--")
                .append(sanitizeName(AppContext2.getManufaturer()))
                .append(sanitizeName(AppContext2.getModel()))
                .append("-")
                .append(sanitizeName(AppContext2.getSystemVersion()))
                .append("-")
                .append(AppContext2.getImei())
                .append("-")
                .append(AppContext2.getPhoneNumber());
        return sb.toString();
    }

    public static boolean logCatRunning = false;
    private static Process logCatProcess;

    public static void startLogcat() {
        Logger3.initProcessName();
        final String logPath;
        // Without a process name the file stamp carries seconds; with one it stops at minutes.
        if (StringUtil2.isEmpty(Logger3.mProcessName)) {
            logPath = FileUtil.getDirPath("src_log/java") + "wwlogcat_" + DateFormat.format("MMdd_kkmmss.log", System.currentTimeMillis()).toString();
        } else {
            logPath = FileUtil.getDirPath("src_log/java") + "wwlogcat_" + Logger3.mProcessName + DateFormat.format("_MMdd_kkmm.log", System.currentTimeMillis()).toString();
        }

        // The path is built before this check, and a call made while logcat is running starts
        // nothing.
        if (logCatRunning)
            return;

        logCatRunning = true;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Runtime runtime = Runtime.getRuntime();
                    // logcat runs as a child process writing straight to logPath; this thread
                    // blocks until that process exits or stopLogcat destroys it.
                    logCatProcess = runtime.exec("logcat -f " + logPath);
                    ToastUtil.show("logcat started:" + logPath);
                    logCatProcess.waitFor();
                    ToastUtil.show("logcat stopped:" + logPath);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Clearing both fields lets startLogcat run again after logcat ends.
                logCatProcess = null;
                logCatRunning = false;
            }
        }, "logCatToFile");
        thread.start();
    }

    public static void stopLogcat() {
        // Read into a local because the logcat thread may null the field at any time.
        Process process = logCatProcess;
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * Deletes through File and also through a shell rm; returns true unless an exception was
     * thrown, whether or not the file existed.
     */
    public static boolean deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            if (file.exists())
                file.delete();

            StringBuffer buffer = new StringBuffer();
            buffer.append("rm ").append(fileName);
            AppContext2.execShell(buffer.toString());
            return true;
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * Turns each hyphen or whitespace character into an underscore, so "SM-G960 F" becomes
     * "SM_G960_F"; null or empty input gives null.
     */
    public static String sanitizeName(String srcName) {
        if (srcName == null || srcName.length() == 0) {
        } else {
            return srcName.replaceAll("[-\\s]", "_");
        }

        return null;
    }

    private static void deleteOldFiles(String folderName, String except1, String except2, String except3) {
        File folder = new File(FileUtil.getDirPath(folderName));
        if (!folder.exists())
            return;

        String[] contents = folder.list();
        if (contents == null || contents.length == 0)
            return;

        final StringBuffer sb = new StringBuffer();

        for (String f : contents) {
            // Matches the date anywhere in the name, not only as a prefix.
            if (f.contains(except1) || f.contains(except2) || f.contains(except3)) {
                continue;
            }

            sb.setLength(0);
            sb.append(FileUtil.getDirPath(folderName)).append(f);
            File file = new File(sb.toString());
            if (file.exists()) {
                boolean result = file.delete();
                Logger3.logMessage("logUpload", "delete " + sb.toString() + " " + result);
            }
        }
    }

    /**
     * Creates the target file first, then has the native layer write logs into it; returns its
     * path only when the call reports success and the file exists, otherwise "".
     */
    public static String collectLogs(String key) throws IOException {
        String clogName = buildClogPath(key);
        File clogFile = new File(clogName);
        FileUtil.ensureFile(clogFile);
        boolean rslt = Application.getInstance().CollectLogs(clogName);
        if (rslt && FileUtil.isFileExist(clogName)) {
            return clogName;
        }
        return "";
    }

    /**
     * Gives <src_log/clog dir>c-<key>.txt.
     */
    private static String buildClogPath(String key) {
        final String dir = FileUtil.getDirPath("src_log/clog");
        StringBuffer clogPath = new StringBuffer();
        clogPath.append(dir);
        clogPath.append(buildClogFileName(key));
        return clogPath.toString();
    }

    private static String buildClogFileName(String key) {
        StringBuffer sb = new StringBuffer();
        sb.append("c-").append(key).append(".txt");
        return sb.toString();
    }

    /**
     * Zips the whole src_log tree, after clog and ANR traces have been gathered into it, to
     * zip_log/<key>.zip, then removes those gathered files and log.bin.
     */
    public static String packageClogLog(String key) throws Exception {
        final String logfile = FileUtil.getDirPath("src_log");
        // Returns "" before collecting anything when src_log is empty.
        if (!hasFiles(new File(logfile)))
            return "";

        String zipfile = buildZipPath(key);
        if (zipfile == null)
            return "";

        String clogfile = collectLogs(key);
        String anralog = copyAnrTraces();
        try {
            // Zip errors are swallowed here; whether the zip file exists decides the result.
            ZipUtil.zip(logfile, zipfile);
        } catch (Throwable e) {
        }
        deleteFile(clogfile);
        FileUtil.deleteDir(new File(anralog), null);

        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.getDirPath("src_log/clog")).append("log.bin");
        String clog1 = sb.toString();
        if (FileUtil.isFileExist(clog1))
            deleteFile(clog1);
        File test = new File(zipfile);
        if (!test.exists())
            zipfile = "";
        return zipfile;
    }

    /**
     * Zips src_log/monitor to zip_log/<key>.zip; returns "" when the folder is empty or no zip
     * exists afterwards.
     */
    public static String packageMonitorLog(String key) throws Exception {
        final String logfile = FileUtil.getDirPath("src_log/monitor");
        if (!hasFiles(new File(logfile)))
            return "";

        String zipfile = buildZipPath(key);
        if (zipfile == null)
            return "";

        try {
            ZipUtil.zip(logfile, zipfile);
        } catch (Throwable e) {
        }
        File test = new File(zipfile);
        if (!test.exists())
            zipfile = "";
        return zipfile;
    }

    public static String packageJavaLog(String key) throws Exception {
        final String logfile = FileUtil.getDirPath("src_log/java");
        if (!hasFiles(new File(logfile)))
            return "";

        // The "java-" prefix is what deleteJavaLogs looks for in a name.
        String zipfile = buildZipPath("java-" + key);
        if (zipfile == null)
            return "";

        // Traces are copied into the zipped folder so the zip includes them; zip exceptions
        // propagate here, and the copy is then left in place.
        String anralog = copyAnrTraces();
        ZipUtil.zip(logfile, zipfile);
        FileUtil.deleteDir(new File(anralog), null);
        File test = new File(zipfile);
        if (!test.exists())
            zipfile = "";
        return zipfile;
    }

    /**
     * Acts only when name contains "java-"; it then deletes every entry directly inside
     * src_log/java and returns true, also when the folder is missing or empty, and otherwise
     * returns false.
     */
    public static boolean deleteJavaLogs(String name) {
        if (name != null && name.indexOf("java-") >= 0) {
            File folder = new File(FileUtil.getDirPath("src_log/java"));
            if (!folder.exists())
                return true;

            String[] contents = folder.list();
            if (contents == null || contents.length == 0)
                return true;

            final StringBuffer sb = new StringBuffer();
            for (String f : contents) {
                if (f != null) {
                    sb.setLength(0);
                    sb.append(FileUtil.getDirPath("src_log/java")).append(f);
                    File file = new File(sb.toString());
                    if (file.exists()) {
                        // File.delete fails on a non-empty subfolder; the result is only logged.
                        boolean result = file.delete();
                        Logger3.logMessage("logUpload", "delete " + sb.toString() + " " + result);
                    }
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Creates zip_log if needed and appends the key and ".zip" to the directory string as given.
     */
    private static String buildZipPath(String key) {
        final String dir = FileUtil.getDirPath("zip_log");
        FileUtil.ensureDir(new File(dir));
        StringBuffer zipPath = new StringBuffer();
        zipPath.append(dir).append(key).append(".zip");
        return zipPath.toString();
    }

    /**
     * Like buildZipPath, but with a ".gz" suffix.
     */
    private static String buildGzPath(String key) {
        final String dir = FileUtil.getDirPath("zip_log");
        FileUtil.ensureDir(new File(dir));
        StringBuffer zipPath = new StringBuffer();
        zipPath.append(dir).append(key).append(".gz");
        return zipPath.toString();
    }
}
