/*
 * Builds absolute paths for data files under one base directory, which is chosen once when the
 * class loads. The per-account path nests the appId and phone from AuthState below the base, while
 * the two shared paths sit in a fixed "all" subfolder.
 */
package unnamed;

public final class CacheFilePaths {
    private static final String DEFAULT_BASE_PATH = "/sdcard/tencent/pbsdk/files";

    /**
     * Set only by the static block, so later changes to WwUtil.appContext do not move any of the
     * paths.
     */
    private static String basePath;
    static {
        try {
            if (WwUtil.appContext != null) {
                basePath = WwUtil.appContext.getFilesDir().getPath();
            } else {
                basePath = DEFAULT_BASE_PATH;
            }
        } catch (Throwable ignore) {
            // Any failure while reading the files directory falls back to the same fixed path used
            // when there is no context.
            basePath = DEFAULT_BASE_PATH;
        }
    }

    /**
     * Example: with base B, appId A and phone P the result is B/A/P/normal.dat, so each account
     * gets its own folder.
     */
    public final static String getNormalDataPath() {
        StringBuilder builder = new StringBuilder();
        builder.append(basePath);
        builder.append("/");
        builder.append(AuthState.getAppId());
        builder.append("/");
        builder.append(AuthState.getPhone());
        builder.append("/");
        builder.append("normal.dat");
        return builder.toString();
    }

    public final static String getAllNormal1Path() {
        StringBuilder builder = new StringBuilder();
        builder.append(basePath);
        builder.append("/all/");
        builder.append("normal1.dat");
        return builder.toString();
    }

    public final static String getAllNormal2Path() {
        StringBuilder builder = new StringBuilder();
        builder.append(basePath);
        builder.append("/all/");
        builder.append("normal2.dat");
        return builder.toString();
    }
}
