package com.tencent.mm.compatible.util;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the messenger platform's URL encoder: UTF-8 form encoding.
 */
public final class URLEncoder {

    private URLEncoder() {
    }

    public static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
