/*
 * Groups items into alphabetical sections keyed by one uppercase letter or "#". A Keyer gives each
 * item its key (PinyinKeyer takes the pinyin of the item text's first character through letterOf).
 * groupSorted can sort the list by key with the shared comparator, and SectionList gathers items
 * per key in insertion order. forEach and positionOf share one flat numbering in which each
 * section header comes just before its items.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.tencent.tccsync.PinYinMatch;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AZListUtil {
    /**
     * Maps a char code to its section letter: both cases of each Latin letter map to the uppercase
     * letter, and '#' and the digits map to "#".
     */
    static SparseArray<String> letterMap = new SparseArray<>();

    static {
        for (int i = 0; i != 26; ++i) {
            String a = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
            char c = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i);
            letterMap.put(c, a);
            // Adding 0x20 turns an uppercase code into its lowercase one, e.g. 66 'B' becomes 98
            // 'b', so both cases map to "B".
            letterMap.put(c + 0x20, a);
        }

        for (int i = 0; i != 11; ++i) {
            char c = "#0123456789".charAt(i);
            letterMap.put(c, "#");
        }

        Logger.log("AZListUtil", new Object[]{"ABCDEFGHIJKLMNOPQRSTUVWXYZ", "#0123456789", "#"});
    }

    public static <T> SectionList<T> group(List<T> list, Keyer<T> keyer) {
        // Passes true, so nothing is reordered: the list must already be in key order, or sections
        // follow the order in which keys first appear.
        return groupSorted(list, keyer, true);
    }

    public static <T> SectionList<T> groupSorted(List<T> list, final Keyer<T> keyer, boolean isSorted) {
        SectionList<T> result = new SectionList<>(keyer);
        if (!isSorted) {
            // Sorts the caller's list in place and computes both keys on every comparison.
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2) {
                    final String v1 = keyer.keyOf(o1);
                    final String v2 = keyer.keyOf(o2);

                    return comparator.compare(v1, v2);
                }
            });
        }

        for (T item : list) {
            result.add(item);
        }

        return result;
    }

    public interface Keyer<T> {
        String keyOf(T item);
    }

    public static class SectionList<T> {
        private final Keyer<T> keyer;
        private final LinkedHashMap<String, List<T>> sections = new LinkedHashMap<>();

        public SectionList(Keyer<T> keyer) {
            this.keyer = keyer;
        }

        /**
         * Numbers headers first: sections A:[x, y] and B:[z] give header A 0, x 1, y 2, header B
         * 3, z 4. Visitor return values are ignored.
         */
        public <R> void forEach(SectionVisitor<T, R> visitor) {
            int p = 0;
            for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
                final String key = entry.getKey();
                visitor.visitHeader(this, key, p++);
                for (T item : entry.getValue()) {
                    visitor.visitItem(this, key, p++, item);
                }
            }
        }

        public String[] getSectionTitles() {
            Set<String> keySet = sections.keySet();
            return keySet.toArray(new String[keySet.size()]);
        }

        public void add(T item) {
            final String key = keyer.keyOf(item);

            List<T> list;
            if (sections.containsKey(key)) {
                list = sections.get(key);
            } else {
                list = new LinkedList<>();
                sections.put(key, list);
            }

            list.add(item);
        }

        /**
         * 获取标题在开始位置的下标
         */
        public int positionOf(String title) {
            title = title.toUpperCase();

            // This is a substring test, so single letters and "#" pass and other titles return -1.
            if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ#".contains(title)) {
                return -1;
            }

            int position = 0;
            int offset = 0;
            // position + offset is the flat index of the current header, as forEach numbers it.
            // With A holding 2 items and B holding 1, "B" returns 1 + 2 = 3.
            for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
                final String key = entry.getKey();
                int r = comparator.compare(title, key);

                // A title that sorts before this key, e.g. "C" with sections A and D, returns the
                // next section's header. This assumes sections are in comparator order.
                if (r < 0) {
                    return position + offset;
                }

                if (r == 0) {
                    return position + offset;
                }

                position += offset + 1;
                offset = entry.getValue().size();
            }

            return -1;
        }
    }

    public abstract static class PinyinKeyer<T> implements Keyer<T> {
        private final LruCache<String, String> cache;

        public PinyinKeyer(int maxCacheSize) {
            cache = new LruCache<>(maxCacheSize);
        }

        @Override
        public final String keyOf(T item) {
            try {
                // Only the first character picks the section. If substring throws on text with no
                // characters, the text is null, or the pinyin lookup fails, the result is "#".
                final String head = sourceText(item).substring(0, 1);
                if (TextUtils.isEmpty(head)) {
                    return "#";
                }

                String letter = cache.get(head);
                if (letter != null) {
                    return letter;
                }

                final String pinyin = PinYinMatch.getPinyin(head);
                letter = letterOf(pinyin);
                cache.put(head, letter);

                return letter;
            } catch (Throwable e) {
                return "#";
            }
        }

        protected abstract String sourceText(T item);
    }

    public interface SectionVisitor<T, R> {
        R visitHeader(SectionList<T> list, String sectionTitle, int position);

        R visitItem(SectionList<T> list, String sectionTitle, int position, T item);
    }

    public static class LetterFirstComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            lhs = lhs.trim();
            rhs = rhs.trim();

            if (lhs.equals(rhs)) {
                return 0;
            }

            // make sure not empty
            if (lhs.isEmpty()) {
                return 1;
            }

            if (rhs.isEmpty()) {
                return -1;
            }

            // uppercase letter first
            boolean lhsIsLetter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(lhs) >= 0;
            // indexOf is a substring test and is true here for single uppercase letters; lowercase
            // letters count as non-letters.
            boolean rhsIsLetter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(rhs) >= 0;

            if (lhsIsLetter && !rhsIsLetter) {
                return -1;
            }

            if (!lhsIsLetter && rhsIsLetter) {
                return 1;
            }

            // Otherwise natural String order applies; "#" against "A" already returned 1 above, so
            // "#" sorts after "Z".
            return lhs.compareTo(rhs);
        }
    }

    public static final LetterFirstComparator comparator = new LetterFirstComparator();

    /**
     * Uses only the first character, e.g. "zhang" gives "Z", while "9x" or any unmapped character
     * gives "#".
     */
    public static String letterOf(String str) {
        if (str == null || str.length() == 0) {
            return "#";
        }

        final String result = letterMap.get(str.charAt(0));
        if (result == null) {
            return "#";
        } else {
            return result;
        }
    }
}
