/*
 * Checks the rules behind disk rows directly on the model and utility classes: upload progress,
 * row order, permissions taken from a space's top folder, and the creator name lookup. The last
 * test follows pushed cards into the folder and comment screens, built under Robolectric. Each
 * test starts from a cleared stub with icons registered and fills only what it needs. It does so
 * through CloudDiskScreenTest.put, whose last argument is the parent id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** The rules the disk's rows rest on, and the pushed cards that open the disk's screens. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskRulesTest {

    @Before
    public void setUp() {
        CloudDiskScreenTest.registerFileTypeIcons();
        ServerStore.clear();
    }

    /**
     * Maps files to their names in order, so a whole row order can be compared as one list.
     */
    private static List<String> names(List<CloudDiskFile> files) {
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        return Arrays.asList(names);
    }

    @Test
    public void uploadProgressIsTheDoneShareOfTheSizeAndZeroForAnEmptyFile() {
        // A 1024-byte file whose upload extension reports 256 bytes done gives progress 256 / 1024
        // = 0.25. With uploadState 1 it counts as uploading.
        CloudDiskProto.FileProto proto = CloudDiskScreenTest.put("u1", "big.bin", 2, "home");
        proto.size = 1024;
        CloudDiskRequestProto.ExtensionProto upload = new CloudDiskRequestProto.ExtensionProto();
        upload.doneSize = 256;
        upload.uploadState = 1;
        proto.setExtension(CloudDiskRequestProto.objectExtension, upload);

        CloudDiskFile file = CloudDiskFile.fromInfo(proto);
        assertEquals(0.25f, file.progress, 0f);
        assertTrue(file.isUploading());

        // An empty file gets progress 0 rather than the result of dividing by a zero size.
        proto.size = 0;
        assertEquals(0f, CloudDiskFile.fromInfo(proto).progress, 0f);
    }

    @Test
    public void rowsShowTopFoldersThenHighlightedFoldersFoldersHighlightedFilesAndFiles() {
        // The recycled entry (type 3) must not appear among the rows. t1, the only entry whose
        // parent is home, sorts first as the top folder.
        List<CloudDiskFile> files = CloudDiskUtil.toCloudDiskFiles(new CloudDiskProto.FileProto[] {
                CloudDiskScreenTest.put("f1", "file", 2, "x"),
                CloudDiskScreenTest.put("f2", "marked file", 2, "x"),
                CloudDiskScreenTest.put("r1", "recycled", 3, "x"),
                CloudDiskScreenTest.put("d1", "folder", 1, "x"),
                CloudDiskScreenTest.put("d2", "marked folder", 1, "x"),
                CloudDiskScreenTest.put("t1", "top", 1, CloudDiskFragmentActivity.HOME)});

        // f2 and d2 are the highlight ids. Each highlighted item sorts before the plain ones of
        // its kind, and folders come before files.
        List<CloudDiskFile> rows = CloudDiskUtil.sortForDisplay(files, new java.util.HashSet<>(Arrays.asList("f2", "d2")),
                false);

        assertEquals(Arrays.asList("top", "marked folder", "folder", "marked file", "file"), names(rows));
    }

    @Test
    public void aFileTakesItsPermissionsFromTheTopFolderOfItsSpace() {
        // The top folder s1 has aclopbits 5, and the inner folder, whose cacheKey names s1, has 31
        // of its own. The inner folder is expected to be read-only with no upload, so the top
        // folder's bits decide.
        CloudDiskProto.FileProto top = CloudDiskScreenTest.put("s1", "team", 1, CloudDiskFragmentActivity.HOME);
        top.aclopbits = 5;
        CloudDiskProto.FileProto inner = CloudDiskScreenTest.put("d1", "inner", 1, "s1");
        inner.cacheKey = "s1";
        inner.aclopbits = 31;
        CloudDiskFile folder = CloudDiskFile.fromInfo(inner);
        assertTrue(folder.isReadOnlyAccess());
        assertFalse(folder.canUploadHere());

        // permFlags is set on the top proto after fromInfo, yet upload becomes allowed. So the
        // check reads the top folder's current state rather than a value fixed at construction.
        top.permFlags = 1;
        assertTrue(folder.canUploadHere());
        // In file move mode the adapter still disables this folder, even though upload is now
        // allowed.
        CloudDiskListAdapter moving = new CloudDiskListAdapter(null, EmListAdapterMode.FILE_MOVE);
        assertFalse(moving.isItemEnabled(folder));
    }

    @Test
    public void theCreatorNameComesFromTheUserAndIsEmptyForAnUnknownOne() {
        // User 7 is Ann in the stub; vid 8 has no user. For vid 8 the callback gets an empty
        // string, not null, which the printed array "[Ann, ]" shows.
        User creator = new User(new WwUser.User());
        creator.getInfo().name = "Ann";
        ServerStore.put(ServerStore.USER, 7L, creator);
        CloudDiskProto.FileProto proto = CloudDiskScreenTest.put("f1", "a", 2, "x");
        proto.createvid = 7;
        // The names are asserted right after the calls, so the test expects each lookup to answer
        // before fetchCreatorName returns.
        final String[] heard = new String[2];
        CloudDiskFile.fromInfo(proto).fetchCreatorName(new Callback3<String>() {
            @Override
            public void call(String name) {
                heard[0] = name;
            }
        });
        proto.createvid = 8;
        CloudDiskFile.fromInfo(proto).fetchCreatorName(new Callback3<String>() {
            @Override
            public void call(String name) {
                heard[1] = name;
            }
        });
        assertEquals("[Ann, ]", Arrays.toString(heard));
    }

    @Test
    public void pushedCardsOpenTheSharedFolderAndTheCommentsOfTheFile() {
        // A bare page stands in as the chat that receives the pushed cards.
        SuperActivity chat = Robolectric.buildActivity(SuperActivity.class).setup().get();
        CloudDiskScreenTest.put("d1", "shared", 1, CloudDiskFragmentActivity.HOME);
        CloudDiskScreenTest.put("f1", "a.txt", 2, "d1");
        // The share card's headline names folder d1, and extraTexts lists the ids to highlight,
        // here f1.
        CloudDiskProto.CardMessage card = new CloudDiskProto.CardMessage();
        card.summary = "s1";
        card.headline = "d1";
        card.extraTexts = new String[] {"f1"};

        new CloudDiskShareAction(chat, card).execute();
        Intent folder = shadowOf(chat).getNextStartedActivity();
        // The folder screen is started with f1 as its only highlight id.
        assertEquals(Collections.singletonList("f1"),
                folder.getStringArrayListExtra(CloudDiskFragmentActivity.EXTRA_HIGHLIGHT_IDS));
        CloudDiskFragmentActivity screen = Robolectric.buildActivity(CloudDiskFragmentActivity.class, folder).setup().get();
        // The screen built from that intent lists d1's single file.
        assertEquals(1, ((ListView) screen.findViewById(R.id.clouddisk_list)).getAdapter().getCount());

        CloudDiskProto.CommentProto comment = new CloudDiskProto.CommentProto();
        comment.commentid = 3;
        comment.vid = 7;
        User author = new User(new WwUser.User());
        author.getInfo().name = "Ann";
        ServerStore.put(ServerStore.USER, 7L, author);
        // The comment body is a rich message with one text part (contentType 0) holding "nice". It
        // is serialized twice: the text into the part's data, then the whole message into
        // richcontent.
        WwRichmessage.RichMessage text = new WwRichmessage.RichMessage();
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = 0;
        WwRichmessage.TextMessage words = new WwRichmessage.TextMessage();
        words.content = StringUtils.toBytes("nice");
        part.data = WwRichmessage.TextMessage.toByteArray(words);
        text.messages = new WwRichmessage.Message[] {part};
        comment.richcontent = WwRichmessage.RichMessage.toByteArray(text);
        // The stub answers f1's comment query with this comment. The card then points at f1 and
        // carries the same comment as the replied one.
        ServerStore.put(CloudDiskService.COMMENTS, "f1", new CloudDiskProto.CommentProto[] {comment});
        card.headline = "f1";
        card.repliedComment = comment;

        new CloudDiskCommentAction(chat, card).execute();
        Intent comments = shadowOf(chat).getNextStartedActivity();
        // The comment screen is started with the replied comment's id 3. Its first row joins the
        // author's name, looked up from vid 7, with the text.
        assertEquals(3L, comments.getLongExtra(CloudDiskCommentActivity.EXTRA_COMMENT_ID, 0));
        CloudDiskCommentActivity list = Robolectric.buildActivity(CloudDiskCommentActivity.class, comments).setup().get();
        ListView rows = list.findViewById(R.id.clouddisk_comment_list);
        assertEquals("Ann: nice", rows.getAdapter().getItem(0).toString());
    }
}
