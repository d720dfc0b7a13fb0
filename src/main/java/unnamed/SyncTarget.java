package unnamed;

import java.util.ArrayList;

/**
 * One kind (type) of data kept in sync with the server: it gives the local changes for a sync request, takes the
 * server's data, and keeps the sync key and sequences. A target registers itself under its type
 * ({@link SyncTargetRegistry}) when the type is set.
 */
public abstract class SyncTarget {

    private int syncType;
    private long syncSeq;
    private long localSeq;
    /**
     * The key array is stored as given, so the caller and the target share it.
     */
    private byte[] syncKey;

    public void setSyncType(int syncType) {
        this.syncType = syncType;
        // A target can be looked up only once its type is set. A later target set to the same type
        // replaces it, and changing the type leaves the old entry registered.
        SyncTargetRegistry.register(syncType, this);
    }

    /** The sequence up to which local changes have reached the server. */
    public long getSyncSeq() {
        return syncSeq;
    }

    public long getSeqNo() {
        return getSyncSeq();
    }

    /** The sequence up to which local changes are in the request being sent. */
    public void setLocalSeq(long localSeq) {
        this.localSeq = localSeq;
    }

    public byte[] getSyncKey() {
        return syncKey;
    }

    public void setSyncKey(byte[] syncKey) {
        this.syncKey = syncKey;
    }

    /** Puts the local changes after the sequence into the request's pieces. */
    public void collectChunks(long seqNo, int pieceCapacity, ArrayList<byte[]> pieces) {
        // The target's own type is passed along with the sequence.
        fillSyncRequest(seqNo, syncType, pieces);
    }

    public void beginSync() {
    }

    /** Takes the server's data; true when it was read. */
    public boolean applyData(byte[] data) {
        return onServerCmdList(data);
    }

    /** The server has taken the request: its changes count as synced. */
    public void endSync() {
        // max keeps syncSeq from going back when a request with an older localSeq ends after a
        // newer one. Set localSeq before sending, or the request's changes are not counted.
        syncSeq = Math.max(syncSeq, localSeq);
    }

    public void onChunkReceived(int chunkIndex, int chunkCount) {
    }

    /** A sync was asked for while one was going on: another round is owed. */
    public void setPendingSync(boolean pending) {
        setSyncFinished(pending);
    }

    public void onSyncFinished(int errCode) {
        onSyncFinish(errCode);
    }

    public abstract void fillSyncRequest(long syncSeq, int type, ArrayList<byte[]> requestList);

    public abstract boolean onServerCmdList(byte[] data);

    public abstract void setSyncFinished(boolean syncFinished);

    public abstract void onSyncFinish(int errCode);
}
