package unnamed;

import com.tencent.wework.enterprise.comments.api.IComments;

/**
 * The comments service: each comment list gets its own {@link CommentListPresenter}.
 */
public class CommentsImpl implements IComments {

    /**
     * Every call makes a new presenter, so no two comment lists share one.
     */
    @Override
    public <CommentId, CommentType extends CommentBase<CommentId>> CommentPresenter<CommentId, CommentType> initCommentListPresenter() {
        return new CommentListPresenter<CommentId, CommentType>();
    }
}
