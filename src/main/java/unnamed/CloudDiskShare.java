package unnamed;

/** What can be shared into the disk: a link or a chat's file. */
public final class CloudDiskShare {

    /**
     * Only holds the item types; it has no instances.
     */
    private CloudDiskShare() {
    }

    /** A shared item, shown under its name. */
    public abstract static class ShareItem {
        private final String displayName;

        /**
         * The name is stored as given and is not checked for null.
         */
        protected ShareItem(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /** A shared link. */
    public static class LinkItem extends ShareItem {
        private final String url;

        public LinkItem(String displayName, String url) {
            super(displayName);
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /** A shared chat file: its message. */
    public static class FileItem extends ShareItem {
        /**
         * A public final field, set once in the constructor. It is not checked for null.
         */
        public final ChatMessageItem messageItem;

        public FileItem(String displayName, ChatMessageItem messageItem) {
            super(displayName);
            this.messageItem = messageItem;
        }
    }
}
