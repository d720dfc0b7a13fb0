/*
 * Plain holders of what the send confirm dialog shows: BaseData is the head that every kind
 * shares, and each subclass adds the fields of one card kind (text, image, file, link, location,
 * video or merged forward). They hold no logic; callers fill the public fields directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What the send confirm dialog (CollectionSendConfirmDialog) shows: its head, and a card of one kind of content. */
public class ConfirmDialogData {

    /** The head: whom the content goes to. */
    public static class BaseData {
        public String headTitle;
        /**
         * Starts empty, so readers need not check for null unless a caller assigns null.
         */
        public List<String> headUrls = new ArrayList<>();
        public int defaultPhotoResId;
    }

    public static class TextData extends BaseData {
        public CharSequence content;
    }

    public static class ImageData extends BaseData {
        public String imagePath;
        public String fileSizeText;
        public String titleStr;
        public int type;
        public String fileid;
        public String midThumbnailFileId;
        public String thumbnailFileId;
        public String aeskey;
        /**
         * The key and session bytes travel beside the file ids; filesize and encryptFileSize are
         * separate values and need not match.
         */
        public byte[] encryptKey;
        public byte[] randomKey;
        public byte[] sessionId;
        public long filesize;
        public long encryptFileSize;
    }

    public static class FileData extends BaseData {
        public String fileId;
        public String fileName;
        public String fileSizeText;
    }

    public static class LinkData extends BaseData {
        public String imageUrl;
        public String linkUrl;
        public String title;
        public String description;
    }

    public static class LocationData extends BaseData {
        public String title;
        public String address;
    }

    public static class VideoData extends BaseData {
        public String fileUrl;
        public String fileId;
        public String thumbnailFileId;
        public int type;
        public CharSequence videoDuration;
        public String fileSizeText;
        public String aesKey;
        public byte[] encryptKey;
        public byte[] randomKey;
        public byte[] sessionId;
    }

    /** A merged forward: its lines of summary. */
    public static class ForwardData extends BaseData {
        /**
         * One entry per summary line; CharSequence lets a line keep styled text.
         */
        public CharSequence[] summaryLines;
    }
}
