/*
 * Decodes a length-prefixed list of ping tasks from a message reader and delegates each element to
 * the single-task reader.
 */
package unnamed;

import com.tencent.tcd.bean.PingTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MessageCodec.MessageReader;

public class PingTaskListReader {
    private List<PingTask> items = new ArrayList();

    public static List<PingTask> read(MessageReader messageReader) {
        PingTaskListReader pingTaskListReader = new PingTaskListReader();
        try {
            byte readType = messageReader.readType();
            // Any non-list tag logs whether it was a null tag and returns an empty list rather
            // than null.
            if (messageReader.isListTag(readType)) {
                int readInt = messageReader.readInt();
                for (int i = 0; i < readInt; i++) {
                    pingTaskListReader.items.add(PingTaskReader.read(messageReader));
                }
            } else {
                LogUtil.withTag("TCDReadWrap").log("List<PingTask> jni passed param is not object(null:%b)", Boolean.valueOf(messageReader.isNullTag(readType)));
            }
        } catch (IOException e) {
            // Element reads catch their own errors and may add null entries, so this catch covers
            // only the tag and count reads.
            e.printStackTrace();
        }
        return pingTaskListReader.items;
    }
}
