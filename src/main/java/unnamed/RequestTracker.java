/*
 * Tracks pending requests in one lazily created shared tracker, keyed by the decimal string of an
 * id from a static counter. Each request pairs an ApiCaller sender with an IUiListener and a key.
 * register stores a request and returns its key for later lookup.
 */
package unnamed;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;

public class RequestTracker {
    public static RequestTracker instance = null;
    public static class PendingRequest {
        public ApiCaller sender;
        public IUiListener listener;
        public String key;
    }
    public static RequestTracker getInstance() {
        if(instance == null)
            instance = new RequestTracker();
        return instance;
    }
    private static int idCounter = 0;
    public static int nextId() {
        // Ids start at 1 and grow by one per call.
        idCounter += 1;
        return idCounter;
    }

    public final String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public String randomString() {
        // Math.random()*20+3 lies in [3, 23), so the length is 3 to 23 characters. For example,
        // 0.5 gives ceil(13.0) = 13.
        int len = (int) Math.ceil(Math.random() * 20 + 3);
        char[] chars = alphabet.toCharArray();
        int max = chars.length;
        StringBuffer buff = new StringBuffer();
        for(int i=0; i<len; i++) {
            buff.append(chars[(int)(Math.random() * max)]);
        }
        return buff.toString();
    }
    public HashMap<String, PendingRequest> pendingRequests = new HashMap<String, PendingRequest>();
    public String register(PendingRequest pending) {
        int reqId = RequestTracker.nextId();
        try {
            pendingRequests.put(""+reqId, pending);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return ""+reqId;
    }
}
