/*
 * Holds one panel group of emojis: its type, icon resource or URL, group id and emoji list. The
 * type constructor calls loadGroupItems, which subclasses override to fill the list. The other
 * constructor builds a type 5 group from an EmotionGroupInfo and turns each EmotionInfo into a PNG
 * EmojiInfo through the emoji DAO.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.pb.WwCollection.EmotionGroupInfo;
import com.tencent.wework.foundation.model.pb.WwCollection.EmotionInfo;

import java.util.ArrayList;
import java.util.List;

public class EmojiGroup {
    public int mType;
    public int mIconResId;
    public String iconUrl;
    public String groupId;
    public List<EmojiInfo> emojiList;
    
    public EmojiGroup(final int mType) {
        this.mType = 0;
        this.mIconResId = 2131233480;
        this.iconUrl = "";
        this.groupId = "";
        this.emojiList = null;
        this.mType = mType;
        // This runs during construction, before any subclass fields are initialised, so overrides
        // may rely only on fields of this class.
        this.loadGroupItems();
    }
    
    public EmojiGroup(final EmotionGroupInfo emotionGroupInfo) {
        this.mType = 0;
        this.mIconResId = 2131233480;
        this.iconUrl = "";
        this.groupId = "";
        this.emojiList = null;
        this.emojiList = new ArrayList<EmojiInfo>();
        this.groupId = StringUtils.asString(emotionGroupInfo.groupId);
        this.mType = 5;
        // iconUrl keeps its default "" when the group has no icon URL.
        if (!StringUtils.isEmpty(StringUtils.asString(emotionGroupInfo.groupiconUrl))) {
            this.iconUrl = StringUtils.asString(emotionGroupInfo.groupiconUrl);
        }
        // A null or empty infoList leaves emojiList empty but non-null.
        if (emotionGroupInfo.infoList != null && emotionGroupInfo.infoList.length > 0) {
            final EmotionInfo[] infoList = emotionGroupInfo.infoList;
            final int length = infoList.length;
            int i = 0;
            while (i < length) {
                final EmotionInfo emotionInfo = infoList[i];
                final EmojiInfo pngInfo = EmojiManager.getEmojiDao().createPngInfo(5, StringUtils.asMd5String(emotionInfo.md5), StringUtils.asString(emotionInfo.description), "", StringUtils.asString(emotionInfo.coverUrl), StringUtils.asString(emotionInfo.emoUrl), StringUtils.asString(emotionGroupInfo.groupId), emotionInfo.width, emotionInfo.height);
                this.emojiList.add(pngInfo);
                ++i;
            }
        }
    }
    
    /**
     * The base version leaves emojiList null for groups built by type.
     */
    protected void loadGroupItems() {
    }
}
