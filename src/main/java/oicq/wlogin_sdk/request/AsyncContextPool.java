package oicq.wlogin_sdk.request;

import java.util.HashMap;
import java.util.Map;

/** The contexts of the requests under way, by the sequence that each request's WUserSigInfo carries. */
public class AsyncContextPool {

    /** Marks the system information packet as extended (its last field 3 instead of 1). */
    public static boolean extendedFlag = false;

    /**
     * This is a plain HashMap. Every access goes through the synchronized methods below.
     */
    private static final Map<Long, async_context> CONTEXTS = new HashMap<>();
    private static long lastSeq;

    /** Keeps the context under a new sequence, which it returns. */
    public static synchronized long add(async_context context) {
        // The pre-increment makes the first sequence 1, so a WUserSigInfo's default 0 never names
        // a context.
        CONTEXTS.put(++lastSeq, context);
        return lastSeq;
    }

    /** The context of the sequence, or null when it was removed or never added. */
    public static synchronized async_context getContext(long seq) {
        return CONTEXTS.get(seq);
    }

    public static synchronized void removeContext(long seq) {
        CONTEXTS.remove(seq);
    }
}
