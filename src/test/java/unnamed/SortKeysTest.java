/*
 * Pins the ordering of the sort-key classes. Sorting a list of IntArrayKey must reorder the items
 * while their originalIndex records where each came from. The remaining assertions show, for each
 * key type, which field decides first and whether compareTo returns a sign or a difference.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortKeysTest {

    @Test
    public void sortingKeysGivesTheItemsOriginalIndicesInKeyOrder() {
        List<IntArrayKey> keys = new ArrayList<>(Arrays.asList(
                new IntArrayKey(0, new int[] {1, 2}), new IntArrayKey(1, new int[] {9}), new IntArrayKey(2, new int[] {1, 1})));
        Collections.sort(keys);
        // [9] sorts before both two-element arrays, so length decides first; [1,1] then precedes
        // [1,2] element by element.
        assertEquals(Arrays.asList(1, 2, 0), Arrays.asList(keys.get(0).originalIndex, keys.get(1).originalIndex, keys.get(2).originalIndex));
    }

    @Test
    public void eachKeyComparesItsFieldsInItsOwnOrder() {
        // The first field after the index that differs is the fifth (1 < 2), so the larger
        // trailing values never count.
        assertEquals(-1, new EightIntKey(0, 1, 1, 1, 1, 1, 9, 9, 9).compareTo(new EightIntKey(1, 1, 1, 1, 1, 2, 0, 0, 0)));
        // The result is 3, the difference 10 − 7, not just its sign.
        assertEquals(3, new LineBytesKey(0, 10, new int[0], new byte[0]).compareTo(new LineBytesKey(1, 7, new int[0], new byte[0])));
        // With equal counts and int arrays, the byte arrays decide: 2 against 1.
        assertEquals(1, new LineBytesKey(0, 1, new int[] {1}, new byte[] {2}).compareTo(new LineBytesKey(1, 1, new int[] {1}, new byte[] {1})));

        MixedKey.TripleInt[] big = {new MixedKey.TripleInt(9, 9, 9)};
        // The fifth field (3 < 4) decides before the arrays are compared, so the larger TripleInt
        // is ignored.
        assertEquals(-1, new MixedKey(0, 1, 1, 1, 3, new short[0], big, new MixedKey.OffsetArrays[0])
                .compareTo(new MixedKey(1, 1, 1, 1, 4, new short[0], new MixedKey.TripleInt[0], new MixedKey.OffsetArrays[0])));
        // The last field (5 against 6) is not part of the comparison, so these compare equal.
        assertEquals(0, new MixedKey.OffsetArrays(new int[] {1}, new int[0], 2, 5).compareTo(new MixedKey.OffsetArrays(new int[] {1}, new int[0], 2, 6)));

        int[][] one = {{5, 5}};
        int[][] two = {{0, 0}, {0, 0}};
        // The first table with one row sorts before the one with two rows, despite its larger
        // values.
        assertEquals(-1, new TripleTableKey(0, 1, one, two, one).compareTo(new TripleTableKey(1, 1, two, one, one)));
        // With equal row counts, the first element decides: 2 against 1.
        assertEquals(1, new TripleTableKey(0, 1, new int[][] {{2, 0}}, one, one).compareTo(new TripleTableKey(1, 1, new int[][] {{1, 9}}, one, one)));

        // The range tables decide before the byte, so (1,2) against (1,3) gives a negative result
        // even though 9 > 0.
        assertTrue(new ByteKeyItem(0, (byte) 9, new RangeTable(1, 2)).compareTo(new ByteKeyItem(1, (byte) 0, new RangeTable(1, 3))) < 0);
    }
}
