/*
 * Decodes one ping task: read checks the next type tag and, for an object tag, passes itself to
 * the reader as a visitor, and that callback fills the task field by field.
 */
package unnamed;

import com.tencent.tcd.bean.PingTask;

import java.io.IOException;

import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.Visitor;

public class PingTaskReader implements Visitor {
    private PingTask pingTask = null;

    public static PingTask read(MessageReader messageReader) {
        PingTaskReader pingTaskReader = new PingTaskReader();
        try {
            byte readType = messageReader.readType();
            if (messageReader.isObjectTag(readType)) {
                messageReader.accept(pingTaskReader);
            } else {
                LogUtil.withTag("TCDReadWrap").log("PingTask jni passed param is not object(null:%b)", Boolean.valueOf(messageReader.isNullTag(readType)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the tag is not an object tag or when reading the tag fails.
        return pingTaskReader.pingTask;
    }

    @Override
    public Visitor accept(MessageReader messageReader) {
        this.pingTask = new PingTask();
        // The values are read by position in the order url, description, successTime,
        // totalPingTime, so this order must match the sender's.
        try {
            this.pingTask.url = (String) messageReader.readValue();
            this.pingTask.description = (String) messageReader.readValue();
            this.pingTask.successTime = ((Integer) messageReader.readValue()).intValue();
            this.pingTask.totalPingTime = ((Integer) messageReader.readValue()).intValue();
        } catch (IOException e) {
            // On an I/O error the partly filled task is kept, and the unread fields keep their
            // defaults.
            e.printStackTrace();
        }
        return this;
    }
}
