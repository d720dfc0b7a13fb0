/*
 * Connects the comment editor to the CommentComposer base for comments keyed by Long ids. The
 * editor's show and hide callbacks set editorShown and call render, which pushes composer state
 * back into the editor: the current comment's display name, the selected comment id and whether
 * the editor is expanded. Text the editor submits goes to sendComment, and focus changes go to the
 * inherited focus helpers. clear resets the composer, then resets the editor, then calls render so
 * the editor shows the cleared state.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.common.views.PostDetailEditor;

public class CommentInputPresenter
    <CommentType extends CommentBase<Long>> extends CommentComposer<Long, CommentType>
        implements PostDetailEditor.EditorListener {

  private final PostDetailEditor editor;

  private Observable<String> inputValue = new Observable<>();
  private ValueHolder2<String> contentValue = new ValueHolder2<>();

  private boolean editorShown = false;

  public CommentInputPresenter(PostDetailEditor editor, InputHost host) {
    super(host);
    this.editor = editor;
    // Tracking visibility here is what lets render keep the editor expanded and request focus
    // while the input layout is on screen.
    this.editor.addOnLayoutChangeListener(new EmojiInputLayout.VisibilityListener() {
      @Override
      public void onShow() {
        CommentInputPresenter.this.editorShown = true;
        CommentInputPresenter.this.render();
      }

      @Override
      public void onHide() {
        CommentInputPresenter.this.editorShown = false;
        CommentInputPresenter.this.render();
      }
    });
    this.editor.setEditorListener(this);
  }

  public boolean validate(String input) {
    return this.isTextAllowed(input);
  }

  public void onEditorText(CharSequence text) {
    sendComment(text);
  }

  public void onFocusChanged(EditText editor, boolean focusChanged) {
    if (focusChanged) {
      setInputText(editor);
    } else {
      clearFocus();
    }
  }

  @Override
  public void applyComposeOptions(ComposeOptions options) {
    // The superclass gets the options first, so it also receives a null options object before the
    // early return.
    super.applyComposeOptions(options);

    if (options == null) {
      return;
    }

    // An inputMode of 0 keeps the editor's current mode, and a replyIndex of -1 keeps its current
    // input limit.
    if (options.inputMode != 0) {
      this.editor.editorConfig.inputMode = options.inputMode;
    }

    if (-1 != options.replyIndex) {
      this.editor.setInputLimit(options.replyIndex, options.onDone);
    }
  }

  public void resetAll() {
    clear();
  }

  @Override
  public void clear() {
    super.clear();
    this.editor.reset();
    render();
  }

  public void setFocused(boolean focusChanged) {
    if (focusChanged) {
      showSoftInput();
    } else {
      clearFocus();
    }
  }

  @Override
  public void render() {
    // The binder writes into contentValue, and the next call reads that value, so binding has to
    // come first.
    CommentNameBinders.bind(getCurrentComment(), contentValue, CommentNameBinders.displayNameBinder);
    // The editor counts as shown when onShow has fired or the emoji panel is visible.
    this.editor.setEditorState(
        this.editorShown || EmojiInputLayout.isPanelVisible(this.editor),
        false,
        getSelectedCommentId().getValue(),
        contentValue.getValue(),
        null,
        true
    );
    if (editorShown) {
      editor.requestFocus();
    }
  }

  @Override
  public void show() {
    this.editor.setVisibility(View.VISIBLE);
  }

  @Override
  public void hide() {
    this.editor.setVisibility(View.GONE);
  }
}
