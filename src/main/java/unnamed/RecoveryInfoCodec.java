/*
 * Moves a TCDRecoveryInfo through the message format as five values: receiverTcdUId,
 * receiverNickname, lastExitTime, receiverInRoom and cancel. writeTo emits them and accept reads
 * them back in the same order, so the two lists must change together. readInfo checks that the
 * next tag is a list before handing this codec to the reader as its Visitor.
 */
package unnamed;

import com.tencent.tcd.sender.TCDRecoveryInfo;

import java.io.IOException;

import unnamed.MessageCodec.ContentWriter;
import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.MessageWriter;
import unnamed.MessageCodec.Visitor;

public class RecoveryInfoCodec implements Visitor, ContentWriter
{
    private TCDRecoveryInfo info = null;

    public static RecoveryInfoCodec fromInfo(TCDRecoveryInfo info)
    {
        RecoveryInfoCodec data = new RecoveryInfoCodec();
        data.info = info;
        return data;
    }

    public static TCDRecoveryInfo readInfo(MessageReader reader)
    {
        RecoveryInfoCodec data = new RecoveryInfoCodec();
        try {
            byte nextTag = reader.readType();
            // Any tag other than a list is logged together with whether it was null, and readInfo
            // returns null because info stays unset.
            if (reader.isListTag(nextTag)) {
                reader.accept(data);
            } else {
                LogUtil.log("jni passed param is not object(null:%s)", reader.isNullTag(nextTag));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data.info;
    }

    @Override
    public void writeTo(MessageWriter writer) throws IOException {
        writer.putString(info.receiverTcdUId);
        writer.putString(info.receiverNickname);
        writer.putLong(info.lastExitTime);
        writer.putBoolean(info.receiverInRoom);
        writer.putBoolean(info.cancel);
    }

    @Override
    public Visitor accept(MessageReader reader) {
        info = new TCDRecoveryInfo();
        // Each cast assumes the stored type. If a read throws IOException, the fields already read
        // stay set, and readInfo still returns the partly filled info.
        try {
            info.receiverTcdUId     = (String) reader.readValue();
            info.receiverNickname   = (String) reader.readValue();
            info.lastExitTime       = (long) reader.readValue();
            info.receiverInRoom     = (boolean) reader.readValue();
            info.cancel             = (boolean) reader.readValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }
}
