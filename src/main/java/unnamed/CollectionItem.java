package unnamed;

/** One item of the favourites (collection) lists. */
public interface CollectionItem {

    /** The message that the favourite keeps (for a file, a {@link FileEntry}). */
    ChatMessageItem getMessageItem();
}
