package com.tencent.android.support.util;

import com.google.common.io.BaseEncoding;

import java.util.Locale;

/**
 * Stand-in for an outside support library's Base32 (RFC 4648) decoder, handing on to Guava's.
 * Case, spaces and dashes are ignored, and padding is optional.
 */
public final class Base32String {

    private Base32String() {
    }

    public static byte[] decode(String encoded) throws DecodingException {
        String text = encoded.replaceAll("[\\s-]", "").replaceAll("=+$", "").toUpperCase(Locale.US);
        try {
            return BaseEncoding.base32().omitPadding().decode(text);
        } catch (IllegalArgumentException e) {
            throw new DecodingException(e.getMessage());
        }
    }

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }
}
