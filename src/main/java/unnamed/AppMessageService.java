package unnamed;

import java.util.List;

import serverstub.ServerStore;

/**
 * The enterprise apps' messages, answered from the server's store (kind {@link #APP_MESSAGE}, by message id).
 */
public class AppMessageService {

    public static final String APP_MESSAGE = "appMessage";

    private static final AppMessageService INSTANCE = new AppMessageService();

    public static AppMessageService getInstance() {
        return INSTANCE;
    }

    public List<AppMessageItem> getMessageList() {
        // Read from the store on every call; this class keeps no copy of the list.
        return ServerStore.list(APP_MESSAGE);
    }
}
