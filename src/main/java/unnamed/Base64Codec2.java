/*
 * Converts standard Base64 text (alphabet A–Z, a–z, 0–9, '+', '/', with '=' padding) back into
 * bytes through two separate decoders that share one lookup table built in the static initializer.
 * decodeBase64 works on raw bytes: it first drops every byte that is neither in the alphabet nor
 * '=', then pads or trims an incomplete final group, then decodes each group of four characters
 * into three bytes. decodeBase64String works on a String and strips only whitespace. It rejects
 * anything else outside the alphabet, checks padding and the unused bits, and returns null when
 * the input does not decode exactly.
 */
package unnamed;

public class Base64Codec2 {
    static final byte[] newLine;
    /**
     * Maps a character code to its 6-bit value, or to -1 for codes outside the alphabet; the table
     * has 255 entries, so callers check the code range before indexing.
     */
    private static byte[] decodeTable;
    /**
     * Inverse of decodeTable: maps each index 0–63 to the ASCII code of its Base64 character.
     */
    private static byte[] encodeTable;

    static {
        newLine = "\r\n".getBytes();
        decodeTable = new byte[255];
        encodeTable = new byte[64];

        // Every code starts marked invalid so that only the ranges filled below decode.
        for (int k = 0; k < 255; ++k) {
            Base64Codec2.decodeTable[k] = -1;
        }

        // 'A'–'Z' (65–90) take the values 0–25, 'a'–'z' take 26–51 and '0'–'9' take 52–61; '+' and
        // '/' take 62 and 63.
        int i = 90;
        while (i >= 65) {
            Base64Codec2.decodeTable[i] = (byte) (i - 65);
            --i;
        }

        i = 122;
        while (i >= 97) {
            Base64Codec2.decodeTable[i] = (byte) (i - 97 + 26);
            --i;
        }

        i = 57;
        while (i >= 48) {
            Base64Codec2.decodeTable[i] = (byte) (i - 48 + 52);
            --i;
        }

        Base64Codec2.decodeTable[43] = 62;
        Base64Codec2.decodeTable[47] = 63;
        i = 0;
        while (i <= 25) {
            Base64Codec2.encodeTable[i] = (byte) (i + 65);
            ++i;
        }

        i = 26;

        int j = 0;
        while (i <= 51) {
            Base64Codec2.encodeTable[i] = (byte) (j + 97);
            ++i;
            ++j;
        }

        i = 52;
        j = 0;
        while (i <= 61) {
            Base64Codec2.encodeTable[i] = (byte) (j + 48);
            ++i;
            ++j;
        }

        Base64Codec2.encodeTable[62] = 43;
        Base64Codec2.encodeTable[63] = 47;
    }

    /**
     * Only space, CR, LF and tab count as whitespace here.
     */
    private static boolean isWhitespace(char c) {
        boolean result;
        if (c != 32 && c != 13 && c != 10 && c != 9) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * The c < 255 check keeps the lookup inside the 255-entry table; '=' has no table entry, so
     * padding is reported as not a Base64 character.
     */
    private static boolean isBase64Char(char c) {
        boolean result;
        if (c < 255 && Base64Codec2.decodeTable[c] != -1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private static boolean isPadding(char c) {
        boolean result;
        if (c == 61) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Copies the kept bytes into a scratch buffer as long as the input, then copies exactly k of
     * them out; {'Q','Q',' ','=','='} keeps four bytes, and empty input gives an empty array.
     */
    static byte[] filterValidBytes(byte[] bytes) {
        byte[] buffer = new byte[bytes.length];
        int j = 0;

        int k = 0;
        for (; j < bytes.length; ++j) {
            int i = k;
            if (isValidByte(bytes[j])) {
                buffer[k] = bytes[j];
                i = k + 1;
            }

            k = i;
        }

        byte[] filtered = new byte[k];
        System.arraycopy(buffer, 0, filtered, 0, k);
        return filtered;
    }

    /**
     * Lenient decoder: stray bytes are discarded rather than rejected and missing padding is
     * supplied, so the result is whatever the surviving characters encode.
     */
    public static byte[] decodeBase64(byte[] data) {
        data = filterValidBytes(data);
        int rest = data.length % 4;
        // Trace for "QUJDRA" (6 chars): rest is 2, the padded length is 6 - 2 + 4 = 8 and the data
        // becomes "QUJDRA=="; with 5 chars rest is 1 and the array shrinks to 4. Input that
        // already ends in '=' is left as it is.
        if (rest != 0 && data[data.length - 1] != 61) {
            // Unpadded input: complete the last group with '=', or drop a lone character that
            // cannot form a byte.
            byte[] padded = new byte[rest == 1 ? data.length - 1 : data.length - rest + 4];
            System.arraycopy(data, 0, padded, 0, Math.min(data.length, padded.length));
            for (int p = data.length; p < padded.length; ++p) {
                padded[p] = 61;
            }
            data = padded;
        }
        // Empty input, or a single character dropped above, ends here.
        if (data.length == 0) {
            return new byte[0];
        } else {
            int offset = 0;
            int groupCount = data.length / 4;
            int dataLength = data.length;
            // skip trailing '=' padding
            while (data[dataLength - 1] == 61) {
                // Input made only of padding, such as "====", counts down to zero and decodes to
                // nothing, so the index never goes below the start of the array.
                if (--dataLength == 0) {
                    return new byte[0];
                }
            }

            // Each full group of 4 characters yields 3 bytes, so the byte count is the non-padding
            // characters minus one per group; "QUJDRA==" has 6 non-padding characters and 2
            // groups, which gives 4 bytes ("ABC" then "D").
            byte[] decoded = new byte[dataLength - groupCount];

            for (int i = offset, outIndex = offset; i < groupCount; ++i) {
                offset = 4 * i;
                // third and fourth first hold raw character codes so they can be compared with
                // '='; they are swapped for their 6-bit values only in the branches that use them.
                int third = data[offset + 2];
                int fourth = data[offset + 3];
                byte first = Base64Codec2.decodeTable[data[offset]];
                byte second = Base64Codec2.decodeTable[data[offset + 1]];
                // '=' in the third place leaves one output byte, and '=' only in the fourth place
                // leaves two.
                if (third == 61 || fourth == 61) {
                    if (third == 61) {
                        // first supplies the top 6 bits and the high 2 bits of second supply the
                        // low 2; the cast drops any bits shifted above bit 7.
                        decoded[outIndex] = (byte) (first << 2 | second >> 4);
                    } else if (fourth == 61) {
                        third = Base64Codec2.decodeTable[third];
                        decoded[outIndex] = (byte) (first << 2 | second >> 4);
                        decoded[outIndex + 1] = (byte) ((second & 15) << 4 | third >> 2 & 15);
                    }
                } else {
                    third = Base64Codec2.decodeTable[third];
                    fourth = Base64Codec2.decodeTable[fourth];
                    decoded[outIndex] = (byte) (first << 2 | second >> 4);
                    decoded[outIndex + 1] = (byte) ((second & 15) << 4 | third >> 2 & 15);
                    decoded[outIndex + 2] = (byte) (third << 6 | fourth);
                }

                outIndex += 3;
            }

            return decoded;
        }
    }

    /**
     * Strict decoder: it returns null for null input, for a whitespace-free length that is not a
     * multiple of 4, for any character outside the alphabet, for misplaced padding, or for nonzero
     * unused bits in the last group. Empty or whitespace-only input gives an empty array; arr is
     * compacted in place.
     */
    public static byte[] decodeBase64String(String s) {
        if (s == null) {
            return null;
        }
        char[] arr = s.toCharArray();
        int validCharCount = removeWhitespace(arr);
        if (validCharCount % 4 != 0) {
            return null;
        }
        int groupCount = validCharCount / 4;
        if (groupCount == 0) {
            return new byte[0];
        }
        // Sized for full groups only; when the last group is padded, a shorter copy is made below.
        byte[] result = new byte[groupCount * 3];
        int tempCounter = 0;
        int charIndex = 0;
        int resultIndex = 0;
        // Every group but the last must be four alphabet characters, so padding is accepted only
        // in the last group.
        while (tempCounter < groupCount - 1) {
            if (!isBase64Char(arr[charIndex])) {
                return null;
            } else if (!isBase64Char(arr[charIndex + 1])) {
                return null;
            } else if (!isBase64Char(arr[charIndex + 2])) {
                return null;
            } else if (!isBase64Char(arr[charIndex + 3])) {
                return null;
            } else {
                byte b0 = decodeTable[arr[charIndex]];
                byte b1 = decodeTable[arr[charIndex + 1]];
                byte b2 = decodeTable[arr[charIndex + 2]];
                byte b3 = decodeTable[arr[charIndex + 3]];
                int nextIndex = resultIndex + 1;
                result[resultIndex] = (byte)(b0 << 2 | b1 >> 4);
                resultIndex = nextIndex + 1;
                result[nextIndex] = (byte)((b1 & 0xF) << 4 | b2 >> 2 & 0xF);
                result[resultIndex] = (byte)(b2 << 6 | b3);
                ++tempCounter;
                charIndex += 4;
                ++resultIndex;
            }
        }
        // the last group may end with one or two '=' padding characters
        charIndex += 1;
        // After the increment, charIndex points at the second character of the last group, so
        // charIndex - 1 is the first and nextCharIndex is the third.
        if (isBase64Char(arr[charIndex - 1])) {
            int nextCharIndex = charIndex + 1;
            if (isBase64Char(arr[charIndex])) {
                byte first = decodeTable[arr[charIndex - 1]];
                byte second = decodeTable[arr[charIndex]];
                char thirdChar = arr[nextCharIndex];
                char fourthChar = arr[nextCharIndex + 1];
                // Without padding the last group decodes like the others, and the full-size result
                // is returned.
                if (isBase64Char(thirdChar) && isBase64Char(fourthChar)) {
                    byte third = decodeTable[thirdChar];
                    byte fourth = decodeTable[fourthChar];
                    int outIndex = resultIndex + 1;
                    result[resultIndex] = (byte)(first << 2 | second >> 4);
                    result[outIndex] = (byte)((second & 0xF) << 4 | third >> 2 & 0xF);
                    result[outIndex + 1] = (byte)(fourth | third << 6);
                    return result;
                } else if (isPadding(thirdChar) && isPadding(fourthChar)) {
                    // With "xx==" only 8 bits carry data, so the low 4 bits of second must be
                    // zero; "QQ==" passes (Q is 16, 16 & 15 is 0) and yields the single byte 65.
                    if ((second & 0xF) != 0) {
                        return null;
                    } else {
                        // resultIndex equals tempCounter * 3 here, so the tail byte lands right
                        // after the copied full groups.
                        byte[] tailResult = new byte[tempCounter * 3 + 1];
                        System.arraycopy(result, 0, tailResult, 0, tempCounter * 3);
                        tailResult[resultIndex] = (byte)(first << 2 | second >> 4);
                        return tailResult;
                    }
                } else if (!isPadding(thirdChar) && isPadding(fourthChar)) {
                    byte third = decodeTable[thirdChar];
                    // With "xxx=" 16 bits carry data, so the low 2 bits of third must be zero.
                    if ((third & 3) != 0) {
                        return null;
                    } else {
                        byte[] tailResult2 = new byte[tempCounter * 3 + 2];
                        System.arraycopy(result, 0, tailResult2, 0, tempCounter * 3);
                        tailResult2[resultIndex] = (byte)(first << 2 | second >> 4);
                        tailResult2[resultIndex + 1] = (byte)((second & 0xF) << 4 | third >> 2 & 0xF);
                        return tailResult2;
                    }
                } else {
                    // '=' in front of a non-'=' character, or any other character, is rejected.
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * '=' passes so that the lenient decoder can still see padding; negative bytes fail before the
     * lookup, which keeps the table index non-negative.
     */
    private static boolean isValidByte(byte b) {
        boolean result = true;
        if (b != 61) {
            if (b < 0 || decodeTable[b] == -1) {
                result = false;
            }

            return result;
        } else {
            return true;
        }
    }

    /**
     * Shifts the non-whitespace chars left in place and returns how many remain; chars past that
     * count are stale and must not be read. Null gives 0.
     */
    private static int removeWhitespace(char[] c) {
        if (c == null) {
            return 0;
        } else {
            int length = c.length;
            int j = 0;

            int k = 0;
            for (; j < length; ++j) {
                int i = k;
                if (!isWhitespace(c[j])) {
                    c[k] = c[j];
                    i = k + 1;
                }

                k = i;
            }

            return k;
        }
    }
}
