/*
 * Fits text into a width and a line count by measuring it with a Paint and ellipsizing the
 * overflow. ellipsizeToLines breaks a Spannable into segments (single chars, or whole spans
 * measured as one unit) and splits them at newline segments. It then wraps each paragraph greedily
 * and cuts at the last allowed line, adding the ellipsis there. ellipsizeWithSuffix works on plain
 * characters instead: it fits lines prefix by prefix and keeps a suffix on the last line.
 * ellipsizeOnLayout reruns ellipsizeToLines on each size change.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextEllipsizer {
    // 句子尽量在显示宽度以内省略
    public static CharSequence ellipsizeToLines(final Spannable text,
                                                Paint paint,
                                                int showWidth,
                                                int lines,
                                                String ellipsize) {
        if(ellipsize == null) {
            ellipsize = "...";
        }
        // Text carrying any of these size- or image-changing spans skips the fast path, because
        // measuring its plain string would not match how it draws.
        if (StringUtils.hasSpan(text, DynamicDrawableSpan.class)
                || StringUtils.hasSpan(text, TextAppearanceSpan.class)
                || StringUtils.hasSpan(text, ImageSpan.class)
                || StringUtils.hasSpan(text, AbsoluteSizeSpan.class)) {
        } else {
            // 非富文本，短句子直接返回
            String textStr = text.toString();
            // Text that fits on one line is returned as is, keeping any spans.
            if (paint.measureText(textStr) <= showWidth && !textStr.contains("\n")) {
                return text;
            }
        }
        // 分解Spans, 保留style
        List<TextSegment> segments = splitSegments(text, paint);
        // 分割新行
        List<List<TextSegment>> splitSegment = splitByNewline(segments);

        List<TextSegment> oneLine;
        List<List<TextSegment>> allLines = new ArrayList<List<TextSegment>>();
        // Each paragraph wraps on its own, so an empty paragraph still yields one empty line and
        // blank lines are kept.
        for (List<TextSegment> oneParagraph : splitSegment) {
            // 依据换行分 行
            allLines.addAll(wrapSegments(oneParagraph, showWidth));
        }

        // 折叠超出部分
        if (allLines.size() > lines) {

            // lines must be at least 1 once this branch is taken. isFull stays true when no prefix
            // of the last shown line leaves room for the ellipsis.
            boolean isFull = true;

            oneLine = allLines.get(lines - 1);
            // 修剪 显示超出间距
            float ellipsizeWidth = paint.measureText(ellipsize);
            // Tries the longest prefix first and drops one segment per step. Example: width 100,
            // ellipsis 12, segments of 30 each: four segments (120 + 12) fail, three (90 + 12)
            // fail, and two (72) fit, so the line keeps two segments plus the ellipsis.
            for (int i = oneLine.size(); i > 0; i--) {
                if (sumWidth(oneLine.subList(0, i)) + ellipsizeWidth
                        <= showWidth) {
                    oneLine = oneLine.subList(0, i);
                    oneLine.add(new TextSegment(ellipsize, ellipsizeWidth));
                    isFull = false;
                    break;
                }
            }
            List<List<TextSegment>> endLines = new ArrayList<List<TextSegment>>();
            // endLines is a view over allLines, so adding the last line to it also inserts into
            // allLines; only the view's contents are joined.
            endLines = allLines.subList(0, lines - 1);
            // When no prefix fits, the ellipsis is appended to the full line, which may then be
            // wider than showWidth.
            if (isFull) {
                oneLine.add(new TextSegment(ellipsize, ellipsizeWidth));
                endLines.add(oneLine);
            } else {
                endLines.add(oneLine);
            }
            return joinLines(endLines);
        } else {
            return joinLines(allLines);
        }
    }

    // 按行宽拆分文本, 末行拼上后缀, 超出时加省略符
    public static CharSequence ellipsizeWithSuffix(CharSequence text,
                                                   int showWidth,
                                                   Paint paint,
                                                   int maxLines,
                                                   CharSequence ellipsis,
                                                   CharSequence suffix,
                                                   ArrayList<CharSequence> lineList) {
        // Text with these spans is not measured at all; the suffix is simply appended.
        if (StringUtils.hasSpan(text, DynamicDrawableSpan.class)
                || StringUtils.hasSpan(text, TextAppearanceSpan.class)) {
            return TextUtils.concat(text, suffix);
        }
        // Zero width, empty text or a null paint returns StringUtils.nullToEmpty(text) without the
        // suffix.
        if (showWidth < 1 || TextUtils.isEmpty(text) || paint == null) {
            return StringUtils.nullToEmpty(text);
        }
        if (text.length() < 1) {
            return text;
        }
        if (maxLines <= 0) {
            maxLines = 1;
        }
        if (ellipsis == null) {
            ellipsis = "\u2026";
        }
        if (suffix == null) {
            suffix = "";
        }
        // lineList is also an output: it is cleared here and ends up holding the final lines,
        // including the trimmed last one.
        if (lineList == null) {
            lineList = new ArrayList<CharSequence>();
        }
        lineList.clear();
        CharSequence[] paragraphs = StringUtils.split(text, StringUtils.lineSeparator());
        // lineNo carries across paragraphs and only advances when a line is added. An empty
        // paragraph therefore uses no line, and lineList.size() stays equal to lineNo - 1.
        int lineNo = 1;
        boolean truncated = false;
        for (CharSequence paragraph : paragraphs) {
            // Once every line is used, any later non-empty paragraph marks the text as cut, which
            // forces an ellipsis at the end.
            if (lineNo > maxLines && paragraph.length() > 0) {
                truncated = true;
            }
            int length = paragraph.length();
            int offset = 0;
            for (; lineNo <= maxLines; lineNo++) {
                CharSequence rest = paragraph.subSequence(offset, length);
                int lineWidth;
                // The last line is filled past showWidth by twice the text size plus 20 px (text
                // size 30 gives showWidth + 80), so that ellipsizeLine has enough characters to
                // trim back against the suffix.
                if (lineNo == maxLines) {
                    // 末行多留出空间, 之后再按后缀修剪
                    lineWidth = showWidth + Math.round(paint.getTextSize() * 2.0F) + 20;
                } else {
                    lineWidth = showWidth;
                }
                CharSequence line = fitToWidth(rest, lineWidth, paint);
                // An empty fit means the paragraph is used up, or its next code point alone is
                // wider than the line; in either case the rest of the paragraph is skipped.
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                offset += line.length();
                lineList.add(line);
            }
        }
        StringBuilder lastLine = new StringBuilder();
        // No lines result when every paragraph is empty or begins too wide to fit; text and suffix
        // are then just joined.
        if (lineList.size() < 1) {
            return TextUtils.concat(StringUtils.nullToEmpty(text), StringUtils.nullToEmpty(suffix));
        }
        lastLine.append(lineList.get(lineList.size() - 1));
        lastLine.append(suffix);
        if (truncated || paint.measureText(lastLine, 0, StringUtils.length(lastLine)) > showWidth) {
            // Below maxLines, the suffixed last line is kept whole even when it is too wide.
            if (lineList.size() < maxLines) {
                lineList.set(lineList.size() - 1, lastLine.subSequence(0, lastLine.length()));
            } else {
                // For cut text, the ellipsis is merged into the suffix so it always shows;
                // otherwise ellipsizeLine adds it only if characters had to be removed.
                CharSequence trimmed = truncated
                        ? ellipsizeLine(lineList.get(lineList.size() - 1), "", TextUtils.concat(ellipsis, suffix), showWidth, paint)
                        : ellipsizeLine(lineList.get(lineList.size() - 1), ellipsis, suffix, showWidth, paint);
                lineList.remove(lineList.size() - 1);
                lineList.add(trimmed);
            }
        } else {
            lineList.remove(lineList.size() - 1);
            lineList.add(lastLine.subSequence(0, lastLine.length()));
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < lineList.size(); i++) {
            result.append(lineList.get(i));
            if (i != lineList.size() - 1) {
                result.append(StringUtils.lineSeparator());
            }
        }
        return result.subSequence(0, result.length());
    }

    // 取出在宽度以内的开头部分, 按码点前进
    private static CharSequence fitToWidth(CharSequence text, int maxWidth, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int length = text.length();
        int end = Character.charCount(Character.codePointAt(text, 0));
        int step = 1;
        // end grows one code point at a time, and step holds the size of the code point last
        // added, so end - step drops it again once the prefix is too wide. Example: "abc" at 10 px
        // each with maxWidth 25 stops at end 3 and returns "ab". If everything fits, end runs past
        // length and min keeps the whole text.
        for (; end <= length && paint.measureText(text, 0, end) <= maxWidth; end += step) {
            step = Character.charCount(Character.codePointAt(text, Math.min(end, length - 1)));
        }
        return text.subSequence(0, Math.min(length, end - step));
    }

    // 逐字修剪, 直到 文字+省略符+后缀 在宽度以内
    private static CharSequence ellipsizeLine(CharSequence line,
                                              CharSequence ellipsis,
                                              CharSequence suffix,
                                              int maxWidth,
                                              Paint paint) {
        int length = line.length();
        if (length < 1) {
            return line;
        }
        // The ellipsis is folded into the suffix when the first character is removed, so it
        // appears only if trimming happened. Example: "abcd" at 10 px, ellipsis 10 px, empty
        // suffix, width 35: "abcd" (40) is too wide, "abc…" (40) is too wide, and "ab…" (30) is
        // returned.
        boolean needEllipsis = true;
        while (true) {
            int end = length;
            if (paint.measureText(TextUtils.concat(line.subSequence(0, length), suffix), 0,
                    suffix.length() + length) > maxWidth) {
                int shorter = length - 1;
                if (shorter >= 0) {
                    length = shorter;
                    if (needEllipsis) {
                        suffix = TextUtils.concat(ellipsis, suffix);
                        needEllipsis = false;
                    }
                    continue;
                }
                // Even zero characters plus the suffix are too wide, so only the suffix is
                // returned.
                end = 0;
            }
            return TextUtils.concat(line.subSequence(0, end), suffix);
        }
    }

    /**
     * Measures the spanned text with a new Paint that has only the span's size. Dip sizes are
     * scaled by the system display density, so 14 at density 2 is 28 px.
     */
    private static float measureSizeSpan(AbsoluteSizeSpan ss, Spannable text) {
        CharSequence ssString = text.subSequence(text.getSpanStart(ss),
                text.getSpanEnd(ss));
        Paint paint = new Paint();
        paint.setTextSize(ss.getDip()
                ? ss.getSize() * Resources.getSystem().getDisplayMetrics().density
                : ss.getSize());
        return paint.measureText(ssString, 0, ssString.length());
    }

    private static float measureImageSpan(ImageSpan ss, Spannable text) {
        // The width is the drawable's intrinsic width; the spanned characters themselves are not
        // measured.
        return ss.getDrawable().getIntrinsicWidth();
    }

    private static float measureSpan(CharacterStyle ss, Spannable text) {
        if (ss instanceof AbsoluteSizeSpan)
            return measureSizeSpan((AbsoluteSizeSpan) ss, text);
        if (ss instanceof ImageSpan)
            return measureImageSpan((ImageSpan) ss, text);
        return 0;
    }

    /**
     * Finds the first span that starts exactly at index, or returns -1. A position inside a span
     * but not at its start does not match.
     */
    private static int indexOfSpanAt(int index, CharacterStyle[] spans,
                                     Spannable text) {
        for (int spanIndex = 0; spanIndex < spans.length; spanIndex++) {
            int start = text.getSpanStart(spans[spanIndex]);
            int end = text.getSpanEnd(spans[spanIndex]);
            if (start == index)
                return spanIndex;
        }
        return -1;
    }

    /**
     * A unit the wrapper never breaks, either one character or a whole span, with its pixel width
     * measured in advance.
     */
    static class TextSegment {
        float width = 0;
        CharSequence content;

        public TextSegment(CharSequence content, float width) {
            this.width = width;
            this.content = content;
        }
    }

    private static List<TextSegment> splitSegments(Spannable text,
                                                   Paint basePaint) {
        CharacterStyle[] spans = text.getSpans(0, text.length(),
                CharacterStyle.class);
        List<TextSegment> segments = new ArrayList<TextSegment>();

        // 分解spans, 保留span, 保留no-spans的无质字符
        for (int i = 0; i < text.length(); i++) {
            // A character with no span starting on it becomes a one-char segment. A span starting
            // here becomes one segment up to its end, and i jumps past it so the covered
            // characters are not added twice.
            int spanIndex = indexOfSpanAt(i, spans, text);
            if (spanIndex == -1) {
                CharSequence one = text.subSequence(i, i + 1);
                segments.add(new TextSegment(one, basePaint.measureText(one, 0,
                        one.length())));
            } else {
                int start = text.getSpanStart(spans[spanIndex]);
                int end = text.getSpanEnd(spans[spanIndex]);
                // Size and image spans are measured on their own; any other style is measured with
                // the base paint over its range.
                float width = (spans[spanIndex] instanceof AbsoluteSizeSpan
                        || spans[spanIndex] instanceof ImageSpan)
                        ? measureSpan(spans[spanIndex], text)
                        : basePaint.measureText(text, start, end);
                segments.add(new TextSegment(text.subSequence(start, end),
                        width));
                // 跳过span已处理的部分
                i = end - 1;
            }
        }
        return segments;
    }

    // 使用text限定显示宽度
    public static void ellipsizeOnLayout(final Spannable text,
                                         final TextView textView,
                                         final String ellipsize,
                                         final ResultCallback resultCallback) {
        // The result is delivered only through the callback on each size change, using the new
        // width and the view's max lines; the view's text is not set here.
        TextHighlighter.addOnSizeListener(textView, false,
                new SizeChangeListener() {
                    @Override
                    public void onSizeChanged(int w, int h) {
                        CharSequence res = ellipsizeToLines(text,
                                textView.getPaint(),
                                w,
                                ViewUtil.getMaxLines(textView),
                                ellipsize);
                        if (resultCallback != null) {
                            resultCallback.onResult(res);
                        }
                    }
                });
    }

    public static interface ResultCallback {
        public void onResult(CharSequence result);
    }

    // 干掉换行符
    private static List<List<TextSegment>> splitByNewline(
            List<TextSegment> segments) {
        // Starts with one paragraph, so the result is never empty. Each segment that is exactly
        // "\n" closes the current paragraph and is dropped, so a trailing newline leaves an empty
        // last paragraph.
        List<List<TextSegment>> newLineSegments = new ArrayList<List<TextSegment>>();
        newLineSegments.add(new ArrayList<TextSegment>());
        int pindex = 0;// 记住新行的位置
        for (TextSegment one : segments) {
            if (one.content.toString().equals("\n")) {
                newLineSegments.add(new ArrayList<TextSegment>());
                pindex++;
                continue;
            }
            newLineSegments.get(pindex).add(one);
        }
        return newLineSegments;
    }

    private static CharSequence joinLines(List<List<TextSegment>> lines) {
        SpannableStringBuilder combinedText = new SpannableStringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            combinedText.append(joinSegments(lines.get(i)));
            if (i != lines.size() - 1)
                combinedText.append("\n");
        }
        return combinedText;
    }

    private static CharSequence joinSegments(List<TextSegment> segments) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            builder.append(segments.get(i).content);
        }
        return builder;
    }

    private static float sumWidth(List<TextSegment> segments) {
        float s = 0;
        for (TextSegment one : segments) {
            s += one.width;
        }
        return s;
    }

    // 分行，宽度依据
    private static List<List<TextSegment>> wrapSegments(
            List<TextSegment> segments, int lineMaxWidth) {
        // Example: width 50 and segments of 20, 20 and 20 give the lines [20, 20] and [20]; an
        // empty paragraph gives one empty line.
        List<List<TextSegment>> all = new ArrayList<List<TextSegment>>();
        all.add(new ArrayList<TextSegment>());
        float currentSum = 0;
        for (TextSegment one : segments) {
            // A segment wider than the line still gets its own line and overflows. The first
            // segment always goes on the first line, even when it is too wide.
            if (currentSum + one.width > lineMaxWidth && !all.get(all.size() - 1).isEmpty()) {
                all.add(new ArrayList<TextSegment>());
                all.get(all.size() - 1).add(one);
                currentSum = one.width;
            } else {
                all.get(all.size() - 1).add(one);
                currentSum += one.width;
            }
        }
        return all;
    }

    /**
     * Returns source_str unchanged when keyword is absent. Otherwise showcount comes from one of
     * two dimension resources chosen by type (1, or any other value). When the keyword's index is
     * larger than showcount, the head is cut with StringUtils.subStringByLength and "…" is
     * prepended.
     */
    public static String ellipsizeAroundKeyword(int type, String keyword, String source_str) {
        int index = source_str.indexOf(keyword);
        Logger3.debug("EllipsizeUtil:kross", "showOutKeyword index: " + index);

        if (index == -1) return source_str;

        int showcount;

        if (type == 1)
            showcount = AppContext2.getResources().getDimensionPixelSize(2131165890);
        else
            showcount = AppContext2.getResources().getDimensionPixelSize(2131165891);

        if(index > showcount){
            return "…" + StringUtils.subStringByLength(source_str, (int) ((StringUtils.measureLength(source_str.substring(0, index))) - showcount), 0);
        } else {
            return source_str;
        }
    }
}
