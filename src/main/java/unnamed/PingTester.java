/*
 * Traceroute built on the system ping command: each hop is one PingTask that runs "ping -c 1 -t
 * ttl host" in the background, parses the replying host and the timing into a PingResult, and in
 * onPostExecute starts the task for the next TTL. The tasks share the outer fields, so ttl,
 * attempt, lastResult and targetIp carry state from hop to hop. Alongside each hop, a
 * PingTimeoutTask arms a 10-second timer on the main thread that cancels the hop if ttl has not
 * moved. When the target is reached, all attempts are used, or a hop fails, the collected results
 * go to the listener's onError as one string.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PingTester {
    private Context context;
    private String host;
    /**
     * Current hop limit, written by onPostExecute and read by the background ping and the timeout
     * check.
     */
    private int ttl;
    /**
     * Count of finished tasks; publishing is forced once it reaches maxTtl.
     */
    private int attempt;
    private ErrorListener resultCallback;
    private PingResult lastResult; // 上次ping结果
    private float latency; // 本次ping延时
    private ArrayList<PingResult> results; // ping结果信息

    /**
     * Static, so the stored runnable outlives a single instance; each arming removes the stored
     * one from this instance's handler before replacing it.
     */
    private static Runnable timeoutRunnable; // 超时处理
    private Handler handler;

    private String targetIp; // 目标Ip

    public PingTester(Context context) {
        this.results = new ArrayList<PingResult>();
        this.context = context;
    }

    // 解析来源主机
    private String parseHost(String pingContent) {
        String source = pingContent;
        if (pingContent.contains("From")) {
            int sourceBegin = pingContent.indexOf("From") + "From".length() + 1; // From后至少有1个空格
            source = pingContent.substring(sourceBegin);
            if (source.contains("(")) {
                // 查找"()"中内容
                source = source.substring(source.indexOf("(") + 1, source.indexOf(")"));
            }
            else {
                // 截取到换行符
                source = source.substring(0, source.indexOf("\n"));
                int end = source.contains(":") ? source.indexOf(":") : source.indexOf(" ");
                source = source.substring(0, end);
            }
        }
        else {
            // 查找“()”中内容
            source = source.substring(source.indexOf("(") + 1, source.indexOf(")"));
        }

        return source;
    }

    // 解析目标Ip
    private String parseIp(String pingContent) {
        String ip = "";
        if (pingContent.contains("PING")) {
            int ipBegin = pingContent.indexOf("(");
            int ipEnd = pingContent.indexOf(")");
            ip = pingContent.substring(ipBegin + 1, ipEnd);
        }

        return ip;
    }

    // 解析执行时间
    private String parseTime(String pingContent) {
        String pingTime = "";
        if (pingContent.contains("time=")) {
            pingTime = pingContent.substring(pingContent.indexOf("time=") + "time=".length());
            // "time=12.3 ms" gives "12.3", since the value ends at the next space.
            pingTime = pingTime.substring(0, pingTime.indexOf(" "));
        }

        return pingTime;
    }

    /**
     * 开始追踪
     * @param host 目标主机
     * @param maxTtl 最大TTL
     * @param listener 结果回调
     */
    public void startPing(String host, int maxTtl, ErrorListener listener) {
        // Each run starts at hop 1; from there the task chain advances ttl itself.
        this.ttl = 1;
        this.attempt = 0;
        this.host = host;
        this.resultCallback = listener;
        PingTask pingTask = new PingTask(maxTtl);
        pingTask.execute();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    class PingTask extends AsyncTask<Void, Void, String> {
        private int maxTtl;
        private boolean isCancelled;

        public PingTask(int maxTtl) {
            this.maxTtl = maxTtl;
        }

        // 处理结果
        private void publishResults() {
            StringBuilder s = new StringBuilder();
            for (PingResult r : results) {
                if (s.length() > 0) {
                    s.append("|");
                }
                s.append(r.toString());
            }

            // Results are joined with "|" and handed over with code 0 through onError, the only
            // reporting path here.
            resultCallback.onError(0, s.toString());
        }

        // 执行ping处理
        private String runPing(String host) throws Exception {
            String data = "";
            String target = host.trim();
            // Rejects empty hosts and hosts starting with "-", so ping can't read the target as an
            // option.
            if (target.length() == 0 || target.startsWith("-")) {
                throw new IllegalArgumentException();
            }
            // One probe (-c 1) with the current hop limit (-t).
            String[] cmd = new String[] {"ping", "-c", "1", "-t", String.valueOf(ttl), target};
            long startTime = System.nanoTime();

            latency = 0;
            PingTimeoutTask pingTimeoutTask = new PingTimeoutTask(this, ttl);
            // Runs on the thread pool because execute() queues AsyncTasks one at a time, so
            // otherwise the timeout task would wait behind this running ping task.
            pingTimeoutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            Process ping = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    ping.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                data += inputLine + "\n";
                if (inputLine.contains("From") || inputLine.contains("from")) {
                    // Milliseconds from start to the last line containing From or from; e.g.
                    // 12,500,000 ns elapsed gives 12.5.
                    latency = (System.nanoTime() - startTime) / 1000000.0f;
                }
            }

            ping.destroy();

            // Empty output counts as a failure; doPing turns the exception into empty content.
            if (data.equals("")) {
                throw new IllegalArgumentException();
            }

            // 获取目标ip
            if (ttl == 1) {
                // Only the first hop's output is used to take the target address from the PING
                // header, once per run.
                targetIp = parseIp(data);
            }
            return data;
        }

        // 执行ping
        protected String doPing(Void... params) {
            // Offline gives empty content, which ends the run in onPostExecute.
            if (!isNetworkConnected()) {
                return "";
            }

            try {
                String pingContent = "";
                pingContent = runPing(host);

                // 解析主机
                String source = parseHost(pingContent);
                // 结果对象
                PingResult result;

                // 100% loss with no TTL-exceeded message means no reply at all, recorded with the
                // false flag.
                if (pingContent.contains("100%") && !pingContent.contains("exceed")) {
                    // 全部丢包且非TTL超时
                    result = new PingResult("", source, latency, false);
                }
                else {
                    // On the last hop the time= value from the output is used, on earlier hops the
                    // measured latency; without a time= field, parsing the empty string throws and
                    // the hop returns empty.
                    float timeTaken = ttl == this.maxTtl ? Float.parseFloat(parseTime(pingContent)) : latency;
                    result = new PingResult("", source, timeTaken, true);
                }

                lastResult = result;
                results.add(lastResult);
                return pingContent;
            }
            catch (Exception e) {
                return "";
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return doPing(params);
        }

        public void markCancelled(boolean isCancelled) {
            this.isCancelled = isCancelled;
        }

        @Override
        protected void onCancelled(String pingContent) {
            // A timed-out task still goes through onPostExecute; markCancelled has set its flag,
            // so it starts no next hop but still counts as an attempt and publishes.
            onPostExecute(pingContent);
        }

        @Override
        protected void onPostExecute(String pingContent) {
            if (!this.isCancelled) {
                try {
                    // An empty result starts no further task, and the results gathered so far are
                    // published.
                    if (!"".equals(pingContent)) {
                        // Reaching the target IP jumps ttl straight to maxTtl for one final probe,
                        // and a match on that probe ends the run. E.g. with maxTtl 30 and the
                        // target seen at hop 4, the next task pings with ttl 30.
                        if (lastResult != null && lastResult.getIp().equals(targetIp)) {
                            if (ttl < this.maxTtl) {
                                ttl = this.maxTtl;
                                PingTask task = new PingTask(this.maxTtl);
                                task.execute();
                            }
                            else {
                                this.isCancelled = true;
                            }
                        }
                        else {
                            // Otherwise move on one hop while still below maxTtl.
                            if (ttl < this.maxTtl) {
                                ttl = ttl + 1;
                                PingTask task = new PingTask(this.maxTtl);
                                task.execute();
                            }
                        }
                    }
                    else {
                        this.isCancelled = true;
                    }
                }
                catch (Exception e) {

                }
            }

            attempt++;
            // E.g. with maxTtl 5 and no target match, the fifth finished task raises attempt to 5
            // and publishes.
            if (this.isCancelled || attempt >= this.maxTtl) {
                publishResults();
            }

            super.onPostExecute(pingContent);
        }
    }

    class PingTimeoutTask extends AsyncTask<Void, Void, Void> {
        private int expectedTtl;
        private PingTask pingTask;

        public PingTimeoutTask(PingTask task, int expectedTtl) {
            this.pingTask = task;
            this.expectedTtl = expectedTtl;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Does no background work; it runs only so that onPostExecute arms the timer on the
            // main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (handler == null) {
                // Created lazily on the main thread, so the timer runs on that thread's looper.
                handler = new Handler();
            }

            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
            }

            // Cancels only if ttl still equals the hop this timer was armed for, so a timer from a
            // hop that has already moved on does nothing.
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // 超时处理
                    if (pingTask != null && expectedTtl == ttl) {
                        pingTask.markCancelled(true);
                        pingTask.cancel(true);
                    }
                }
            };

            // 超时10s处理
            handler.postDelayed(timeoutRunnable, 10000);

            super.onPostExecute(result);
        }
    }
}
