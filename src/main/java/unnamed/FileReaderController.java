package unnamed;

/**
 * The file reader of the web engine, as the screens that open it see it.
 */
public class FileReaderController {

    /** A screen that hears when the reader opened (or failed to) and when it closed. */
    public interface Callback {
        /**
         * opened is false when the reader failed to open the file.
         */
        void onFileReaderOpened(boolean opened);

        void onFileReaderClosed();
    }
}
