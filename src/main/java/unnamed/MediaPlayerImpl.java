/*
 * Relays voice playback events to the caller's MediaPlayCallbacks and adds the current file path.
 * onError maps to onFail, and start, stop and completion map to the methods of the same names.
 */
package unnamed;

import com.tencent.wework.api.media.MediaPlayCallbacks;
import com.tencent.wework.api.media.MediaPlayer;
import com.tencent.wework.common.api.impl.MediaManagerImpl;

import java.lang.ref.SoftReference;

public class MediaPlayerImpl implements MediaPlayer {

    private final MediaManagerImpl mediaManager;
    private String filePath;
    /**
     * The callbacks are held through a SoftReference. Each listener method checks both the field
     * and its referent, so a null field or a reclaimed callbacks object silently drops the event.
     */
    private SoftReference<MediaPlayCallbacks> callbacks;

    private VoicePlayCallback listener = new VoicePlayCallback() {
        @Override
        public void onStart() {
            if (MediaPlayerImpl.this.callbacks != null && MediaPlayerImpl.this.callbacks.get() != null) {
                ((MediaPlayCallbacks) MediaPlayerImpl.this.callbacks.get()).onStart(MediaPlayerImpl.this.filePath);
            }
        }

        @Override
        public void onStop() {
            if (MediaPlayerImpl.this.callbacks != null && MediaPlayerImpl.this.callbacks.get() != null) {
                ((MediaPlayCallbacks) MediaPlayerImpl.this.callbacks.get()).onStop(MediaPlayerImpl.this.filePath);
            }
        }

        @Override
        public void onError() {
            if (MediaPlayerImpl.this.callbacks != null && MediaPlayerImpl.this.callbacks.get() != null) {
                ((MediaPlayCallbacks) MediaPlayerImpl.this.callbacks.get()).onFail(MediaPlayerImpl.this.filePath);
            }
        }

        @Override
        public void onCompletion() {
            if (MediaPlayerImpl.this.callbacks != null && MediaPlayerImpl.this.callbacks.get() != null) {
                ((MediaPlayCallbacks) MediaPlayerImpl.this.callbacks.get()).onComplete(MediaPlayerImpl.this.filePath);
            }
        }
    };

    public MediaPlayerImpl(MediaManagerImpl mediaManagerImpl) {
        this.mediaManager = mediaManagerImpl;
    }

}
