/*
 * Receives the outcome of a custom emoji update: success flag, error code and resulting emoji.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

public interface EmojiCollectCallback {
    void onCustomEmojiUpdated(final boolean success, final int errorCode, final EmojiInfo emojiInfo);
}
