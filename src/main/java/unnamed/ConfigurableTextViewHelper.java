/*
 * Scales a host view's text size, TextAppearanceSpans, image spans and compound drawables to a
 * font level from 1 to 5, or to the system font scale for other levels. The host is held weakly
 * behind DrawableTextView, and every read or write goes through it, with a default once it is
 * gone. The level comes from FontEngine at construction, and later from font level events on the
 * event center, which are posted and then applied by setFontLevel. Each change runs refreshLayout,
 * which sets the host size, re-sets the text so its spans rescale, then rescales compound
 * drawables. Static helpers also swap a TextView's compound drawables or toggle single-line mode.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据字号等级缩放宿主 TextView 的文字、span 和 compound drawable 的辅助类
 */
public class ConfigurableTextViewHelper implements PstnDataObserver, DrawableTextView {

    /**
     * Keeps a span with its start and end, so it can be re-added at the same place after every
     * TextAppearanceSpan is removed.
     */
    class SpanEntry {

        public int spanEnd;
        public TextAppearanceSpan span;
        public int spanStart;

        public SpanEntry(int start, int end, TextAppearanceSpan sp) {
            spanEnd = end;
            span = sp;
            spanStart = start;
        }
    }

    public static String filePathExtraKey = "extra_key_file_path";

    /**
     * The only topic subscribed to, and the one onTPFEvent checks for.
     */
    private static final String[] TOPICS = new String[] { "event_topic_font_level_changed" };

    /**
     * While false, setFontLevel, syncFontSize, applyDefaultText and resizeCompoundDrawables do
     * nothing, and the event subscription is dropped.
     */
    private boolean configurable;

    /**
     * Host size in pixels that counts as level 2. It is read back from the host in setTextSize and
     * is 28 until then.
     */
    private float baseFontSize;

    /**
     * Taken once, from the first TextAppearanceSpan seen while it is 0, and then used for every
     * later span.
     */
    private float baseTextScale;

    private int fontLevel;

    private boolean drawableConfigurable;

    /**
     * Raises the level-5 size when it is larger than 3dp.
     */
    private float minPadding;

    /**
     * When above 0, applyDrawableBounds makes compound drawables this size and
     * resizeCompoundDrawables leaves them alone.
     */
    private float iconSize;

    /**
     * Held weakly so the helper does not keep the host alive.
     */
    private WeakReference<DrawableTextView> hostRef;

    public ConfigurableTextViewHelper(DrawableTextView host, Context context, AttributeSet attrs, int defStyle) {
        fontLevel = FontEngine.getInstance().getFontLevel();
        baseFontSize = 28;
        configurable = true;
        drawableConfigurable = false;
        minPadding = 0;
        iconSize = 0;
        baseTextScale = 0;
        hostRef = null;

        // hostRef must be set before initView, which reads and writes the size through the host.
        // initData runs first so attributes decide configurable before the listener is registered.
        hostRef = new WeakReference<DrawableTextView>(host);
        initData(context, attrs);
        initView();
    }

    private float getMinFontSize() {
        return baseFontSize - AppContext2.dip2px(1);
    }

    private float getMaxFontSize() {
        return baseFontSize + Math.max(AppContext2.dip2px(3), minPadding);
    }

    /**
     * Level 1 is base minus 1dp, 2 is base, 3 and 4 add 1dp and 2dp, and 5 adds the larger of 3dp
     * and minPadding. With base 28, dip2px(1) of 2 and minPadding 0, levels 1 to 5 give 26, 28,
     * 30, 32 and 34.
     */
    private float computeFontSize(int pos) {
        float f = baseFontSize;
        float result = 0;
        switch (pos) {
        case 1:
            result = getMinFontSize();
            break;
        case 2:
            result = f;
            break;
        case 3:
            result = f + AppContext2.dip2px(1);
            break;
        case 4:
            result = f + AppContext2.dip2px(2);
            break;
        case 5:
            result = getMaxFontSize();
            break;
        // Other levels follow the system scale, and a result outside the level 1..5 range is
        // pushed 1dp past the nearer end, e.g. base 28 at scale 2.0 gives 56, which becomes 34+2 =
        // 36.
        default:
            result = f * FontEngine.getSystemFontScale();
            if (result < getMinFontSize()) {
                result = getMinFontSize() - AppContext2.dip2px(1);
            } else if (result > getMaxFontSize()) {
                result = getMaxFontSize() + AppContext2.dip2px(1);
            }
            break;
        }
        return Math.round(result);
    }

    /**
     * The host size must be set first, because applyDefaultText scales spans to getBaseTextSize().
     * Compound drawables come last.
     */
    private void refreshLayout() {
        syncFontSize();
        applyDefaultText();
        resizeCompoundDrawables();
    }

    private void applyDefaultText() {
        if (!TextUtils.isEmpty(getText()) && isConfigurable()) {
            // Re-setting the host's own text sends it through scaleTextSpans at the new size.
            setText(getText(), null);
        }
    }

    /**
     * Gives each non-null drawable square iconSize bounds at 0,0, whatever its position. Nothing
     * changes when iconSize is 0 or less.
     */
    private void applyDrawableBounds(Drawable[] drawables) {
        if (iconSize > 0) {
            int c = AppContext2.countOf(drawables);
            if (c > 0) {
                int iconSize = Math.round(this.iconSize);
                for (int i = 0; i < c; i++) {
                    Drawable drawable = drawables[i];
                    if (drawable != null) {
                        Rect bounds = new Rect();
                        switch (i) {
                        case 0:
                        case 2:
                            bounds.right = bounds.left + iconSize;
                            bounds.bottom = bounds.top + iconSize;
                            break;
                        case 1:
                        case 3:
                            bounds.right = bounds.left + iconSize;
                            bounds.bottom = bounds.top + iconSize;
                            break;
                        }
                        drawable.setBounds(bounds);
                    }
                }
            }// end if
        }
    }

    /**
     * Spannable text is changed in place, other Spanned text is copied into a
     * SpannableStringBuilder, and plain text is returned as it is.
     */
    private CharSequence scaleTextSpans(CharSequence text, float textSize) {
        Spannable sb = null;
        if (text instanceof Spannable) {
            sb = (Spannable) text;
        } else if (text instanceof Spanned) {
            sb = SpannableStringBuilder.valueOf(text);
        } else {
            return text;
        }

        if (sb != null) {
            TextAppearanceSpan[] textAppearanceSpans;
            textAppearanceSpans = sb.getSpans(0, sb.length(), TextAppearanceSpan.class);
            int c = AppContext2.sizeOf(textAppearanceSpans);
            if (c > 0) {
                List<SpanEntry> temp = new ArrayList<SpanEntry>();
                for (TextAppearanceSpan span : textAppearanceSpans) {
                    float newSize = 0;
                    float originalSize = span.getTextSize();
                    if (0 == baseTextScale) {
                        baseTextScale = originalSize / FontEngine.getSystemFontScale();
                    }

                    // Each span gets the same size, scaled by the host size over baseFontSize: a
                    // first span of 42px at system scale 1.5 gives baseTextScale 28, so host size
                    // 32 with baseFontSize 28 gives 32.
                    newSize = baseTextScale * textSize / baseFontSize;
                    // Only spans whose new size differs from their current size by 0.5px or
                    // more are rebuilt. The others are kept so that they are added back.
                    if (!(Math.abs(newSize - originalSize) < 0.5f)) {

                        TextAppearanceSpan sp = new TextAppearanceSpan(span.getFamily(), span.getTextStyle(),
                                Math.round(newSize), span.getTextColor(), span.getLinkTextColor());
                        temp.add(new SpanEntry(sb.getSpanStart(span), sb.getSpanEnd(span), sp));
                    } else {
                        temp.add(new SpanEntry(sb.getSpanStart(span), sb.getSpanEnd(span), span));
                    } // end if
                } // end for

                if (!AppContext2.isEmpty(temp)) {
                    // Removal runs whenever the text has a TextAppearanceSpan, and it removes
                    // every TextAppearanceSpan in the text.
                    StringUtils.removeSpans(sb, TextAppearanceSpan.class);
                }

                for (SpanEntry entry : temp) {
                    // Spans are re-added with SPAN_INCLUSIVE_EXCLUSIVE whatever flags they had
                    // before.
                    sb.setSpan(entry.span, entry.spanStart, entry.spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }// end if

            // 按当前字号调整各类图片 span 的 drawable 大小
            DynamicDrawableSpan[] dynamicDrawableSpans = null;
            dynamicDrawableSpans = sb.getSpans(0, sb.length(), DynamicDrawableSpan.class);
            if (!AppContext2.isEmptyArray(dynamicDrawableSpans)) {

                // With text size 30 and rate 0.8, TextSizeDrawableSpan gets 30, BaseImageSpan gets
                // 24 plus 1dp rounded, and ResIconSpan gets 24. These bounds start at 0,0 and
                // replace the ones the spans set themselves.
                float rate = getDrawableSpanScalRate();
                int domSize = Math.round(textSize);
                int baseImageSize = Math.round(rate * textSize + AppContext2.dip2px(1));
                int resIconSize = Math.round(rate * textSize);
                for (DynamicDrawableSpan span : dynamicDrawableSpans) {
                    if (span instanceof TextSizeDrawableSpan) {
                        // For BaseImageSpan and ResIconSpan, getDrawable loads the drawable on its
                        // first call.
                        if (span.getDrawable() != null) {
                            span.getDrawable().setBounds(0, 0, domSize, domSize);
                        }
                    } else if (span instanceof BaseImageSpan) {
                        if (span.getDrawable() != null) {
                            span.getDrawable().setBounds(0, 0, baseImageSize, baseImageSize);
                        }
                    } else if (span instanceof ResIconSpan) {
                        if (span.getDrawable() != null) {
                            span.getDrawable().setBounds(0, 0, resIconSize, resIconSize);
                        }
                    }
                }
            }
        }// end if

        return sb;
    }

    private void syncFontSize() {

        if (!isConfigurable()) {
            return;
        }

        float f = computeFontSize(fontLevel);
        // An exact float compare; when the sizes are equal, setSpanSize is not called again.
        if (getBaseTextSize() == f) {
            return;
        }

        setSpanSize(TypedValue.COMPLEX_UNIT_PX, f);
    }

    private void resizeCompoundDrawables() {

        if (!isConfigurable()) {
            return;
        }
        if (isDrawableConfigurable()) {
            // Drawables with a fixed iconSize were already sized in applyDrawableBounds, so only
            // the unsized case is scaled here.
            if (!(iconSize > 0)) {

                Drawable[] drawables = getDrawables();
                if (AppContext2.isEmptyArray(drawables)) {
                    return;
                }

                for (int i = 0; i < drawables.length; i++) {
                    Drawable drawable = drawables[i];
                    if (drawable != null) {
                        Rect realBounds = drawable.getBounds();
                        // Intrinsic size times FontEngine's font scale, e.g. 24 at scale 1.25
                        // becomes 30.
                        int newWidth = Math.round(drawable.getIntrinsicWidth() * FontEngine.getInstance().getFontScale());
                        int newHeight = Math.round(drawable.getIntrinsicHeight() * FontEngine.getInstance().getFontScale());
                        int newTop = realBounds.top;
                        int newLeft = realBounds.left;
                        // Left (0) and right (2) drawables get a new top, and the right one keeps
                        // its old right edge by growing to the left.
                        if (i == 0 || 2 == i) {
                            newTop = (realBounds.top - (newHeight - drawable.getIntrinsicHeight())) / 2;
                            if (2 == i) {
                                newLeft = realBounds.right - newWidth;
                            }
                        }

                        Rect newRealBounds = new Rect(newLeft, newTop, newLeft + newWidth, newTop + newHeight);
                        // setBounds is skipped when the bounds would not change.
                        if (!realBounds.equals(newRealBounds)) {
                            drawable.setBounds(newRealBounds);
                        }

                    }// end if
                }// end for

            }// end if
        }// end if
    }

    /**
     * Runs on each setConfigurable, so turning configurable on subscribes to font level events and
     * turning it off unsubscribes.
     */
    private void registerTopicListener() {
        if (configurable) {
            AppContext2.getEventCenter().subscribe(this, TOPICS);
        } else {
            AppContext2.getEventCenter().unsubscribe(TOPICS, this);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        AppContext2.getEventCenter().unsubscribe(TOPICS, this);
        super.finalize();
    }

    /**
     * setFontLevel runs later through ThreadUtil.post, not inside the event callback.
     */
    private void postFontLevel(final int level) {
        ThreadUtil.post(new Runnable() {
            public void run() {
                setFontLevel(level);
            }
        });
    }

    /**
     * Once the host is gone, the host getters return empty text, four nulls, 0 or a rate of 1.
     */
    @Override
    public CharSequence getText() {
        CharSequence text = "";
        if (hostRef.get() != null) {
            text = hostRef.get().getText();
        }
        return text;
    }

    @Override
    public Drawable[] getDrawables() {
        Drawable[] dbs = new Drawable[] { null, null, null, null };
        if (hostRef.get() != null) {
            dbs = hostRef.get().getDrawables();
        }
        return dbs;
    }

    @Override
    public float getBaseTextSize() {
        float size = 0.0f;

        if (hostRef.get() != null) {
            size = hostRef.get().getBaseTextSize();
        }

        return size;
    }

    /**
     * After the host has the drawables, they are rescaled to the font scale when drawable
     * configuration is on.
     */
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        setDrawables(left, top, right, bottom);
        resizeCompoundDrawables();
    }

    public int getFontLevel() {
        return fontLevel;
    }

    /**
     * Replaces only slot which (0 left, 1 top, 2 right, 3 bottom) and keeps the other three. A
     * null view or a slot outside 0..3 is ignored.
     */
    public static void setCompoundDrawable(TextView textView, int drawableRes, int which) {
        if (textView == null || which < 0 || which > 3) {
            return;
        }

        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[which] = AppContext2.getDrawable(drawableRes);

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Unlike setCompoundDrawable, the other three slots are cleared to 0, and the text is cleared
     * unless sameText is true.
     */
    private static void setCompoundDrawableRes(TextView textView, int drawableRes, int which, boolean sameText) {
        if (textView == null || which < 0 || which > 3) {
            return;
        }

        if (!sameText) {
            textView.setText(null);
        }
        int list[] = new int[] { 0, 0, 0, 0 };
        list[which] = drawableRes;
        textView.setCompoundDrawablesWithIntrinsicBounds(list[0], list[1], list[2], list[3]);
    }

    public static void setCompoundDrawableKeepText(TextView textView, int drawableRes, int which) {
        setCompoundDrawableRes(textView, drawableRes, which, true);
    }

    public static void setCompoundDrawableClearText(TextView textView, int drawableRes, int which) {
        setCompoundDrawableRes(textView, drawableRes, which, false);
    }

    /**
     * Works like setCompoundDrawableRes but takes a Drawable, so the other three slots become
     * null.
     */
    public static void setCompoundDrawableAt(TextView textView, Drawable compoundDrawable, int which, boolean sameText) {
        if (textView == null || which < 0 || which > 3) {
            return;
        }

        if (!sameText) {
            textView.setText(null);
        }
        Drawable[] list = new Drawable[] { null, null, null, null };
        list[which] = compoundDrawable;
        textView.setCompoundDrawablesWithIntrinsicBounds(list[0], list[1], list[2], list[3]);
    }

    public static void setTextClearDrawables(TextView textView, CharSequence text) {
        setTextOptClearDrawables(textView, text, false);
    }

    /**
     * Passing false for sameDrawable removes all compound drawables before the text is set.
     * setTextClearDrawables passes false, so it clears them.
     */
    public static void setTextOptClearDrawables(TextView textView, CharSequence text, boolean sameDrawable) {
        if (textView == null) {
            return;
        }

        if (!sameDrawable) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        textView.setText(text);
    }

    /**
     * Returns true only when the view is non-null and single-line mode was turned on.
     */
    public static boolean setSingleLineMode(TextView textView, boolean enabled) {
        boolean applyted = textView != null;
        if (applyted) {
            if (enabled) {
                textView.setSingleLine();
                textView.setMaxLines(1);
            } else {
                textView.setSingleLine(false);
                textView.setMaxLines(Integer.MAX_VALUE);
            }
        }

        return applyted && enabled;
    }

    public boolean isConfigurable() {
        return configurable;
    }

    public boolean isDrawableConfigurable() {
        return drawableConfigurable;
    }

    @Override
    public float getDrawableSpanScalRate() {
        float rate = 1;
        if (hostRef.get() != null) {
            rate = hostRef.get().getDrawableSpanScalRate();
        }

        return rate;
    }

    /**
     * Reads only indices 0, 1, 4 and 5 into configurable, drawableConfigurable, minPadding and
     * iconSize, and ignores any other. Nothing is read when attrs or context is null.
     */
    public void initData(Context context, AttributeSet attrs) {
        if (attrs != null && context != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ClientConfigurableTextView);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (0 == attr) {
                    configurable = a.getBoolean(attr, configurable);
                } else if (1 == attr) {
                    drawableConfigurable = a.getBoolean(attr, drawableConfigurable);
                } else if (4 == attr) {
                    minPadding = a.getDimension(attr, minPadding);
                } else if (5 == attr) {
                    iconSize = a.getDimension(attr, iconSize);
                }
            }

            a.recycle();
        }
    }

    /**
     * Re-applying the host's own size makes it the new baseFontSize, and then refreshLayout sizes
     * it for fontLevel.
     */
    public void initView() {
        setConfigurable(configurable);
        if (configurable) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getBaseTextSize());
        } else {
            configurable = true;
            fontLevel = 2;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getBaseTextSize());
            configurable = false;
        }
    }

    public void onLayoutBounds(int left, int top, int right, int bottom) {
    }

    public void onTPFEvent(String eventTopic, int eventSource, int level, int subLevel, Object parmData) {
        Logger.d("ConfigurableTextViewHelper", "onTPFEvent", eventTopic, eventSource, level, subLevel, parmData != null);
        // Only the font level topic with eventSource 100 is acted on, and the new level arrives in
        // level.
        if (TextUtils.equals(eventTopic, "event_topic_font_level_changed") && eventSource == 100) {
            postFontLevel(level);
        }
    }

    public void setConfigurable(boolean configurable) {
        this.configurable = configurable;
        registerTopicListener();
    }

    public void setDrawableConfigurable(boolean drawableConfigurable) {
        this.drawableConfigurable = drawableConfigurable;
    }

    /**
     * While not configurable, fontLevel is left unchanged.
     */
    public void setFontLevel(int level) {

        if (!isConfigurable()) {
            return;
        }

        this.fontLevel = level;
        refreshLayout();
    }

    /**
     * Spans are scaled to the host's current size before the text reaches the host.
     */
    public void setText(CharSequence text, BufferType type) {
        CharSequence newText = scaleTextSpans(text, getBaseTextSize());
        setTextWithBufferType(newText, type);
    }

    /**
     * baseFontSize is read back from the host, so it holds pixels even when unit is not pixels.
     */
    public void setTextSize(int unit, float size) {
        setSpanSize(unit, size);
        baseFontSize = getBaseTextSize();
        refreshLayout();
    }

    @Override
    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (hostRef.get() != null) {
            applyDrawableBounds(new Drawable[] { left, top, right, bottom });
            hostRef.get().setDrawables(left, top, right, bottom);
        }
    }

    @Override
    public void setSpanSize(int unit, float size) {
        if (hostRef.get() != null) {
            hostRef.get().setSpanSize(unit, size);
        }
    }

    @Override
    public void setTextWithBufferType(CharSequence text, BufferType type) {
        if (hostRef.get() != null) {
            hostRef.get().setTextWithBufferType(text, type);
        }
    }
}
