/*
 * Drives the colleague board's post screen under Robolectric against the server stub. The screen
 * is opened from the launcher or from a shared link, and the tests then reply, delete, like,
 * report and open an author through comment rows. setUp logs in user 1 and stores two anonymous
 * posts in corp 9, the second with two comments. Tests needing a named third comment call
 * putThirdComment before opening the screen. The last tests call the comment adapter's numbering
 * around deleted ids, the loader's range cache and the post delete confirmation directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.emoji.ui.AbsHScrollExpressionPanel;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.colleague.view.ReplyItemView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.ShowImageController;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * The colleague board: a post's screen from the launcher and from a shared link, its comments' reply, delete, like,
 * report and author, and the comment rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ColleagueBoardTest {

    /**
     * The second post stored by setUp. Tests change it in place after storing, and the screen and
     * the stub's actions read and write this same object: pictureList, commentCount, delList and
     * isDeleted.
     */
    private ColleagueBbsProtocol.PostCompleteInfo post;

    private static ColleagueBbsProtocol.BBSPostId postId(long corpId, long postId) {
        ColleagueBbsProtocol.BBSPostId id = new ColleagueBbsProtocol.BBSPostId();
        id.corpId = corpId;
        id.postId = postId;
        return id;
    }

    /**
     * Stores an anonymous post with flag 1 under the key of its id in corp 9. The content bytes
     * are built by PostEntry.Builder from the title and the text.
     */
    private static ColleagueBbsProtocol.PostCompleteInfo putPost(long number, String title, String content) {
        ColleagueBbsProtocol.PostCompleteInfo info = new ColleagueBbsProtocol.PostCompleteInfo();
        info.id = postId(9, number);
        info.userInfo = new ColleagueBbsProtocol.BBSUserInfo();
        info.userInfo.name = "Anon";
        info.userInfo.isAnonymous = true;
        info.flag = 1;
        info.content = new PostEntry.Builder().setTitle(title).setContent(content).toBytes();
        ServerStore.put(ColleagueBbsService.POST, ColleagueBbsService.key(info.id), info);
        return info;
    }

    /**
     * Builds a comment by anonymous Bob on the post without storing it. Callers store arrays of
     * these under the post's key.
     */
    private static ColleagueBbsProtocol.PostCommentInfo comment(ColleagueBbsProtocol.PostCompleteInfo post,
            long number, String text) {
        ColleagueBbsProtocol.PostCommentInfo comment = new ColleagueBbsProtocol.PostCommentInfo();
        comment.id = new ColleagueBbsProtocol.PostCommentId();
        comment.id.postId = post.id;
        comment.id.commentId = number;
        comment.userInfo = new ColleagueBbsProtocol.BBSUserInfo();
        comment.userInfo.name = "Bob";
        comment.userInfo.isAnonymous = true;
        comment.content = text;
        return comment;
    }

    /** Puts a third comment, not anonymous, by the user of the vid (1: the login user). */
    private ColleagueBbsProtocol.PostCommentInfo putThirdComment(long vid) {
        ColleagueBbsProtocol.PostCommentInfo third = comment(post, 3, "third");
        third.userInfo.userId = vid;
        third.userInfo.isAnonymous = false;
        // commentCount rises to 3 to match the three comments stored next.
        post.commentCount = 3;
        ServerStore.put(ColleagueBbsService.COMMENTS, ColleagueBbsService.key(post.id),
                new ColleagueBbsProtocol.PostCommentInfo[] {comment(post, 1, "yes"), comment(post, 2, "no"), third});
        return third;
    }

    @Before
    public void setUp() {
        ServerStore.clear();
        // Vid 1 is the logged-in user, so a comment with userId 1 counts as one's own.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        putPost(1, "old", "first post");
        // Post 1 is older. The launcher shows post 2 as the newest, while the shared link opens
        // post 1.
        post = putPost(2, "Lunch", "Pizza today");
        post.commentCount = 2;
        ServerStore.put(ColleagueBbsService.COMMENTS, ColleagueBbsService.key(post.id),
                new ColleagueBbsProtocol.PostCommentInfo[] {comment(post, 1, "yes"), comment(post, 2, "no")});
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the Colleague board entry at its index in the key order of LauncherActivity.ENTRIES.
     * It then builds the post screen from the intent the launcher started.
     */
    private static PostDetailActivity openFromLauncher() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(entries).performItemClick(new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Colleague board"));
        return Robolectric.buildActivity(PostDetailActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
    }

    /** The comment row at the list's position (0 is the post). */
    private static ReplyItemView row(PostDetailActivity screen, int position) {
        // Asks the adapter for a fresh view at the position, so each call shows the current data
        // rather than a reused row.
        ListView list = screen.findViewById(R.id.post_detail_comments);
        return (ReplyItemView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theLauncherEntryShowsTheNewestPostWithItsCommentsAndATappedPictureInTheViewer() {
        // There are two pictures, and only the second gets type 1 and a file id whose bytes are
        // stored in the CDN stub. Tapping it must open the image viewer with a local file holding
        // those bytes.
        post.pictureList = new ColleagueBbsProtocol.BBSPictureInfo[] {new ColleagueBbsProtocol.BBSPictureInfo(),
                new ColleagueBbsProtocol.BBSPictureInfo()};
        post.pictureList[1].type = 1;
        post.pictureList[1].fileid = StringUtils.toBytes("picture2");
        ServerStore.put(CdnUploadManager.CDN_FILE, "picture2", new byte[] {7});
        PostDetailActivity screen = openFromLauncher();

        assertEquals("Lunch", text(screen.getWindow().getDecorView(), R.id.titleText));
        // The content text is shown followed by "(icon)". The list's 3 rows are the post at
        // position 0 and the two comments.
        assertEquals("Pizza today(icon)", text(screen.getWindow().getDecorView(), R.id.contentText));
        assertEquals("Anon", text(screen.getWindow().getDecorView(), R.id.authorSurnameName));
        assertEquals("Bob", text(row(screen, 1), R.id.reply_name));
        assertEquals("yes", text(row(screen, 1), R.id.reply_content));
        assertEquals(3, ((ListView) screen.findViewById(R.id.post_detail_comments)).getAdapter().getCount());

        ((ViewGroup) screen.findViewById(R.id.post_detail_pictures)).getChildAt(1).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowImageController.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new byte[] {7}, FileUtil.readFile(viewer.getStringExtra(ShowImageController.EXTRA_PATH)));
    }

    @Test
    public void aSharedLinkOpensItsPostAndAnUnknownPageCodeShowsNone() {
        SuperActivity chat = Robolectric.buildActivity(SuperActivity.class).setup().get();
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        // The link carries the post id in its PostSharedMessage extension: corp 9, post 1, the old
        // post.
        link.linkUrl = StringUtils.toBytes("https://board/post");
        WwRichmessage.PostSharedMessage shared = new WwRichmessage.PostSharedMessage();
        shared.corpId = 9;
        shared.postId = 1;
        link.setExtension(WwRichmessage.pOSTSHAREDMESSAGE, shared);

        assertTrue(PostShareHelper.jumpFrom(chat, link));
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("old", text(screen.getWindow().getDecorView(), R.id.titleText));

        // A link without that extension is not handled. An unknown page code opens the screen with
        // its state view visible instead of a post.
        assertFalse(PostShareHelper.jumpFrom(chat, new WwRichmessage.LinkMessage()));
        Intent fromPage = new Intent(chat, PostDetailActivity.class).putExtra(PostDetailActivity.EXTRA_H5_CODE, "x");
        PostDetailActivity none = Robolectric.buildActivity(PostDetailActivity.class, fromPage).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.post_detail_state).getVisibility());
    }

    @Test
    public void aReplyPutsTheCommentInTheInputAndSendingAddsTheReplyWithAStickerFromThePanel() {
        FavoritesEmojiTest.putCatSticker();
        PostDetailActivity screen = openFromLauncher();
        // Replying to comment 1 sets the input's hint to its author, Bob.
        row(screen, 1).findViewById(R.id.reply_reply).performClick();
        ViewGroup editor = screen.findViewById(R.id.post_detail_editor);
        ViewGroup bar = (ViewGroup) editor.getChildAt(0);
        EditText input = (EditText) bar.getChildAt(0);
        assertEquals("Bob", input.getHint().toString());

        input.setText("me too");
        // Typing alone does not change the shown count, which stays at 2.
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tv_comment_count));
        // the sticker button: the keyboard gives way to the panel, whose tapped sticker goes in at the text's size
        bar.getChildAt(2).performClick();
        // Idling the looper lets the keyboard hide and the panel show before both are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(screen.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        AbsHScrollExpressionPanel panel = TextHighlighter.findView(editor, AbsHScrollExpressionPanel.class);
        assertTrue(panel.isShown());
        // The caret moves to the end, so the sticker goes in after "me too". Its span is then
        // drawn at the input's text size, rounded.
        input.setSelection(input.length());
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        BaseImageSpan sticker = input.getText().getSpans(0, input.length(), BaseImageSpan.class)[0];
        assertEquals(Math.round(input.getTextSize()), sticker.getDrawable().getBounds().height());
        // The send button is child 1 of the bar. The new comment appears as row 3, prefixed "Reply
        // to Bob", with the sticker as [cat]; the input is cleared, and the shown count and the
        // stub both reach 3.
        bar.getChildAt(1).performClick();

        assertEquals("Reply to Bob: me too[cat]", text(row(screen, 3), R.id.reply_content));
        assertEquals("", input.getText().toString());
        assertEquals("3", text(screen.getWindow().getDecorView(), R.id.tv_comment_count));
        assertEquals(3, ServerStore.<ColleagueBbsProtocol.PostCommentInfo[]>get(ColleagueBbsService.COMMENTS,
                ColleagueBbsService.key(post.id)).length);
    }

    @Test
    public void deletingOnesOwnCommentAsksAndANewCommentCountsItsNumberUnderTheUsersAnonymousName() {
        // User 1 owns the third comment, so its row offers delete; row 1, by anonymous Bob, hides
        // the button.
        putThirdComment(1);
        PostDetailActivity screen = openFromLauncher();
        assertEquals(View.GONE, row(screen, 1).findViewById(R.id.reply_delete).getVisibility());

        row(screen, 3).findViewById(R.id.reply_delete).performClick();
        // button1 is the dialog's positive button, and clicking it confirms the delete of comment
        // 3.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        // The list still has 3 rows, now the post and two comments. Comment 3 is recorded in the
        // post's delList, and the shown count drops to 2.
        assertEquals(3, ((ListView) screen.findViewById(R.id.post_detail_comments)).getAdapter().getCount());
        assertArrayEquals(new long[] {3}, post.delList);
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tv_comment_count));
        ColleagueBbsProtocol.BBSUserInfo anony = new ColleagueBbsProtocol.BBSUserInfo();
        anony.name = "Owl";
        // Owl is the stub's anonymous name for this post, and new comments are posted under it.
        ServerStore.put(ColleagueBbsService.ANONY_INFO, ColleagueBbsService.key(post.id), anony);
        ColleagueBbsProtocol.PostCommentInfo[] added = new ColleagueBbsProtocol.PostCommentInfo[1];
        // The new comment gets id 4, so numbering goes on after the deleted comment 3 rather than
        // from the two that are left.
        ColleagueBbsService.getService().addComment(post.id, 0, "again", (code, comment) -> added[0] = comment);
        assertEquals(4, added[0].id.commentId);
        assertEquals("Owl", added[0].userInfo.name);
    }

    @Test
    public void likesAndReportsAreKeptAndANamedAuthorOpensTheContact() {
        // Here the third comment is by named user 7.
        ColleagueBbsProtocol.PostCommentInfo third = putThirdComment(7);
        PostDetailActivity screen = openFromLauncher();
        row(screen, 3).findViewById(R.id.reply_like).performClick();
        row(screen, 3).findViewById(R.id.reply_report).performClick();
        // Both actions leave a mark in the stub under the comment's key with the suffix "_1".
        String mark = ColleagueBbsService.key(third.id) + "_1";
        assertTrue(ServerStore.has(ColleagueBbsService.COMMENT_LIKES, mark));
        assertTrue(ServerStore.has(ColleagueBbsService.COMMENT_REPORTS, mark));

        // Anonymous Bob's avatar opens nothing. The named author's avatar opens the contact screen
        // for user 7.
        row(screen, 1).findViewById(R.id.reply_avatar).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        row(screen, 3).findViewById(R.id.reply_avatar).performClick();
        assertEquals(7L, shadowOf(screen).getNextStartedActivity().getLongExtra(ContactDetailActivity.EXTRA_USER_ID, 0));
    }

    @Test
    public void deletedCommentsLeaveNoRowAndShiftTheNumbersAfterThem() {
        // With 8 live comments and ids 3 and 7 deleted, the ids run 1, 2, 4, 5, 6, 8, 9, 10.
        // Position 2 holds id 4, position 6 holds id 9, and id 8 sits at position 5.
        PostCommentDataAdapter comments = new PostCommentDataAdapter();
        ColleagueBbsProtocol.PostCompleteInfo info = new ColleagueBbsProtocol.PostCompleteInfo();
        info.commentCount = 8;
        info.delList = new long[] {3, 7};
        comments.updatePostInfo(info);

        assertEquals(8, comments.getCount());
        assertEquals(4, comments.commentIdOfPosition(2));
        assertEquals(9, comments.commentIdOfPosition(6));
        assertEquals(5, comments.positionOfCommentId(8));
        // Nothing has been loaded into the adapter, so getComment(3) gives null.
        assertNull(comments.getComment(3));
    }

    @Test
    public void loadedCommentRangesMergeAndOnlyTheMissingPartIsAskedFor() {
        // The first request for comment 1 goes out and hears the callback once. The same request
        // again sends nothing and returns false.
        ReplyListLoader loader = new ReplyListLoader();
        final int[] asked = new int[1];
        ColleagueBbsService.BothwardGetPostCommentListCallBack count =
                (code, start, forward, forwardEnd, backward, backwardEnd) -> asked[0]++;
        assertTrue(loader.loadCommentsById(post.id, 1, true, count));
        assertEquals(1, asked[0]);

        assertFalse(loader.loadCommentsById(post.id, 1, true, count));
        assertEquals(1, asked[0]);

        // Ranges [1, 5] and [5, 9] share 5 and merge into [1, 9], which contains [2, 8]. Trimming
        // [3, 20] by it leaves [9, 20], the part not yet loaded.
        CommentRangeSet ranges = new CommentRangeSet();
        ranges.addCommentRange(Arrays.asList(comment(post, 1, ""), comment(post, 5, "")));
        ranges.addCommentRange(Arrays.asList(comment(post, 5, ""), comment(post, 9, "")));
        ranges.merge();
        assertTrue(ranges.containsRange(2, 8));
        assertEquals("[[1, 9]]", ranges.toString());
        assertEquals("[9, 20]", ranges.trimRange(3, 20).toString());
    }

    @Test
    public void confirmingTheDeleteOfAPostMarksItDeleted() {
        SuperActivity board = Robolectric.buildActivity(SuperActivity.class).setup().get();
        // confirmDelete returns true and shows a dialog. Clicking its positive button marks the
        // post itself deleted.
        PostEntry entry = PostEntry.create(post);

        assertTrue(entry.confirmDelete(board, false));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        assertTrue(post.isDeleted);
    }
}
