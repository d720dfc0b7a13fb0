/*
 * Carries the outcome of a message input: an int button code plus an optional rich message. The
 * message can be returned as the object or serialized to protobuf bytes.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class InputMessageResult {

    public int resultButton;

    private WwRichmessage.RichMessage inputMessage;

    /**
     * 获取消息内容的byte数组
     */
    public byte[] getInputMessageBytes(){
        // When no message has been set this returns null, not an empty array, so callers must
        // check before using the bytes.
        return inputMessage == null ? null : MessageNano.toByteArray(inputMessage);
    }

    public WwRichmessage.RichMessage getInputMessage() {
        return inputMessage;
    }

    public void setInputMessage(WwRichmessage.RichMessage inputMessage) {
        this.inputMessage = inputMessage;
    }

    @Override
    public String toString() {
        return StringUtil.formatPairs(new Object[]{"mResultButton", Integer.valueOf(this.resultButton), "mInputMessage", this.inputMessage});
    }

}
