package unnamed;

import com.tencent.wework.foundation.model.pb.WwCollection;

/** One item of the favourites (collection) lists. */
public interface CollectionItem {

    /** The message that the favourite keeps (for a file, a {@link FileEntry}). */
    default ChatMessageItem getMessageItem() {
        // Unless an implementation overrides this, it is the same as getMessage.
        return getMessage();
    }

    /** The message that the favourite keeps. */
    ChatMessageItem getMessage();

    /** The message shown when the kept one can't be. */
    ChatMessageItem getFallbackMessage();

    /** The message that forwarding the favourite sends. */
    ChatMessageItem getTargetMessage();

    /** What the favourite's files map to when it is stored; null when it has no files. */
    WwCollection.WWCollectionItemExtraParam getExtraParam();

    /** The favourite as stored, with its time now (or its own time when keepTime); null when it has no content. */
    WwCollection.WWCollectionData buildCollectionData(boolean keepTime);

    CharSequence getDescription();

    CharSequence getDisplayTitle();

    /** Whether the favourite's files were saved again under new ids. */
    boolean isFlagged();

    /** The error that saving a file again gave (its sub type), or -1. */
    int getSubType();

    int getContentType();

    long getLocalId();

    void setTime(long time);
}
