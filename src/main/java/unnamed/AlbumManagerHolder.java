package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/** Where the app keeps the pictures it makes to share, such as chat snapshots. */
public class AlbumManagerHolder {
    /** The directory, ending in "/". */
    public static final String basePath = FileUtil.getDirPath("album");
}
