package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Hands out the HTTP requests (DownloadTask) of the app and keeps those under way, one a url,
 * until they are released.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final HashMap<String, DownloadTask> tasks = new HashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** A request for the url; null when it is no http(s) url. */
    public synchronized DownloadTask createTask(String url) {
        try {
            String protocol = new URL(url).getProtocol();
            if (!"http".equals(protocol) && !"https".equals(protocol)) {
                return null;
            }
        } catch (MalformedURLException e) {
            Logger3.w("DownloadManager", "createTask", url, e);
            return null;
        }
        DownloadTask task = new DownloadTask(url);
        // A second task for the same url replaces the first in the map. The first stays connected,
        // but cancel(url) and isContainUrl no longer see it.
        tasks.put(url, task);
        return task;
    }

    public synchronized boolean isContainUrl(String url) {
        return tasks.containsKey(url);
    }

    /** Closes the request of the url that is under way, if there is one. */
    public synchronized void cancel(String url) {
        releaseTask(tasks.get(url));
    }

    /** Closes the request and forgets it; null is let pass. */
    public synchronized void releaseTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        task.disconnect();
        // Removes the entry holding this very task. A task already replaced under its url is not
        // found, and the map stays as it was.
        tasks.values().remove(task);
    }
}
