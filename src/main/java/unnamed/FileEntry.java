package unnamed;

import com.tencent.wework.foundation.model.Message;

/** A file picked from a message, the cloud disk or the favourites: a message item that carries the file. */
public class FileEntry extends ChatMessageItem {

    public FileEntry() {
        super(Message.NewMessage());
    }
}
