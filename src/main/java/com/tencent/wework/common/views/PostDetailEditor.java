package com.tencent.wework.common.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pb.emoji.ui.EmojiInputLayout;

import unnamed.EmojiViewClickListener;
import unnamed.R;

/**
 * The reply bar below a post: a text field with a send button and a sticker button (the keyboard or the
 * expression panel, {@link EmojiViewClickListener}) above an emoji input layout. The listener decides whether a
 * text may be sent and receives it.
 */
public class PostDetailEditor extends LinearLayout {

    public interface EditorListener {
        boolean validate(String input);

        void onEditorText(CharSequence text);

        void onFocusChanged(EditText editor, boolean focused);
    }

    public static class EditorConfig {
        public int inputMode;
    }

    public final EditorConfig editorConfig = new EditorConfig();

    private final EditText input;
    private final TextView sendButton;
    private final EmojiInputLayout emojiLayout;
    private EditorListener editorListener;
    private Runnable onDone;

    public PostDetailEditor(Context context) {
        this(context, null);
    }

    public PostDetailEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        // With a width of 0 and a weight of 1, the field takes the space the two buttons leave.
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new TextView(context);
        sendButton.setText(R.string.post_detail_editor_send);
        bar.addView(sendButton);
        TextView panelButton = new TextView(context);
        panelButton.setText(R.string.post_detail_editor_stickers);
        panelButton.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        bar.addView(panelButton);
        addView(bar);
        emojiLayout = new EmojiInputLayout(context);
        // Emoji picked in the layout are written into this field.
        emojiLayout.setInputText(input);
        addView(emojiLayout);
        new EmojiViewClickListener(emojiLayout).bind(panelButton);

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read as typed, untrimmed; validate alone decides whether empty or
                // blank text may go.
                String text = input.getText().toString();
                // With no listener, the send button does nothing. Only reset empties the field in
                // this class; sending does not.
                if (editorListener != null && editorListener.validate(text)) {
                    editorListener.onEditorText(text);
                    // onDone runs only after a text was accepted and handed over.
                    if (onDone != null) {
                        onDone.run();
                    }
                }
            }
        });
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (editorListener != null) {
                    // The field itself is passed, so the listener can act on it directly.
                    editorListener.onFocusChanged(input, hasFocus);
                }
            }
        });
    }

    /** The emoji input layout that the screen's input host hands the keyboard and the panel to. */
    public EmojiInputLayout getEmojiLayout() {
        return emojiLayout;
    }

    public void setEditorListener(EditorListener listener) {
        editorListener = listener;
    }

    /** At most maxLength characters can be typed; onDone runs after each text is sent. */
    public void setInputLimit(int maxLength, Runnable onDone) {
        // This replaces any filters the field had before. Text set later through setEditorState is
        // also cut to maxLength, and a maxLength of 0 blocks all input.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        this.onDone = onDone;
    }

    /** Empties the field and closes the emoji panel. */
    public void reset() {
        input.setText("");
        emojiLayout.collapsePanel();
    }

    /**
     * Shows the editor's state: whether it is open (the field and the panel stay as they are either
     * way), whether to open the emoji panel (false leaves it as its button set it), the comment
     * replied to with its author's name (the field's hint), a text to put in the field (none when
     * null) and whether sending is enabled.
     */
    public void setEditorState(boolean open, boolean emojiShown, Object replyToId, String replyToName,
                               CharSequence text, boolean sendEnabled) {
        // Passing false does not close a panel that is already open.
        if (emojiShown) {
            emojiLayout.showExpressionPanel();
        }
        // The hint shows only when a comment is being replied to; a null id clears it.
        input.setHint(replyToId == null ? null : replyToName);
        // A null text leaves the field as it is, while an empty text clears it.
        if (text != null) {
            input.setText(text);
        }
        sendButton.setEnabled(sendEnabled);
    }
}
