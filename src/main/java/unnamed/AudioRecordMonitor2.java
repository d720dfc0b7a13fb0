/*
 * Registers a recording callback on an AudioRecord that logs each report of its client being
 * silenced.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import java.util.List;

/**
 * Watches a started AudioRecord and logs when the system silences it (another app took the microphone).
 */
public class AudioRecordMonitor2 {

    public void setRecord(AudioRecord record) {
        // The callback API exists only from Android 10 (Q); older systems and null records get no
        // watch.
        if (record == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        // Callbacks are delivered through ThreadUtil.runInBackground, used here as the executor.
        record.registerAudioRecordingCallback(ThreadUtil::runInBackground, new AudioManager.AudioRecordingCallback() {
            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                for (AudioRecordingConfiguration config : configs) {
                    // Every configuration in the report is checked, giving one log line per
                    // silenced one.
                    if (config.isClientSilenced()) {
                        Logger3.error("PbAudio.RecordMonitor", "recording silenced, source: ", config.getClientAudioSource());
                    }
                }
            }
        });
    }
}
