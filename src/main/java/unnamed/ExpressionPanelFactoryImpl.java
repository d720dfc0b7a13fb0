package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.AbsHScrollExpressionPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The expressions of the emoji input: the stickers of the server's preset sticker groups (type 5) that have a
 * description, each written in a text as its code "[description]" and drawn there as its picture.
 */
public class ExpressionPanelFactoryImpl implements ExpressionPanelFactory {

    /**
     * getExpressions reads the emoji cache on every call instead of holding a list, so each
     * refresh sees groups loaded since the last one.
     */
    @Override
    public AbsHScrollExpressionPanel createPanel(Context context, Boolean showSend, int tab, Boolean showTabs,
                                                 ExpressionPanelListener listener) {
        AbsHScrollExpressionPanel panel = new AbsHScrollExpressionPanel(context, listener) {
            @Override
            protected List<EmojiInfo> getExpressions() {
                return expressions();
            }
        };
        panel.refresh();
        return panel;
    }

    /** The picture of the sticker whose code the token is, at the size; null when no sticker has the code. */
    @Override
    public BaseImageSpan getExpressionSpan(CharSequence token, int size) {
        // Scans every sticker for each token. When two stickers share a description, the first one
        // found wins.
        for (EmojiInfo info : expressions()) {
            if (android.text.TextUtils.equals(codeOf(info), token)) {
                Bitmap bitmap = info.getStaticBitmap(AppContext2.context, true, null, true, true);
                // a sticker whose picture is not on the device is drawn as its placeholder
                Drawable picture = bitmap == null ? AppContext2.getResources().getDrawable(R.drawable.expression_placeholder)
                        : new BitmapDrawable(AppContext2.getResources(), bitmap);
                // The picture is drawn as a square of size by size, whatever its own shape.
                picture.setBounds(0, 0, size, size);
                return new TextImageSpan(AppContext2.context, picture, size);
            }
        }
        return null;
    }

    /** The code a sticker is written as in a text. */
    public static String codeOf(EmojiInfo info) {
        // For example, a sticker described as "smile" is written as "[smile]".
        return "[" + info.getDesc() + "]";
    }

    /**
     * Builds a new list on each call from the cache as it is now. A null group list gives an empty
     * result.
     */
    private static List<EmojiInfo> expressions() {
        List<EmojiInfo> expressions = new ArrayList<>();
        List<EmojiGroup> groups = EmojiManager.getEmojiCache().getGroups();
        if (groups == null) {
            return expressions;
        }
        for (EmojiGroup group : groups) {
            // Groups of any other type, or with no sticker list, add nothing.
            if (group.mType != 5 || group.emojiList == null) {
                continue;
            }
            for (EmojiInfo info : group.emojiList) {
                if (!StringUtils.isEmpty(info.getDesc())) {
                    expressions.add(info);
                }
            }
        }
        return expressions;
    }
}
