/*
 * Contract for a one-shot visual effect played on a freshly bound comment row.
 */
package unnamed;

public interface CommentEffect
{
    void apply(CommentViewHolder holder);
}
