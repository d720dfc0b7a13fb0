package unnamed;

/**
 * Told the server's answer to a command it sent: the command, the error type and code, and the answer's bytes.
 */
public interface SyncResponseListener {
    /**
     * cmdId tells which sent command this answer belongs to.
     */
    void onResponse(String cmdId, int errType, int errCode, byte[] response);
}
