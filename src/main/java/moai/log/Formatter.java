/*
 * Turns a log pattern into parallel arrays once, at construction: a token sequence in which each
 * '%name' becomes its enum constant preceded by a RAW entry, and the literal text each RAW entry
 * stands for, in order. Each thread also gets its own GregorianCalendar.
 */
package moai.log;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public final class Formatter {

    /**
     * Names are matched case-sensitively in declaration order, so "yyyy" is tried before "yy";
     * "mm" is the month and "MM" the minute.
     */
    enum FORMAT {
        RAW("raw"), PID("pid"), PNAME("pname"), TID("tid"), TNAME("tname"), TAG("tag"), LEVEL("level"), YYYY("yyyy"), YY("yy"), MONTH("mm"), DD("dd"), HH("HH"), MINUTE("MM"), SS("SS"), SSS("sss");
        
        private String content;
        
        FORMAT(String content) {
            this.content = content;
        }
        
        public String getContent() {
            return content;
        }
    }
    
    private static ThreadLocal<GregorianCalendar> threadCalendar = new ThreadLocal<GregorianCalendar>() {
        
        protected GregorianCalendar createCalendar() {
            return new GregorianCalendar();
        }
        
        @Override
        protected GregorianCalendar initialValue() {
            return createCalendar();
        }
        
    };
    
    private final FORMAT[] formatTokens;
    
    private final String[] literalParts;

    /**
     * Example: "[%tag] x" finds '%' at 1, matches "tag", resumes at 5 and adds the tail, giving
     * tokens [RAW, TAG, RAW] and literals ["[", "] x"].
     */
    public Formatter(String format) {
        if (format != null && format.length() != 0) {
            ArrayList<FORMAT> formatList = new ArrayList<Formatter.FORMAT>(FORMAT.values().length);
            ArrayList<String> rawList = new ArrayList<String>(FORMAT.values().length);
            int cursor = 0;
            while (cursor < format.length()) {
                int index = format.indexOf('%', cursor);
                if (index < 0) {
                    break;
                }
                FORMAT currentFormat = null;
                int begin = index + 1;
                if (begin < format.length()) {
                    for (FORMAT f : FORMAT.values()) {
                        if (format.startsWith(f.getContent(), begin)) {
                            currentFormat = f;
                            break;
                        }
                    }
                }
                if (currentFormat != null) {
                    formatList.add(FORMAT.RAW);
                    rawList.add(format.substring(cursor, index));
                    formatList.add(currentFormat);
                    cursor = begin + currentFormat.getContent().length();
                } else {
                    formatList.add(FORMAT.RAW);
                    rawList.add(format.substring(cursor, begin));
                    cursor = begin;
                }
            }
            if (cursor < format.length()) {
                formatList.add(FORMAT.RAW);
                rawList.add(format.substring(cursor));
            }

            formatTokens = formatList.toArray(new FORMAT[0]);
            literalParts = rawList.toArray(new String[0]);
        } else {
            // Null or empty input leaves no tokens and keeps the input itself, possibly null, as
            // the only literal.
            formatTokens = null;
            literalParts = new String[] { format };
        }
    }
}
