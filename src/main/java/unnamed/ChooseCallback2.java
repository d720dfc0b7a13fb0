package unnamed;

/**
 * The outcome of a JS API's contact picker: the result for the page, a cancel or a failure (as EntryCallback).
 */
public interface ChooseCallback2 extends EntryCallback {
}
