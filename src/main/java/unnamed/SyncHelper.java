/*
 * Drives per-type data synchronization. requestSync splits a target's outgoing data into numbered
 * chunk requests queued per type, and sendRequest sends the head of that queue through
 * RequestSender. Replies come back through onResponse and are applied to the SyncTarget on a pool
 * thread. The main-thread handler then pops the finished request and either sends the next one or,
 * when the server sets continueFlag, issues follow-up requests. The same handler carries a
 * per-type timeout that clears the queue and finishes the target with -1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Iterator;

public class SyncHelper implements SyncResponseListener {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SyncHelper instance;
    /**
     * Per type, how many follow-up requests resendSync has issued in a row. It is reset when a
     * response arrives with continueFlag 0.
     */
    private SparseIntArray seqCounts = new SparseIntArray(8);

    /**
     * One queued request. mTaskId is the id RequestSender returned when it was sent, and findTask
     * matches responses on it.
     */
    class CacheEntry {
        private Exception exception;
        public int mTaskId;
        public int type;
        private long createTime;
        public CsCmdProtos.SyncRequest request;

        CacheEntry() {
            createTime = 0L;
            exception = null;
            mTaskId = 0;
            type = 0;
            request = null;
        }
    }

    /**
     * FIFO queue of requests per data type, created lazily by addTask. New entries go to the tail,
     * and peekTask and popTask work on index 0.
     */
    private SparseArray<ArrayList<CacheEntry>> pendingTasks;

    /**
     * Each message's what is a data type. It is scheduled 40 seconds after a send, or 50 ms after
     * a refused send or too many resends; on arrival it drops that type's queue and finishes with
     * -1.
     */
    private final Handler mHandler = new Handler(Looper
            .getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logger3.warn("sync", new Object[]{"SyncHelper TimeOut type: " + msg.what});
            clearTasks(msg.what);
            finishSync(-1, msg.what);
        }
    };

    public SyncHelper() {
        pendingTasks = null;
    }

    private void addTask(int dataType, CsCmdProtos.SyncRequest request) {
        if (pendingTasks == null) {
            pendingTasks = new SparseArray(5);
        }
        if (pendingTasks == null) {
            return;
        }
        ArrayList cache = (ArrayList) pendingTasks
                .get(dataType);
        if (cache == null) {
            cache = new ArrayList(3);
            pendingTasks.put(
                    dataType, cache);
        }
        if (cache != null) {
            CacheEntry cacheOne = new CacheEntry();
            cacheOne.request = request;
            cacheOne.type = dataType;
            cache.add(cacheOne);
        }
    }

    /**
     * Queues one request per chunk with a 1-based chunkIndex and the total chunkCount, e.g. three
     * chunks give 1, 2, 3 of 3. Null or empty chunks still queue one chunkless request. Only
     * multi-chunk batches carry the shared timestamp.
     */
    private void enqueueChunks(int type, ArrayList<byte[]> chunks, byte[] syncKey) {
        long timestamp = System.currentTimeMillis();
        int chunkCount = 1;
        int chunkIndex = 1;
        if ((chunks != null) && (chunks.size() > 1)) {
            chunkCount = chunks.size();
        }
        do {
            CsCmdProtos.SyncRequest request = new CsCmdProtos.SyncRequest();
            if ((chunks != null) && (chunks.size() > chunkIndex - 1)) {
                request.chunk = chunks.get(chunkIndex - 1);
            }
            if (syncKey != null) {
                request.syncKey = syncKey;
            }
            request.type = type;
            request.chunkIndex = chunkIndex;
            request.chunkCount = chunkCount;
            if (chunkCount > 1) {
                request.timestamp = timestamp;
            }
            chunkIndex = chunkIndex + 1;
            addTask(type, request);
        } while (chunkIndex <= chunkCount);
    }

    public static SyncHelper getInstance() {
        if (instance == null) {
            synchronized (SyncHelper.class) {
                if (instance == null) {
                    instance = new SyncHelper();
                }
            }
        }
        return instance;
    }

    /**
     * errType is handed to failTask, which looks it up as a task id among queued entries.
     */
    private void onSyncResponse(int errType, int errCode, byte[] response) {
        Logger3.debug("sync", new Object[]{"doSendSyncReq syncHelper onRespSyncResp errCode=", Integer.valueOf(errCode)});
        if (errCode != 0) {
            failTask(errType, errCode);
            return;
        }

        CsCmdProtos.SyncResponse parsedResponse = null;
        try {
            parsedResponse = CsCmdProtos.SyncResponse.parseFrom(response);
        } catch (Exception e) {
            Logger3.warn("sync", new Object[]{"Exception onRespSyncReq" + e});
        }

        // An unparsable response takes the same path as an error code: the type's queue is cleared
        // and the target is finished.
        if (null == parsedResponse) {
            failTask(errType, errCode);
            return;
        }

        final CsCmdProtos.SyncResponse finalResponse = parsedResponse;
        // Target callbacks run on a pool thread. The queue is changed only in the runnable posted
        // to mHandler below.
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int type = finalResponse.type;
                int continueFlag = finalResponse.continueFlag;
                int chunkCount = finalResponse.chunkCount;
                int chunkIndex = finalResponse.chunkIndex;
                SyncTarget target = SyncTargetRegistry.getTarget(type);
                if (target != null) {
                    // Only the final response (index at or past count, e.g. 3 of 3) is applied
                    // between beginSync and endSync. Earlier chunks just report progress.
                    if (chunkCount <= chunkIndex) {
                        Logger3.debug("sync", new Object[]{"doSendSyncReq syncHelper onRespSyncResp errCode=" + errCode + " type=" + type});
                        target.beginSync();
                        byte[] resp = finalResponse.data;
                        byte[] syncKey = finalResponse.syncKey;
                        // The new sync key is stored on the target only when applyData returns
                        // true, so a rejected batch keeps the old key for the next request.
                        if (true == target.applyData(resp)) {
                            target.setSyncKey(syncKey);
                            SyncHelper.saveSyncKey(syncKey, type, false);
                        }
                        target.endSync();
                    } else {
                        target.onChunkReceived(chunkIndex, chunkCount);
                    }
                }
                // The pop must come before the next send, since sendRequest and resendSync both
                // look at the head of the queue.
                SyncHelper.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SyncHelper.this.popTask(type);
                        // continueFlag above 0 asks for more data, and resendSync handles it.
                        // Otherwise the counter resets and the next queued chunk goes out, or an
                        // empty queue finishes the sync with 0.
                        if (continueFlag > 0) {
                            SyncHelper.this.resendSync(type);
                        } else {
                            SyncHelper.this.setSeqCount(type, 0);
                            SyncHelper.this.sendRequest(type);
                        }
                    }
                });
            }
        });
    }

    /**
     * If no queued entry has this id, nothing is cleared or reported.
     */
    private void failTask(int taskId, int errCode) {
        CacheEntry cacheOne = findTask(taskId);
        if (cacheOne != null) {
            clearTasks(cacheOne.type);
            finishSync(errCode, cacheOne.type);
        }
    }

    /**
     * Cancelling the pending timeout here keeps a late timeout from reporting a second finish.
     */
    private void finishSync(int errCode, int type) {
        SyncTarget target = SyncTargetRegistry.getTarget(type);
        if (target != null) {
            target.onSyncFinished(errCode);
        }
        this.mHandler.removeMessages(type);
    }

    private void setSeqCount(int type, int count) {
        this.seqCounts.put(type, count);
    }

    private static void saveSyncKey(byte[] syncKey, int type, boolean isClient) {
    }

    /**
     * True while any request for the type is queued, which requestSync treats as a sync in
     * progress.
     */
    private boolean hasCachedData(int type) {
        if (this.pendingTasks == null) {
            return false;
        }
        ArrayList cache = (ArrayList) this.pendingTasks.get(type);
        if (cache == null) {
            return false;
        }
        return cache.size() > 0;
    }

    /**
     * Scans every type's queue in order and returns the first entry with a matching id.
     */
    private CacheEntry findTask(int taskId) {
        if (this.pendingTasks == null) {
            return null;
        }
        int len = this.pendingTasks.size();
        for (int i = 0; i < len; i++) {
            ArrayList cache = (ArrayList) this.pendingTasks.valueAt(i);
            if (cache != null) {
                Iterator iterator = cache.iterator();
                while (iterator.hasNext()) {
                    CacheEntry cacheOne = (CacheEntry) iterator.next();
                    if (cacheOne.mTaskId == taskId) {
                        return cacheOne;
                    }
                }
            }
        }
        return null;
    }

    private void clearTasks(int dataType) {
        if (this.pendingTasks == null) {
            return;
        }
        ArrayList cache = (ArrayList) this.pendingTasks
                .get(dataType);
        if (cache == null) {
            return;
        }
        cache.clear();
    }

    private CacheEntry peekTask(int dataType) {
        if (this.pendingTasks == null) {
            return null;
        }
        ArrayList cache = (ArrayList) this.pendingTasks
                .get(dataType);
        if ((cache == null) || (cache.size() == 0)) {
            return null;
        }
        return (CacheEntry) cache.get(0);
    }

    private void popTask(int dataType) {
        if (this.pendingTasks == null) {
            return;
        }
        ArrayList cache = (ArrayList) this.pendingTasks.get(dataType);
        if ((cache == null) || (cache.size() == 0)) {
            return;
        }
        CacheEntry cacheOne = (CacheEntry) cache.remove(0);
    }

    /**
     * With queued chunks left, it just sends the next one. With an empty queue, it first enqueues
     * one chunkless request carrying the target's current sync key.
     */
    private void resendSync(int type) {
        SyncTarget target = SyncTargetRegistry.getTarget(type);
        if (target == null) {
            return;
        }
        if (peekTask(type) == null) {
            int seq = getSeqCount(type);
            // Counting from 0, resends with seq 0 through 60 go out, 61 in a row. The next call
            // resets the counter and schedules the timeout message in 50 ms, which clears the
            // queue and finishes with -1.
            if (seq > 60) {
                setSeqCount(type, 0);
                Logger3.warn("sync", new Object[]{"doSendSyncCacheForce too much times"});
                this.mHandler.removeMessages(type);
                this.mHandler.sendEmptyMessageDelayed(type, 50L);
                return;
            }
            setSeqCount(type, seq + 1);
            byte[] syncKey = target.getSyncKey();
            saveSyncKey(syncKey, type, true);
            enqueueChunks(type, null, syncKey);
        }
        sendRequest(type);
    }

    private boolean sendRequest(final int dataType) {
        CacheEntry cache = peekTask(dataType);
        if ((cache == null) || (cache.request == null)) {
            Logger3.error("sync", new Object[]{"doSendSyncReq doSendSyncCache  cache or cache.mData is null ", Integer.valueOf(dataType)});
            finishSync(0, dataType);
            return false;
        }
        boolean forceTrySend = true;
        // Types 3, 7 and 8 are sent with sendWithOptions; all others use send.
        if ((dataType != 3) && (dataType != 7) && (dataType != 8)) {
            forceTrySend = false;
        }
        if (forceTrySend) {
            cache.mTaskId = RequestSender.getInstance()
                    .sendWithOptions(null, this, 5, "CsCmd.Cmd_CSSyncReq " + dataType, cache.request, 0);
        } else {
            cache.mTaskId = RequestSender.getInstance()
                    .send(this, 5, "CsCmd.Cmd_CSSyncReq " + dataType, cache.request);
        }
        this.mHandler.removeMessages(dataType);
        // A non-positive id means the send was not accepted. The 50 ms message then runs the
        // timeout path, clearing the queue and finishing with -1.
        if (cache.mTaskId <= 0) {
            Logger3.warn("sync", new Object[]{"doSendSyncReq SyncHelper cache.mTaskId <= 0 type= " + dataType});
            this.mHandler.sendEmptyMessageDelayed(dataType, 50L);
            return false;
        }
        // the handler message acts as a timeout for the pending request
        this.mHandler.sendEmptyMessageDelayed(dataType, 40000L);
        return true;
    }

    private int getSeqCount(int type) {
        return this.seqCounts.get(type, 0);
    }

    @Override
    public void onResponse(String cmdId, int errType, int errCode, byte[] response) {
        if (cmdId.startsWith("CsCmd.Cmd_CSSyncReq")) {
            onSyncResponse(errType, errCode, response);
        }
    }

    public boolean requestSync(int type) {
        if (!AuthState.isAuthorized()) {
            Logger3.warn("sync", new Object[]{"doSendSyncReq, no auth datatype = " + type});
            clearTasks(type);
            return false;
        }

        SyncTarget target = SyncTargetRegistry.getTarget(type);
        if (target == null) {
            Logger3.warn("sync", new Object[]{"doSendSyncReq wrong type = " + type});
            return false;
        }

        // A new sync is refused while one is queued; the target is flagged pending instead.
        if (hasCachedData(type)) {
            Logger3.warn("sync", new Object[]{"doSendSyncReq have data in cache, try later datatype = " + type});
            target.setPendingSync(true);
            return false;
        }
        long seqNo = target.getSeqNo();
        int pieceCapacity = 61440;
        ArrayList pieces = new ArrayList(10);
        // collectChunks fills pieces from the target's sequence number with a capacity of 61440
        // (60 × 1024). Each piece becomes one queued request, and then the first is sent.
        target.collectChunks(seqNo, pieceCapacity, pieces);
        byte[] syncKey = target.getSyncKey();
        saveSyncKey(syncKey, type, true);
        enqueueChunks(type, pieces, syncKey);
        return sendRequest(type);
    }
}
