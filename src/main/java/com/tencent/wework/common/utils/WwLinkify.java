package com.tencent.wework.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ClickableSpanHelper;
import unnamed.IntentMatcher;
import unnamed.NoUnderlineClickableSpan;

/** Finds links in text and makes parts of a text clickable, in a link colour and without an underline. */
public final class WwLinkify {

    /** Decides whether the match [start, end) of the text counts as a link. */
    public interface LinkFilter {
        /**
         * end is exclusive, as with Matcher.end().
         */
        boolean acceptMatch(CharSequence text, int start, int end);
    }

    /** Counts every match. */
    public static final LinkFilter DEFAULT_FILTER = new LinkFilter() {
        @Override
        public boolean acceptMatch(CharSequence text, int start, int end) {
            return true;
        }
    };

    private WwLinkify() {
    }

    /** Whether the pattern or one of the extra patterns finds a match in the text that the filter accepts. */
    public static boolean hasLink(CharSequence text, Pattern pattern, Pattern[] extraPatterns, LinkFilter filter) {
        if (text == null) {
            return false;
        }
        if (hasMatch(text, pattern, filter)) {
            return true;
        }
        // extraPatterns must not be null; an empty array checks only pattern.
        for (Pattern extra : extraPatterns) {
            if (hasMatch(text, extra, filter)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasMatch(CharSequence text, Pattern pattern, LinkFilter filter) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // A null filter accepts every match. A rejected match does not stop the search; later
            // matches are still tried.
            if (filter == null || filter.acceptMatch(text, matcher.start(), matcher.end())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text with [start, end) in the link colour, calling the listener when tapped (the pressed colour is that of
     * a movement method that shows presses).
     */
    public static CharSequence linkify(Spannable text, int start, int end, int linkColor, int pressedColor,
            View.OnClickListener listener) {
        // The link is set on a copy, so the given text is left unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ClickableSpanHelper.setClickSpan(listener, linkColor, builder, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Makes the links of the kinds in the mask ({@link Linkify#WEB_URLS}, {@link Linkify#PHONE_NUMBERS}, ...) clickable
     * in the link colour. A tap offers the link's URL to the matcher's acceptScheme, then its view intent to
     * acceptIntent; what neither takes opens as that intent. Returns whether a link was found.
     */
    public static boolean addLinks(final Spannable text, int mask, int linkColor, int pressedColor, int pressedBgColor,
            final IntentMatcher matcher) {
        // Linkify.addLinks edits the text in place, removing its existing URLSpans first. It
        // returns false when nothing matched, and then no spans are touched.
        if (!Linkify.addLinks(text, mask)) {
            return false;
        }
        // The span array is a snapshot, so the spans added in this loop are not visited again.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // Offsets and URL are read before removeSpan, after which getSpanStart would answer
            // -1.
            final int start = text.getSpanStart(span);
            final int end = text.getSpanEnd(span);
            final String url = span.getURL();
            text.removeSpan(span);
            text.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The link text is read from the live Spannable at tap time. If the text was
                    // edited since, these offsets may cover different characters.
                    open(widget.getContext(), url, text.subSequence(start, end).toString(), matcher);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    private static void open(Context context, String url, String linkText, IntentMatcher matcher) {
        // A true from acceptScheme means the URL was handled, and nothing further happens.
        if (matcher != null && matcher.acceptScheme(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (matcher != null && matcher.acceptIntent(intent, linkText)) {
            return;
        }
        // A link that no app can open is dropped without notice.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles this link.
        }
    }
}
