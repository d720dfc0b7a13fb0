/*
 * Reports which custom Android ROM is running by reading system properties in a fixed order.
 */
package unnamed;

public class RomUtil {

    private static final String[] romVersionProps = {
            "ro.miui.ui.version.name",
            "ro.baidu.build.version.release",
            "ro.cm.version",
            "ro.build.version.newbee.display"
    };

    /**
     * Index-aligned with romVersionProps: the prefix at i labels the property at i.
     */
    private static final String[] romPrefixes = {
            "Mi_",
            "BaiDu_",
            "CM_",
            "NewBee_"
    };

    public static String getRomName() {
        // The first non-empty property wins, e.g. "ro.cm.version" set to "13" gives "CM_13". If
        // none is set, the result is "default".
        for (int i = 0; ; i++) {
            if (i >= romVersionProps.length) {
                break;
            }
            String version = SystemProps.getString(romVersionProps[i]);
            if (StringUtil2.isEmpty(version))
                continue;
            return romPrefixes[i] + version;
        }
        return "default";
    }

}
