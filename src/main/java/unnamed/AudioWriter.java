/*
 * Declares a writer that is initialized with a path, fed buffers tagged by user id, and stopped,
 * plus a timing average.
 */
package unnamed;

/**
 * 音频数据写入模块
 */
public interface AudioWriter {

    boolean initWriter(String audioPath);

    void writeData(byte[] buf, int userid);

    void waitStop();

    /**
     * 统计耗时信息
     */
    class RunningAverage {
        public int count = 0;
        public long avgTime = 0;

        /**
         * Integer running mean: an average of 10 over 2 samples updated with 16 gives (20 + 16) /
         * 3 = 12, with the division truncating.
         */
        public void update(long time) {
            avgTime = (avgTime * count + time) / (count + 1);
            count++;
        }
    }
}
