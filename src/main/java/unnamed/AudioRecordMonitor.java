package unnamed;

import android.media.AudioRecord;

/**
 * The watch on a started AudioRecord under the name the voice recorder (AuthDialogs) gives it: the same as
 * {@link AudioRecordMonitor2}, which PcmRecorder uses.
 */
public class AudioRecordMonitor extends AudioRecordMonitor2 {

    public void attach(AudioRecord record) {
        // Behaves as setRecord: nothing happens for null or before Android Q.
        setRecord(record);
    }
}
