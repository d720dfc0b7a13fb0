package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's plain HTTP client (over OkHttp): a request for a url stays known from {@link #request} until its
 * response is released, so that a second one for the same url can be left out.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * Shared by all HttpResponse objects, which use it to send their requests.
     */
    final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Synchronized, so several threads can share it. A url is held once: two requests for it and
     * one release forget it for both.
     */
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** True while a request for the url is made and its response not yet released. */
    public boolean exists(String url) {
        return pending.contains(url);
    }

    /** A GET request for the url; {@link HttpResponse#connect} sends it. */
    public HttpResponse request(String url) {
        // Added before anything is sent, so exists() is true at once. It stays until release is
        // called.
        pending.add(url);
        return new HttpResponse(this, url);
    }

    /** Closes the response (null is allowed) and forgets its request. */
    public void release(HttpResponse response) {
        if (response != null) {
            pending.remove(response.getUrl());
            response.close();
        }
    }
}
