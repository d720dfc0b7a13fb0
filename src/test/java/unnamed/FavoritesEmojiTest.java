/*
 * Exercises favourites, stickers, the comment editor's expression panel, GIF decoding, sticker
 * file loading and link sharing, all against the in-memory ServerStore under Robolectric.
 * Favourites are added through CollectionFileEngine and read back by keyword through the
 * collection protocol. EmojiCustomCollectGroup.parseCollectionItems turns the protocol's byte
 * answer into items. Sticker tests first put preset groups and the enterprise's shown-group list
 * into the store's settings, then build groups or panels from them. The store is cleared after
 * each test, so every test starts from an empty server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import serverstub.ServerStore;

/** Favourites (CollectionFileEngine over the store), stickers (their groups and rules) and the page's share. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesEmojiTest {

    @After
    public void tearDown() {
        // Without this, favourites, settings and files written by one test would leak into the
        // next, and the empty-search assertions would fail.
        ServerStore.clear();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Wraps a link message into a collectable chat item; the first argument, 7L, is passed
     * unchanged to buildMessageItemForCollection.
     */
    private static ChatMessageItem link(String url, String title) {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = utf8(url);
        link.title = utf8(title);
        return IMsg.get().buildMessageItemForCollection(7L, link);
    }

    /** The favourites whose search texts hold the key, as the server answers them. */
    private static WwCollection.WWCollectionItem[] search(String key) {
        // The one-element array lets the anonymous callback hand its result out. found[0] is read
        // straight after the call, so this relies on the protocol answering before
        // SearchFavoriteDataByKeyword returns; otherwise null comes back.
        final WwCollection.WWCollectionItem[][] found = new WwCollection.WWCollectionItem[1][];
        CollectionFileEngine.getCollectionProtocol().SearchFavoriteDataByKeyword(key, new ICollectionFavoriteListCallack() {
            @Override
            public void onResult(int errorCode, boolean cached, byte[] response) {
                // The error code and cached flag are ignored; only the response bytes are parsed.
                found[0] = EmojiCustomCollectGroup.parseCollectionItems(response);
            }
        });
        return found[0];
    }

    /** A preset sticker group of one sticker (its md5 and description). */
    static WwCollection.EmotionGroupInfo stickerGroup(String groupId, String md5, String description) {
        // Text fields on these messages are byte arrays, so every string is stored as UTF-8 bytes.
        WwCollection.EmotionInfo sticker = new WwCollection.EmotionInfo();
        sticker.md5 = utf8(md5);
        sticker.description = utf8(description);
        WwCollection.EmotionGroupInfo group = new WwCollection.EmotionGroupInfo();
        group.groupId = utf8(groupId);
        group.infoList = new WwCollection.EmotionInfo[]{sticker};
        return group;
    }

    /** The server's preset sticker groups, of which the enterprise shows the one of the id. */
    static void putPresetGroups(String shownId, WwCollection.EmotionGroupInfo... groups) {
        WwCollection.EmotionGroupList preset = new WwCollection.EmotionGroupList();
        preset.emotionGroupList = groups;
        // Two settings work together: EMOTION_GROUP_PRESET holds every preset group, and
        // EMOTION_LIST names the group ids the enterprise shows.
        ServerStore.put(ServerStore.SETTING, CollectionProtocol.EMOTION_GROUP_PRESET, preset);
        com.tencent.wework.foundation.model.pb.Common.GlobalEmotionList shown =
                new com.tencent.wework.foundation.model.pb.Common.GlobalEmotionList();
        // Only one id is written, so at most one preset group can be shown.
        shown.emotionid = new byte[][]{utf8(shownId)};
        ServerStore.put(ServerStore.SETTING, com.tencent.wework.foundation.logic.ProfileSettings.EMOTION_LIST, shown);
    }

    @Test
    public void favoritedLinkIsStoredAndFoundByItsTitle() {
        // Starts at -1, so the assertion below fails if the callback never ran; 0 is the success
        // code expected.
        final int[] result = {-1};
        CollectionFileEngine.getInstance().addSingleFavoriteItem(link("https://a.example", "Quarterly report"), null,
                new Callback3<Integer>() {
                    @Override
                    public void call(Integer code) {
                        result[0] = code;
                    }
                });
        // Checked right after the call, so the add's callback is expected to run synchronously
        // here.
        assertEquals(0, result[0]);
        // The lower-case key "quarterly" finds the title "Quarterly report", so keyword matching
        // ignores case.
        WwCollection.WWCollectionItem[] items = search("quarterly");
        assertEquals(1, items.length);
        CollectionFileModel model = new CollectionFileModel(items[0], true);
        // The model built from the stored item reports content type 8 for a link, and its first
        // item still carries the title bytes.
        assertEquals(8, model.contentType);
        assertEquals("Quarterly report", utf8String(model.firstItem.getLinkMessage().title));
        // A key that no search text holds yields an empty array, not null.
        assertEquals(0, search("budget").length);
    }

    @Test
    public void favoriteSearchWaitsForTheTypingAndAnswersTheSameKeyFromItsResults() {
        // Null callbacks are accepted when the result is not needed.
        CollectionFileEngine.getInstance().addSingleFavoriteItem(link("https://a.example", "Quarterly report"), null, null);
        final List<List<CollectionItem>> heard = new java.util.ArrayList<>();
        CollectionFileSearchHelper helper = new CollectionFileSearchHelper(new ResultListener() {
            @Override
            public void onSearchResult(List<CollectionItem> results) {
                heard.add(new java.util.ArrayList<>(results));
            }
        });
        // The result is not delivered at once; it arrives only after the main looper has idled 100
        // ms, so typing can settle first.
        helper.search(0L, "quarter", 107, false);
        assertTrue(heard.isEmpty());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, heard.get(0).size());

        CollectionFileEngine.getInstance().addSingleFavoriteItem(link("https://b.example", "Quarter two"), null, null);
        // "QUARTER" differs from the last key only in case, so the helper answers at once from its
        // earlier results. That answer has one item, even though a second matching favourite was
        // just added.
        helper.search(0L, "QUARTER", 107, false);
        assertEquals(1, heard.get(1).size());
        // With the last argument true, the helper waits out the delay and asks the server again,
        // which now sees both favourites.
        helper.search(0L, "quarter", 107, true);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, heard.get(2).size());
    }

    @Test
    public void aCollectedFileKeepsTheSendTimeOfItsMessageInSeconds() throws Exception {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = utf8("plan.pdf");
        // setSendTime is given seconds; the stored favourite must keep that same value.
        ChatMessageItem item = IMsg.get().buildTemp(MsgImpl.TYPE_FILE, file);
        item.setSendTime(1700000000);
        CollectionFileEngine.getInstance().addFileItem(item);
        WwCollection.WWCollectionItem stored = ServerStore.<WwCollection.WWCollectionItem>list(CollectionProtocol.MY_FILE).get(0);
        // The stored data's time equals the seconds passed in, widened to long, so nothing
        // converts it to milliseconds on the way.
        assertEquals(1700000000L, WwCollection.WWCollectionData.parseFrom(stored.data).time);
    }

    private static String utf8String(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void favoriteOverTheSpaceIsRefusedWithATip() {
        // A total space of 100 and a file of size 150 put this favourite over the limit.
        ServerStore.put(ServerStore.SETTING, CollectionProtocol.FAVORITE_TOTAL_SPACE, 100L);
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.url = utf8("https://cdn.example/p.png");
        file.md5 = utf8("m5");
        file.fileId = utf8("f1");
        file.size = 150;
        ChatMessageItem wechatFile = IMsg.get().buildTemp(102, file);
        final int[] result = {-1};
        CollectionFileEngine.getInstance().addSingleFavoriteItem(wechatFile, null, new Callback3<Integer>() {
            @Override
            public void call(Integer code) {
                result[0] = code;
            }
        });
        // Idling the main looper lets the posted callback and toast run before the checks.
        ShadowLooper.idleMainLooper();
        // Code 1 means the favourite was refused, and the later search finds nothing stored.
        assertEquals(1, result[0]);
        assertEquals(0, search("").length);
        assertEquals(AppContext2.getString(R.string.favorite_max_space_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingAFavoriteByItsMessageId() {
        ChatMessageItem item = link("https://b.example", "Agenda");
        // Setting the remote id ties the favourite to message 42, which cancelFavoriteByMessageId
        // then looks up.
        item.getMessage().getInfo().remoteId = 42L;
        CollectionFileEngine.getInstance().addSingleFavoriteItem(item, null, null);
        assertEquals(1, search("agenda").length);
        CollectionFileEngine.getInstance().cancelFavoriteByMessageId(42L);
        assertEquals(0, search("agenda").length);
    }

    @Test
    public void customStickerIsCollectedAsAFavoriteAndReportedBack() {
        EmojiInfo sticker = new EmojiInfo();
        sticker.setMd5("cafe01");
        sticker.setEmoUrl("https://cdn.example/cafe01.gif");
        sticker.setType(EmojiInfo.TYPE_GIF);
        final EmojiInfo[] reported = new EmojiInfo[1];
        assertTrue(EmojiManager.getEmojiCache().addCustomEmojiInfo(sticker, new EmojiCollectCallback() {
            @Override
            public void onCustomEmojiUpdated(boolean ok, int code, EmojiInfo info) {
                // A failed or non-zero report leaves null, so the getMd5 check below fails on any
                // failure.
                reported[0] = ok && code == 0 ? info : null;
            }
        }));
        // The callback has already run when addCustomEmojiInfo returns, since reported[0] is read
        // straight away.
        assertEquals("cafe01", reported[0].getMd5());
        assertEquals("https://cdn.example/cafe01.gif", reported[0].getEmoUrl());
        // The sticker is read back from the protocol's emotion collection, not from the favourites
        // keyword search.
        WwCollection.WWCollectionItem[] stickers =
                EmojiCustomCollectGroup.parseCollectionItems(CollectionFileEngine.getCollectionProtocol().getEmotionCollection());
        assertEquals(1, stickers.length);
        // getEmojiInfo maps the stored collection item back to an EmojiInfo equal to the one
        // reported.
        assertEquals(reported[0], EmojiManager.getInstance().getEmojiInfo(stickers[0]));
    }

    @Test
    public void stickerGroupFollowsTheEmotionMessage() {
        WwRichmessage.EmotionMessage mine = new WwRichmessage.EmotionMessage();
        mine.type = 2;
        mine.md5 = utf8("abc");
        // A type-2 message carrying only an md5 gives group 3 when the flag is true and group 4
        // when it is false, and always TYPE_GIF.
        EmojiInfo custom = EmojiInfoStorage.fromEmotionMessage(mine, true);
        assertEquals(3, custom.getGroup());
        assertEquals(EmojiInfo.TYPE_GIF, custom.getType());
        assertEquals("abc", custom.getMd5());
        assertEquals(4, EmojiInfoStorage.fromEmotionMessage(mine, false).getGroup());

        WwRichmessage.EmotionMessage game = new WwRichmessage.EmotionMessage();
        // A group id with this prefix gives group 1 and TYPE_GAME, whatever the type field holds.
        game.groupId = utf8("TYPE_SYSTEM_GAME1");
        EmojiInfo dice = EmojiInfoStorage.fromEmotionMessage(game, true);
        assertEquals(1, dice.getGroup());
        assertEquals(EmojiInfo.TYPE_GAME, dice.getType());

        WwRichmessage.EmotionMessage searched = new WwRichmessage.EmotionMessage();
        // Any other group id, with type 1, gives group 5 and TYPE_PNG.
        searched.groupId = utf8("g9");
        searched.type = 1;
        EmojiInfo png = EmojiInfoStorage.fromEmotionMessage(searched, true);
        assertEquals(5, png.getGroup());
        assertEquals(EmojiInfo.TYPE_PNG, png.getType());
    }

    @Test
    public void presetStickerGroupsFollowTheCustomGroupAndTheEnterpriseSetting() {
        WwCollection.EmotionGroupInfo cats = stickerGroup("cats", "s1", "");
        // "dogs" has no stickers and is not the shown id, so it must not appear.
        WwCollection.EmotionGroupInfo dogs = new WwCollection.EmotionGroupInfo();
        dogs.groupId = utf8("dogs");
        putPresetGroups("cats", cats, dogs);

        EmojiGroupManager groups = new EmojiGroupManager();
        // Expected: the custom collect group first, then only the shown preset "cats", even though
        // the preset list holds "dogs" too.
        List<EmojiGroup> list = groups.getGroups();
        assertEquals(2, list.size());
        assertTrue(list.get(0) instanceof EmojiCustomCollectGroup);
        assertEquals("cats", list.get(1).groupId);
        assertEquals("s1", list.get(1).emojiList.get(0).getMd5());
        // Preset stickers get group 5, the same group a sticker from a non-game group id gets.
        assertEquals(5, list.get(1).emojiList.get(0).getGroup());
    }

    /** The server's one preset sticker "[cat]" (md5 cat1), its picture (a plain square) in the sticker folder. */
    static void putCatSticker() {
        // The description "cat" becomes the code "[cat]" that the editor inserts.
        putPresetGroups("cats", stickerGroup("cats", "cat1", "cat"));
        // Clearing the cached group list forces the next panel to rebuild its groups from the
        // settings just written.
        EmojiManager.getEmojiCache().clearGroupList();
        android.graphics.Bitmap picture =
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFFFB300);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The picture is saved under its md5 in the emoji folder, so the sticker "cat1" has a
        // drawable file.
        com.tencent.wework.common.utils.FileUtil.writeFile(
                com.tencent.wework.common.utils.FileUtil.getDirPath("emoji") + "cat1", png.toByteArray());
    }

    @Test
    public void tappedExpressionIsWrittenInTheCommentAsItsCodeAndDrawnAsItsPicture() throws Exception {
        putCatSticker();

        com.tencent.wework.common.views.PostDetailEditor editor =
                new com.tencent.wework.common.views.PostDetailEditor(AppContext2.context);
        // The editor starts with the text "hi", which the selection at offset 2 relies on.
        editor.setEditorState(true, true, null, null, "hi", true);
        android.view.ViewGroup row = (android.view.ViewGroup) TextHighlighter.findView(editor,
                com.tencent.pb.emoji.ui.AbsHScrollExpressionPanel.class).getChildAt(0);
        // The first child of the panel's row is the cat sticker tapped below.
        assertEquals(2, row.getChildCount());
        android.widget.EditText input = TextHighlighter.findView(editor, android.widget.EditText.class);
        // Places the cursor after "hi", so the sticker's code is inserted at offset 2.
        input.setSelection(2);
        row.getChildAt(0).performClick();

        assertEquals("hi[cat]", input.getText().toString());
        BaseImageSpan[] spans = input.getText().getSpans(0, input.length(), BaseImageSpan.class);
        assertEquals(1, spans.length);
        // The image span starts where "[cat]" was inserted, replacing the code's text on screen.
        assertEquals(2, input.getText().getSpanStart(spans[0]));
        // A code that no sticker has stays text.
        input.setText("[dog]");
        assertEquals(0, input.getText().getSpans(0, input.length(), BaseImageSpan.class).length);
    }

    @Test
    public void gifFramesAreDecodedWithTheirDurations() {
        // A 2x1 GIF of two frames (red, then blue), 10 and 20 hundredths of a second.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) 0xff, 0, 0, 0, 0, (byte) 0xff,
                0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0,
                0x2c, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x04, 0x0a, 0,
                0x21, (byte) 0xf9, 4, 0, 20, 0, 0, 0,
                0x2c, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x4c, 0x0a, 0,
                0x3b};
        GifDecoder decoder = new GifDecoder(gif);
        // ready() is true only once the header has been read; the "not a gif" bytes below leave it
        // false.
        assertTrue(decoder.ready());
        GifDecoder.GifFrame first = new GifDecoder.GifFrame();
        assertFalse(decoder.readFrame(first));
        // Frame delays are stored in hundredths of a second and reported in milliseconds: 10
        // becomes 100 and 20 becomes 200.
        assertEquals(100, first.duration);
        assertEquals(0xffff0000, first.bm.getPixel(0, 0));
        GifDecoder.GifFrame second = new GifDecoder.GifFrame();
        assertTrue(decoder.readFrame(second));
        assertEquals(200, second.duration);
        assertEquals(0xff0000ff, second.bm.getPixel(1, 0));
        assertFalse(new GifDecoder(utf8("not a gif")).ready());
    }

    /** What a sticker load told its listener: its result, once it came. */
    private static class LoadHeard implements EmojiDecodeListener {
        final java.util.concurrent.CountDownLatch told = new java.util.concurrent.CountDownLatch(1);
        /**
         * Volatile, so the waiting test thread sees the value written by the listener.
         */
        volatile Boolean success;

        @Override
        public void onDecodeProgress(EmojiInfo info, int finished, int total) {
        }

        @Override
        public void onDecodeResult(EmojiInfo info, boolean ok) {
            success = ok;
            told.countDown();
        }

        /**
         * Waits at most five seconds; if no result came, success stays null, which equals neither
         * TRUE nor FALSE and fails the test.
         */
        Boolean await() throws InterruptedException {
            told.await(5, java.util.concurrent.TimeUnit.SECONDS);
            return success;
        }
    }

    private static Boolean loadSticker(String md5, String url, int type) throws InterruptedException {
        EmojiInfo sticker = new EmojiInfo();
        sticker.setMd5(md5);
        sticker.setEmoUrl(url);
        sticker.setType(type);
        LoadHeard heard = new LoadHeard();
        // The loader reports the outcome through heard.onDecodeResult.
        EmojiFileLoader.getInstance().loadEmojiFile(sticker, heard);
        return heard.await();
    }

    @Test
    public void aStickerLoadedByUrlTellsItsListenerWhetherItsFileCame() throws Exception {
        // Only "/still.png" is served; any other path on this server fails, which the gone.gif
        // loads rely on.
        com.sun.net.httpserver.HttpServer server = ImageLoadingTest.serve("/still.png", utf8("still picture"));
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            assertEquals(Boolean.TRUE, loadSticker("still1", base + "/still.png", EmojiInfo.TYPE_PNG));
            // "/gone.gif" is not served, so the load reports FALSE.
            assertEquals(Boolean.FALSE, loadSticker("gone1", base + "/gone.gif", EmojiInfo.TYPE_GIF));
            // The failed url is fetched again, not left waiting on the first request.
            assertEquals(Boolean.FALSE, loadSticker("gone2", base + "/gone.gif", EmojiInfo.TYPE_GIF));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sharingALinkWithoutTheMessengerFails() {
        final boolean[] failed = {false};
        // With no messenger app installed under Robolectric, shareLink is expected to call onFail
        // before returning, since failed[0] is checked at once.
        ShareUtil.shareLink(AppContext2.context, "https://a.example", "Title", "Desc", null, null, false,
                new ShareUtil.ShareCallback() {
                    @Override
                    protected void onFail() {
                        failed[0] = true;
                    }
                });
        assertTrue(failed[0]);
    }
}
