/*
 * Converts a TCDCastConfig to and from the message format. fromConfig wraps an existing config for
 * writeTo. readConfig peeks at the type tag, hands this codec to the reader as its Visitor, and
 * returns whatever config accept created.
 */
package unnamed;

import com.tencent.tcd.sender.TCDCastConfig;

import java.io.IOException;

import unnamed.MessageCodec.ContentWriter;
import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.MessageWriter;
import unnamed.MessageCodec.Visitor;

public class CastConfigCodec implements Visitor, ContentWriter {

    private TCDCastConfig config;

    public static CastConfigCodec fromConfig(TCDCastConfig config)
    {
        CastConfigCodec data = new CastConfigCodec();
        data.config = config;
        return data;
    }

    public static TCDCastConfig readConfig(MessageReader reader)
    {
        CastConfigCodec data = new CastConfigCodec();
        try {
            byte nextTag = reader.readType();
            // Only a list tag starts decoding; any other tag, including null, is logged, the
            // config stays unset and readConfig returns null.
            if (reader.isListTag(nextTag)) {
                reader.accept(data);
            } else {
                LogUtil.log("jni passed param is not object(null:%s)", reader.isNullTag(nextTag));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data.config;
    }

    @Override
    public void writeTo(MessageWriter writer) throws IOException {
        // Only the pin is written.
        writer.putString(config.pin);
    }

    @Override
    public Visitor accept(MessageReader reader) {
        config = new TCDCastConfig();
        return this;
    }
}
