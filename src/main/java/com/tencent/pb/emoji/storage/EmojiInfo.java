package com.tencent.pb.emoji.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * One sticker (emoji picture): its group, kind, md5, where its picture is (url, cover, local file) and what it
 * shows; stored in the sticker table (see {@link #getSql()}).
 */
public class EmojiInfo {

    public static final int TYPE_PNG = 1;
    public static final int TYPE_GIF = 2;
    /** A game sticker (dice, rock-paper-scissors): its picture is drawn, not fetched. */
    public static final int TYPE_GAME = 3;
    /** The "add" tile of the custom group. */
    public static final int TYPE_ADD_ICON = 4;

    /** The side, in pixels, that a dynamic sticker is shown at. */
    private static final int DEFAULT_DYNAMIC_EMOJI_SIZE = 120;

    /** Told when a picture that was not at hand has been loaded. */
    public interface BitmapLoadListener {
        void onBitmapLoaded(EmojiInfo info, Bitmap bitmap);
    }

    /** The local id of the favourite the sticker was collected as; 0 when it was not. */
    public int mCollectionId;

    /**
     * Null (as the other constructors leave it) means the app's "emoji" folder from FileUtil; see
     * getFullFormatedPath.
     */
    private String dir;
    private int sourceType;
    private int group;
    /**
     * Each string field starts as "" and its setter turns null into "", so the string getters
     * never return null. equals, hashCode and isEmoUrlLocalFile depend on md5 and emoUrl being
     * non-null.
     */
    private String groupId = "";
    private int type = TYPE_PNG;
    private String md5 = "";
    private String name = "";
    private String desc = "";
    private String coverUrl = "";
    private String emoUrl = "";
    private String fileId = "";
    private String aeskey = "";
    private int size;
    private int imageWidth;
    private int imageHeight;
    private String fromUrl = "";
    private String fromDesc = "";
    private String docId = "";
    private boolean fromSearch;
    private int state;
    private String framesInfo = "";

    public EmojiInfo() {
    }

    /** A sticker whose file is kept in the folder. */
    public EmojiInfo(String dir) {
        this.dir = dir;
    }

    public EmojiInfo(int sourceType) {
        this.sourceType = sourceType;
    }

    /** The columns of the sticker table. */
    public static String getSql() {
        // Keyed by md5, matching equals and hashCode. The field group is stored as grp and desc as
        // description. sourceType, fromUrl, fromDesc, docId, fromSearch and mCollectionId have no
        // column.
        return "md5 TEXT PRIMARY KEY, groupId TEXT, grp INTEGER, type INTEGER, name TEXT, description TEXT, "
                + "coverUrl TEXT, emoUrl TEXT, fileId TEXT, aeskey TEXT, size INTEGER, width INTEGER, height INTEGER, "
                + "state INTEGER, framesInfo TEXT";
    }

    public static int getDefaultDynamicEmojiSize() {
        return DEFAULT_DYNAMIC_EMOJI_SIZE;
    }

    /** The sticker's md5; "" for none. */
    public static String getMd5(EmojiInfo info) {
        return info == null ? "" : info.getMd5();
    }

    /** The local file of the sticker's picture: its md5 in the sticker folder. */
    public String getFullFormatedPath() {
        String folder = dir != null ? dir : FileUtil.getDirPath("emoji");
        // Built whether or not the file exists, so decoding this path can give null.
        return new File(folder, md5).getPath();
    }

    /** The group id a sticker of a game gets ("TYPE_SYSTEM_GAME" and its group). */
    public String genGroupId() {
        // For example, group 2 gives "TYPE_SYSTEM_GAME2"; nothing separates the prefix from the
        // number.
        return "TYPE_SYSTEM_GAME" + group;
    }

    public boolean isGif() {
        return type == TYPE_GIF;
    }

    public boolean isGame() {
        return type == TYPE_GAME;
    }

    /** Whether the frames of a GIF have been decoded (their durations are known). */
    public boolean isDecoded() {
        // setFramesInfo(null) makes the sticker count as not decoded again.
        return !TextUtils.isEmpty(framesInfo);
    }

    /** The density the picture is decoded for. */
    public int getScaleDensity() {
        // Always xhdpi (320 dpi), whatever the screen's own density.
        return android.util.DisplayMetrics.DENSITY_XHIGH;
    }

    public int getDisplayWidth() {
        // Each side falls back to 120 px on its own when it is 0 or less. For example, width 0 and
        // height 80 show as 120 x 80.
        return imageWidth > 0 ? imageWidth : DEFAULT_DYNAMIC_EMOJI_SIZE;
    }

    public int getDisplayHeight() {
        return imageHeight > 0 ? imageHeight : DEFAULT_DYNAMIC_EMOJI_SIZE;
    }

    /**
     * The still picture of the sticker from its local file (or its cover's local file); null when neither is here
     * yet.
     */
    public Bitmap getStaticBitmap(Context context, boolean cover, BitmapLoadListener listener, boolean fitSize,
            boolean skipFrames) {
        // The sticker's own file comes first; the cover is tried only when that fails and cover is
        // true. Both are decoded at full size on the calling thread.
        Bitmap bitmap = BitmapFactory.decodeFile(getFullFormatedPath());
        // coverUrl must be a local file path here; a web url fails isFile and is skipped.
        if (bitmap == null && cover && !TextUtils.isEmpty(coverUrl) && new File(coverUrl).isFile()) {
            bitmap = BitmapFactory.decodeFile(coverUrl);
        }
        return bitmap;
    }

    /** The picture of a game sticker: one square of the sticker size. */
    public Bitmap getGameBitmapCover() {
        return Bitmap.createBitmap(DEFAULT_DYNAMIC_EMOJI_SIZE, DEFAULT_DYNAMIC_EMOJI_SIZE, Bitmap.Config.ARGB_8888);
    }

    /** The picture of the custom group's "add" tile: one square of the sticker size. */
    public Bitmap getCustomAddIcon() {
        return Bitmap.createBitmap(DEFAULT_DYNAMIC_EMOJI_SIZE, DEFAULT_DYNAMIC_EMOJI_SIZE, Bitmap.Config.ARGB_8888);
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId == null ? "" : groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5 == null ? "" : md5;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl == null ? "" : coverUrl;
    }

    public String getEmoUrl() {
        return emoUrl;
    }

    public void setEmoUrl(String emoUrl) {
        this.emoUrl = emoUrl == null ? "" : emoUrl;
    }

    /** Whether the sticker's url is a file here (a path). */
    public boolean isEmoUrlLocalFile() {
        // Only an absolute path counts; a relative path or an http url does not.
        return emoUrl.startsWith("/");
    }

    public boolean isEmoUrlLocalFileExist() {
        // Also false when the file was removed or the path is a directory.
        return isEmoUrlLocalFile() && new File(emoUrl).isFile();
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId == null ? "" : fileId;
    }

    public String getAeskey() {
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey == null ? "" : aeskey;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl == null ? "" : fromUrl;
    }

    public String getFromDesc() {
        return fromDesc;
    }

    public void setFromDesc(String fromDesc) {
        this.fromDesc = fromDesc == null ? "" : fromDesc;
    }

    public void setDocId(String docId) {
        this.docId = docId == null ? "" : docId;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFramesInfo() {
        return framesInfo;
    }

    public void setFramesInfo(String framesInfo) {
        this.framesInfo = framesInfo == null ? "" : framesInfo;
    }

    /** Two stickers are the same when their md5 is. */
    @Override
    public boolean equals(Object o) {
        // Group, type and urls don't count: two stickers with the same md5 are equal.
        return o instanceof EmojiInfo && md5.equals(((EmojiInfo) o).md5);
    }

    @Override
    public int hashCode() {
        // Matches equals. Changing md5 while the sticker is in a HashSet or is a HashMap key loses
        // it there.
        return md5.hashCode();
    }

    @Override
    public String toString() {
        return "EmojiInfo{md5=" + md5 + ", group=" + group + ", type=" + type + ", emoUrl=" + emoUrl + "}";
    }
}
