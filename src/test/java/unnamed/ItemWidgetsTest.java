/*
 * Checks single widgets and text helpers outside any list. The tests cover the edit top bar's
 * handling of window insets, ColorUtil's lenient colour parsing, and WwLinkify's spans, matchers
 * and filters. They also cover the null check in FunctionRunnable. Each test builds its own
 * objects and shares no state with the others. Only the inset and phone-link tests build an
 * activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import com.tencent.wework.common.utils.WwLinkify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import moai.ocr.view.edit.BitmapEditTopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The part's widgets and the text rules its rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class ItemWidgetsTest {

    @Test
    public void editTopBarPadsItselfBelowTheStatusBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BitmapEditTopBar bar = new BitmapEditTopBar(activity);
        // Insets with 48 px at the top only, as a status bar of that height would give.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 48, 0, 0)).build();

        // The returned insets are what the bar leaves for other views after applying them.
        WindowInsets left = bar.dispatchApplyWindowInsets(insets);

        assertEquals(48, bar.getPaddingTop());
        // The bar takes all system window insets for its own top padding, so none are left.
        assertFalse(left.hasSystemWindowInsets());
    }

    @Test
    public void colorsParseInBothNotationsAndFallBackToBlack() {
        // The same six hex digits give red with either a 0x or a # prefix. Unparsable text and
        // null both give black instead of throwing.
        assertEquals(Color.RED, ColorUtil.parseColorSafe("0xff0000"));
        assertEquals(Color.RED, ColorUtil.parseColorSafe("#FF0000"));
        assertEquals(Color.BLACK, ColorUtil.parseColorSafe("bad"));
        assertEquals(Color.BLACK, ColorUtil.parseColorSafe(null));
    }

    @Test
    public void phoneLinkOffersItsSchemeToTheMatcherFirst() {
        final List<String> offered = new ArrayList<>();
        SpannableStringBuilder text = new SpannableStringBuilder("Call +1 650-253-0000 now");
        // The matcher records every URL or intent it is offered, and acceptScheme accepts only
        // URLs that start with tel:.
        boolean found = WwLinkify.addLinks(text, Linkify.PHONE_NUMBERS, Color.BLUE, 0, 0, new IntentMatcher() {
            @Override
            public boolean acceptIntent(Intent intent, String linkText) {
                offered.add("intent " + intent.getData());
                return true;
            }

            @Override
            public boolean acceptScheme(String url) {
                offered.add(url);
                return url.startsWith("tel:");
            }
        });
        assertTrue(found);
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The span covers only the number, not the words around it.
        assertEquals("+1 650-253-0000", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // Clicking the span offers its URL to acceptScheme. Because that accepts tel:, only one
        // entry is recorded, so acceptIntent is not reached.
        links[0].onClick(new TextView(Robolectric.buildActivity(Activity.class).get()));

        assertEquals(1, offered.size());
        assertTrue(offered.get(0).startsWith("tel:"));
        // With no number in the text addLinks returns false, and a null matcher is accepted in
        // that case.
        assertFalse(WwLinkify.addLinks(new SpannableStringBuilder("no link"), Linkify.PHONE_NUMBERS, Color.BLUE, 0, 0, null));
    }

    @Test
    public void linksCountOnlyWhereTheFilterAcceptsThem() {
        Pattern url = Pattern.compile("https?://\\S+");
        Pattern mail = Pattern.compile("\\S+@\\S+");
        // Rejects any match that starts right after an '@'; a match at index 0 is always accepted.
        WwLinkify.LinkFilter notAfterAt = new WwLinkify.LinkFilter() {
            @Override
            public boolean acceptMatch(CharSequence text, int start, int end) {
                return start == 0 || text.charAt(start - 1) != '@';
            }
        };
        // With the default filter, a URL anywhere in the text counts as a link.
        assertTrue(WwLinkify.hasLink("see https://a.example", url, new Pattern[]{mail}, WwLinkify.DEFAULT_FILTER));
        assertTrue(WwLinkify.hasLink("mail me@a.example", url, new Pattern[]{mail}, notAfterAt));
        // The only URL starts just after '@' and no other pattern is given, so there is no link.
        assertFalse(WwLinkify.hasLink("x@https://a.example", url, new Pattern[0], notAfterAt));
        // Null text gives false rather than an exception.
        assertFalse(WwLinkify.hasLink(null, url, new Pattern[0], WwLinkify.DEFAULT_FILTER));

        final List<View> taps = new ArrayList<>();
        // In this 24-character text, positions 18 to 24 cover exactly "Verify": "Not yet
        // verified." takes 17 characters, plus one space.
        CharSequence linked = WwLinkify.linkify(new SpannableString("Not yet verified. Verify"), 18, 24, Color.BLUE,
                Color.GRAY, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taps.add(v);
                    }
                });
        // The result must be a SpannableStringBuilder that carries the clickable span on that
        // range.
        ClickableSpan[] spans = ((SpannableStringBuilder) linked).getSpans(18, 24, ClickableSpan.class);
        // Calling the span with null shows that the listener receives the span's view argument
        // unchanged.
        spans[0].onClick(null);
        assertEquals(Arrays.asList((View) null), taps);
    }

    @Test
    public void runnableRowFailsWhenItsFunctionGivesNothing() {
        // A non-null result such as "done" lets run() finish; a null result must throw
        // IllegalStateException with the message checked below.
        new FunctionRunnable(new Function0<Object>() {
            @Override
            public Object invoke() {
                return "done";
            }
        }).run();
        try {
            new FunctionRunnable(new Function0<Object>() {
                @Override
                public Object invoke() {
                    return null;
                }
            }).run();
            // fail() is reached only if run() returns normally.
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("invoke(...) must not be null", expected.getMessage());
        }
    }
}
