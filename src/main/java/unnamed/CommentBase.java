/*
 * Base for a comment identified by a CommentId value. Subclasses supply the content, the time and
 * observables for the author and reply author. Reply, ownership and pinning default to false, and
 * getTimeText formats whatever getTime returns.
 */
package unnamed;

public abstract class CommentBase<CommentId> {

  public final CommentId id;

  public CommentBase(CommentId id) {
    this.id = id;
  }

  public abstract CharSequence getContent();

  public boolean canReply() {
    return false;
  }

  public boolean isMine() {
    return false;
  }

  public abstract Observable<CommentAuthor> getAuthor();

  public abstract Observable<CommentAuthor> getReplyAuthor();

  public CharSequence getTimeText() {
    return TimeFormatUtil.formatTimestamp(getTime(), false, true, true, false, false, true, 4);
  }

  public abstract long getTime();

  public boolean isPinned() {
    return false;
  }
}
