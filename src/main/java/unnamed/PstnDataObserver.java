package unnamed;

/**
 * An observer of the event center's topics (added with {@code AppUtil.getInstance().addObserver}).
 */
public interface PstnDataObserver extends TpfEventListener {
}
