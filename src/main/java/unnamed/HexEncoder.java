package unnamed;

import com.google.common.io.BaseEncoding;

/** Hex text of bytes, lower case. */
public final class HexEncoder {

    private HexEncoder() {
    }

    public static String encode(byte[] bytes) {
        // Two lower-case characters per byte: {0x0a, 0xff} gives "0aff".
        return BaseEncoding.base16().lowerCase().encode(bytes);
    }
}
