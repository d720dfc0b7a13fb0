/*
 * Converts styled Android text to HTML, turns HTML into plain text, and adds web links to
 * spannable text. HtmlWriter.toHtml works in three nested passes. writeQuotes splits the text at
 * QuoteSpan boundaries into blockquote runs, and writeParagraphs splits each run at newlines into
 * p, li and br elements. writeCharacterStyles then splits each paragraph at CharacterStyle
 * boundaries and wraps every run in inline tags around text escaped by escapeInto. The plain-text
 * helpers parse with Jsoup and leave extraction to PlainTextExtractor. The link helper calls
 * Linkify with one shared match filter.
 */
package unnamed;

import android.app.Application;
import android.text.Layout.Alignment;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.text.util.Linkify.MatchFilter;
import android.util.Patterns;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HtmlUtils {
    // Rejects matches that already lie inside a mailto: link.
    static class MailtoMatchFilter implements MatchFilter {
        MailtoMatchFilter() {
        }

        /**
         * A non-Spannable input has no spans to check, so every match is accepted. Otherwise one
         * mailto: URLSpan anywhere in start..end is enough to reject the match.
         */
        public boolean acceptMatch(CharSequence s, int start, int end) {
            if (s instanceof Spannable) {
                URLSpan[] spans = (URLSpan[]) ((Spannable) s).getSpans(start, end, URLSpan.class);
                int count = spans.length;
                int index = 0;
                while (index < count) {
                    if (!spans[index].getURL().startsWith("mailto:")) {
                        index++;
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Counters passed to PlainTextCallback together with the extracted text; both start at zero.
     */
    public static class Counts {
        public int processed = 0;
        public int skipped = 0;
    }

    /**
     * Holds only the optional URL mapper, so one writer can serve many texts; each toHtml call
     * builds its output in a fresh StringBuilder.
     */
    public static class HtmlWriter {
        /**
         * When set, it rewrites each link URL before the URL is escaped into an href; null writes
         * URLs unchanged.
         */
        private UrlMapper urlMapper;

        public interface UrlMapper {
            String mapUrl(String str);
        }

        public HtmlWriter() {
            this.urlMapper = null;
        }

        /**
         * Returns a style attribute with a leading space, or an empty string when neither part
         * applies. fragmentStart adds zero vertical margins, and fragmentEnd adds text-align from
         * a paragraph-flagged AlignmentSpan. For a centered plain paragraph, both flags give '
         * style="margin-top:0; margin-bottom:0; text-align:center;"'.
         */
        private static String buildStyleAttr(Spanned text, int str, int end, boolean fragmentStart, boolean fragmentEnd) {
            String alignment = null;
            String margin = null;
            if (fragmentStart) {
                margin = "margin-top:0; margin-bottom:0;";
            }
            if (fragmentEnd) {
                AlignmentSpan[] spans = (AlignmentSpan[]) text.getSpans(str, end, AlignmentSpan.class);
                // Only the last paragraph-wide alignment span is used.
                int i = spans.length - 1;
                while (i >= 0) {
                    // Flag value 51 is Spanned.SPAN_PARAGRAPH, so spans not attached at paragraph
                    // boundaries are skipped.
                    if ((text.getSpanFlags(spans[i]) & 51) != 51) {
                        i--;
                    } else {
                        // Logical values map to start, center and end so right-to-left text aligns
                        // correctly. Any other Alignment writes no text-align but still ends the
                        // search.
                        Alignment align = spans[i].getAlignment();
                        if (align == Alignment.ALIGN_NORMAL) {
                            alignment = "text-align:start;";
                        } else if (align == Alignment.ALIGN_CENTER) {
                            alignment = "text-align:center;";
                        } else if (align == Alignment.ALIGN_OPPOSITE) {
                            alignment = "text-align:end;";
                        }
                        break;
                    }
                }
            }
            String style = "";
            if (margin != null || alignment != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(" style=\"");
                if (margin != null && alignment != null) {
                    sb.append(margin);
                    sb.append(" ");
                    sb.append(alignment);
                } else if (margin != null) {
                    sb.append(margin);
                } else if (alignment != null) {
                    sb.append(alignment);
                }
                sb.append("\"");
                style = sb.toString();
            }
            return style;
        }

        /**
         * Covers the whole text. An empty text makes writeQuotes loop zero times, so toHtml
         * returns an empty string.
         */
        private void writeRange(StringBuilder out, Spanned text, int style) {
            writeQuotes(out, text, 0, text.length(), style);
        }

        /**
         * Each newline-separated paragraph in start..end becomes a p, li or br element. For
         * example, 'a\n\nb' gives <p>a</p>, then <br> for the empty middle paragraph, then
         * <p>b</p>. A trailing newline likewise adds a final <br>.
         */
        private void writeParagraphs(StringBuilder out, Spanned text, int start, int end) {
            // Tracks an open <ul> so that consecutive bullet paragraphs share one list.
            boolean inList = false;
            int next;
            int paraEnd;
            String htmlTag;
            // The bound is inclusive so that text ending in a newline still gets its empty last
            // paragraph. After the last paragraph, next becomes end + 1 and the loop ends.
            for (int paraStart = start; paraStart <= end; paraStart = next) {
                // TextUtils.indexOf returns -1 when no newline remains, which makes the rest of
                // the range the last paragraph.
                next = TextUtils.indexOf(text, '\n', paraStart, end);
                if (next < 0) {
                    paraEnd = end;
                } else {
                    paraEnd = next;
                }
                if (paraEnd == paraStart) {
                    // An empty paragraph cannot be a list item, so any open list is closed before
                    // the <br>.
                    if (inList) {
                        out.append("</ul>\n");
                        inList = false;
                    }
                    out.append("<br>\n");
                } else {
                    boolean isListItem = false;
                    ParagraphStyle[] paraSpans = (ParagraphStyle[]) text.getSpans(paraStart, paraEnd, ParagraphStyle.class);
                    int count = paraSpans.length;
                    int k = 0;
                    while (k < count) {
                        ParagraphStyle span = paraSpans[k];
                        // A paragraph counts as a list item only when a BulletSpan is attached
                        // with paragraph flags.
                        if ((text.getSpanFlags(span) & 51) != 51 || !(span instanceof BulletSpan)) {
                            k++;
                        } else {
                            isListItem = true;
                            break;
                        }
                    }
                    if (isListItem) {
                        if (!inList) {
                            out.append("<ul");
                            // The <ul> gets only the zero margins; alignment is left to each <li>.
                            out.append(buildStyleAttr(text, paraStart, paraEnd, true, false));
                            out.append(">\n");
                            inList = true;
                        }
                    }
                    if (inList && !isListItem) {
                        out.append("</ul>\n");
                        inList = false;
                    }
                    if (isListItem) {
                        htmlTag = "li";
                    } else {
                        htmlTag = "p";
                    }
                    out.append("<");
                    out.append(htmlTag);
                    out.append(dirAttr(text, paraStart, paraEnd));
                    // List items skip the margin reset, but every paragraph and item carries its
                    // alignment.
                    out.append(buildStyleAttr(text, paraStart, paraEnd, !isListItem, true));
                    out.append(">");
                    writeCharacterStyles(out, text, paraStart, paraEnd);
                    out.append("</");
                    out.append(htmlTag);
                    out.append(">\n");
                    // Closes a list left open by the final paragraph so the tags stay balanced.
                    if (paraEnd == end && inList) {
                        out.append("</ul>\n");
                        inList = false;
                    }
                }
                // Steps past the newline itself and replaces the indexOf result taken above.
                next = paraEnd + 1;
            }
        }

        /**
         * Splits start..end wherever the set of QuoteSpans changes and wraps each run in one
         * blockquote per covering quote, so a doubly quoted run is nested two deep. A quote
         * spanning several runs is closed and reopened at each boundary.
         */
        private void writeQuotes(StringBuilder out, Spanned text, int start, int end, int style) {
            int i = start;
            while (i < end) {
                // nextSpanTransition returns a position past i, or end when no quote boundary lies
                // ahead, so the loop always advances.
                int next = text.nextSpanTransition(i, end, QuoteSpan.class);
                QuoteSpan[] quotes = (QuoteSpan[]) text.getSpans(i, next, QuoteSpan.class);
                for (QuoteSpan quote : quotes) {
                    out.append("<blockquote>");
                }
                writeParagraphsAt(out, text, i, next, style);
                for (QuoteSpan quote : quotes) {
                    out.append("</blockquote>\n");
                }
                i = next;
            }
        }

        private void writeParagraphsAt(StringBuilder out, Spanned text, int start, int end, int style) {
            writeParagraphs(out, text, start, end);
        }

        // '<', '>' and '&' are written as entities.
        private static void escapeInto(StringBuilder out, CharSequence text, int start, int end) {
            int i = start;
            while (i < end) {
                char c = text.charAt(i);
                if (c == '<') {
                    out.append("&lt;");
                } else if (c == '>') {
                    out.append("&gt;");
                } else if (c == '&') {
                    out.append("&amp;");
                } else if (c < '\ud800' || c > '\udfff') {
                    if (c <= '~' && c >= ' ') {
                        // A run of n spaces becomes n-1 &nbsp; followed by one plain space. For
                        // example, three spaces give "&nbsp;&nbsp; ". This keeps the width through
                        // HTML whitespace collapsing while still allowing a line break.
                        if (c == ' ') {
                            while (i + 1 < end && text.charAt(i + 1) == ' ') {
                                out.append("&nbsp;");
                                i++;
                            }
                            out.append(' ');
                        } else {
                            out.append(c);
                        }
                    } else {
                        // Characters outside printable ASCII become decimal references, e.g. 'é'
                        // becomes "&#233;".
                        out.append("&#");
                        out.append((int) c);
                        out.append(";");
                    }
                } else if (c < '\udc00' && i + 1 < end) {
                    char d = text.charAt(i + 1);
                    if (d >= '\udc00' && d <= '\udfff') {
                        out.append("&#");
                        out.append((((c - '\ud800') << 10) | (d - '\udc00')) | 0x10000);
                        out.append(";");
                        // Consumes the low surrogate as well.
                        i++;
                    }
                }
                i++;
            }
        }

        /**
         * Escapes the five characters that could end or break a quoted attribute; null stays null.
         * Each input character is handled once, so an '&' is never escaped twice. For example,
         * a"b&c becomes a&quot;b&amp;c.
         */
        private static String escapeAttr(String value) {
            if (value == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '&') {
                    sb.append("&amp;");
                } else if (c == '<') {
                    sb.append("&lt;");
                } else if (c == '>') {
                    sb.append("&gt;");
                } else if (c == '"') {
                    sb.append("&quot;");
                } else if (c == '\'') {
                    sb.append("&#39;");
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        /**
         * Follows the first strong directional character in the paragraph. It defaults to
         * left-to-right when there is none or when the heuristic throws.
         */
        private static String dirAttr(Spanned text, int start, int end) {
            try {
                byte textDir;
                if (TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(text, start, end - start)) {
                    textDir = 1;
                } else {
                    textDir = 0;
                }
                if (textDir != 0) {
                    return " dir=\"rtl\"";
                }
                return " dir=\"ltr\"";
            } catch (Throwable th) {
                return " dir=\"ltr\"";
            }
        }

        /**
         * Splits start..end into runs over which the set of CharacterStyle spans stays constant.
         * Each run opens a tag for every span covering it, writes its escaped text, then closes
         * the tags in reverse span order. A span covering several runs is therefore closed and
         * reopened at each boundary. For example, bold over 'ab' with underline over 'b' gives
         * <b>a</b>, followed by 'b' inside both tags.
         */
        private void writeCharacterStyles(StringBuilder out, Spanned text, int start, int end) {
            int i = start;
            while (i < end) {
                int next = text.nextSpanTransition(i, end, CharacterStyle.class);
                CharacterStyle[] spans = (CharacterStyle[]) text.getSpans(i, next, CharacterStyle.class);
                // An image replaces the text it covers.
                int textStart = i;
                for (int j = 0; j < spans.length; j++) {
                    if (spans[j] instanceof StyleSpan) {
                        int style = ((StyleSpan) spans[j]).getStyle();
                        // Bit 1 is Typeface.BOLD and bit 2 is Typeface.ITALIC, so BOLD_ITALIC (3)
                        // emits both tags.
                        if ((style & 1) != 0) {
                            out.append("<b>");
                        }
                        if ((style & 2) != 0) {
                            out.append("<i>");
                        }
                    }
                    if (spans[j] instanceof TypefaceSpan) {
                        // Only the monospace family maps to <tt>; other typefaces produce no tag.
                        if ("monospace".equals(((TypefaceSpan) spans[j]).getFamily())) {
                            out.append("<tt>");
                        }
                    }
                    if (spans[j] instanceof SuperscriptSpan) {
                        out.append("<sup>");
                    }
                    if (spans[j] instanceof SubscriptSpan) {
                        out.append("<sub>");
                    }
                    if (spans[j] instanceof UnderlineSpan) {
                        out.append("<u>");
                    }
                    if (spans[j] instanceof StrikethroughSpan) {
                        out.append("<span style=\"text-decoration:line-through;\">");
                    }
                    if (spans[j] instanceof URLSpan) {
                        out.append("<a href=\"");
                        String url = ((URLSpan) spans[j]).getURL();
                        // The mapper sees the raw URL, and its result is escaped afterwards.
                        if (this.urlMapper != null) {
                            url = this.urlMapper.mapUrl(url);
                        }
                        out.append(escapeAttr(url));
                        out.append("\">");
                    }
                    if (spans[j] instanceof ImageSpan) {
                        out.append("<img src=\"");
                        out.append(escapeAttr(((ImageSpan) spans[j]).getSource()));
                        out.append("\">");
                        textStart = next;
                    }
                    if (spans[j] instanceof AbsoluteSizeSpan) {
                        AbsoluteSizeSpan s = (AbsoluteSizeSpan) spans[j];
                        float size = (float) s.getSize();
                        // A non-dip size is in pixels and is divided by the screen density to get
                        // dp; at density 3.0, 48px becomes font-size:16px. If reading the density
                        // fails, the pixel value is written unchanged.
                        if (!s.getDip()) {
                            try {
                                size = ((float) s.getSize()) / ((Application) AppUtil.context.getApplicationContext()).getResources().getDisplayMetrics().density;
                            } catch (Exception e) {
                            }
                        }
                        out.append(String.format("<span style=\"font-size:%.0fpx\";>", new Object[]{Float.valueOf(size)}));
                    }
                    if (spans[j] instanceof RelativeSizeSpan) {
                        // Locale.US keeps a dot as the decimal separator; a change of 1.5 gives
                        // font-size:1.50em;.
                        out.append(String.format(Locale.US, "<span style=\"font-size:%.2fem;\">", new Object[]{Float.valueOf(((RelativeSizeSpan) spans[j]).getSizeChange())}));
                    }
                    if (spans[j] instanceof ForegroundColorSpan) {
                        // Masking with 16777215 (0xFFFFFF) drops the alpha byte, so 0xFFFF0000
                        // prints as #FF0000.
                        out.append(String.format("<span style=\"color:#%06X;\">", new Object[]{Integer.valueOf(((ForegroundColorSpan) spans[j]).getForegroundColor() & 16777215)}));
                    }
                    if (spans[j] instanceof BackgroundColorSpan) {
                        out.append(String.format("<span style=\"background-color:#%06X;\">", new Object[]{Integer.valueOf(((BackgroundColorSpan) spans[j]).getBackgroundColor() & 16777215)}));
                    }
                }
                escapeInto(out, text, textStart, next);
                // Walking backwards closes tags in the reverse of the order they were opened for
                // this run.
                for (int j = spans.length - 1; j >= 0; j--) {
                    if (spans[j] instanceof BackgroundColorSpan) {
                        out.append("</span>");
                    }
                    if (spans[j] instanceof ForegroundColorSpan) {
                        out.append("</span>");
                    }
                    if (spans[j] instanceof RelativeSizeSpan) {
                        out.append("</span>");
                    }
                    if (spans[j] instanceof AbsoluteSizeSpan) {
                        out.append("</span>");
                    }
                    if (spans[j] instanceof URLSpan) {
                        out.append("</a>");
                    }
                    if (spans[j] instanceof StrikethroughSpan) {
                        out.append("</span>");
                    }
                    if (spans[j] instanceof UnderlineSpan) {
                        out.append("</u>");
                    }
                    if (spans[j] instanceof SubscriptSpan) {
                        out.append("</sub>");
                    }
                    if (spans[j] instanceof SuperscriptSpan) {
                        out.append("</sup>");
                    }
                    if ((spans[j] instanceof TypefaceSpan) && "monospace".equals(((TypefaceSpan) spans[j]).getFamily())) {
                        out.append("</tt>");
                    }
                    if (spans[j] instanceof StyleSpan) {
                        int style = ((StyleSpan) spans[j]).getStyle();
                        if ((style & 1) != 0) {
                            out.append("</b>");
                        }
                        if ((style & 2) != 0) {
                            out.append("</i>");
                        }
                    }
                }
                i = next;
            }
        }

        public HtmlWriter setUrlMapper(UrlMapper urlMapper) {
            this.urlMapper = urlMapper;
            return this;
        }

        public String toHtml(Spanned s, int option) {
            StringBuilder out = new StringBuilder();
            writeRange(out, s, option);
            return out.toString();
        }
    }

    public interface PlainTextCallback {
        void onPlainText(String str, Counts counts);
    }

    /**
     * Decides which spans of type T cause removeMatchingSpans to strip the spans that share their
     * range.
     */
    public interface SpanFilter<T> {
        boolean accept(T t);
    }

    /**
     * Shared instance used by every linkifyWebLinks call; the filter class keeps no state.
     */
    private static final MatchFilter MAILTO_FILTER;
    /**
     * Schemes Linkify treats as already present; a match that starts with none of them gets the
     * default prefix.
     */
    private static final String[] LINK_PREFIXES;

    static {
        MAILTO_FILTER = new MailtoMatchFilter();
        LINK_PREFIXES = new String[]{"http://", "https://", "rtsp://"};
    }

    // Removes every other span overlapping a span that the filter accepts.
    public static <T> void removeMatchingSpans(Spannable text, Class<T> clazz, SpanFilter<T> filter) {
        // A null result is guarded against as well as an empty array.
        T[] spans = text.getSpans(0, text.length(), clazz);
        if (spans == null) {
            return;
        }
        // Spans are collected first and removed afterwards, so the scan never sees a partly
        // stripped text. The LinkedHashSet drops duplicates when one span lies under several
        // accepted spans. Two accepted spans that overlap each other remove each other.
        Set<Object> spansToRemove = new LinkedHashSet<>();
        for (T span : spans) {
            if (filter.accept(span)) {
                for (Object s : text.getSpans(text.getSpanStart(span), text.getSpanEnd(span), Object.class)) {
                    // An accepted span survives unless another accepted span collects it.
                    if (span != s) {
                        spansToRemove.add(s);
                    }
                }
            }
        }
        for (Object remove : spansToRemove) {
            text.removeSpan(remove);
        }
    }

    public static boolean linkifyWebLinks(Spannable span, String prefix) {
        return Linkify.addLinks(span, Patterns.WEB_URL, prefix == null ? "http://" : prefix, LINK_PREFIXES, MAILTO_FILTER, null);
    }

    /**
     * Any exception or error during parsing or extraction returns the input HTML unchanged.
     */
    public static String htmlToPlainText(String html, PlainTextCallback cb) {
        try {
            Document doc = Jsoup.parse(html);
            PlainTextExtractor e = new PlainTextExtractor();
            String result = e.getPlainText(doc);
            // The callback sees the raw result, which may be null, before the fallback to an empty
            // string.
            if (cb != null) {
                cb.onPlainText(result, e.stats);
            }
            return result != null ? result : "";
        } catch (Throwable th) {
            return html;
        }
    }

    /**
     * Parses the bytes as UTF-8 with an empty base URI. A null result, or any Throwable such as
     * one from a null array, yields an empty string.
     */
    public static String htmlBytesToPlainText(byte[] htmlBytes) {
        ByteArrayInputStream in = null;
        try {
            in = new ByteArrayInputStream(htmlBytes);
            String result = new PlainTextExtractor().getPlainText(Jsoup.parse(in, "utf-8", ""));
            if (result == null) {
                result = "";
            }
            // The stream is closed on both the success path and the failure path.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            return result;
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                }
            }
        }
        return "";
    }
}
