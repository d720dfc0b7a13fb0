/*
 * Holds the state of a comment input box and hands input and sending work to pluggable parts. Two
 * observable holders, the author being replied to and the selected comment id, each call the
 * subclass's render() from their observers, so the setters and clear() repaint the view. Keyboard
 * and input-view actions are forwarded to an InputHost; ActivityInputHost drives an emoji layout
 * when one is given and otherwise works on the activity's focused or first EditText. sendComment
 * checks connectivity, then passes the selected id, the author, the text and the compose callback
 * to the CommentSender, which reports progress through that callback.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.common.utils.NetworkUtil;

/**
 * Subclasses supply show, hide and render; everything else is shared state and delegation to the
 * injected host, sender and filter.
 */
public abstract class CommentComposer<CommentId, CommentType extends CommentBase<CommentId>> {

    /**
     * Performs the actual send and receives the callback, so it can report onStart, onComplete or
     * onError back to whoever set it on the composer.
     */
    public interface CommentSender<CommentId, CommentType extends CommentBase<CommentId>> {
        void send(CommentId parentId, CommentAuthor author, CharSequence content, ComposeCallback<CommentId, CommentType> sendingCallack);
    }

    /**
     * onComplete carries the created comment and a code; onError carries only an error type.
     */
    public interface ComposeCallback<CommentId, CommentType extends CommentBase<CommentId>> {
        void onStart();
        void onComplete(CommentType result, int errorCode);
        void onError(int errorType);
    }

    /**
     * Each boolean result reports whether the host could carry out the action.
     */
    public interface InputHost {
        boolean showSoftInput();
        void clear();
        void clearFocus();
        boolean setInputText(EditText editText);
    }

    public interface TextFilter {
        boolean isAllowed(String text);
    }

    public static class ComposeOptions {
        public int inputMode = 0;
        public int replyIndex = -1;
        public Runnable onDone = null;
    }

    /**
     * Bound to one Activity; when the EmojiInputLayout is non-null it takes priority over plain
     * EditText handling in every method.
     */
    public static class ActivityInputHost implements InputHost {
        private final Activity activity;
        private EmojiInputLayout emojiLayout;
        public ActivityInputHost(Activity activity, EmojiInputLayout layout) {
            this.activity = activity;
            this.emojiLayout = layout;
        }
        @Override
        public boolean showSoftInput() {
            // The emoji layout handles the keyboard itself when present, so no view lookup is
            // needed.
            if (emojiLayout != null) {
                emojiLayout.showSoftInput();
                return true;
            }
            // Any exception thrown while finding or showing an input view is caught and reported
            // as false instead of propagating.
            try {
                View focusView = activity.getCurrentFocus();
                // A focused EditText is preferred, so the keyboard opens on the field the user is
                // already in.
                if (focusView instanceof EditText) {
                    AppContext2.showSoftInput(focusView);
                    return true;
                }

                // no focused input: fall back to the first EditText of the content view
                View contentView = activity.findViewById(android.R.id.content);
                EditText defaultInputView = TextHighlighter.findView(contentView, EditText.class);
                AppContext2.showSoftInput(defaultInputView);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        @Override
        public void clear() {
        }
        @Override
        public void clearFocus() {
            if (emojiLayout != null) {
                emojiLayout.collapsePanel();
                emojiLayout.hideSoftInput();
            } else {
                // Without the emoji layout the keyboard is hidden through the window's decor view,
                // so no particular focused view is needed.
                AppContext2.hideSoftInput(activity.getWindow().getDecorView());
            }
        }
        @Override
        public boolean setInputText(EditText editText) {
            // Returns false without an emoji layout, telling the caller the EditText was not
            // attached; refreshInput follows setInputText so the layout picks up the new view.
            if (emojiLayout == null) return false;
            emojiLayout.setInputText(editText);
            emojiLayout.refreshInput();
            return true;
        }
    }

    /**
     * Author of the comment being replied to; clear() resets it to null.
     */
    private ValueHolder2<CommentAuthor> currentComment = new ValueHolder2<CommentAuthor>();
    private CommentSender<CommentId, CommentType> commentSender;
    private ComposeCallback<CommentId, CommentType> composeCallback;
    private InputHost inputHost;
    private TextFilter textFilter;
    /**
     * Id of the reply target, passed as the parent id to CommentSender.send.
     */
    private ValueHolder2<CommentId> selectedCommentId = new ValueHolder2<>();

    /**
     * Each holder's observer calls render(), keeping the subclass's view in step with the reply
     * target and author.
     */
    public CommentComposer(InputHost inputHost) {
        currentComment.observe(new Observable.Observer2<CommentAuthor>() {
            @Override
            public void onChanged(CommentAuthor value) {
                render();
            }
        });
        selectedCommentId.observe(new Observable.Observer2<CommentId>() {
            @Override
            public void onChanged(CommentId value) {
                render();
            }
        });
        this.inputHost = inputHost;
    }

    public void setComposeCallback(ComposeCallback<CommentId, CommentType> callback) {
        this.composeCallback = callback;
    }

    public void applyComposeOptions(ComposeOptions options) {
    }

    /**
     * Sends nothing when offline, showing a short toast instead; a null sender also makes this a
     * silent no-op. Both holders are read at send time, so the values from the latest
     * setSelectedCommentId and setCurrentComment are used.
     */
    protected void sendComment(CharSequence text) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131823743, Toast.LENGTH_SHORT);
            return;
        }
        if (commentSender != null) {
            commentSender.send(getSelectedCommentId().getValue(), getCurrentComment().getValue(), text, composeCallback);
        }
    }

    public void setCurrentComment(CommentAuthor comment) {
        this.currentComment.setValue(comment);
    }

    public void setCommentSender(CommentSender<CommentId, CommentType> sender) {
        commentSender = sender;
    }

    public void setTextFilter(TextFilter textFilter) {
        this.textFilter = textFilter;
    }

    public Observable<CommentAuthor> getCurrentComment() {
        return currentComment;
    }

    public abstract void show();
    public abstract void hide();
    public abstract void render();

    public boolean showSoftInput() {
        return inputHost.showSoftInput();
    }

    public Observable<CommentId> getSelectedCommentId() {
        return selectedCommentId;
    }

    /**
     * Resets the input first, then nulls both holders; each setter notifies its own observer, so
     * render() can run once per holder.
     */
    public void clear() {
        inputHost.clear();
        setSelectedCommentId(null);
        setCurrentComment(null);
    }

    public void clearFocus() {
        inputHost.clearFocus();
    }

    public boolean setInputText(EditText editText) {
        return inputHost.setInputText(editText);
    }

    /**
     * With no filter installed, text passes only when StringUtil2.isEmpty reports it as non-empty;
     * an installed filter replaces that check entirely, empty text included.
     */
    protected boolean isTextAllowed(String text) {
        if (textFilter != null) {
            return textFilter.isAllowed(text);
        }
        return !StringUtil2.isEmpty(text);
    }

    public void setSelectedCommentId(CommentId value) {
        this.selectedCommentId.setValue(value);
    }
}
