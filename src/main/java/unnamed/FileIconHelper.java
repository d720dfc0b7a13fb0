package unnamed;

/**
 * 由文件名来获取文件图标.
 */
public class FileIconHelper extends BaseListItem {

    /**
     * 由文件名来获取文件图标.
     */
    public static int getFileIconResource(String filename) {
        // The icon choice is left entirely to CollectionFileModel, keyed by file name.
        return CollectionFileModel.getFileTypeImageResource(filename);
    }
}
