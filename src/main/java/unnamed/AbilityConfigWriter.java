/*
 * Serializes an ability configuration into a message by writing three booleans in a fixed order,
 * and the reader of this message depends on that order.
 */
package unnamed;

import com.tencent.tcd.bean.TCDAbilityConfig;

import java.io.IOException;

import unnamed.MessageCodec.ContentWriter;
import unnamed.MessageCodec.MessageWriter;

public class AbilityConfigWriter implements ContentWriter {
    private TCDAbilityConfig config;

    public static AbilityConfigWriter of(TCDAbilityConfig abilityConfig) {
        AbilityConfigWriter abilityConfigWriter = new AbilityConfigWriter();
        abilityConfigWriter.config = abilityConfig;
        return abilityConfigWriter;
    }

    @Override
    public void writeTo(MessageWriter messageWriter) throws IOException {
        // The first two slots are always written as true, and only the third comes from the
        // config.
        messageWriter.putBoolean(true);
        messageWriter.putBoolean(true);
        messageWriter.putBoolean(this.config.usingMirror);
    }
}
