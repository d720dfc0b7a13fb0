package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The content that CustomDialog shows above its buttons, one class a kind of message. */
public class MessageContent {

    /** The head row: a title and the senders' pictures. */
    public static class ContentBase {
        public CharSequence headTitle;
        /**
         * Starts as an empty list, never null, so pictures can be added without a check.
         */
        public List<String> avatarUrl = new ArrayList<>();
        public int defaultAvatarRes;
    }

    public static class TextContent extends ContentBase {
        public CharSequence text;
    }

    public static class RichTextContent extends ContentBase {
        public CharSequence richText;
    }

    public static class FileContent extends ContentBase {
        public String fileName;
        /**
         * A display string, unlike PhotoContent.fileSize, which is a long.
         */
        public String fileSize;
    }

    public static class LocationContent extends ContentBase {
        public String title;
        public String address;
    }

    public static class PhotoContent extends ContentBase {
        public int type;
        public String url;
        public String fileid;
        public String ftnFileId;
        public long fileSize;
        public String aeskey;
        public byte[] encryptKey;
        /**
         * The key fields hold raw bytes and stay null until they are set.
         */
        public byte[] randomKey;
        public byte[] sessionId;
    }

    public static class VideoContent extends ContentBase {
        public int type;
        public String fileUrl;
        public String fileId;
        public String ftnFileId;
        public String aesKey;
        public byte[] encryptKey;
        public byte[] randomKey;
        public byte[] sessionId;
        /**
         * The video's own title, separate from the head row's headTitle.
         */
        public CharSequence titleText;
    }

    public static class LinkContent extends ContentBase {
        public String imageUrl;
        public String title;
        public String description;
        public String from;
    }

    /** A shared contact card: its label, and its name in the colour of the resource (0: the layout's). */
    public static class ContactContent extends ContentBase {
        public CharSequence label;
        public String contactName;
        public int textColorRes;
    }
}
