package unnamed;

/**
 * Told of a tap on a link in a message text; an ExpressionFormatter makes one for an activity.
 */
public interface OnMessageLinkClickListener {
}
