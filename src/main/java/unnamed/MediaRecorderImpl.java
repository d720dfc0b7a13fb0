/*
 * Records voice to a file for a caller and reports start, failure and completion through
 * soft-referenced callbacks. startRecord stores the path and callbacks, marks the shared media
 * manager as recording, and starts the engine straight away. The engine's completion event goes
 * through stopRecordFor with the stored path. That ends up in stopRecord, which reports onComplete
 * and then resets the state, callbacks and path.
 */
package unnamed;

import com.tencent.wework.api.media.MediaRecordCallbacks;
import com.tencent.wework.api.media.MediaRecorder;
import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.common.api.impl.MediaManagerImpl;
import com.tencent.wework.voip.api.IVoiceMsg;
import com.tencent.wework.voip.api.IVoip;

import java.lang.ref.SoftReference;

public class MediaRecorderImpl implements MediaRecorder {

    private final MediaManagerImpl mediaManager;

    private String filePath;

    /**
     * The soft reference can be cleared by the garbage collector, so each use checks its referent.
     * A cleared reference drops the event.
     */
    private SoftReference<MediaRecordCallbacks> callbacks;

    private final VoiceRecordCallback recordListener = new VoiceRecordCallback() {
        @Override
        public void onStart(int i) {
            if (MediaRecorderImpl.this.callbacks != null && MediaRecorderImpl.this.callbacks.get() != null) {
                ((MediaRecordCallbacks) MediaRecorderImpl.this.callbacks.get()).onStart(MediaRecorderImpl.this.filePath);
            }
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onError() {
            if (MediaRecorderImpl.this.callbacks != null && MediaRecorderImpl.this.callbacks.get() != null) {
                ((MediaRecordCallbacks) MediaRecorderImpl.this.callbacks.get()).onFail(MediaRecorderImpl.this.filePath);
            }
        }

        @Override
        public void onCompletion() {
            // Completion reuses the normal stop path, so callers get onComplete exactly as they
            // would after an explicit stop.
            MediaRecorderImpl.this.stopRecordFor(MediaRecorderImpl.this.filePath);
        }

        @Override
        public void onPause(int i) {
        }

        @Override
        public void onResume(int i) {
        }
    };

    Runnable startRecordTask = new Runnable() {
        @Override
        public void run() {
            // Any voice playback is stopped before recording starts.
            IVoiceMsg.get().stopPlay();
            IVoip.get().startRecord_RecordEngine(MediaRecorderImpl.this.filePath, MediaRecorderImpl.this.recordListener, AudioConfig.RECMODE.PCM);
        }
    };

    public MediaRecorderImpl(MediaManagerImpl mediaManagerImpl) {
        this.mediaManager = mediaManagerImpl;
    }

    /**
     * The task runs on the calling thread, not posted. The path and callbacks must be stored
     * before it runs, because the listener reads them.
     */
    public void startRecord(String path, MediaRecordCallbacks recordCallbacks) {
        this.filePath = path;
        this.callbacks = new SoftReference<>(recordCallbacks);
        this.mediaManager.state = MediaManagerImpl.MediaState.RECORD;
        this.startRecordTask.run();
    }

    /**
     * An empty argument never matches. When no path is stored, any non-empty path matches. For
     * example, with "a.pcm" stored, "b.pcm" gives false and "a.pcm" gives true.
     */
    private boolean matchesPath(String str) {
        if (StringUtil2.isEmpty(str)) {
            return false;
        }
        if (StringUtil2.isEmpty(this.filePath)) {
            return true;
        }
        return StringUtil2.isEqual(str, this.filePath);
    }


    public boolean stopRecord() {
        try {
            IVoiceMsg.get().stopRecord();

            // onComplete is sent only if the callbacks are still reachable.
            if (this.callbacks != null && this.callbacks.get() != null) {
                this.callbacks.get().onComplete(this.filePath);
            }
            return true;
        } finally {
            this.mediaManager.state = this.mediaManager.state == MediaManagerImpl.MediaState.RECORD ? MediaManagerImpl.MediaState.IDLE : this.mediaManager.state;
            // The callbacks are cleared before the field is nulled, because the method needs the
            // current reference.
            MediaManagerImpl.clearCallbacks(this.callbacks);
            this.callbacks = null;
            this.filePath = null;
        }
    }

    public boolean stopRecordFor(String path) {
        if (!matchesPath(path)) {
            return false;
        }
        return stopRecord();
    }
}
