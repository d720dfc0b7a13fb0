package com.tencent.tccsync;

import android.icu.text.Transliterator;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the pinyin library: spells Chinese characters in pinyin (no tone marks, no spaces)
 * through Android's ICU transliterator; other characters pass through.
 */
public class PinYinMatch {

    private static Transliterator sTransliterator;

    private static synchronized Transliterator transliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sTransliterator;
    }

    public static String getPinyin(CharSequence text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        return transliterator().transliterate(text.toString()).replace(" ", "");
    }

    /** Puts the pinyin of the text into {@code result} and returns it. */
    public static String getPinyin(CharSequence text, AtomicReference<String> result) {
        String pinyin = getPinyin(text);
        result.set(pinyin);
        return pinyin;
    }
}
