/*
 * Holds shared UI strings read from app resources and a Joiner that concatenates items with a
 * separator. A Joiner is configured by chained setters and then turns each item into text through
 * its Stringifier. It can drop null items and blank results, and places the separator only between
 * items that are kept.
 */
package unnamed;

import java.util.Collection;

public final class StringUtils3 {
    /**
     * Resolved through AppContext2 when the class is first loaded; unlike the final strings below,
     * it can be reassigned.
     */
    public static String defaultText = AppContext2.getString(2131823928);

    /**
     * Char 160 is the Unicode no-break space.
     */
    public static char nonBreakingSpace = (char) 160;

    /**
     * Read once at class load, so these keep the text resolved at that moment.
     */
    public static final String emptyText = AppContext2.getString(2131823937);
    public static final String confirmText = AppContext2.getString(2131823949);
    public static final String cancelText = AppContext2.getString(2131823948);

    /**
     * Defaults: comma separator, nulls and blanks kept, and nulls printed as "[null]".
     */
    public static class Joiner<T> {
        private boolean skipBlanks = false;
        private boolean skipNulls = false;
        private Stringifier<T> stringifier;
        private String separator = ",";
        private String nullString = "[null]";

        /**
         * Returns "" for a null or empty collection. Example: items a, null, b give "a,[null],b"
         * by default and "a,b" after skipNulls.
         */
        public String joinCollection(Collection<T> items) {
            if (items == null || items.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            boolean appended = false;
            for (T item : items) {
                // A null item reaches the stringifier unless skipNulls is set, so a custom
                // stringifier must accept null.
                if (!this.skipNulls || item != null) {
                    String str = this.stringifier.toString(item);
                    // The blank test runs on the stringified text, so skipBlanks also drops items
                    // that print as blank.
                    if (!this.skipBlanks || !StringUtil2.isBlank(str)) {
                        // The separator goes before every kept item except the first, so skipped
                        // items never leave doubled separators.
                        if (appended) {
                            sb.append(this.separator);
                            sb.append(str);
                        } else {
                            sb.append(str);
                            appended = true;
                        }
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Varargs form with the same rules as joinCollection; a null array or no arguments give
         * "".
         */
        public String join(T... items) {
            if (items == null || items.length <= 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            boolean appended = false;
            for (T item : items) {
                if (!this.skipNulls || item != null) {
                    String str = this.stringifier.toString(item);
                    if (!this.skipBlanks || !StringUtil2.isBlank(str)) {
                        if (appended) {
                            sb.append(this.separator);
                            sb.append(str);
                        } else {
                            sb.append(str);
                            appended = true;
                        }
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Array form with the same rules as join.
         */
        public String joinArray(T[] items) {
            if (items == null || items.length <= 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            boolean appended = false;
            for (T item : items) {
                if (!this.skipNulls || item != null) {
                    String str = this.stringifier.toString(item);
                    if (!this.skipBlanks || !StringUtil2.isBlank(str)) {
                        if (appended) {
                            sb.append(this.separator);
                            sb.append(str);
                        } else {
                            sb.append(str);
                            appended = true;
                        }
                    }
                }
            }
            return sb.toString();
        }

        public Joiner<T> setSeparator(String separator) {
            this.separator = separator;
            return this;
        }

        public Joiner<T> skipNulls() {
            this.skipNulls = true;
            return this;
        }

        public Joiner<T> skipBlanks() {
            this.skipBlanks = true;
            return this;
        }

        public Joiner<T> skipNullsAndBlanks() {
            this.skipNulls = true;
            this.skipBlanks = true;
            return this;
        }

        /**
         * Replaces the default stringifier, which is the only place "[null]" is produced.
         */
        public Joiner<T> setStringifier(Stringifier<T> stringifier) {
            this.stringifier = stringifier;
            return this;
        }

        /**
         * The default stringifier prints nullString for null and toString() otherwise.
         */
        public Joiner() {
            this.stringifier = new Stringifier<T>() {
                @Override
                public String toString(T obj) {
                    return obj == null ? Joiner.this.nullString : obj.toString();
                }
            };
        }

    }

    public interface Stringifier<T> {
        String toString(T t);
    }
}
