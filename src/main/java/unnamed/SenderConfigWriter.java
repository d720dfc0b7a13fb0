/*
 * Write-only codec for TCDSenderConfig: fromConfig wraps a config, and writeTo emits corpId,
 * nickname and corpAuth as three strings in that order.
 */
package unnamed;

import com.tencent.tcd.sender.TCDSenderConfig;

import java.io.IOException;

import unnamed.MessageCodec.ContentWriter;
import unnamed.MessageCodec.MessageWriter;

public class SenderConfigWriter implements ContentWriter
{
    private TCDSenderConfig config;

    public static SenderConfigWriter fromConfig(TCDSenderConfig config)
    {
        SenderConfigWriter data = new SenderConfigWriter();
        data.config = config;
        return data;
    }

    @Override
    public void writeTo(MessageWriter writer) throws IOException {
        // config must first be set through fromConfig; a codec made with new leaves it null, and
        // writeTo then throws NullPointerException.
        writer.putString(config.corpId);
        writer.putString(config.nickname);
        writer.putString(config.corpAuth);
    }

}
