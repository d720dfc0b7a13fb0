/*
 * Receives decode progress and the final success or failure of an emoji's GIF decode.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

public interface EmojiDecodeListener {
    void onDecodeProgress(final EmojiInfo emojiInfo, final int finished, final int total);
    
    void onDecodeResult(final EmojiInfo emojiInfo, final boolean success);
}
