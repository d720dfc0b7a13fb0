/*
 * Serializes a private configuration into a message writer as a single string, its url.
 */
package unnamed;

import com.tencent.tcd.bean.TCDPrivateConfig;

import java.io.IOException;

import unnamed.MessageCodec.ContentWriter;
import unnamed.MessageCodec.MessageWriter;

public class PrivateConfigWriter implements ContentWriter {
    private TCDPrivateConfig config;

    public static PrivateConfigWriter of(TCDPrivateConfig privateConfig) {
        PrivateConfigWriter privateConfigWriter = new PrivateConfigWriter();
        privateConfigWriter.config = privateConfig;
        return privateConfigWriter;
    }

    @Override
    public void writeTo(MessageWriter messageWriter) throws IOException {
        // The config is set only through of(), so writers must be created there before writeTo is
        // called.
        messageWriter.putString(this.config.url);
    }
}
