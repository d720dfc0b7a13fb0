/*
 * Pairs a comment id with an int distance; both the constructor and clear reset it to a fresh id
 * and zero distance.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

public class PostComment {
    public ColleagueBbsProtocol.PostCommentId commentId;
    public int distance;

    public PostComment() {
        clear();
    }

    public void clear() {
        this.distance = 0;
        this.commentId = new ColleagueBbsProtocol.PostCommentId();
    }
}
