/*
 * Receives events from an expression panel: emoji taps with their position, previews shown or
 * hidden with item bounds, delete, send, tab selection, text commits and visibility changes.
 */
package unnamed;

import android.graphics.Rect;

import com.tencent.pb.emoji.storage.EmojiInfo;

public abstract interface ExpressionPanelListener
{
  public abstract void onDeleteClick();
  
  public abstract void onEmojiClick(EmojiInfo info, int position);
  
  public abstract void onEmojiPreview(boolean show, Rect bounds, EmojiInfo info);
  
  public abstract void onPanelVisibilityChanged(boolean visible);
  
  public abstract void onSendClick();
  
  public abstract void onTabSelected(int tab);
  
  public abstract void onTextCommit(CharSequence text);
}
