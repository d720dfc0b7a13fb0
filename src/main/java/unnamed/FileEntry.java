package unnamed;

import com.tencent.wework.foundation.model.Message;

/** A file picked from a message, the cloud disk or the favourites: a message item that carries the file. */
public class FileEntry extends ChatMessageItem {

    public FileEntry() {
        // Backed by a new message from Message.NewMessage rather than by one taken from a chat.
        super(Message.NewMessage());
    }

    public FileEntry(Message message) {
        super(message);
    }

    /** The message item's file as an entry (the same message). */
    public static FileEntry fromMessage(ChatMessageItem item) {
        return new FileEntry(item.getMessage());
    }
}
