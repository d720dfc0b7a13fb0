package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.pb.emoji.storage.EmojiInfo;

import unnamed.AppContext2;
import unnamed.EmojiTextWatcher;
import unnamed.ExpressionPanelFactory;
import unnamed.ExpressionPanelFactoryImpl;
import unnamed.ExpressionPanelListener;
import unnamed.TextHighlighter;

/**
 * The emoji input layout below a text field: it shows either the soft keyboard for the field or
 * its expression panel, and never both. The panel comes from expressionPanelFactory (set at the
 * start): a tapped expression is written into the field as its code, which the field then shows
 * as its picture (EmojiTextWatcher).
 */
public class EmojiInputLayout extends LinearLayout {

    /** Makes the expression panels and the pictures of expression codes. */
    public static ExpressionPanelFactory expressionPanelFactory;

    private final FrameLayout expressionPanel;
    private final EmojiTextWatcher textWatcher = new EmojiTextWatcher(this);
    private EditText inputText;
    private boolean softInputShown;

    public EmojiInputLayout(Context context) {
        this(context, null);
    }

    public EmojiInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        expressionPanel = new FrameLayout(context);
        expressionPanel.setVisibility(GONE);
        // 200 dp tall; for example, 600 px at density 3.0. It stays GONE until
        // showExpressionPanel, so it takes no space.
        addView(expressionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * context.getResources().getDisplayMetrics().density)));
    }

    /** The field that the keyboard and the panel type into. */
    public void setInputText(EditText editText) {
        inputText = editText;
        // Unbinding first leaves the watcher on the new field only.
        textWatcher.unbind();
        textWatcher.bind(editText);
    }

    /** Puts the cursor at the end of the field's text. */
    public void refreshInput() {
        if (inputText != null) {
            inputText.setSelection(inputText.length());
        }
    }

    public void showSoftInput() {
        // The panel is hidden first so the keyboard and the panel are never both shown.
        hideExpressionPanel();
        // Without a field, the layout itself is handed to the input method.
        AppContext2.showSoftInput(inputText != null ? inputText : this);
        // Records the last call, not what the system shows: a keyboard closed by the back key
        // leaves this true.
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
        // Made on the first show and kept. With no factory set, the empty frame still becomes
        // visible.
        if (expressionPanel.getChildCount() == 0 && expressionPanelFactory != null) {
            expressionPanel.addView(expressionPanelFactory.createPanel(getContext(), false, 0, false, panelListener));
        }
        expressionPanel.setVisibility(VISIBLE);
    }

    /** Writes a tapped expression's code into the field, and deletes before the cursor on the delete key. */
    private final ExpressionPanelListener panelListener = new ExpressionPanelListener() {
        @Override
        public void onDeleteClick() {
            textWatcher.sendBackspace();
        }

        @Override
        public void onEmojiClick(EmojiInfo info, int position) {
            // The code goes in, not the picture; the watcher turns it into a picture in the field.
            textWatcher.insertText(ExpressionPanelFactoryImpl.codeOf(info));
        }

        @Override
        public void onEmojiPreview(boolean show, Rect bounds, EmojiInfo info) {
        }

        @Override
        public void onPanelVisibilityChanged(boolean visible) {
        }

        @Override
        public void onSendClick() {
        }

        @Override
        public void onTabSelected(int tab) {
        }

        @Override
        public void onTextCommit(CharSequence text) {
            textWatcher.insertText(text);
        }
    };

    public void hideExpressionPanel() {
        expressionPanel.setVisibility(GONE);
    }

    public void collapsePanel() {
        hideExpressionPanel();
    }

    public void switchToExpressionPanel() {
        // The keyboard hides before the panel shows, keeping only one of them on screen.
        hideSoftInput();
        showExpressionPanel();
    }

    /** True when the view holds an emoji layout whose expression panel is shown. */
    public static boolean isPanelVisible(View view) {
        EmojiInputLayout layout = TextHighlighter.findView(view, EmojiInputLayout.class);
        // A null from findView (no layout found) gives false.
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
            // An old height of 0 is the first layout, not a change. An unchanged height means only
            // a move or a width change.
            if (oldHeight == 0 || height == oldHeight) {
                return;
            }
            // Shrinking means the keyboard came up; for example, going from 1800 to 1000 px calls
            // onShow.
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
            // The reverse of SoftInputLayoutListener: growth means the panel opened.
            if (height > oldHeight) {
                onShow();
            } else {
                onHide();
            }
        }
    }
}
