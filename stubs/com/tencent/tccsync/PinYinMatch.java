package com.tencent.tccsync;

import android.icu.text.Transliterator;

import java.util.concurrent.atomic.AtomicInteger;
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
    /**
     * Whether the needle (lower case) is found in the text, as written or spelled in pinyin, each character's
     * syllable matched whole or by a leading part ("zs" and "zhangs" both match the two characters of a name
     * spelled zhang san). {@code begin} gets the index of the first character matched and {@code count} the
     * number of characters matched.
     */
    public static boolean pinyinMatch(String text, String needle, AtomicInteger begin, AtomicInteger count) {
        if (text == null || needle == null || needle.isEmpty()) {
            return false;
        }
        int at = text.toLowerCase().indexOf(needle);
        if (at >= 0) {
            begin.set(at);
            count.set(needle.length());
            return true;
        }
        String[] syllables = new String[text.length()];
        for (int i = 0; i < syllables.length; i++) {
            syllables[i] = getPinyin(text.substring(i, i + 1)).toLowerCase();
        }
        for (int i = 0; i < syllables.length; i++) {
            int end = matchFrom(syllables, i, needle, 0);
            if (end > i) {
                begin.set(i);
                count.set(end - i);
                return true;
            }
        }
        return false;
    }

    /** The index after the last syllable that the rest of the needle takes, or -1. */
    private static int matchFrom(String[] syllables, int i, String needle, int k) {
        if (k == needle.length()) {
            return i;
        }
        if (i == syllables.length) {
            return -1;
        }
        String s = syllables[i];
        for (int p = s.length(); p > 0; p--) {
            if (needle.startsWith(s.substring(0, p), k)) {
                int end = matchFrom(syllables, i + 1, needle, k + p);
                if (end >= 0) {
                    return end;
                }
            }
        }
        return -1;
    }

    /**
     * Whether the digits of the needle stand together in the number, separators in the number skipped.
     * {@code begin} gets the index in the number of the first digit matched and {@code count} the length of the
     * span matched, separators included.
     */
    public static boolean telNumStrMatch(String number, String needle, AtomicInteger begin, AtomicInteger count) {
        if (number == null || needle == null || needle.isEmpty()) {
            return false;
        }
        StringBuilder dial = new StringBuilder();
        int[] where = new int[number.length()];
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || c == '+' || c == '*' || c == '#') {
                where[dial.length()] = i;
                dial.append(c);
            }
        }
        int at = dial.indexOf(needle);
        if (at < 0) {
            return false;
        }
        begin.set(where[at]);
        count.set(where[at + needle.length() - 1] - where[at] + 1);
        return true;
    }
}
