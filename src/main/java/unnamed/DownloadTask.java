package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP request, made on the caller's thread. connect sends it and reads the status, leaving the
 * body to readBytes or downloadToFile; execute also reads the body into getResponseData. A request
 * with a body is a POST, else a GET.
 */
public class DownloadTask {
    private static final int TIMEOUT_MS = 15000;

    public interface DownloadProgressListener {
        void onProgress(int current, int total);
    }

    private final String url;
    private HttpURLConnection connection;
    /**
     * -1 until a status has been read.
     */
    private int responseCode = -1;
    private byte[] responseData;

    DownloadTask(String url) {
        this.url = url;
    }

    /**
     * 307 and 308 have no constants in HttpURLConnection.
     */
    public static boolean isRedirectCode(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308;
    }

    public void connect() throws IOException {
        connect(null, null, 0, 0, true);
    }

    /**
     * @param priority   the caller's ranking of the request; requests run on the caller's thread
     * @param retryCount how many more times a request that fails to connect is sent
     */
    public void connect(String body, Map<String, String> headers, int priority, int retryCount, boolean followRedirects) throws IOException {
        // Up to retryCount + 1 attempts: 0 or less means a single try. The body is sent again on
        // each attempt.
        for (int attempt = 0; ; attempt++) {
            // Each attempt starts from a closed connection, so a failed one is not left open.
            disconnect();
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                // When false, a 3xx status comes back as the response, for getRedirectUrl and
                // getRedirectCookie to read. When true, HttpURLConnection still does not follow a
                // redirect that changes protocol, such as from http to https.
                connection.setInstanceFollowRedirects(followRedirects);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (body != null) {
                    // With output on, HttpURLConnection sends a POST.
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Reading the status sends the request. A failure here is retried too, like one in
                // connecting.
                responseCode = connection.getResponseCode();
                return;
            } catch (IOException e) {
                // The last failure reaches the caller; earlier ones are dropped.
                if (attempt >= retryCount) {
                    throw e;
                }
            }
        }
    }

    public void execute(String body, Map<String, String> headers, boolean followRedirects) throws IOException {
        execute(body, headers, 0, 0, followRedirects);
    }

    public void execute(String body, Map<String, String> headers, int priority, int retryCount, boolean followRedirects) throws IOException {
        connect(body, headers, priority, retryCount, followRedirects);
        // Read with no listener. responseData is null when the body could not be read whole.
        responseData = readBytes(null);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    /** The url the response came from, after any redirect that was followed. */
    public String getUrl() {
        // After a followed redirect, the connection's URL is the final one. After disconnect it
        // falls back to the requested url.
        return connection == null ? url : connection.getURL().toString();
    }

    public String getRedirectUrl() {
        return connection == null ? null : connection.getHeaderField("Location");
    }

    public String getRedirectCookie() {
        return connection == null ? null : connection.getHeaderField("Set-Cookie");
    }

    /** The whole body; null when there is none or it cannot be read. */
    public byte[] readBytes(DownloadProgressListener listener) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return copyBody(out, 0, listener) ? out.toByteArray() : null;
    }

    /** Writes the body into the file from the offset on (the bytes before it stay); true when all of it came. */
    public boolean downloadToFile(File file, int offset, DownloadProgressListener listener) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Cuts off anything after offset, so a longer earlier file leaves no stale tail. The
            // bytes before offset are kept, as when resuming.
            raf.setLength(offset);
            raf.seek(offset);
            return copyBody(new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    raf.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    raf.write(b, off, len);
                }
            }, offset, listener);
        } catch (IOException e) {
            Logger3.w("DownloadTask", "downloadToFile", url, e);
            return false;
        }
    }

    private boolean copyBody(OutputStream out, int offset, DownloadProgressListener listener) {
        if (connection == null) {
            return false;
        }
        int length = connection.getContentLength();
        // The total counts the bytes already in the file. Resuming at 1000 with a Content-Length
        // of 4000 reports 5000. An unknown length, or one over Integer.MAX_VALUE, gives -1.
        int total = length < 0 ? -1 : offset + length;
        // From status 400 on, the error stream holds the body, so an error body is still returned.
        try (InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int done = offset;
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done, total);
                }
            }
            // With an unknown length, any stream that ended without an exception counts as
            // complete. Otherwise fewer bytes than announced counts as a failure.
            return length < 0 || done == total;
        } catch (IOException e) {
            Logger3.w("DownloadTask", "read", url, e);
            return false;
        }
    }

    void disconnect() {
        if (connection != null) {
            connection.disconnect();
            // Cleared, so that getUrl falls back to the request url and copyBody returns false
            // until the next connect.
            connection = null;
        }
    }
}
