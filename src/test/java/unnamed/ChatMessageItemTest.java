/*
 * Checks that a chat message item takes its file size, id and path from an attached file content.
 * Without one, the test expects the content getter to give null, the size 0 and the id an empty
 * string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class ChatMessageItemTest {

    @Test
    public void fileFieldsAreReadFromTheContentAndAbsentWithoutOne() {
        // A fresh message has no file content, so each getter has to fall back to its empty value.
        ChatMessageItem empty = new ChatMessageItem(Message.NewMessage());
        assertNull(empty.getFileMessage());
        assertEquals(0, empty.getFileSize());
        assertEquals("", empty.getFileId());

        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.size = 1234;
        file.fileId = "f-1".getBytes(StandardCharsets.UTF_8);
        file.url = "/sdcard/a.png".getBytes(StandardCharsets.UTF_8);
        ChatMessageItem item = new ChatMessageItem(Message.NewMessage());
        item.setFileMessage(file);

        assertEquals(1234, item.getFileSize());
        assertEquals("f-1", item.getFileId());
        assertEquals("/sdcard/a.png", item.getImagePath());
    }
}
