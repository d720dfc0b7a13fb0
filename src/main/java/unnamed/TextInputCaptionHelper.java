/*
 * Manages the caption row under a TextInputLayout: it creates the error and helper TextViews on
 * demand, places them in a horizontal row made of a FrameLayout for captions and a weighted Space,
 * and switches which caption is shown. States are 0 for none, 1 for error and 2 for helper;
 * captionState is what is shown and pendingCaptionState is the target. showError, hideError,
 * setHelperText and hideHelperText cancel any running animation, set the target, then call
 * updateCaptionState, which fades and slides or swaps visibility at once and then calls back into
 * the layout. setErrorEnabled or setHelperTextEnabled must run before showError or setHelperText,
 * which use errorView or helperView without a null check.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/*
	TextInputLayout에서 에러 텍스트뷰(helper/error caption)와 그 애니메이션을 담당하는 Helper
    실제로 TextView를 만들고 붙이고, 애니메이션 재생하는 등 구체적인 작업은 이 클래스가 처리함.
 */
public final class TextInputCaptionHelper
{
    private final TextInputLayout inputLayout;
    private final Context context;
    /**
     * Pixel distance a newly shown caption slides down from, read from a dimension resource.
     */
    private final float captionTranslationY;
    private int captionState;
    private int pendingCaptionState;
    // 필요할 때 에러 메시지를 보여주기 위한 View
    private LinearLayout indicatorArea;
    private Typeface typeface;
    private Animator captionAnimator;
    /**
     * Number of TextViews added to the row; the row is hidden when it drops to 0.
     */
    private int indicatorCount;
    private FrameLayout errorFrame;
    /**
     * Number of TextViews in errorFrame; the frame is hidden when it drops to 0.
     */
    private int errorFrameCount;

    // error
    private TextView errorView;
    private boolean errorEnabled;
    private int errorTextAppearance;
    private CharSequence errorText;

    // helper
    private TextView helperView;
    private boolean helperTextEnabled;
    private int helperTextAppearance;
    private CharSequence helperText;

    public TextInputCaptionHelper(final TextInputLayout textInputLayout)
    {
        context = textInputLayout.getContext();
        inputLayout = textInputLayout;
        captionTranslationY = context.getResources().getDimensionPixelSize(2131166079);
    }

    /**
     * The target alpha is 1 when visible is true and 0 otherwise, over 167 ms. With a single value the
     * animator starts from the view's current alpha, so a fade cut short continues from where it
     * stopped.
     */
    private ObjectAnimator createCaptionAnimator(TextView captionView, boolean visible)
    {
        float alpha;
        if (visible)
            alpha = 1.0f;
        else
            alpha = 0.0f;

        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, alpha);
        objectAnimator.setDuration(167L);
        objectAnimator.setInterpolator(AnimationUtils2.FADE_INTERPOLATOR);
        return objectAnimator;
    }

    private void setViewTypeface(TextView textView, Typeface typeface)
    {
        if (textView != null)
            textView.setTypeface(typeface);
    }

    /**
     * Only the captions in the transition get animators: the leaving one fades to 0, and the
     * arriving one fades to 1 and slides in. For example, going from 2 to 1, the helper call adds
     * a fade-out and the error call adds a fade-in and a translation. A disabled or missing view
     * adds nothing.
     */
    private void addCaptionAnimators(List<Animator> list, boolean enabled, TextView textView, int viewType, int fromState, int toState)
    {
        if (textView == null || !enabled)
            return;

        if (viewType == toState || viewType == fromState)
        {
            list.add(createCaptionAnimator(textView, viewType == toState));
            if (viewType == toState)
                list.add(createTranslationAnimator(textView));
        }
    }

    /**
     * Animates only when the layout is laid out and enabled and something changes: the target
     * differs from the shown state, the view is missing, or its text differs from the new text.
     */
    private boolean shouldAnimateCaption(TextView textView, CharSequence charSequence) {
        return ViewCompatUtils.isLaidOut(inputLayout) &&
            inputLayout.isEnabled() &&
            (pendingCaptionState != captionState || textView == null || !TextUtils.equals(textView.getText(), charSequence));
    }

    private TextView getCaptionView(final int state) {
        if (state == 1)
            return errorView;
        if (state == 2)
            return helperView;
        return null;
    }

    /**
     * True only for type 1 with an existing errorView and non-empty errorText.
     */
    private boolean isCaptionShown(final int captionType) {
        return captionType == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    private ObjectAnimator createTranslationAnimator(TextView textView)
    {
        // 위쪽(-captionTranslationY)에서 제자리(0)로 내려오는 translation animation
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -captionTranslationY, 0.0f);
        translationAnimator.setDuration(217L);
        translationAnimator.setInterpolator(AnimationUtils2.TRANSLATION_INTERPOLATOR);
        return translationAnimator;
    }

    private void updateCaptionState(final int captionState, final int newState, final boolean isAnimated) {
        if (isAnimated)
        {
            this.captionAnimator = new AnimatorSet();
            final ArrayList<Animator> animatorList = new ArrayList<>();
            this.addCaptionAnimators(animatorList, helperTextEnabled, helperView, 2, captionState, newState);
            this.addCaptionAnimators(animatorList, errorEnabled, errorView, 1, captionState, newState);
            // The leaving and arriving animators run in parallel in one set.
            AnimatorUtils.playTogether((AnimatorSet)captionAnimator, animatorList);

            // 애니메이션 시작 시 새 caption을 보이게 하고, 끝나면 이전 caption을 숨김
            final TextView captionView = getCaptionView(captionState);
            final TextView captionView2 = getCaptionView(newState);
            captionAnimator.addListener(new AnimatorListenerAdapter()
            {
                public void onAnimationEnd(final Animator animator)
                {
                    // captionState is committed only when the set ends; Android also calls
                    // onAnimationEnd after cancel, so a cancelled transition still commits
                    // newState.
                    TextInputCaptionHelper.this.captionState = newState;
                    captionAnimator = null;
                    if (captionView != null)
                    {
                        captionView.setVisibility(View.INVISIBLE);
                        // Error text is cleared only when error was the caption that left; helper
                        // text is kept.
                        if (captionState == 1 && errorView != null)
                            errorView.setText(null);
                    }
                }

                public void onAnimationStart(final Animator animator)
                {
                    if (captionView2 != null)
                        captionView2.setVisibility(View.VISIBLE);
                }
            });

            captionAnimator.start();
        }
        else {
            setCaptionStateImmediate(captionState, newState);
        }
        // These layout callbacks run in both branches right after the switch starts, not when the
        // animation finishes.
        inputLayout.gj();
        inputLayout.L(isAnimated);
        inputLayout.gs();
    }

    /**
     * Only hides; addIndicatorView is what makes a container visible again.
     */
    private void hideIfEmpty(ViewGroup viewGroup, int count)
    {
        if (count == 0)
            viewGroup.setVisibility(View.GONE);
    }

    private boolean hasIndicatorAndEditText()
    {
        return indicatorArea != null && inputLayout.getEditText() != null;
    }

    private void setCaptionStateImmediate(int captionState, int newState)
    {
        // 만약 기존 상태와 새로 바꾸려는 상태가 같다면 굳이 변경할 필요가 없음
        if (captionState == newState)
            return;

        // caption 보여주는 상태일 때 (== error/helper 보여지는 상태) 처리
        if (newState != 0)
        {
            // 새 상태에 대한 caption view 가져와서 visible로 만들고 alpha를 1로 적용
            final TextView captionView = getCaptionView(newState);
            if (captionView != null)
            {
                captionView.setVisibility(View.VISIBLE);
                captionView.setAlpha(1.0f);
            }
        }
        // 이전 caption 숨김 처리
        if (captionState != 0)
        {
            final TextView captionView2 = getCaptionView(captionState);
            if (captionView2 != null)
            {
                captionView2.setVisibility(View.INVISIBLE);
                // caption이 error였을 경우 text도 null로 remove!
                // helper일 경우 text보존.
                if (captionState == 1)
                    captionView2.setText(null);
            }
        }
        this.captionState = newState;
    }

    // indicator TextView들을 담을 영역을 처음 호출 시 만들고, 주어진 TextView를 그 영역에 추가
    public void addIndicatorView(final TextView textView, final int captionType)
    {
        // Space() : placeholder content which can be used for spacing within linearlayouts
        // textInputLayout에서 처음으로 indicator view를 add할 때만 아래의 코드가 실행된다
        if (indicatorArea == null && errorFrame == null)
        {
            // indicator TextView들을 담을 가로 LinearLayout 생성
            indicatorArea = new LinearLayout(context);
            // Captions sit in a row with the Space after them.
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            // inputLayout에 indicator용 레이아웃 추가. 크기는 (match_parent, wrap_content).
            inputLayout.addView(indicatorArea, -1, -2);

            // error/helper TextView를 담을 FrameLayout add
            errorFrame = new FrameLayout(context);
            // The frame is appended first, so the weighted Space that follows stays after the
            // captions.
            indicatorArea.addView(errorFrame, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // 남은 가로 공간을 차지하는 Space view
            final Space space = new Space(context);
            // width 0, weight 1로 남은 공간을 차지
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0, 1.0f);
            indicatorArea.addView(space, layoutParams);

            // Padding is synced here only if the EditText already exists; otherwise
            // updateIndicatorPadding has to be called later.
            if (inputLayout.getEditText() != null)
                updateIndicatorPadding();
        }

        // captionType 0, 1은 errorFrame에, 그 외는 indicatorArea의 해당 위치에 추가
        if (shouldUseErrorFrame(captionType)) {
            errorFrame.setVisibility(View.VISIBLE);
            errorFrame.addView(textView);
            // removeIndicatorView reads this count to decide when to hide the frame.
            ++errorFrameCount;
        }
        else {
            // Other types go into the row at the index given by the type, e.g. type 2 with the
            // frame and Space present lands after both.
            indicatorArea.addView(textView, captionType);
        }
        // Each add makes the row visible again, undoing an earlier hideIfEmpty.
        indicatorArea.setVisibility(View.VISIBLE);
        ++indicatorCount;
    }

    // 0(error)과 1(helper)은 errorFrame에 배치
    boolean shouldUseErrorFrame(final int position) {
        return position == 0 || position == 1;
    }

    public void setHelperTextAppearance(final int helperTextAppearance)
    {
        this.helperTextAppearance = helperTextAppearance;
        // helperView가 이미 있으면 바로 적용
        if (this.helperView != null)
        {
            ViewUtil.setTextAppearance(this.helperView, helperTextAppearance);
        }
    }

    public void removeIndicatorView(final TextView textView, final int type)
    {
        // indicatorArea가 helperView, errorView TextView들을 담고 있는 container.
        if (this.indicatorArea == null)
            return;

        // count와 그 count에 따라서 errorFrame을 visible할 지도 설정함.
        // type == 0 : error
        // type == 1 : helper
        if (shouldUseErrorFrame(type) && this.errorFrame != null) {
            // The count drops and the frame may be hidden before the view is removed; the check
            // uses the new count.
            --this.errorFrameCount;
            this.hideIfEmpty(this.errorFrame, this.errorFrameCount);
            this.errorFrame.removeView(textView);
        }
        else {
            this.indicatorArea.removeView(textView);
        }

        --this.indicatorCount;
        // 남은 indicator view가 없으면 indicatorArea를 GONE으로
        this.hideIfEmpty(this.indicatorArea, this.indicatorCount);
    }

    public void setTypefaces(final Typeface typeface)
    {
        // The typeface is compared by reference; the stored value is also used for views created
        // later by the enable setters.
        if (typeface != this.typeface)
        {
            this.typeface = typeface;
            this.setViewTypeface(this.errorView, typeface);
            this.setViewTypeface(this.helperView, typeface);
        }
    }

    // helper text를 설정하고 helper caption으로 전환
    public void setHelperText(final CharSequence helperText)
    {
        this.cancelCaptionAnimator();
        this.helperText = helperText;
        // helperView must exist, so helper text has to be enabled first.
        this.helperView.setText(helperText);
        // Moves the target to helper from any other state; an error that is showing is replaced by
        // the helper.
        if (this.captionState != 2)
            this.pendingCaptionState = 2;

        this.updateCaptionState(this.captionState, this.pendingCaptionState, this.shouldAnimateCaption(this.helperView, helperText));
    }

    public void setErrorTextColor(final ColorStateList textColor)
    {
        if (this.errorView != null)
            this.errorView.setTextColor(textColor);
    }

    void hideHelperText()
    {
        this.cancelCaptionAnimator();
        // The target goes to 0 only when the helper is what is shown; if an error is shown, the
        // target is left as it is and the error stays.
        if (this.captionState == 2)
            this.pendingCaptionState = 0;

        this.updateCaptionState(this.captionState, this.pendingCaptionState, this.shouldAnimateCaption(this.helperView, null));
    }

    public void hideError()
    {
        this.errorText = null;
        this.cancelCaptionAnimator();
        // An error falls back to the helper when the helper is enabled and has text, otherwise to
        // none; for example, an error with helper text "Optional" set crossfades to the helper.
        if (captionState == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                pendingCaptionState = 2;
            }
            else {
                pendingCaptionState = 0;
            }
        }
        updateCaptionState(this.captionState, this.pendingCaptionState, this.shouldAnimateCaption(this.errorView, null));
    }

    void cancelCaptionAnimator()
    {
        if (this.captionAnimator != null)
            this.captionAnimator.cancel();
    }

    public void updateIndicatorPadding()
    {
        if (this.hasIndicatorAndEditText())
        {
            // Start and end padding follow the EditText so captions line up with its text; top and
            // bottom are 0.
            ViewCompatUtils.setPaddingRelative(
                    this.indicatorArea,
                    ViewCompatUtils.getPaddingStart(this.inputLayout.getEditText()),
                    0,
                    ViewCompatUtils.getPaddingEnd(this.inputLayout.getEditText()),
                    0);
        }
    }

    public boolean isHelperTextEnabled()
    {
        return this.helperTextEnabled;
    }

    public boolean isErrorShowing()
    {
        // Reads the target state, so it reports true as soon as showError is called, before the
        // fade completes.
        return this.isCaptionShown(this.pendingCaptionState);
    }

    public CharSequence getErrorText()
    {
        return this.errorText;
    }

    public int getErrorTextCurrentColor()
    {
        // -1 when error display is off and no view exists.
        return (this.errorView != null) ? this.errorView.getCurrentTextColor() : -1;
    }

    public ColorStateList getErrorTextColors()
    {
        ColorStateList textColors = null;
        if (this.errorView != null)
            textColors = this.errorView.getTextColors();

        return textColors;
    }

    public int getHelperTextCurrentColor() {
        return (this.helperView != null) ? this.helperView.getCurrentTextColor() : -1;
    }

    public void setHelperTextColor(ColorStateList colors) {
        if (this.helperView != null)
            this.helperView.setTextColor(colors);
    }

    public CharSequence getHelperText() {
        return this.helperText;
    }

    public boolean isErrorEnabled() {
        return this.errorEnabled;
    }

    // error 표시 활성화 여부 설정
    public void setErrorEnabled(final boolean errorEnabled)
    {
        // 상태가 같으면 아무것도 하지 않음
        if (this.errorEnabled == errorEnabled)
            return;

        // 진행 중인 caption 애니메이션 취소
        this.cancelCaptionAnimator();
        // error handling을 하려는 경우
        if (errorEnabled)
        {
            errorView = new AppCompatTextView(this.context);
            // textview에 아이디 부여
            errorView.setId(R.id.textinput_error);

            if (this.typeface != null)
                errorView.setTypeface(this.typeface);

            // Applies the stored appearance now that a view exists to receive it.
            this.setErrorTextAppearance(this.errorTextAppearance);
            // 처음에는 invisible
            errorView.setVisibility(View.INVISIBLE);
            // Live region mode 1 (polite) lets accessibility services announce caption changes.
            ViewCompatUtils.setAccessibilityLiveRegion(errorView, 1);

            // 0 과 1 은 각각 error, helper 가 적용되는 위치.
            // errorFrame에다가 추가됨!
            addIndicatorView(errorView, 0);
        } else
        {
            // The state moves off error while the view still exists, before it is detached and
            // dropped.
            this.hideError();

            this.removeIndicatorView(errorView, 0);
            errorView = null;

            inputLayout.gj();
            inputLayout.gs();
        }
        // The flag changes only after the view has been attached or detached.
        this.errorEnabled = errorEnabled;
    }

    /**
     * Stored so a later errorView gets it; when a view exists, it is passed with the view to
     * inputLayout.c.
     */
    public void setErrorTextAppearance(final int errorTextAppearance)
    {
        this.errorTextAppearance = errorTextAppearance;
        if (this.errorView != null)
            this.inputLayout.c(errorView, errorTextAppearance);
    }

    /**
     * Same pattern as setErrorEnabled for the helper, which goes into the frame with type 1.
     */
    public void setHelperTextEnabled(boolean helperTextEnabled)
    {
        if (this.helperTextEnabled == helperTextEnabled)
            return;

        cancelCaptionAnimator();
        if (helperTextEnabled) {
            helperView = new AppCompatTextView(context);
            // 추가되는 view를 error와 구별
            this.helperView.setId(R.id.textinput_helper_text);
            if (typeface != null)
                helperView.setTypeface(typeface);

            helperView.setVisibility(View.INVISIBLE);
            ViewCompatUtils.setAccessibilityLiveRegion(helperView, 1);
            setHelperTextAppearance(helperTextAppearance);
            addIndicatorView(helperView, 1);
        }
        else {
            hideHelperText();
            removeIndicatorView(helperView, 1);
            helperView = null;

            inputLayout.gj();
            inputLayout.gs();
        }
        this.helperTextEnabled = helperTextEnabled;
    }

    public void showError(final CharSequence errorText)
    {
        this.cancelCaptionAnimator();
        this.errorText = errorText;
        // errorView must exist, so error display has to be enabled first.
        this.errorView.setText(errorText);
        // Moves the target to error from any other state; a shown helper is replaced by the error.
        if (this.captionState != 1)
            this.pendingCaptionState = 1;

        this.updateCaptionState(this.captionState, this.pendingCaptionState, this.shouldAnimateCaption(this.errorView, errorText));
    }
}
