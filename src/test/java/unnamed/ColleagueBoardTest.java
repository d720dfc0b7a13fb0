package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.colleague.view.ReplyItemView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/** The colleague board: a post's screen from the launcher and from a shared link, and the comment rules. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueBoardTest {

    private ColleagueBbsProtocol.PostCompleteInfo post;

    private static ColleagueBbsProtocol.BBSPostId postId(long corpId, long postId) {
        ColleagueBbsProtocol.BBSPostId id = new ColleagueBbsProtocol.BBSPostId();
        id.corpId = corpId;
        id.postId = postId;
        return id;
    }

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

    @Before
    public void setUp() {
        ServerStore.clear();
        putPost(1, "old", "first post");
        post = putPost(2, "Lunch", "Pizza today");
        post.commentCount = 2;
        ServerStore.put(ColleagueBbsService.COMMENTS, ColleagueBbsService.key(post.id),
                new ColleagueBbsProtocol.PostCommentInfo[] {comment(post, 1, "yes"), comment(post, 2, "no")});
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theLauncherEntryShowsTheNewestPostWithItsComments() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(entries).performItemClick(new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Colleague board"));
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();

        assertEquals("Lunch", text(screen.getWindow().getDecorView(), R.id.titleText));
        assertEquals("Pizza today", text(screen.getWindow().getDecorView(), R.id.contentText));
        assertEquals("Anon", text(screen.getWindow().getDecorView(), R.id.authorSurnameName));
        ListView list = screen.findViewById(R.id.post_detail_comments);
        ReplyItemView first = (ReplyItemView) list.getAdapter().getView(1, null, list);
        assertEquals("Bob", text(first, R.id.reply_name));
        assertEquals("yes", text(first, R.id.reply_content));
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aSharedLinkOpensItsPostAndAnUnknownPageCodeShowsNone() {
        SuperActivity chat = Robolectric.buildActivity(SuperActivity.class).setup().get();
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = StringUtils.toBytes("https://board/post");
        WwRichmessage.PostSharedMessage shared = new WwRichmessage.PostSharedMessage();
        shared.corpId = 9;
        shared.postId = 1;
        link.setExtension(WwRichmessage.pOSTSHAREDMESSAGE, shared);

        assertTrue(PostShareHelper.jumpFrom(chat, link));
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("old", text(screen.getWindow().getDecorView(), R.id.titleText));

        assertFalse(PostShareHelper.jumpFrom(chat, new WwRichmessage.LinkMessage()));
        Intent fromPage = new Intent(chat, PostDetailActivity.class).putExtra(PostDetailActivity.EXTRA_H5_CODE, "x");
        PostDetailActivity none = Robolectric.buildActivity(PostDetailActivity.class, fromPage).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.post_detail_state).getVisibility());
    }

    @Test
    public void deletedCommentsLeaveNoRowAndShiftTheNumbersAfterThem() {
        PostCommentDataAdapter comments = new PostCommentDataAdapter();
        ColleagueBbsProtocol.PostCompleteInfo info = new ColleagueBbsProtocol.PostCompleteInfo();
        info.commentCount = 8;
        info.delList = new long[] {3, 7};
        comments.updatePostInfo(info);

        assertEquals(8, comments.getCount());
        assertEquals(4, comments.commentIdOfPosition(2));
        assertEquals(9, comments.commentIdOfPosition(6));
        assertEquals(5, comments.positionOfCommentId(8));
        assertNull(comments.getComment(3));
    }

    @Test
    public void loadedCommentRangesMergeAndOnlyTheMissingPartIsAskedFor() {
        ReplyListLoader loader = new ReplyListLoader();
        final int[] asked = new int[1];
        ColleagueBbsService.BothwardGetPostCommentListCallBack count =
                (code, start, forward, forwardEnd, backward, backwardEnd) -> asked[0]++;
        assertTrue(loader.loadCommentsById(post.id, 1, true, count));
        assertEquals(1, asked[0]);

        assertFalse(loader.loadCommentsById(post.id, 1, true, count));
        assertEquals(1, asked[0]);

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
        PostEntry entry = PostEntry.create(post);

        assertTrue(entry.confirmDelete(board, false));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        assertTrue(post.isDeleted);
    }
}
