/*
 * Builds a comment list on a RecyclerView through CommentListBuilder, with a source, a delete
 * handler and an optional composer all backed by fields of the test. The source keeps the holder
 * it is asked to fill, so tests can push new lists through it later. The delete handler records
 * each note and resolves or fails the call according to deleteFails. After each change, layOut
 * idles the main looper and lays the list out at 480 by 800, so child views exist to count and
 * click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PostDetailEditor;
import com.tencent.wework.foundation.model.pb.WwComment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The comment list as CommentListBuilder builds it from the IComments service registered at the start. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    /** A comment of the list's source: its author is known at once. */
    static class Note extends CommentBase<Long> {
        /**
         * The author is set once in the constructor, and the same holder is returned on each call.
         */
        private final ValueHolder2<CommentAuthor> author = new ValueHolder2<>();
        private final boolean mine;

        Note(long id, String name, boolean mine) {
            super(id);
            this.mine = mine;
            WwComment.CommentUserInfo info = new WwComment.CommentUserInfo();
            // The author's vid is the comment id plus 100, so note 1 has author vid 101.
            info.userVid = id + 100;
            info.name = name;
            author.setValue(new RemoteComment.CommentUser(info));
        }

        @Override
        public CharSequence getContent() {
            // The content carries the id, so "text 2" identifies Bob's note in row assertions.
            return "text " + id;
        }

        @Override
        public boolean isMine() {
            return mine;
        }

        @Override
        public Observable<CommentAuthor> getAuthor() {
            return author;
        }

        @Override
        public Observable<CommentAuthor> getReplyAuthor() {
            // Each call returns a new, empty holder, so no note has a reply author.
            return new ValueHolder2<>();
        }

        @Override
        public long getTime() {
            return 1700000000000L;
        }
    }

    private SuperActivity activity;
    private RecyclerView list;
    /**
     * This list object itself is set into the source's holder, so the presenter shows exactly
     * these notes.
     */
    private final List<Note> notes = new ArrayList<>();
    /**
     * Every note the handler is asked to delete, in call order.
     */
    private final List<Note> deleteRequests = new ArrayList<>();
    /**
     * When set, the handler fails each call with code 5 instead of resolving it with the note.
     */
    private boolean deleteFails;
    /**
     * The holder passed to fillComments, kept so that setValue on it later replaces the list's
     * data.
     */
    private ValueHolder2<List<Note>> source;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        list = new RecyclerView(activity);
        activity.setContentView(list);
        notes.add(new Note(1, "Ann", false));
        notes.add(new Note(2, "Bob", true));
    }

    private CommentPresenter<Long, Note> build(CommentComposer<Long, Note> composer) {
        // Passing null as the composer builds the list without any input presenter.
        CommentPresenter<Long, Note> presenter = CommentListBuilder.<Long, Note>attach(list)
                .setSource(new CommentListProvider<Long, Note>() {
                    @Override
                    protected void fillComments(ValueHolder2<List<Note>> value) {
                        source = value;
                        value.setValue(notes);
                    }
                })
                .setRequestHandler(new RpcCall.RequestHandler<Note, Note>() {
                    @Override
                    public void handle(RpcCall<Note, Note> call, Note note) {
                        deleteRequests.add(note);
                        if (deleteFails) {
                            call.fail(5);
                        } else {
                            call.resolve(note);
                        }
                    }
                })
                .setPresenter(composer)
                .build();
        // load runs only after build, and layOut follows so the rows exist before any test looks
        // for them.
        presenter.load();
        layOut();
        return presenter;
    }

    private void layOut() {
        // Idling first runs the posted updates; measure and layout then create the child views
        // that getChildAt returns.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void tapDeleteOfRow(int row) {
        // The right text view is the delete control: clicking it shows an AlertDialog2, whose
        // positive button sends the delete request.
        list.getChildAt(row).findViewById(R.id.comment_content_right_text_view).performClick();
        AlertDialog2 dialog = (AlertDialog2) ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        layOut();
    }

    @Test
    public void theSourceFillsTheRowsAndAConfirmedDeleteRemovesOwnComment() {
        build(null);
        assertEquals(2, list.getChildCount());
        assertEquals("text 2", ((android.widget.TextView) list.getChildAt(1)
                .findViewById(R.id.comment_content_content)).getText().toString());
        // Only one's own comment shows its delete button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.comment_content_right_text_view).getVisibility());
        Note bob = notes.get(1);

        // Row 1 is Bob's note, the one marked as the user's own and so the only row with a visible
        // delete control.
        tapDeleteOfRow(1);

        // Bob's note is the only request sent, and resolving it removes its row, leaving one item.
        assertEquals(Arrays.asList(bob), deleteRequests);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1L, (long) notes.get(0).id);
    }

    @Test
    public void aLongerOrShorterListFromTheSourceShowsEachOfItsRows() {
        build(null);

        // Setting values through the captured holder is enough to change the list: three notes
        // give three rows, and one note gives one row showing text 2.
        source.setValue(Arrays.asList(notes.get(0), notes.get(1), new Note(3, "Cy", false)));
        layOut();
        assertEquals(3, list.getChildCount());

        source.setValue(Arrays.asList(notes.get(1)));
        layOut();
        assertEquals(1, list.getChildCount());
        assertEquals("text 2", ((android.widget.TextView) list.getChildAt(0)
                .findViewById(R.id.comment_content_content)).getText().toString());
    }

    @Test
    public void aFailedDeleteKeepsTheRow() {
        // With deleteFails set, the request is still made once, but the failed call leaves both
        // rows.
        deleteFails = true;
        build(null);

        tapDeleteOfRow(1);

        assertEquals(1, deleteRequests.size());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAnotherOnesCommentStartsAReplyToIt() {
        CommentInputPresenter<Note> composer = new CommentInputPresenter<>(new PostDetailEditor(activity),
                new CommentComposer.ActivityInputHost(activity, null));
        build(composer);
        assertNull(composer.getSelectedCommentId().getValue());

        // Ann's row isn't one's own, so tapping it selects comment id 1 and puts her author into
        // the composer as the reply target, without a delete request or a dialog.
        list.getChildAt(0).performClick();

        assertEquals(Long.valueOf(1), composer.getSelectedCommentId().getValue());
        assertSame(notes.get(0).getAuthor().getValue(), composer.getCurrentComment().getValue());
        assertTrue(deleteRequests.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
