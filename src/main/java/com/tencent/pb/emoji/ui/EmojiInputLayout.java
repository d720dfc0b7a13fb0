package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.AppContext2;
import unnamed.TextHighlighter;

/**
 * The emoji input layout below a text field: it shows either the soft keyboard for the field or
 * its expression panel, and never both.
 */
public class EmojiInputLayout extends LinearLayout {

    private final View expressionPanel;
    private EditText inputText;
    private boolean softInputShown;

    public EmojiInputLayout(Context context) {
        this(context, null);
    }

    public EmojiInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        expressionPanel = new View(context);
        expressionPanel.setVisibility(GONE);
        addView(expressionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * context.getResources().getDisplayMetrics().density)));
    }

    /** The field that the keyboard and the panel type into. */
    public void setInputText(EditText editText) {
        inputText = editText;
    }

    /** Puts the cursor at the end of the field's text. */
    public void refreshInput() {
        if (inputText != null) {
            inputText.setSelection(inputText.length());
        }
    }

    public void showSoftInput() {
        hideExpressionPanel();
        AppContext2.showSoftInput(inputText != null ? inputText : this);
        softInputShown = true;
    }

    public void hideSoftInput() {
        AppContext2.hideSoftInput(inputText != null ? inputText : this);
        softInputShown = false;
    }

    public void closeKeyboard() {
        hideSoftInput();
    }

    public boolean isSoftInputShown() {
        return softInputShown;
    }

    public boolean isExpressionPanelShown() {
        return expressionPanel.getVisibility() == VISIBLE;
    }

    public void showExpressionPanel() {
        expressionPanel.setVisibility(VISIBLE);
    }

    public void hideExpressionPanel() {
        expressionPanel.setVisibility(GONE);
    }

    public void collapsePanel() {
        hideExpressionPanel();
    }

    public void switchToExpressionPanel() {
        hideSoftInput();
        showExpressionPanel();
    }

    /** True when the view holds an emoji layout whose expression panel is shown. */
    public static boolean isPanelVisible(View view) {
        EmojiInputLayout layout = TextHighlighter.findView(view, EmojiInputLayout.class);
        return layout != null && layout.isExpressionPanelShown();
    }

    /**
     * Told when the soft keyboard shows or hides, from the height of the view it listens on: the
     * view shrinks when the keyboard shows and grows back when it hides.
     */
    public abstract static class SoftInputLayoutListener implements OnLayoutChangeListener {

        public abstract void onShow();

        public abstract void onHide();

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (oldHeight == 0 || height == oldHeight) {
                return;
            }
            if (height < oldHeight) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    /**
     * Told when an input panel opens or closes, from the height of the editor it listens on: the
     * editor grows when its panel opens and shrinks when it closes.
     */
    public abstract static class VisibilityListener implements OnLayoutChangeListener {

        public abstract void onShow();

        public abstract void onHide();

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (oldHeight == 0 || height == oldHeight) {
                return;
            }
            if (height > oldHeight) {
                onShow();
            } else {
                onHide();
            }
        }
    }
}
