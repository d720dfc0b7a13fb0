/*
 * Serializes a channel configuration into a message writer as a single integer, the channel id.
 */
package unnamed;

import com.tencent.tcd.bean.TCDChannelConfig;

import java.io.IOException;

import unnamed.MessageCodec.ContentWriter;
import unnamed.MessageCodec.MessageWriter;

public class ChannelConfigWriter implements ContentWriter {
    private TCDChannelConfig config;

    public static ChannelConfigWriter of(TCDChannelConfig channelConfig) {
        ChannelConfigWriter channelConfigWriter = new ChannelConfigWriter();
        channelConfigWriter.config = channelConfig;
        return channelConfigWriter;
    }

    @Override
    public void writeTo(MessageWriter messageWriter) throws IOException {
        // The config is set only through of(), so a writer made with the default constructor has a
        // null config and fails here.
        messageWriter.putInt(this.config.channelId);
    }
}
