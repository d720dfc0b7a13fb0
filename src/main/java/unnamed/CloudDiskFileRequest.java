package unnamed;

import org.jdeferred.impl.DeferredObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A caller's pick of disk files: resolved with the picked files as message items. The disk screen
 * that makes the pick finds it by the id its intent carries ({@link #EXTRA_REQUEST_ID}).
 */
public class CloudDiskFileRequest extends DeferredObject<List<ChatMessageItem>, Integer, Void> {

    public static final String EXTRA_REQUEST_ID = "cloud_disk_file_request_id";

    /**
     * Every access goes through the synchronized methods, which guard both the map and the
     * counter.
     */
    private static final Map<Integer, CloudDiskFileRequest> PENDING = new HashMap<>();
    private static int lastId;

    /** Keeps the request for the screen and gives the id to put in its intent. */
    public static synchronized int register(CloudDiskFileRequest request) {
        // Ids start at 1 and only rise.
        PENDING.put(++lastId, request);
        return lastId;
    }

    /** The request of the id, handed over once (null when there is none). */
    public static synchronized CloudDiskFileRequest take(int id) {
        // Removing makes the hand-over one-shot: a second take of the same id gives null.
        return PENDING.remove(id);
    }
}
