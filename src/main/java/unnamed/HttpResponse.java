package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The response to one of {@link HttpClient}'s requests: {@link #connect} sends the request and reads the status
 * and the body.
 */
public class HttpResponse {

    private final HttpClient httpClient;
    private final String url;
    private int statusCode;
    private byte[] body;

    HttpResponse(HttpClient httpClient, String url) {
        this.httpClient = httpClient;
        this.url = url;
    }

    public void connect() throws IOException {
        // The whole body is read into memory before try-with-resources closes the response and
        // frees its connection.
        try (Response response = httpClient.client.newCall(new Request.Builder().url(url).build()).execute()) {
            statusCode = response.code();
            body = response.body() == null ? null : response.body().bytes();
        }
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP status; 0 before {@link #connect}. */
    public int getStatusCode() {
        return statusCode;
    }

    /** The whole body; null before {@link #connect} or without one. */
    public byte[] getBody() {
        return body;
    }

    void close() {
        // Drops only the body; the status code stays readable.
        body = null;
    }
}
