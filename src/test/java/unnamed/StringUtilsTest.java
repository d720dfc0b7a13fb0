/*
 * Pins the edge-case rules of the string helpers spread over StringUtils, StringUtil and
 * StringUtil2: null counts as empty, text and bytes convert as UTF-8, truncation and concatenation
 * skip nulls, and pair formatting prints null values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void emptyAndBlankTreatNullAsEmpty() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // A single space is not empty but would be blank, so isEmpty looks only at length while
        // isBlank also looks at whitespace.
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(" \t\n"));
        assertFalse(StringUtils.isBlank(" a "));
        assertTrue(StringUtil2.isEqual(null, null));
        assertFalse(StringUtil2.isEqual("a", null));
    }

    @Test
    public void bytesAndTextConvertAsUtf8WithNullAsEmpty() {
        assertEquals("", StringUtils.bytesToString(null));
        assertEquals("", StringUtils.nullToEmpty((String) null));
        assertArrayEquals(new byte[0], StringUtils.toBytes(null));
        // The round trip uses CJK characters and an accented letter, so a conversion through a
        // single-byte charset would lose characters here.
        assertEquals("名字é", StringUtils.bytesToString(StringUtil.utf8Bytes("名字é")));
    }

    @Test
    public void trimmingAndTruncating() {
        assertEquals("abc", StringUtil.normalize("  abc "));
        assertEquals("", StringUtil.normalize(null));
        assertEquals("ab", StringUtils.truncate("abcdef", 2).toString());
        assertEquals("ab", StringUtils.truncate("ab", 5).toString());
        assertEquals("", StringUtils.truncate(null, 5).toString());
    }

    @Test
    public void numericAndFormatting() {
        assertTrue(StringUtils.isNumeric("0123"));
        assertFalse(StringUtils.isNumeric("12a"));
        assertFalse(StringUtils.isNumeric(""));
        // Arguments alternate key and value: a null value prints as the word null, and a trailing
        // key with no value prints with an empty value.
        assertEquals("a=1, b=null, c=", StringUtils.formatPairs("a", 1, "b", null, "c"));
        assertEquals("ab", StringUtil.concat("a", null, "b"));
        assertArrayEquals(new String[]{"x", "y", "z"},
                StringUtil.concat(new String[][]{{"x", "y"}, null, {"z"}}));
    }
}
