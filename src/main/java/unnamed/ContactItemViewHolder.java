/*
 * Binds one contact row of a RecyclerView list. The constructor looks up the row's child views
 * once, and the setters show, hide or restyle them for the item being bound. reset clears text,
 * hides the optional pieces and restores the enabled title colour and the state icons, so a
 * recycled row does not carry over most of its previous item; callers call it first and then apply
 * their setters. The fourth state icon lives in a view stub and is inflated the first time it has
 * to be shown. The IUserObserver callbacks have empty bodies, so user updates never change a bound
 * row by themselves.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IUserObserver;

import java.util.ArrayList;

public class ContactItemViewHolder extends RecyclerView.ViewHolder implements IUserObserver {
    /**
     * Public so callers can reach the title widget directly; setItemEnable sets its left text
     * colour and setTitle can set its right text colour.
     */
    public CommonExternalContactDisplayView titleView;
    private TextView rightDescView;
    private TextView headerTitleText;
    private TextView detailText;
    private ImageView rightIndicatorIcon;
    private TextView detailExText;

    private TextViewsAutoNewLineGroup detailTagGroup;

    private View rightIconView;
    /**
     * reset hides this icon, but no method here shows it, so showing it is up to callers that use
     * the public field.
     */
    public View extraIconView;
    private ImageView checkboxView;
    private ImageView indentityIconView;

    public PhotoImageView photoView;

    private ImageView stateIcon1;
    private ImageView stateIcon2;
    private ImageView stateIcon3;
    // inflated lazily from a view stub
    private ImageView stateIcon4;
    private RedPoint redPointView;

    /**
     * Wrapper around the detail lines; setDetail and setDetailForTag make it visible but never
     * hide it, so once shown it stays visible until reset or setDetailWarpVisible(false).
     */
    private View detailWarpView;
    private View dividerView;
    /**
     * The row's root view, which takes the background, alpha and click listeners and is the parent
     * of the lazily inflated fourth state icon.
     */
    private View mRoot = null;
    /**
     * May be absent from the layout, which is why setExtraVisible checks it for null.
     */
    public View extraView;
    /** The item last bound to this row, so a late result can tell whether the row still shows it. */
    public Object boundItem;
    /**
     * May be absent from the layout; setMaskViewVisibility does nothing when it is null.
     */
    private View maskView;

    /**
     * Any id missing from the inflated layout leaves its field null. setRedPoint, setDividerWide,
     * setExtraVisible, setMaskViewVisibility and setRightRightDrawable tolerate that, while the
     * other setters dereference their view directly.
     */
    public ContactItemViewHolder(View rootView) {
        super(rootView);
        mRoot = rootView;

        titleView = (CommonExternalContactDisplayView) rootView.findViewById(R.id.content);
        detailWarpView = rootView.findViewById(R.id.bg0);
        detailText = (TextView) rootView.findViewById(R.id.item_sub);
        detailExText = (TextView) rootView.findViewById(R.id.item_go1);
        photoView = (PhotoImageView) rootView.findViewById(R.id.avatar);
        rightIconView = rootView.findViewById(R.id.right);
        rightIndicatorIcon = (ImageView) rootView.findViewById(R.id.right_btn);
        headerTitleText = (TextView) rootView.findViewById(R.id.header_title);
        extraView = rootView.findViewById(R.id.extra);
        dividerView = rootView.findViewById(R.id.divider);
        extraIconView = rootView.findViewById(R.id.extra_icon);
        checkboxView = (ImageView) rootView.findViewById(R.id.checkbox);
        new FontScaleViewHelper(photoView);
        redPointView = (RedPoint) rootView.findViewById(R.id.red_point);
        indentityIconView = (ImageView) rootView.findViewById(R.id.identify);
        stateIcon1 = (ImageView) rootView.findViewById(R.id.state_icon1);
        stateIcon2 = (ImageView) rootView.findViewById(R.id.state_icon2);
        stateIcon3 = (ImageView) rootView.findViewById(R.id.state_icon3);
        rightDescView = (TextView) rootView.findViewById(R.id.right_desc);
        detailTagGroup = (TextViewsAutoNewLineGroup) rootView.findViewById(R.id.tags_text_auto_group);
        maskView = rootView.findViewById(R.id.mask);
    }

    /**
     * Returns stateIcon4, inflating the stub under mRoot only when the icon is still null and is
     * about to be shown; with visible false and nothing inflated yet it returns null, so hiding
     * never inflates the stub.
     */
    private ImageView ensureStateIcon4(boolean visible) {
        if (stateIcon4 == null && mRoot != null && visible) {
            stateIcon4 = (ImageView) TextHighlighter.inflateViewStub(this.mRoot, R.id.state_icon4_stub, R.id.state_icon4);
        }

        return stateIcon4;
    }

    /**
     * defaultBg chooses between the two row background selectors. Only the views handled below are
     * reset: the avatar, checkbox selection, alpha, mask, extra view, click listeners and the
     * right description's text and style are left as they were, so callers that change those must
     * set them again on every bind. detailText is emptied but keeps its visibility; the wrapper
     * around it is hidden instead.
     */
    public void reset(boolean defaultBg) {
        if (defaultBg) {
            mRoot.setBackgroundResource(R.drawable.gl_selector_01);
        } else {
            mRoot.setBackgroundResource(R.drawable.gl_selector_02);
        }

        titleView.setText(null);
        detailText.setText(null);
        detailExText.setText(null);
        detailTagGroup.setVisibility(View.GONE);
        detailExText.setVisibility(View.GONE);
        setItemEnable(true);

        rightIconView.setVisibility(View.GONE);

        TextHighlighter.resetView(titleView);
        detailWarpView.setVisibility(View.GONE);
        headerTitleText.setVisibility(View.GONE);

        extraIconView.setVisibility(View.GONE);

        checkboxView.setVisibility(View.GONE);
        indentityIconView.setVisibility(View.GONE);

        rightDescView.setVisibility(View.GONE);

        // A value of 0 hides each badge and icon; for the fourth icon this leaves the view stub
        // uninflated.
        setRedPoint(0);
        setStateIcon1(0);
        setStateIcon2(0);
        setStateIcon3(0);
        setStateIcon4(0);
    }

    /**
     * Returns the tag group that setDetailForTag fills, typed as a plain View.
     */
    public View getDetailForTag() {
        return this.detailTagGroup;
    }

    public ImageView getStateIcon1() {
        return this.stateIcon1;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
     */
    public void setCheckboxVisible(int visible) {
        checkboxView.setVisibility(visible);
    }

    public void setItemAlpha(float alpha) {
        mRoot.setAlpha(alpha);
    }

    /**
     * The checked state is shown through View.setSelected, not through a checkable widget.
     */
    public void setItemChecked(boolean checked) {
        checkboxView.setSelected(checked);
    }

    /**
     * Only changes the title's left text colour; clicks and listeners are not disabled.
     */
    public void setItemEnable(boolean enabled) {
        if (enabled) {
            titleView.setLeftTextColor(AppContext2.getColor(R.color.a3));
        } else {
            titleView.setLeftTextColor(AppContext2.getColor(R.color.a4));
        }
    }

    public void setMaskViewVisibility(boolean visible) {
        if (maskView != null) {
            maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Zero or a negative number hides the badge; the number is still passed to setUnreadNumber in
     * both cases.
     */
    public void setRedPoint(int num) {
        if (redPointView == null) {
            return;
        }

        if (num <= 0) {
            redPointView.setVisibility(View.GONE);
        } else {
            redPointView.setVisibility(View.VISIBLE);
        }

        redPointView.setUnreadNumber(num);
    }

    /**
     * A positive id is used as a drawable resource and shows the icon; zero or less hides it and
     * leaves the old image in place.
     */
    public void setStateIcon1(int stateIcon1Id) {
        if (stateIcon1Id > 0) {
            stateIcon1.setImageResource(stateIcon1Id);
            stateIcon1.setVisibility(View.VISIBLE);
        } else {
            stateIcon1.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setStateIcon1: a positive id shows that drawable and anything else hides the
     * icon.
     */
    public void setStateIcon2(int stateIcon2Id) {
        if (stateIcon2Id > 0) {
            stateIcon2.setImageResource(stateIcon2Id);
            stateIcon2.setVisibility(View.VISIBLE);
        } else {
            stateIcon2.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setStateIcon1 for the third icon.
     */
    public void setStateIcon3(int stateIcon3Id) {
        if (stateIcon3Id > 0) {
            stateIcon3.setImageResource(stateIcon3Id);
            stateIcon3.setVisibility(View.VISIBLE);
        } else {
            stateIcon3.setVisibility(View.GONE);
        }
    }

    /**
     * Example: on a fresh row, setStateIcon4(0) passes a null view to TextHighlighter.setVisible
     * and leaves the stub alone. A positive id inflates the stub first, and the image is applied
     * only when TextHighlighter.setVisible returns true. A later setStateIcon4(0) then reaches the
     * final block and sets the inflated icon to GONE.
     */
    public void setStateIcon4(int stateIcon4Id) {
        boolean visible = stateIcon4Id > 0;

        if (TextHighlighter.setVisible(ensureStateIcon4(visible), visible)) {
            ensureStateIcon4(true).setImageResource(stateIcon4Id);
            stateIcon4.setVisibility(View.VISIBLE);
        }

        if (stateIcon4 != null && stateIcon4Id <= 0) {
            stateIcon4.setVisibility(View.GONE);
        }
    }

    /**
     * The text is replaced only when desc is non-empty; for an empty desc the old text is kept and
     * the closing TextHighlighter.setVisible call hides the view. A null maxWidth lifts the width
     * limit by using Integer.MAX_VALUE.
     */
    public void setRightDesc(CharSequence desc, Integer maxWidth) {
        if (!TextUtils.isEmpty(desc)) {
            rightDescView.setText(desc);
            rightDescView.setVisibility(View.VISIBLE);
        }

        if (maxWidth == null) {
            rightDescView.setMaxWidth(Integer.MAX_VALUE);
        } else {
            rightDescView.setMaxWidth(maxWidth.intValue());
        }

        TextHighlighter.setVisible(rightDescView, !TextUtils.isEmpty(desc));
    }

    /**
     *  设置自定义的批量按钮的背景
     */
    public void setRightDescBtnStyle(boolean isBatchButton, View.OnClickListener clickListener, Integer margin) {
        // The batch style adds a background, padding, minimum size, click listener and a default
        // right margin of 13dp; the plain style clears those and defaults to 10dp. A non-null
        // margin is used as-is in pixels, with no dp conversion. Text size 13 is in sp, the unit
        // setTextSize(float) uses. The cast requires the view's layout params to be
        // RelativeLayout.LayoutParams, and the margin is written into that existing object with no
        // setLayoutParams call afterwards.
        rightDescView.setGravity(Gravity.CENTER);
        rightDescView.setTextSize(13);
        if (isBatchButton) {
            rightDescView.setMinHeight(AppContext2.dip2px(30));
            rightDescView.setMinWidth(AppContext2.dip2px(56));
            rightDescView.setBackground(AppContext2.getDrawable(R.drawable.gl_48356));
            rightDescView.setOnClickListener(clickListener);
            rightDescView.setPadding(AppContext2.dip2px(5), AppContext2.dip2px(2), AppContext2.dip2px(5),
                    AppContext2.dip2px(3));
            rightDescView.setTextColor(AppContext2.getColor(R.color.c1));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightDescView.getLayoutParams();
            if (margin == null) {
                layoutParams.rightMargin = AppContext2.dip2px(13);
            } else {
                layoutParams.rightMargin = margin;
            }

        } else {
            rightDescView.setMinHeight(0);
            rightDescView.setMinWidth(0);
            rightDescView.setBackground(null);
            rightDescView.setOnClickListener(null);
            // View.setOnClickListener makes a view clickable even when the listener is null, so
            // clickability has to be turned off explicitly afterwards.
            rightDescView.setClickable(false);
            rightDescView.setPadding(AppContext2.dip2px(0), AppContext2.dip2px(0), AppContext2.dip2px(0),
                    AppContext2.dip2px(0));
            rightDescView.setTextColor(AppContext2.getColor(R.color.a6));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightDescView.getLayoutParams();
            if (margin == null) {
                layoutParams.rightMargin = AppContext2.dip2px(10);
            } else {
                layoutParams.rightMargin = margin;
            }
        }
    }

    /**
     * Lets callers hide the detail wrapper, which setDetail and setDetailForTag never do
     * themselves.
     */
    public void setDetailWarpVisible(boolean visible) {
        TextHighlighter.setVisible(detailWarpView, visible);
    }

    /**
     * A null or empty detail hides only the text line; the wrapper keeps whatever visibility it
     * had.
     */
    public void setDetail(CharSequence detail) {
        if (detail != null && detail.length() > 0) {
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(detail);
            detailWarpView.setVisibility(View.VISIBLE);
        } else {
            detailText.setVisibility(View.GONE);
        }
    }

    public void setDetailEllipsize(TextUtils.TruncateAt at) {
        detailText.setEllipsize(at);
    }

    /**
     * A null or empty value hides the extra detail text; the old text is left in the hidden view.
     */
    public void setDetailEx(CharSequence detailEx) {
        if (detailEx != null && detailEx.length() > 0) {
            detailExText.setText(detailEx);
            detailExText.setVisibility(View.VISIBLE);
        } else {
            detailExText.setVisibility(View.GONE);
        }
    }

    public void setDetailExMaxWidth(int width) {
        detailExText.setMaxWidth(width);
    }

    /**
     * When AppContext2.isEmpty reports the list as not empty, the tag group and the detail wrapper
     * are shown; otherwise only the tag group is hidden.
     */
    public void setDetailForTag(ArrayList<String> tags) {
        if (!AppContext2.isEmpty(tags)) {
            detailTagGroup.setVisibility(View.VISIBLE);
            detailTagGroup.setTextViews(tags);
            detailWarpView.setVisibility(View.VISIBLE);
        } else {
            detailTagGroup.setVisibility(View.GONE);
        }
    }

    public void setDetailMaxWidth(int width) {
        detailText.setMaxWidth(width);
    }

    /**
     * Wide means the divider starts at the row's left edge (margin 0); otherwise it is indented by
     * the dk dimension. The params object is changed in place with no setLayoutParams call.
     */
    public void setDividerWide(boolean isWide) {
        if (dividerView == null) {
            return;
        }

        final ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();

        if (isWide) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = AppContext2.getDimensionPixelSize(R.dimen.dk);
        }
    }

    public void setExtraVisible(boolean visible) {
        if (extraView == null) {
            return;
        }

        extraView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a single space, so the header takes up its space without any visible title.
     */
    public void setHeaderPlaceholder(boolean visible) {
        if (visible) {
            headerTitleText.setText(" ");
            headerTitleText.setVisibility(View.VISIBLE);
        } else {
            headerTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title hides the header and leaves its old text in the hidden view.
     */
    public void setHeaderTitleTv(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            headerTitleText.setText(title);
            headerTitleText.setVisibility(View.VISIBLE);
        } else {
            headerTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * A positive id shows the icon with its padding cleared; zero or less hides it.
     */
    public void setIndentityIcon(int intentityIconId, String[] categoryNames) {
        if (intentityIconId > 0) {
            indentityIconView.setImageResource(intentityIconId);
            indentityIconView.setPadding(0, 0, 0, 0);
            indentityIconView.setVisibility(View.VISIBLE);
        } else {
            indentityIconView.setVisibility(View.GONE);
        }
    }

    public void setOnClickListener(View.OnClickListener l) {
        mRoot.setOnClickListener(l);
    }

    public void setOnLongClickListener(View.OnLongClickListener l) {
        mRoot.setOnLongClickListener(l);
    }

    /**
     * showRightView is a Boolean that gets unboxed, so passing null throws a NullPointerException.
     * When the icon is hidden, a non-empty ids array makes it INVISIBLE so it keeps its space, and
     * a null or empty array makes it GONE. rightMargin is in pixels.
     */
    public void setRightIconState(Boolean showRightView, String[] ids, int rightMargin) {
        if (showRightView) {
            rightIconView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightIconView.getLayoutParams();
            params.rightMargin = rightMargin;
            rightIconView.setLayoutParams(params);
        } else {
            if (ids != null && ids.length > 0) {
                rightIconView.setVisibility(View.INVISIBLE);
            } else {
                rightIconView.setVisibility(View.GONE);
            }
        }
    }

    public void setRightIconClickListener(View.OnClickListener l) {
        this.rightIconView.setOnClickListener(l);
    }

    /**
     * A hidden divider is INVISIBLE, so the row keeps its height. Unlike setDividerWide, this does
     * not check dividerView for null.
     */
    public void setShowBottomDivide(boolean show) {
        dividerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The title text is set only when TextHighlighter.setVisible returns true for a non-empty
     * phrase. contentResId is read as a colour resource, and a value of 0 or less keeps the
     * current right text colour.
     */
    public void setTitle(CharSequence phrase, CharSequence contentDesc, int contentResId) {
        if (TextHighlighter.setVisible(titleView, !TextUtils.isEmpty(phrase))) {
            titleView.setText(phrase, contentDesc);
            if (contentResId > 0) {
                titleView.setRightTextColor(AppContext2.getColor(contentResId));
            }
        }
    }

    /**
     * Changes only the image; any click listener set through the other overload stays in place.
     */
    public void setRightIndicatorIcon(int iconResId) {
        rightIndicatorIcon.setImageResource(iconResId);
    }

    /**
     * The indicator becomes clickable exactly when a listener is given, and passing null turns
     * clicks off.
     */
    public void setRightIndicatorIcon(int iconResId, View.OnClickListener listener){
        rightIndicatorIcon.setImageResource(iconResId);
        rightIndicatorIcon.setOnClickListener(listener);
        rightIndicatorIcon.setClickable(listener != null);
    }

    public void setRightRightDrawable(int right) {
        if (titleView != null) {
            titleView.setRightRightDrawable(right);
        }
    }

    /**
     * All three IUserObserver callbacks are empty, so registering this holder as an observer has
     * no visible effect.
     */
    @Override
    public void onOnlineStatusChange(User user, int onlineStatus) {

    }

    @Override
    public void onPropertyChanged(User user) {

    }

    @Override
    public void onWorkStatusChange(User user) {

    }

}
