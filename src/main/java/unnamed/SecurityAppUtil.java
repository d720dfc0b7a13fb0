/*
 * Checks which of a fixed set of security apps are installed and reports short labels for them.
 */
package unnamed;

public class SecurityAppUtil {

    /**
     * Flat pairs of package name and label, so the loop steps by two.
     */
    private static final String[] securityApps = {
            "com.qihoo360.mobilesafe",
            "360",
            "com.tencent.qqpimsecure",
            "qq",
            "com.lbe.security",
            "lbe",
            "com.anguanjia.safe",
            "anguanjia",
            "com.lenovo.safecenter",
            "le"
    };

    public static String getSecurityAppNames() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < securityApps.length; i += 2) {
            if (AppContext2.isPackageInstalled(securityApps[i])) {
                result.append(securityApps[(i + 1)]).append(",");
            }
        }

        // Drops the trailing comma, e.g. "360,qq," becomes "360,qq". With no match, the literal
        // string "null" is returned.
        if (result.length() > 0) {
            return result.substring(0, result.length() - 1);
        }
        return "null";
    }

    public static boolean hasLbeSecurity() {
        return AppContext2.isPackageInstalled("com.lbe.security");
    }

    public static boolean hasQqPimSecure() {
        return AppContext2.isPackageInstalled("com.tencent.qqpimsecure");
    }
}
