/*
 * Builds the path to an emoji icon file from a directory, an optional product id and an md5,
 * returning null when the md5 is empty.
 */
package unnamed;

import java.io.File;

public class EmojiIconPaths {

    public static final String FILE_SEPARATOR = File.separator;

    /**
     * dir is prepended with no separator added. With dir "icons/", productId "p1" and md5 "ab",
     * the result is "icons/p1", then the separator, then "ab". With no productId it is "icons/ab".
     * An empty md5 yields null even when productId is set.
     */
    public static String getIconPathByMD5(String dir, String productId, String md5) {
        String result = null;
        // When both are empty, a warning is logged before returning null.
        if (StringUtils.isEmpty(productId) && StringUtils.isEmpty(md5)) {
            Logger3.warn("MicroMsg.emoji.EmojiUtils", new Object[]{"[cpan] get icon path failed. productid and md5 are null."});
            return null;
        }
        if (!StringUtils.isEmpty(md5)) {
            if (StringUtils.isEmpty(productId)) {
                StringBuilder path = new StringBuilder();
                path.append(dir);
                path.append(md5);
                result = path.toString();
            } else {
                StringBuilder path = new StringBuilder();
                path.append(dir);
                path.append(productId);
                path.append(FILE_SEPARATOR);
                path.append(md5);
                result = path.toString();
            }
        }
        return result;
    }
}
