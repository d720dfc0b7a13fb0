package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * Decode outcome callback. The queue holds it only through a soft reference.
 */
public interface EmojiDecodeListener {
    void onDecodeProgress(final EmojiInfo p0, final int p1, final int p2);
    
    void onDecodeResult(final EmojiInfo p0, final boolean p1);
}
