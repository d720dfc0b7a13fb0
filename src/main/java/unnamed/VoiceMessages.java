/*
 * The recording state (recorder, recordFile, recordCallback, recordedBytes) and the current Player
 * are guarded by this object's monitor. startRecord wires the recorder's PCM frames into
 * onPcmData, which writes them and ends the recording at the byte limit through finishRecord.
 * Playback replaces any running Player, whose own thread streams the file into its AudioTrack and
 * then clears itself through onPlayEnded. Every listener call goes through post.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.tencent.wework.api.Service;
import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.voip.api.ISilkPlayer;
import com.tencent.wework.voip.api.IVoiceMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The voice message service: records 16 kHz mono 16-bit PCM from the microphone (through {@link AuthDialogs} and
 * the device adaptation behind it) into a file, and plays such files on an AudioTrack. The Speex codec of the
 * native engine is not part of this app, so voice files of either mode hold the PCM. A recording stops by itself
 * after {@link #MAX_RECORD_MS} (onCompletion). Callbacks are told on the main thread.
 */
public class VoiceMessages implements IVoiceMsg, ISilkPlayer, Service {

    public static final int SAMPLE_RATE = 16000;
    /**
     * One 20 ms frame of 16-bit mono is 16000*2*20/1000 = 640 bytes: the playback read size and
     * the floor of the track's buffer.
     */
    public static final int FRAME_MS = 20;
    /**
     * At 2 bytes per sample this is 60000*16000*2/1000 = 1,920,000 bytes, the limit that onPcmData
     * checks.
     */
    public static final long MAX_RECORD_MS = 60000;

    private AuthDialogs recorder;
    private OutputStream recordFile;
    private VoiceRecordCallback recordCallback;
    private long recordedBytes;

    private Player player;

    @Override
    public synchronized boolean startRecord(String path, AudioConfig.RECMODE mode, final VoiceRecordCallback callback) {
        // Only one recording runs at a time; a second start gets onError while the first keeps
        // running.
        if (recorder != null) {
            post(callback::onError);
            return false;
        }
        try {
            // A path with no parent gives a null parent, and the NullPointerException is caught
            // below as a RuntimeException.
            new File(path).getParentFile().mkdirs();
            recordFile = new FileOutputStream(path);
        } catch (IOException | RuntimeException e) {
            post(callback::onError);
            return false;
        }
        recordCallback = callback;
        recordedBytes = 0;
        recorder = new AuthDialogs(SAMPLE_RATE, 1, FRAME_MS, true, 0);
        recorder.setRecDataListener(this::onPcmData);
        // On a failed start, finishRecord closes the file and clears the state, so isRecording is
        // false again before onError.
        if (!recorder.startRecord()) {
            finishRecord();
            post(callback::onError);
            return false;
        }
        post(() -> callback.onStart(0));
        return true;
    }

    /**
     * Called by the recorder for each frame; synchronized so a write cannot race finishRecord
     * closing the file, and frames after a stop are dropped because recordFile is null.
     */
    private synchronized void onPcmData(byte[] data, int len) {
        if (recordFile == null || data == null || len <= 0) {
            return;
        }
        try {
            recordFile.write(data, 0, len);
        } catch (IOException e) {
            Logger3.w("VoiceMessages", "write", e);
        }
        // Counted even when the write failed, so the time limit still ends a recording whose file
        // stopped taking data.
        recordedBytes += len;
        if (recordedBytes >= MAX_RECORD_MS * SAMPLE_RATE * 2 / 1000) {
            // Read first, because finishRecord clears recordCallback.
            final VoiceRecordCallback callback = recordCallback;
            finishRecord();
            post(callback::onCompletion);
        }
    }

    /**
     * Each part is released once and nulled, so this can run after a failed start or twice in a
     * row.
     */
    private synchronized void finishRecord() {
        if (recorder != null) {
            recorder.stopRecord();
            recorder = null;
        }
        if (recordFile != null) {
            try {
                recordFile.close();
            } catch (IOException e) {
                Logger3.w("VoiceMessages", "close", e);
            }
            recordFile = null;
        }
        recordCallback = null;
    }

    @Override
    public synchronized boolean isRecording() {
        return recorder != null;
    }

    @Override
    public synchronized void stopRecord() {
        // Taken before finishRecord clears it; stopping with no recording returns without telling
        // anyone.
        final VoiceRecordCallback callback = recordCallback;
        if (recorder == null) {
            return;
        }
        finishRecord();
        post(callback::onStop);
    }

    @Override
    public synchronized void startPlay(String path, boolean speaker, VoicePlayCallback callback, int fileType) {
        // Any running playback is stopped first and told onStop, unless it had already completed,
        // so only one Player exists.
        stopPlay(true, false);
        try {
            player = new Player(new FileInputStream(path), speaker, callback);
        } catch (IOException e) {
            post(callback::onError);
            return;
        }
        player.start();
    }

    @Override
    public synchronized void pausePlay() {
        if (player != null) {
            player.setPaused(true);
        }
    }

    @Override
    public synchronized void resumePlay() {
        if (player != null) {
            player.setPaused(false);
        }
    }

    @Override
    public synchronized void stopPlay(boolean notify, boolean fromUser) {
        if (player != null) {
            // finish only signals; the thread releases the track and stream itself, so player is
            // nulled before that thread has ended.
            player.finish(notify);
            player = null;
        }
    }

    @Override
    public void stopPlay() {
        stopPlay(true, false);
    }

    @Override
    public synchronized boolean hasStarted() {
        return player != null;
    }

    @Override
    public synchronized boolean isPause() {
        return player != null && player.paused;
    }

    private synchronized void onPlayEnded(Player ended) {
        // Clears the slot only if it still holds this Player, so one that ends after startPlay
        // replaced it leaves the newer one in place.
        if (player == ended) {
            player = null;
        }
    }

    private static void post(Runnable task) {
        ThreadUtil.post(task);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    /** Plays one file on its own thread. */
    private class Player extends Thread {
        private final InputStream in;
        private final VoicePlayCallback callback;
        private final AudioTrack track;
        /**
         * These are written under the Player's monitor by other threads but read in run's loop
         * outside it.
         */
        private volatile boolean paused;
        private volatile boolean finished;
        private volatile boolean notifyStop;

        Player(InputStream in, boolean speaker, VoicePlayCallback callback) {
            super("VoicePlayer");
            this.in = in;
            this.callback = callback;
            int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is the platform minimum or one 640-byte frame, whichever is larger; the
            // speaker flag picks the stream through VoipConfig.
            track = new AudioTrack(VoipConfig.getStreamType(speaker), SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, SAMPLE_RATE * 2 * FRAME_MS / 1000), AudioTrack.MODE_STREAM);
        }

        synchronized void setPaused(boolean paused) {
            this.paused = paused;
            // Wakes run from its pause wait; both resuming and finishing need this.
            notifyAll();
        }

        synchronized void finish(boolean notify) {
            notifyStop = notify;
            finished = true;
            notifyAll();
        }

        @Override
        public void run() {
            byte[] frame = new byte[SAMPLE_RATE * 2 * FRAME_MS / 1000];
            boolean completed = false;
            try {
                track.play();
                post(callback::onStart);
                int read;
                // finished is checked before each read, so a stop ends playback within one frame;
                // a read of 0 or -1 at end of file ends the loop.
                while (!finished && (read = in.read(frame)) > 0) {
                    synchronized (this) {
                        // Waits between frames on the Player's monitor until resumed or finished;
                        // a frame already read is still written after a finish.
                        while (paused && !finished) {
                            wait();
                        }
                    }
                    track.write(frame, 0, read);
                }
                // True only when end of file was reached with no finish requested.
                completed = !finished;
            } catch (IOException | InterruptedException | RuntimeException e) {
                Logger3.w("VoiceMessages", "play", e);
                // Errors after a stop was requested are only logged.
                if (!finished) {
                    post(callback::onError);
                }
            } finally {
                track.release();
                try {
                    in.close();
                } catch (IOException e) {
                    Logger3.w("VoiceMessages", "close", e);
                }
                // Runs on every exit, so the service's player slot is cleared even after an error.
                onPlayEnded(this);
            }
            // Posted after cleanup: onCompletion at end of file, otherwise onStop only if finish
            // asked to notify.
            if (completed) {
                post(callback::onCompletion);
            } else if (notifyStop) {
                post(callback::onStop);
            }
        }
    }
}
