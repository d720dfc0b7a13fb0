/*
 * Captures 16-bit PCM from an Android AudioRecord built through the audio adapter and delivers
 * each frame to a PcmDataListener. startRecord creates the recorder through
 * createAndStartAudioRecord. It then either runs a RecordThread that does blocking reads
 * (readMode) or registers a periodic position listener on a HandlerThread. stopRecord clears
 * isRecording, wakes a paused thread, then stops and releases the recorder. Frames last
 * frameTimeMs and are sized from the sample rate and channel count; in blocking mode each read is
 * also written into the AudioRecorder wrapper.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioRecord.OnRecordPositionUpdateListener;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Timer;

public class PcmRecorder {

    private boolean flagUnused;

    public static int count = 0; // 每次的加1，用来debug，如果出现重复的count，证明 audioRecord.release() 调用出问题

    /**
     * Static, and overwritten by every constructor call with an AudioFormat channel constant, so
     * the most recently constructed recorder sets the channel config used by all instances.
     */
    public static int channelCount = 2;

    public static long defaultFrameTime = 20;

    private int channels = 1;
    /**
     * Reused across reads unless dataCopy is set. With dataCopy, each frame gets a new array,
     * which later reads cannot overwrite.
     */
    private byte[] dataBuffer = null;
    private int nSamplerate = 8000;
    private int frameTimeMs = 120;
    /**
     * framePeriod is the sample count of one frame across all channels; frameSize is its byte
     * count at two bytes per 16-bit sample.
     */
    private int frameSize = 0;
    private int framePeriod = 0;
    private long startTimeMs = 0;
    private AudioRecord mAudioRecord = null;
    private boolean dataCopy = false;
    /**
     * false selects position notifications instead.
     */
    private boolean readMode = true;// 是否使用阻塞读模式
    private RecordThread recordThread = null;
    private HandlerThread handlerThread = null;

    private boolean isRecording = false;
    private boolean isPause = false;

    /**
     * Zero-length array used as the monitor for pausing RecordThread and waking it again.
     */
    private final byte[] lock = new byte[0];

    /**
     * Multiplier on getMinBufferSize for the buffer passed to createAudioRecord.
     */
    private int bufferRate = 10; // default is 10
    private AudioRecordMonitor2 recordMonitor = null;
    private int userFrom = -1;

    /**
     * Reset to 1 at the start of every creation attempt.
     */
    private int failCode = 1; // 2:audiorecord new failed  3: init error

    private Timer timer = null;
    private int countUnused = 0;
    private int spareTimeout = 60;
    private int spareBufferSize = 12800;
    private AudioRecorder audioRecordWrapper;


    public static interface PcmDataListener {
        public void onPcmData(byte[] pcmData, int len);
    }

    /**
     * Blocking-read loop used when readMode is true. It runs until isRecording is cleared or the
     * recorder disappears. Any Throwable is logged and ends the thread.
     */
    final class RecordThread extends Thread {

        public RecordThread() {
            super("RecordThread");
        }

        public void run() {

            try {
                Logger3.info(TAG, "RecordThread started. isRecording: ", isRecording,
                        "  dataCopy: ", dataCopy, " user: ", userFrom);

                // Users 1 and 2 get urgent-audio priority; they are the same users that get a
                // bufferRate of 1 without a configured rate.
                if(userFrom==1 || userFrom==2){
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                }

                while (isRecording) {

                    // While paused, the thread waits on lock until stopRecord notifies it. The
                    // isRecording check after waking lets a stop end the loop instead of reading
                    // from a released recorder.
                    synchronized (lock) {
                        if (isPause) {
                            try {
                                lock.wait();
                            } catch (InterruptedException e) {
                            }
                            if (!isRecording) {
                                Logger3.error(TAG, "RecordThread audioRecord lock is not isRecording break");
                                break;
                            }

                        }
                    }

                    // stopRecord nulls mAudioRecord from another thread, so it is checked before
                    // every read.
                    if (null == mAudioRecord) {
                        isRecording = false;
                        Logger3.error(TAG, "RecordThread audioRecord is null break isRecording");
                        break;
                    }

                    if (!isRecording) {
                        Logger3.error(TAG, "RecordThread audioRecord is end isRecording");
                        break;
                    }

                    if (dataCopy) {
                        dataBuffer = new byte[frameSize];
                    }
                    // blocking read
                    int ret = mAudioRecord.read(dataBuffer, 0, frameSize);
                    // If a stop happened during the blocking read, the loop exits before handing
                    // that result on.
                    if (!isRecording) {
                        Logger3.error(TAG, "RecordThread audioRecord is end isRecording read");
                        break;
                    }

                    // 直接 write 进去了
                    audioRecordWrapper.writeData(dataBuffer, 0, ret, frameSize);
                    // 读到的数据不足一帧时稍等
                    if (ret < frameSize) {
                        Logger3.error(TAG,
                                "isRecording read too fast? sleep 10 ms  ret: ", ret, " frameSize: ", frameSize);
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                        }
                    }

                    // 通知外部响应
                    if (dataBuffer != null && dataListener != null && ret > 0) {
                        // Clamps the delivered length to the buffer. For example, 16000 Hz, 20 ms,
                        // mono gives a 640-byte buffer, so a full read passes 640.
                        int rl = ret > dataBuffer.length ? dataBuffer.length : ret;
                        if (dataListener != null) {
                            ret = rl;
                            dataListener.onPcmData(dataBuffer, rl);
                        }
                    } else {

                        Logger3.info(TAG, "WriteToBuffer fail dataBuffer is: ",
                                dataBuffer, " mOnRecDataListener is: ", dataListener, " ret is: ", ret);

                    }

                    // A negative read result, which is an AudioRecord error code, is forwarded
                    // with a null buffer so the listener sees the failure.
                    if (ret < 0) {
                        dataListener.onPcmData(null, ret);
                    }

                }

                Logger3.info(TAG, "RecordThread exited.");

            } catch (Throwable e) {
                Logger3.error(TAG, "start RecordThread: ", e);
            }
        }

    }

    /**
     * stopRecord clears the listener, so it has to be set again before every new startRecord.
     */
    public void setDataListener(PcmDataListener listener) {
        this.dataListener = listener;
    }

    public PcmRecorder() {

    }

    /**
     * Only stores parameters and picks the channel config; no AudioRecord exists until
     * startRecord. A value of 2 for channels selects stereo, and any other value selects mono.
     */
    public PcmRecorder(int sampleRate, int channels, int frameTime,
            boolean needReduntData, int user) {
        Logger3.d(TAG, "channel ", channels, "sample ", sampleRate, " frametime: ", frameTime, " datacopy: ", needReduntData, " from: ", user);
        this.channels = channels;
        this.nSamplerate = sampleRate;
        this.frameTimeMs = frameTime;
        this.dataCopy = needReduntData;
        this.userFrom = user;

        if (this.channels == 2) {
            channelCount = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        } else {
            channelCount = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        }

        Logger3.d(TAG, "frameTime " + frameTimeMs);


    }

    /**
     * Logs the source and mode the adapter config asked for next to what the recorder and
     * AudioManager actually report.
     */
    private void logRecorderCreated(AudioRecord audioRecord, AudioAdapterConfig lastTryConfig,
            int mode,
            boolean isSpeakerOn) {
        if (lastTryConfig != null) {
            Logger3.error(PcmRecorder.TAG, "createAndStartAudioRecord succ set audiosouce: ",
                    lastTryConfig.audioSource,
                    " real audiosouce: ",
                    audioRecord.getAudioSource(), "set mode: ", lastTryConfig.mode, " real mode: ",
                    mode,
                    " isSpeakerOn: ", isSpeakerOn);
        } else {
            Logger3.error(PcmRecorder.TAG,
                    "createAndStartAudioRecord succ getLastTryConfig is null real audiosouce: ",
                    audioRecord.getAudioSource(), " realmode: ", mode, " isSpeakerOn: ",
                    isSpeakerOn);
        }
    }

    /**
     * Sends EVERT_NO_RECORD on the record-guild error topic, with micOptType as the first int and
     * handle as the payload. If no event manager exists, it logs and returns without sending.
     */
    public static void notifyRecordAuthError(RecordGuild.ConfigItem handle, int micOptType, String action,boolean hasAuth) {
        TpfEventManager eventManager = AppContext2.getEventManager();
        if (eventManager == null) {
            Logger3.error(TAG, "notifyNoRecordAuth eventCenter is null");
            return;
        }
        Logger3.d(TAG, "notifyNoRecordAuth");
        eventManager.send(TOPIC_RECORD_GUILD_ERROR, EVERT_NO_RECORD, micOptType, 0, handle);
    }

    /**
     * Only reports the record-auth error, using userFrom as the mic operation type.
     */
    private void restartWithDefault(AudioRecorder audioRecordWrapper) {
        // notify no auth
        notifyRecordAuthError(null, this.userFrom, null, true);
    }

    /**
     * Builds and starts the AudioRecord. It returns false on failure, setting failCode where the
     * cause is known, and any Throwable is logged and also gives false. Settings are refreshed
     * first because readMode, bufferRate, the audio source and the mode all come from VoipSettings
     * and VoipConfig.
     */
    private boolean createAndStartAudioRecord() {
        try {
            Logger3.d("MicroMsg.SceneVoice.Recorder", Thread.currentThread().getStackTrace()[2].getMethodName());

            // 刷新 voip 配置
            VoipConfig.adapterRefreshVoipSetting();

            // Both flags start cleared. startRecord sets isRecording only after the recorder and
            // its reader are in place.
            isRecording = false;
            isPause = false;

            // reset
            failCode = 1;
            // Every pcmReadMode other than 2 keeps blocking reads.
            readMode = !(VoipSettings.current.pcmReadMode == 2);

            // 需要保证一次buffer的读取在指定的buffersize之下
            if (VoipSettings.current.pcmBufferRate > 0) {
                // A positive pcmBufferRate from settings overrides the per-user default.
                bufferRate = VoipSettings.current.pcmBufferRate;

            } else {
                // Without a configured rate, users 1 and 2 use the minimum buffer size as is, and
                // all other users get ten times it.
                if (userFrom == 1 || userFrom == 2) {
                    bufferRate = 1;
                } else {
                    bufferRate = 10;
                }
            }

            final int minBufSize = AudioRecord.getMinBufferSize(
                    nSamplerate,
                    channelCount,
                    AudioFormat.ENCODING_PCM_16BIT);
            // ERROR or ERROR_BAD_VALUE means the recorder cannot be set up with this rate, channel
            // and encoding combination; this is recorded as failCode 3.
            if (minBufSize == AudioRecord.ERROR
                    || minBufSize == AudioRecord.ERROR_BAD_VALUE) {
                Logger3.error(TAG,
                        "mIsRecordFail init Failed" + " getMinBufferSize error "
                                + minBufSize);
                failCode = 3;
                return false;
            }

            /**
             * 重新定义 frame size
             */
            framePeriod = nSamplerate * frameTimeMs * channels / 1000;
            // With the defaults of 8000 Hz, 120 ms and mono: 8000*120*1/1000 = 960 samples, so
            // frameSize is 1920 bytes. Integer division truncates when the result is not exact.
            frameSize = framePeriod * 2;

            Logger3.error(TAG, "[before new recorder] bufferRate: ", bufferRate, " minBufSize:",
                    minBufSize, " framePeriod:", framePeriod, " frameSize:", frameSize,
                    " readMode: ", readMode, " bufferRate: ", bufferRate);

            long uptime = System.currentTimeMillis();

            // The speaker state chooses the audio source and is stored in RecordConfigState
            // together with the resulting mode.
            boolean isSpeakerOn = AudioManagerProvider.getAudioManager().isSpeakerphoneOn();

            int audioSource = VoipConfig.getStreamMode(true, isSpeakerOn);
            int mode = VoipConfig.getRecordMode();

            // A new wrapper is created on every start. It is configured before createAudioRecord,
            // and in blocking mode it receives every frame through writeData.
            audioRecordWrapper = AudioAdapterManager.getInstance().createRecorder();
            audioRecordWrapper.configure(isSpeakerOn,audioSource,mode,userFrom);
            AudioRecord audioRecord = audioRecordWrapper
                    .createAudioRecord(nSamplerate, channelCount, AudioFormat.ENCODING_PCM_16BIT,
                            minBufSize * bufferRate);
            Logger3.d(TAG, "AudioRecord try time " + (System.currentTimeMillis() - uptime),
                    " isSpeakerOn: ", isSpeakerOn);

            // A null recorder gives failCode 2 and sends an auth-error event. It also stores mode
            // -1, so RecordConfigState.hasConfig reports false.
            if (audioRecord == null) {
                Logger3.d(TAG, "audiorecord failed");
                failCode = 2;
                // notify fail
                restartWithDefault(audioRecordWrapper);
                RecordConfigState.getInstance().setLastConfig(-1, isSpeakerOn);
                return false;
            }
            int audioManagerMode = AudioManagerProvider.getAudioManager().getMode();
            AudioAdapterConfig lastTryConfig = audioRecordWrapper.getAudioConfig();

            logRecorderCreated(audioRecord, lastTryConfig, audioManagerMode,
                    AudioManagerProvider.getAudioManager().isSpeakerphoneOn());

            // Stores the mode the wrapper last tried, or -1 when the wrapper reports no config.
            if (lastTryConfig != null) {
                RecordConfigState.getInstance().setLastConfig(lastTryConfig.mode, isSpeakerOn);
            } else {
                RecordConfigState.getInstance().setLastConfig(-1, isSpeakerOn);
            }

            // Assigned only after creation succeeds, so startRecord's null check still allows
            // another attempt after a failure.
            mAudioRecord = audioRecord;

            // Recording is started through the wrapper, not by calling mAudioRecord directly.
            audioRecordWrapper.start();

        } catch (Throwable e) {
            Logger3.error(PcmRecorder.TAG, "createAndStartAudioRecord: ", e);
            return false;
        }
        return true;
    }

    private void createRecordThread() {
        recordThread = new PcmRecorder.RecordThread();
    }

    /**
     * Reads are driven by notifications every frameTimeMs of frames, delivered on a background
     * HandlerThread.
     */
    private void setupPositionListener() {

        handlerThread = new HandlerThread("MMPcmRecorder", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        Handler handle = new Handler(handlerThread.getLooper());
        mAudioRecord.setRecordPositionUpdateListener(positionListener, handle);
        // The period is counted in frames and excludes channels. For example, 8000*120/1000 = 960
        // gives one notification per 120 ms frame.
        mAudioRecord.setPositionNotificationPeriod(nSamplerate * frameTimeMs / 1000);

    }

    private PcmDataListener dataListener;

    /**
     * Returns false if a recorder already exists or creation fails. The reading mode is set up
     * before isRecording turns true, and the reader starts last.
     */
    public boolean startRecord() {

        Logger3.d(TAG, Thread.currentThread().getStackTrace()[2].getMethodName());
        long startime = 0;

        if (mAudioRecord != null) {
            Logger3.d(TAG, "start error ,is recording ");
            return false;
        }

        startime = System.currentTimeMillis();

        if (!createAndStartAudioRecord()) {
            return false;
        }

        // 每次回调的数据
        dataBuffer = new byte[frameSize];

        // Only one reader is prepared: a thread for blocking reads, or a position listener
        // otherwise.
        if (readMode) {
            createRecordThread();
        } else {
            setupPositionListener();
        }

        startTimeMs = System.currentTimeMillis();
        recordMonitor = new AudioRecordMonitor2();
        recordMonitor.setRecord(mAudioRecord);
        // Must come before recordThread.start(), otherwise the while loop would see false and exit
        // at once.
        isRecording = true;
        Logger3.d(TAG, "startRecording time " + (System.currentTimeMillis() - startime));
        if (readMode) {
            recordThread.start();
        } else {
            // 先读一次数据
            int ret = mAudioRecord.read(dataBuffer, 0, frameSize);
            Logger3.d(TAG, "in Start Read:" + ret);
            // The first frame is read on the caller's thread; later frames arrive through
            // onPeriodicNotification.
            if (dataListener != null && ret > 0) {
                dataListener.onPcmData(dataBuffer, ret);
            }
        }

        return true;
    }

    /**
     * Returns false only when no recorder exists, and the wrapper is stopped and cleared in either
     * case. Errors during teardown are logged, and the method still returns true.
     */
    public boolean stopRecord() {
        long startTime = 0;

        Logger3.d(TAG, "stopRecord() threadId = " + Thread.currentThread());
        Logger3.d("MicroMsg.SceneVoice.Recorder", Thread.currentThread().getStackTrace()[2].getMethodName());

        if(audioRecordWrapper!=null){
            audioRecordWrapper.stop();
        }

        if (null == mAudioRecord) {
            Logger3.error(TAG, "stopRecord Failed audioRecord is null");
            audioRecordWrapper = null;
            return false;
        }

        try {
            startTime = System.currentTimeMillis();

            Logger3.d(TAG, "audioRecord app.disableProcess() cost "
                    + (System.currentTimeMillis() - startTime) + " ms");

            // Cleared before the recorder is stopped so RecordThread leaves its loop. The notify
            // wakes the thread if it is waiting on lock while paused.
            isRecording = false;

            if (readMode) {

                if (recordThread != null) {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            }

            // Cleared so later reads skip delivery; a new session needs its own setDataListener
            // call.
            dataListener = null;
            mAudioRecord.stop();

            // 释放 mAudioRecord
            mAudioRecord.setRecordPositionUpdateListener(null);
            // Quitting the handler thread ends notification delivery in non-blocking mode.
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            Logger3.d(TAG, "audioRecord.release() [%d]", count++);
            mAudioRecord.release();
            mAudioRecord = null;

            dataBuffer = null;

            audioRecordWrapper=null;
            recordThread = null;

        } catch (Throwable e) {
            Logger3.error(TAG, "stopRecord ", e);
        }

        return true;
    }

    /**
     * Notification-mode reader: each periodic callback reads one frame on the HandlerThread and
     * passes it to the listener.
     */
    private OnRecordPositionUpdateListener positionListener = new OnRecordPositionUpdateListener() {

        @Override
        public void onMarkerReached(AudioRecord recorder) {

        }

        @Override
        public void onPeriodicNotification(AudioRecord recorder) {
            Logger3.d(PcmRecorder.TAG, "onPeriodicNotification ustime "
                    + (System.currentTimeMillis() - startTimeMs));
            // The recorder and listener are copied to locals, so a stopRecord that nulls the
            // fields after the check does not affect this read.
            AudioRecord record = mAudioRecord;
            if (record == null) {
                return;
            }
            if (dataCopy) {
                dataBuffer = new byte[frameSize];
            }
            byte[] buffer = dataBuffer;
            int ret = record.read(buffer, 0, frameSize);

            Logger3.d(PcmRecorder.TAG, "OnRecordPositionUpdateListener:read len " + ret);
            PcmDataListener listener = dataListener;
            if (listener != null && ret > 0) {
                listener.onPcmData(buffer, ret);
            }
        }
    };

    private static final String TAG = "weworkMicroMsg.MMPcmRecorder";

    private static final String TOPIC_RECORD_GUILD_ERROR = "TOPIC_RECORD_GUILD_ERROR";

    private static final int EVERT_NO_RECORD = 1;
}
