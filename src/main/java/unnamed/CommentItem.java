/*
 * Comment row of view type 5 holding an AppComment, with an expanded flag that starts true and is
 * changed by setExpanded.
 */
package unnamed;

import com.tencent.wework.appstore.model.AppComment;

public class CommentItem extends ListItem<AppComment> {
    private boolean expand = true;

    public CommentItem(AppComment comment) {
        type = 5;
        this.data = comment;
    }

    public boolean isExpanded() {
        return expand;
    }

    public void setExpanded(boolean expandOrCollapse) {
        this.expand = expandOrCollapse;
    }
}
