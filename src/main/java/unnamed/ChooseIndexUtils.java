/*
 * Groups choose-list items under A to Z index letters using the pinyin of each item's main
 * content. sortByAZComparator orders the list in place. buildIndexTitles then walks it, writes a
 * header letter on the first item of each run and returns the letters for an index bar. The list
 * must be sorted first; otherwise a letter starts a new run each time it recurs and appears more
 * than once.
 */
package unnamed;

import com.tencent.tccsync.PinYinMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ChooseIndexUtils {
    public static <T extends SelectableItem> List<String> buildIndexTitles(List<T> items) {
        if (items != null && items.size() > 0) {
            List<String> titles = new ArrayList<>();
            // Starts as a space, which never equals a computed title ('#' or A to Z), so the first
            // item always starts a run.
            char lastTitle = 32;

            for (T item : items) {
                String pinyin = getPinyinInitial(item);
                // '#' collects items whose pinyin is empty or does not begin with A to Z. A pinyin
                // of "ZHANG" gives 'Z'.
                char title = 35;

                if (pinyin != null && pinyin.length() > 0) {
                    char first = pinyin.toUpperCase().charAt(0);
                    if (first >= 65 && first <= 90) {
                        title = first;
                    }
                }

                String titleWrapper = null;
                if (title != lastTitle) {
                    titleWrapper = String.valueOf(title);
                    lastTitle = title;
                }

                // An item with an index title gets no header, but it has already updated
                // lastTitle. If it opens a run, the following items with the same letter get no
                // header either, and that letter is left out of the result.
                if (titleWrapper != null && item.getIndexTitle() == null) {
                    item.setHeaderText(titleWrapper);
                    titles.add(titleWrapper);
                } else {
                    item.setHeaderText(null);
                }
            }

            return titles;
        } else {
            // Returns null, not an empty list, for null or empty input.
            return null;
        }
    }

    private static String getPinyinInitial(SelectableItem item) {
        AtomicReference ref = new AtomicReference();
        String content = StringUtils.isEmpty(item.getMainContent()) ? "" : item.getMainContent().toString();
        PinYinMatch.getPinyin(content, ref);
        // PinYinMatch fills ref. The result is uppercased, and a null result maps to null.
        return ref.get() != null ? ((String) ref.get()).toUpperCase() : null;
    }

    public static <T extends SelectableItem> List<T> sortByAZComparator(List<T> selectableItems) {
        try {
            // Sorts the caller's list in place and returns that same object. Any Throwable, such
            // as one from a read-only list, is swallowed, and the list is left in whatever order
            // it reached.
            Collections.sort(selectableItems, new ChooseIndexUtils.PinyinComparator());
        } catch (Throwable e) {
        }
        return selectableItems;
    }

    static class PinyinComparator<T extends SelectableItem> implements Comparator {

        public PinyinComparator() {
        }

        private boolean isLetter(char c) {
            return c >= 97 && c <= 122 || c >= 65 && c <= 90;
        }

        public int compareItems(T item1, T item2) {
            Integer index1 = item1.getIndexTitle();
            Integer index2 = item2.getIndexTitle();
            // Compares references, so the check only orders an item with an index title before one
            // without. Two non-null titles, or two nulls, fall through to the pinyin comparison.
            if (index1 != index2) {
                if (index1 == null) {
                    return 1;
                }
                if (index2 == null) {
                    return -1;
                }
            }

            String pinyin1 = ChooseIndexUtils.getPinyinInitial(item1);
            String pinyin2 = ChooseIndexUtils.getPinyinInitial(item2);
            // Items with no pinyin sort after those with one, and two such items tie.
            if (StringUtils.isNullOrEmpty(pinyin1) && !StringUtils.isNullOrEmpty(pinyin2)) {
                return 1;
            }
            if (!StringUtils.isNullOrEmpty(pinyin1) && StringUtils.isNullOrEmpty(pinyin2)) {
                return -1;
            }
            if (StringUtils.isNullOrEmpty(pinyin1) && StringUtils.isNullOrEmpty(pinyin2)) {
                return 0;
            }

            char first1 = pinyin1.length() > 0 ? pinyin1.charAt(0) : 32;
            char first2 = pinyin2.length() > 0 ? pinyin2.charAt(0) : 32;

            // Letters sort before other characters, so "ZHANG" precedes "1A". Ties at this step
            // fall to plain String order of the uppercased pinyin.
            if (this.isLetter(first1) && !this.isLetter(first2)) {
                return -1;
            }
            if (!this.isLetter(first1) && this.isLetter(first2)) {
                return 1;
            }

            return pinyin1.compareTo(pinyin2);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return this.compareItems((T) o1, (T) o2);
        }
    }
}
