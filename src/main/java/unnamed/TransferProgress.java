/*
 * Tracks how much of a keyed transfer has moved, its total size, an error code and a done flag.
 * getProgress turns the sizes into a fraction from 0 to 1.
 */
package unnamed;

/**
 * 传输进度
 */
public class TransferProgress {

    /**
     * 文件的key
     */
    private TransferKey transferKey;

    /**
     * 已传输的大小
     */
    public long existSize;

    /**
     * 文件的总大小
     */
    public long mTotalSize;

    /**
     * 文件传输是否完成
     */
    private boolean done;

    /**
     * 文件传输的错误码
     */
    public int mErrorCode;

    public TransferProgress(TransferKey key, long existSize, long totalSize) {
        // A null key becomes TransferKey(""), so getKey never returns null.
        if (key == null) {
            key = new TransferKey("");
        }

        this.transferKey = key;
        this.existSize = existSize;
        this.mTotalSize = totalSize;
    }

    public TransferKey getKey() {
        return transferKey;
    }

    public void setDone(boolean ok) {
        done = ok;
    }

    public float getProgress() {
        float ret = 0;
        // Negative sizes, a total of 0 or less, or more transferred than the total give 0.
        // Otherwise, e.g., 256 of 1024 gives 0.25.
        if (existSize < 0 || mTotalSize <= 0 || existSize > mTotalSize) {
            return ret;
        }
        ret = 1f * existSize / mTotalSize;
        return ret;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public String toString() {
        return StringUtils.formatPairs("mKey", transferKey,
                "mExistSize", existSize,
                "mTotalSize", mTotalSize);
    }
}
