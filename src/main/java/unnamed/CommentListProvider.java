/*
 * Supplies comments to a presenter: each getComments call asks the subclass to fill one shared
 * holder and returns that holder for observing.
 */
package unnamed;

import java.util.List;

public abstract class CommentListProvider
    <CommentId, CommentType extends CommentBase<CommentId>> {

  private ValueHolder2<List<CommentType>> commentsValue = new ValueHolder2<>();

  protected abstract void fillComments(
      ValueHolder2<List<CommentType>> value
  );

  public final Observable<List<CommentType>> getComments() {
    fillComments(this.commentsValue);
    return commentsValue;
  }
}
