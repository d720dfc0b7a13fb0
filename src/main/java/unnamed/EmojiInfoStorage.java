/*
 * Builds EmojiInfo records for search results, PNG items, the add icon and the game groups, and
 * converts received emotion messages into EmojiInfo with a group number and an image type. The
 * group numbers used here are 1 and 2 for the game groups, 3 and 4 for messages without a real
 * group id, and 5 for search results. loadBitmap builds a key from the account emoji path, group
 * id, md5 and quality, and first checks the shared EmojiViewCache primary map. On a miss it
 * decodes the file and caches the result under the same key, so a later call with the same info
 * and quality skips the disk.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.tool.BackwardSupportUtil;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 *业务Emoji图片存储
 */
public class EmojiInfoStorage {
    private final String TAG = "EmojiInfoStorage";
    EmojiDbHelper dbHelper = null;

    public EmojiInfoStorage(EmojiDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }


    /**
     * Static factory for a search result; URLs, size, source fields and docid are copied as given,
     * and the info is marked as coming from search and rooted in the expression image directory.
     */
    public static EmojiInfo createGifInfo(int group, String md5, String desc, String name, String coverUrl, String emoUrl,
                                          String groupId, int imageW, int imageH, String fromUrl, String fromDesc, String docid) {
        EmojiInfo info = new EmojiInfo(getExpressionImageDir());
        info.setGroup(group);
        info.setMd5(md5);
        info.setName(name);
        info.setGroupId(groupId);

        info.setType(EmojiInfo.TYPE_GIF);

        // Only group 5 keeps the caller's desc; any other group replaces it with a fixed string
        // resource, so the desc argument is dropped.
        if (5 == group) {
            info.setType(EmojiInfo.TYPE_GIF);
            info.setDesc(StringUtils.toCharSequence(desc).toString());
        } else {
            info.setDesc(AppContext2.getString(2131825470));
        }

        info.setCoverUrl(coverUrl);
        info.setEmoUrl(emoUrl);
        info.setImageHeight(imageH);
        info.setImageWidth(imageW);
        info.setFromSearch(true);
        info.setFromDesc(fromDesc);
        info.setFromUrl(fromUrl);
        info.setDocId(docid);


        return info;
    }


    /**
     * Maps a message to a group and type, e.g. groupId "TYPE_SYSTEM_GAME2" gives group 2 with
     * TYPE_GAME and the description as name; groupId "abc" with type 2 gives group 5 with
     * TYPE_GIF; an empty or custom-collect groupId with mine false gives group 4 with TYPE_PNG
     * unless type is 2.
     */
    public static EmojiInfo fromEmotionMessage(WwRichmessage.EmotionMessage emoji, boolean mine) {
        EmojiInfo info = new EmojiInfo(emoji.sourceType);
        info.setSize((int) emoji.size);
        String gid = StringUtils.asString(emoji.groupId);
        if (!StringUtils.isEmpty(gid) && !gid.equals("EMOJIGROUP_CUSTOM_COLLECT")) {
            if (gid.equals("TYPE_SYSTEM_GAME1")) {//游戏
                info.setGroup(1);
                info.setType(EmojiInfo.TYPE_GAME);
                info.setName(StringUtils.asString(emoji.description));
            } else if (gid.equals("TYPE_SYSTEM_GAME2")) {
                info.setGroup(2);
                info.setType(EmojiInfo.TYPE_GAME);
                info.setName(StringUtils.asString(emoji.description));
            } else { //搜索gif
                info.setGroup(5);
                int iType = EmojiInfo.TYPE_PNG;

                if (2 == emoji.type) {
                    iType = EmojiInfo.TYPE_GIF;
                }
                info.setType(iType);
            }

        } else {
            if (mine) {
                info.setGroup(3);
            } else {
                info.setGroup(4);
            }

            int iType = EmojiInfo.TYPE_PNG;
            if (2 == emoji.type) {
                iType = EmojiInfo.TYPE_GIF;
            }
            info.setType(iType);
        }

        info.setMd5(StringUtils.asString(emoji.md5));
        info.setFileId(StringUtils.asString(emoji.fileId));
        info.setAeskey(StringUtils.asString(emoji.aesKey));
        info.setEmoUrl(StringUtils.asString(emoji.url));
        info.setGroupId(StringUtils.asString(emoji.groupId));
        info.setSourceType(emoji.sourceType);

        // Desc is filled from the message description only while it is blank after trimming; game
        // items get the description as name and, through this check, as desc too.
        if (TextUtils.getTrimmedLength(info.getDesc()) < 1) {
            info.setDesc(StringUtils.asString(emoji.description));
        }

        // The cover is chosen after emoUrl is set, from the static URL or the cached path of the
        // animated URL.
        setCoverUrlFromStatic(info, StringUtils.asString(emoji.staticUrl),
                StringUtils.asString(emoji.url));
        return info;
    }

    /**
     * Like createGifInfo, but the type starts as PNG and only group 5 becomes GIF; other groups
     * get a formatted resource string as desc, and no search or source fields are set.
     */
    public EmojiInfo createPngInfo(int group, String md5, String desc, String name, String coverUrl, String emoUrl,
                                   String groupId, int imageW, int imageH) {
        EmojiInfo info = new EmojiInfo(1);
        info.setGroup(group);
        info.setMd5(md5);
        info.setName(name);
        info.setGroupId(groupId);
        info.setType(EmojiInfo.TYPE_PNG);

        if (5 == group) {
            info.setType(EmojiInfo.TYPE_GIF);
            info.setDesc(StringUtils.toCharSequence(desc).toString());
        } else {
            info.setDesc(AppContext2.getString(2131824086, new Object[]{AppContext2.getString(2131825470)}));
        }

        info.setCoverUrl(coverUrl);
        info.setEmoUrl(emoUrl);
        info.setImageHeight(imageH);
        info.setImageWidth(imageW);

        return info;
    }


    //分组添加
    public EmojiInfo createAddIcon() {
        // Every add icon gets the same constant md5, group 3 and TYPE_ADD_ICON.
        EmojiInfo info = new EmojiInfo();
        String md5 = "123456789";
        info.setMd5(md5);
        info.setType(EmojiInfo.TYPE_ADD_ICON);
        info.setGroup(3);

        return info;
    }

    public boolean shouldSkipFrames(EmojiInfo info) {
        return false;
    }

    //游戏分组表情
    public EmojiInfo createGameInfo(int group) {
        // Groups 1 and 2 each get their own constant md5; any other group leaves md5 unset but is
        // still typed as a game with that group.
        EmojiInfo info = new EmojiInfo();
        if (group == 1) {
            String md5 = "234567890";
            info.setMd5(md5);
        } else if (group == 2) {
            String md5 = "345678901";
            info.setMd5(md5);
        }
        info.setType(EmojiInfo.TYPE_GAME);
        info.setGroup(group);

        return info;
    }

    //先查缓存，再从文件解码；文件不存在时取静态图
    public Bitmap loadBitmap(Context context, int quality, EmojiInfo info, boolean fitSize, boolean skip) {
        // Both decode bounds use the default dynamic emoji size.
        int dynamicEmojiSize = EmojiInfo.getDefaultDynamicEmojiSize();
        FileInputStream input = null;
        try {
            // The quality suffix makes each quality a separate file and cache key, e.g. quality 2
            // reads "<iconPath>_2".
            String path = EmojiIconPaths.getIconPathByMD5(EmojiManager.getAccEmojiPath(), info.getGroupId(),
                    info.getMd5()) + "_" + quality;
            Bitmap bmp = getCachedBitmap(path);
            if (bmp != null) {
                return bmp;
            }

            input = new FileInputStream(path);
            bmp = BackwardSupportUtil.BitmapDecoder.decodeStream(input, info.getScaleDensity(), dynamicEmojiSize, dynamicEmojiSize);
            // putPrimary ignores null or recycled bitmaps, so a decode that yields null is not
            // cached and is retried on the next call.
            cacheBitmap(path, bmp);

            return bmp;
        } catch (FileNotFoundException e) {

            // When the file is missing, frame info is cleared and the static bitmap is returned
            // instead of a decoded one.
            Logger3.e(TAG,new Object[]{e.getMessage()});

            info.setFramesInfo("");
            shouldSkipFrames(info);

            return info.getStaticBitmap(AppContext2.appContext, true, null, false, skip);

        } finally {
            // Closing runs on every path; a close failure is only logged because the returned
            // bitmap is already chosen.
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Logger3.e(TAG,new Object[]{"exception:%s",e.toString()});
            }
        }
    }


    /**
     * Directory passed to each EmojiInfo built by createGifInfo.
     */
    public static final String getExpressionImageDir() {
        return FileUtil.getDirPath("wxSearchExpressionImage");
    }


    private void cacheBitmap(String url, Bitmap bmp) {
        EmojiViewCache.getInstance().putPrimary(url, bmp);
    }


    private Bitmap getCachedBitmap(String url) {
        return EmojiViewCache.getInstance().getPrimary(url);
    }


    /**
     * CREATE TABLE SQL for the "EmojiInfo" table, built from EmojiInfo's column SQL when the class
     * loads.
     */
    public final static String emojiInfoTable =
            EmojiDbHelper.buildCreateTableSql(EmojiInfo.getSql(), "EmojiInfo");

    /**
     * Prefers a static URL that starts with "http"; otherwise the cover is the path BitmapCache2
     * reports for the animated URL. A null info is ignored.
     */
    private static void setCoverUrlFromStatic(EmojiInfo emojiInfo, String staticurl, String url) {
        if (emojiInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(staticurl) && staticurl.startsWith("http")) {
            emojiInfo.setCoverUrl(staticurl);
        } else {
            String path = BitmapCache2.getInstance().getCachedPath(url, 1, false);
            emojiInfo.setCoverUrl(path);
        }
    }
}
