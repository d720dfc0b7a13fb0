package unnamed;

import android.graphics.Rect;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * Callbacks from an expression panel to its host: emoji and delete taps, previews, tab changes,
 * committed text, visibility and send.
 */
public abstract interface ExpressionPanelListener
{
  public abstract void onDeleteClick();
  
  public abstract void onEmojiClick(EmojiInfo paramEmojiInfo, int paramInt);
  
  public abstract void onEmojiPreview(boolean paramBoolean, Rect paramRect, EmojiInfo paramEmojiInfo);
  
  public abstract void onPanelVisibilityChanged(boolean paramBoolean);
  
  public abstract void onSendClick();
  
  public abstract void onTabSelected(int paramInt);
  
  public abstract void onTextCommit(CharSequence paramCharSequence);
}
