package unnamed;

/** Told of a tap on a link in a message's text; true when it handled the link. */
public interface LinkClickListener {

    boolean onLinkClick(String url);
}
