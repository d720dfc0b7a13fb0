/*
 * Captures 16-bit PCM audio from an AudioRecord and hands each frame to a DataListener.
 * startRecord builds the recorder through createAndStartAudioRecord and then reads it one of two
 * ways. One is a RecordThread that loops on blocking reads. The other is position notifications
 * delivered on a HandlerThread. For scenes 1 and 2 the thread does not call the listener directly:
 * it writes into an AudioRingBuffer, and a fixed-rate Timer running ReadRemindTask drains that
 * buffer to the listener. isRecording, isPause, lock, dataBuffer and mAudioRecord are shared by
 * the caller, the record thread and the timer thread. stopRecord clears the listener, so
 * setRecDataListener must be called again before each startRecord.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioRecord.OnRecordPositionUpdateListener;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.wework.statistics.SS;

import java.util.Timer;
import java.util.TimerTask;

public class AuthDialogs {
    /**
     * Counts releases across all instances; stopRecord logs the value before incrementing it.
     */
    public static int count = 0;
    private boolean isPause;
    private int channelCount;
    private AudioRecorder recordHolder;
    /**
     * Monitor on which a paused RecordThread waits; stopRecord notifies it so the thread can see
     * that isRecording is false and exit.
     */
    private final byte[] lock;
    private OnRecordPositionUpdateListener positionListener;
    private int failState;
    private int frameTime;
    private boolean useRecordThread;
    private int nSamplerate;
    private HandlerThread handlerThread;
    private long startTime;
    private boolean isRecording;
    private int userScene;
    private AudioRecordMonitor recordMonitor;
    /**
     * When true, every read goes into a newly allocated frame array, so a listener may keep the
     * array it was handed; when false the one shared dataBuffer is overwritten by the next read.
     */
    private boolean dataCopy;
    private Timer timer;
    private int timerDelay;
    private boolean timerStarted;
    private int timerBufLen;
    private int errorCode;
    private int bufferRate;
    private DataListener recDataListener;
    private int framePeriod;
    private RecordThread recordThread;
    private AudioRingBuffer audioBuffer;
    private int frameSize;
    private byte[] dataBuffer;
    private android.media.AudioRecord mAudioRecord = null;
    /**
     * Static, so it is shared by every instance; the two-argument constructor rewrites it, which
     * changes the channel configuration used by any recorder created afterwards.
     */
    public static int audioFormat = 2;
    /**
     * Timer period in milliseconds for ReadRemindTask, so the ring buffer is polled about fifty
     * times a second.
     */
    public static long timerPeriod = 20;

    /**
     * Defaults are 8000 Hz mono with 120 ms frames; once startRecord has run, this gives
     * framePeriod 8000*120*1/1000 = 960 samples and frameSize 1920 bytes.
     */
    public AuthDialogs() {
        this.channelCount = 1;
        this.dataBuffer = null;
        this.nSamplerate = 8000;
        this.frameTime = 120;
        this.frameSize = 0;
        this.framePeriod = 0;
        this.startTime = 0;
        this.dataCopy = false;
        this.useRecordThread = true;
        this.recordThread = null;
        this.handlerThread = null;
        this.isRecording = false;
        this.isPause = false;
        this.lock = new byte[0];
        this.bufferRate = 10;
        this.recordMonitor = null;
        this.userScene = -1;
        this.failState = 1;
        this.timer = null;
        this.timerStarted = false;
        this.errorCode = 0;
        this.audioBuffer = null;
        this.timerDelay = 60;
        this.timerBufLen = 12800;
        // Used only in position-notification mode; every callback pulls one frame from the
        // recorder and passes it on.
        this.positionListener = new OnRecordPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioRecord record) {
            }

            @Override
            public void onPeriodicNotification(AudioRecord record) {
                Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"onPeriodicNotification ustime " + (System.currentTimeMillis() - AuthDialogs.this.startTime)});
                // The field is copied to a local, so a concurrent stopRecord that nulls it cannot
                // cause a null dereference between the check and the read.
                AudioRecord audioRecord = AuthDialogs.this.mAudioRecord;
                if(audioRecord != null) {
                    if(AuthDialogs.this.dataCopy) {
                        AuthDialogs.this.dataBuffer = new byte[AuthDialogs.this.frameSize];
                    }

                    byte[] buffer = AuthDialogs.this.dataBuffer;
                    int read = audioRecord.read(buffer, 0, AuthDialogs.this.frameSize);
                    Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"OnRecordPositionUpdateListener:read len " + read});
                    DataListener listener = AuthDialogs.this.recDataListener;
                    if((listener != null) && (read > 0)) {
                        // Nothing is delivered on a zero-length read or a negative error code,
                        // unlike the thread path, which reports negative reads.
                        listener.onRecData(buffer, read);
                    }
                }
            }
        };
    }

    /**
     * nSample is in Hz, frameTime in milliseconds and userScene selects the buffering path;
     * CameraConfigs values can override frameTime and the static audioFormat.
     */
    public AuthDialogs(int nSample, int channel, int frameTime, boolean dataCopy, int userScene)
    {
        this.channelCount = 1;
        this.dataBuffer = null;
        this.nSamplerate = 8000;
        this.frameTime = 120;
        this.frameSize = 0;
        this.framePeriod = 0;
        this.startTime = 0;
        this.dataCopy = false;
        this.useRecordThread = true;
        this.recordThread = null;
        this.handlerThread = null;
        this.isRecording = false;
        this.isPause = false;
        this.lock = new byte[0];
        this.bufferRate = 10;
        this.recordMonitor = null;
        this.userScene = -1;
        this.failState = 1;
        this.timer = null;
        this.timerStarted = false;
        this.errorCode = 0;
        this.audioBuffer = null;
        this.timerDelay = 60;
        this.timerBufLen = 12800;
        // Identical to the callback built in the no-argument constructor.
        this.positionListener = new OnRecordPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioRecord record) {
            }

            @Override
            public void onPeriodicNotification(AudioRecord record) {
                Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"onPeriodicNotification ustime " + (System.currentTimeMillis() - AuthDialogs.this.startTime)});
                AudioRecord audioRecord = AuthDialogs.this.mAudioRecord;
                if(audioRecord != null) {
                    if(AuthDialogs.this.dataCopy) {
                        AuthDialogs.this.dataBuffer = new byte[AuthDialogs.this.frameSize];
                    }

                    byte[] buffer = AuthDialogs.this.dataBuffer;
                    int read = audioRecord.read(buffer, 0, AuthDialogs.this.frameSize);
                    Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"OnRecordPositionUpdateListener:read len " + read});
                    DataListener listener = AuthDialogs.this.recDataListener;
                    if(listener != null && read > 0) {
                        listener.onRecData(buffer, read);
                    }
                }
            }
        };
        Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"channel ", channel, "sample ", nSample, " frametime: ", frameTime, " datacopy: ", dataCopy
                , " from: ", userScene});
        this.channelCount = channel;
        this.nSamplerate = nSample;
        this.frameTime = frameTime;
        this.dataCopy = dataCopy;
        this.userScene = userScene;
        // Two channels select channel-config value 3; any other count selects 2.
        if(this.channelCount == 2) {
            AuthDialogs.audioFormat = 3;
        }
        else {
            AuthDialogs.audioFormat = 2;
        }
        // A positive voicemsgfd replaces the caller's frame time, but only for scenes 0 and 3.
        if(((this.userScene == 0) || (this.userScene == 3)) && CameraConfigs.instance.voicemsgfd > 0) {
            this.frameTime = CameraConfigs.instance.voicemsgfd;
        }
        // This runs after the channel choice, so a positive configured value overrides what the
        // channel count selected.
        if(CameraConfigs.instance.audioformat > 0) {
            AuthDialogs.audioFormat = CameraConfigs.instance.audioformat;
        }
        Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"frameTime " + this.frameTime});
    }

    /**
     * The mode is recorded in one of two AudioConstants slots depending on the speaker state.
     */
    private void reportRecordSource(AudioRecord record, int mode, boolean isSpeakerOn) {
        if(isSpeakerOn) {
            AudioConstants.speakerOnMode = mode;
        }
        else {
            AudioConstants.speakerOffMode = mode;
        }

        // The report text is "audioSource,useRecordThread,isSpeakerOn", for example
        // "1,true,false".
        StringBuffer buffer = new StringBuffer();
        buffer.append(record.getAudioSource()).append(",").append(this.useRecordThread).append(",").
                append(isSpeakerOn);
        SS.reportEvent(412, 1, buffer.toString(), AppContext.getSession().getUserVid());
    }

    private void logAudioRecordCreated(AudioRecord audiorecord, AudioAdapterConfig config, int mode, boolean isSpeakerOn
            ) {
        if(config != null) {
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"createAndStartAudioRecord succ set audiosouce: ", config.audioSource, " real audiosouce: ", audiorecord.getAudioSource(), "set mode: ", config.mode, " real mode: ", mode, " isSpeakerOn: ", isSpeakerOn});
        }
        else {
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"createAndStartAudioRecord succ getLastTryConfig is null real audiosouce: ", audiorecord.getAudioSource(), " realmode: ", mode, " isSpeakerOn: ", isSpeakerOn});
        }
    }

    /**
     * When config is null the call only logs, and when isUpload is false it does nothing at all;
     * otherwise it reports action 407 with "retryAfter,info".
     */
    public static void notifyNoRecordAuth(CsCmdProtos.PhoneAuthConfig config, int sceneId, String info, boolean isUpload) {
        if(config == null) {
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"notifyNoRecordAuth PhoneAuthConfig is null"});
        }
        else if(isUpload) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(config.retryAfter).append(",").append(info);
            AudioConstants.reportAction(407, buffer.toString(), sceneId);
        }
    }

    /**
     * Chooses between two reports after a creation failure. If an auth config exists for the
     * adapter's error code, action 407 is sent through notifyNoRecordAuth; in every other case
     * action 406 is sent. authCode is only logged.
     */
    private void checkAuthAndReport(AudioRecorder recorder) {
        AudioAdapterConfig config = recorder.getAudioConfig();
        int authCode = 0;
        if(config != null) {
            CsCmdProtos.PhoneAuthConfig authConfig = AuthConfigManager.getInstance().getAuthConfig(config.errorCode);
            int audioSource = config.audioSource;
            int mode = config.mode;
            int configErrorCode = config.errorCode;
            if(authConfig != null) {
                authCode = authConfig.retryAfter;
            }

            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"createAndStartAudioRecord checkAuthAndUploadData  audiosouce: ", audioSource, " mode: ", mode, "  errorCode: ", configErrorCode, " authCode: ", authCode});
            if(authConfig == null) {
                AudioConstants.reportAction(406, this.buildReportInfo(recorder), this.userScene);
            }
            else {
                AuthDialogs.notifyNoRecordAuth(authConfig, this.userScene, this.buildReportInfo(recorder), true);
            }
        }
        else {
            AudioConstants.reportAction(406, this.buildReportInfo(recorder), this.userScene);
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"createAndStartAudioRecord checkAuthAndUploadData AudioAdapterConfig is null"});
        }
    }

    /**
     * Returns true only when an AudioRecord was created and the holder was started. failState is
     * left at 3 when the minimum buffer query fails and at 2 when creation returns null. Any
     * Throwable is logged and yields false.
     */
    private boolean createAndStartAudioRecord() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(Thread.currentThread().getStackTrace()[2].getMethodName());
            Logger.d("MicroMsg.SceneVoice.Recorder", new Object[]{sb.toString()});
            this.isRecording = false;
            this.isPause = false;
            this.failState = 1;
            // pcmReadMode 2 selects position-notification reading; every other value uses the
            // record thread.
            boolean readByThread = CameraConfigs.instance.pcmReadMode == 2 ? false : true;
            this.useRecordThread = readByThread;
            // A positive configured rate wins; otherwise scenes 1 and 2 use 1, since their ring
            // buffer does the buffering, and the rest use 10.
            if (CameraConfigs.instance.pcmBufferRate > 0) {
                this.bufferRate = CameraConfigs.instance.pcmBufferRate;
            } else if ((this.userScene == 1) || (this.userScene == 2)) {
                this.bufferRate = 1;
            } else {
                this.bufferRate = 10;
            }

            // The static audioFormat goes in the channel-config slot, where 2 and 3 are the legacy
            // mono and stereo constants. The encoding is 16-bit PCM, which is why
            // frameSize is framePeriod * 2.
            int minBufSize = AudioRecord.getMinBufferSize(this.nSamplerate, AuthDialogs.audioFormat, AudioFormat.ENCODING_PCM_16BIT);
            StringBuilder message;
            // Both error codes mean the rate or format is unsupported, so the method gives up
            // before any recorder is built.
            if ((minBufSize == AudioRecord.ERROR_BAD_VALUE) || (minBufSize == AudioRecord.ERROR)) {
                message = new StringBuilder();
                message.append("mIsRecordFail init Failed getMinBufferSize error ").append(minBufSize);
                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{message.toString()});
                this.failState = 3;
                AudioConstants.reportActionWithExtra(2205, this.userScene);
                return false;
            }

            // framePeriod counts samples across all channels, for example 16000 Hz * 20 ms * 2
            // channels / 1000 = 640; frameSize is then 1280 bytes.
            this.framePeriod = (this.nSamplerate * this.frameTime * this.channelCount) / 1000;

            this.frameSize = (this.framePeriod) * 2;
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"[before new recorder] bufferRate: ", this.bufferRate,
                    " minBufSize:", minBufSize, " framePeriod:", this.framePeriod, " frameSize:", this.frameSize});
            long tryStart = System.currentTimeMillis();
            boolean isSpeakerOn = TalkRoomController.getBluetoothHelper().isSpeakerphoneOn();
            Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"isSpeakerOn", isSpeakerOn});
            int nStream = VoipConfig.getStreamMode(true, isSpeakerOn);
            int audioMode = VoipConfig.getRecordMode();
            this.recordHolder = AdapterManager.getInstance().getAudioRecorder();
            this.recordHolder.configure(isSpeakerOn, nStream, audioMode, this.userScene);
            // The recorder buffer is exactly one frame when the platform minimum is smaller than a
            // frame, and otherwise the minimum times bufferRate. For example, a minimum of 640
            // with rate 10 gives 6400 bytes.
            if (minBufSize < this.frameSize) {
                minBufSize = this.frameSize;
            } else {
                minBufSize *= this.bufferRate;
            }

            // The third argument 2 is the value of AudioFormat.ENCODING_PCM_16BIT.
            AudioRecord audioRecord = this.recordHolder.createAudioRecord(this.nSamplerate, AuthDialogs.audioFormat, 2, minBufSize);
            message = new StringBuilder();
            message.append("AudioRecord try time ").append(System.currentTimeMillis() - tryStart);
            Logger.d("MicroMsg.MMPcmRecorder", new Object[]{message.toString()});
            // A null recorder triggers the auth check and report and sets the tracked state to -1.
            if (audioRecord == null) {
                Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"audiorecord failed"});
                this.failState = 2;
                this.checkAuthAndReport(this.recordHolder);
                AudioStateTracker.getInstance().setState(-1, isSpeakerOn);
                return false;
            }

            int mode = AudioManagerProvider.getAudioManager().getMode();
            AudioAdapterConfig config = recordHolder.getAudioConfig();
            this.logAudioRecordCreated(audioRecord, config, mode, isSpeakerOn);
            this.reportRecordSource(audioRecord, mode, isSpeakerOn);
            // The tracked state takes the adapter's configured mode when there is one, and -1
            // otherwise.
            if (config != null) {
                AudioStateTracker.getInstance().setState(config.mode, isSpeakerOn);
            } else {
                AudioStateTracker.getInstance().setState(-1, isSpeakerOn);
            }
            // The field is set before the holder is started, so the record is visible to
            // stopRecord even if start throws.
            this.mAudioRecord = audioRecord;
            this.recordHolder.start();
            return true;
        } catch (Throwable th) {
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"createAndStartAudioRecord: ", th});
            return false;
        }
    }

    private void createRecordThread() {
        this.recordThread = new RecordThread();
    }

    /**
     * Must run after mAudioRecord is set; notifications are delivered on the new HandlerThread's
     * looper, not on the caller's thread.
     */
    private void setupPositionListener() {
        this.handlerThread = new HandlerThread("MMPcmRecorder", 10);
        this.handlerThread.start();
        Handler handler = new Handler(this.handlerThread.getLooper());
        this.mAudioRecord.setRecordPositionUpdateListener(this.positionListener, handler);
        // The notification period is in sample frames (one sample per channel), so a callback
        // fires once per frameTime, for example every 960 frames.
        this.mAudioRecord.setPositionNotificationPeriod(this.nSamplerate * this.frameTime / 1000);
    }

    /**
     * Produces "implName,securityAppNames,romName" for the 406 and 407 reports.
     */
    private String buildReportInfo(AudioRecorder audioRecorder) {
        StringBuilder sb = new StringBuilder();
        sb.append(audioRecorder.getImplName()).append(",")
                .append(SecurityAppUtil.getSecurityAppNames()).append(",")
        .append(RomUtil.getRomName());
        return sb.toString();
    }

    /**
     * Returns 0 on success and -1 if a timer is already present or marked started, reporting
     * action 2207 in that case. The first tick comes after timerDelay (60 ms), then one every
     * timerPeriod.
     */
    public int InitAudioRecTimer() {
        Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"InitAudioRecTimer " + this.timerStarted + " " + this.timer});
        if((this.timerStarted) || (this.timer != null)) {
            AudioConstants.reportActionWithExtra(2207, this.userScene);
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"InitAudioRecTimer return -1"});
            return -1;
        }

        this.timer = new Timer();
        if(this.timer == null) {
            return -1;
        }

        this.timer.scheduleAtFixedRate(new ReadRemindTask(), this.timerDelay, AuthDialogs.timerPeriod);

        this.timerStarted = true;
        Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"InitAudioRecTimer return 0"});
        return 0;
    }

    public void setRecDataListener(DataListener dataListener) {
        this.recDataListener = dataListener;
    }

    /**
     * Both fields are cleared even if cancel throws, so InitAudioRecTimer can schedule again
     * afterwards.
     */
    public void cancelAudioRecTimer() {
        try {
            if(this.timer != null) {
                this.timer.cancel();
            }
        }
        catch(Exception e) {
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"CancelAudioRecTimer: ", e});
        }

        this.timer = null;
        this.timerStarted = false;
    }

    /**
     * Returns false when a recorder already exists, meaning a start without a matching stopRecord,
     * or when creation fails. In that case nothing is allocated.
     */
    public boolean startRecord() {
        StringBuilder sb = new StringBuilder();
        sb.append("").append(Thread.currentThread().getStackTrace()[2].getMethodName());
        Logger.d("MicroMsg.MMPcmRecorder", new Object[]{sb.toString()});
        if(this.mAudioRecord != null) {
            Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"start error ,is recording "});
            return false;
        }

        long beginTime = System.currentTimeMillis();
        if(!this.createAndStartAudioRecord()) {
            return false;
        }

        // Allocated only here because frameSize is computed inside createAndStartAudioRecord.
        this.dataBuffer = new byte[this.frameSize];

        // The thread is only constructed here; it is started below, after isRecording is true,
        // because its loop exits at once while the flag is false.
        if (this.useRecordThread) {
            this.createRecordThread();
        } else {
            setupPositionListener();
        }

        this.startTime = System.currentTimeMillis();

        this.recordMonitor = new AudioRecordMonitor();
        this.recordMonitor.attach(this.mAudioRecord);
        // Scenes 1 and 2 need a ring buffer and a drain timer; a failure in either goes through
        // stopRecord, so the recorder just created is released.
        if((this.userScene == 1) || (this.userScene == 2)) {
            this.audioBuffer = new AudioRingBuffer();
            if(this.audioBuffer == null) {
                Logger.e("MicroMsg.MMPcmRecorder", new Object[]{"new m_audioBuffer error "});
                return false;
            }

            // The ring buffer capacity is derived from the frame size by AudioConstants;
            // timerBufLen keeps its default of 12800 only for other scenes.
            this.timerBufLen = AudioConstants.getRecordBufferSize(this.frameSize);
            Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"audioBuffer init m_timerBufLen: " + this.timerBufLen});
            this.errorCode = this.audioBuffer.AudioBufferInit(this.timerBufLen);
            if(this.errorCode != 0) {
                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"audioBuffer init failed, error code = " + this.errorCode});
                this.stopRecord();
                return false;
            }

            this.errorCode = this.InitAudioRecTimer();
            if(this.errorCode != 0) {
                Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"InitAudioRecTimer failed, error code = " + this.errorCode});
                this.stopRecord();
                return false;
            }
        }

        // Must be set before the thread starts; RecordThread and stopRecord both test this flag.
        this.isRecording = true;

        Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"startRecording time " + (System.currentTimeMillis() - beginTime)});
        if(this.useRecordThread) {
            this.recordThread.start();
        }
        else {
            // In notification mode one read is done here on the caller's thread, and later frames
            // come from onPeriodicNotification.
            int read = this.mAudioRecord.read(this.dataBuffer, 0, this.frameSize);
            Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"in Start Read:" + read});
            if((this.recDataListener != null) && (read > 0)) {
                this.recDataListener.onRecData(this.dataBuffer, read);
            }
        }

        return true;
    }

    /**
     * Returns false only when no recorder exists. It returns true after a full teardown and also
     * when the teardown throws partway. The record thread is signalled but not joined.
     */
    public boolean stopRecord() {
        StringBuilder sb = new StringBuilder();
        sb.append("stopRecord() threadId = ").append(Thread.currentThread());
        Logger.d("MicroMsg.MMPcmRecorder", new Object[]{sb.toString()});
        sb = new StringBuilder();
        sb.append("").append(Thread.currentThread().getStackTrace()[2].getMethodName());
        Logger.d("MicroMsg.SceneVoice.Recorder", new Object[]{sb.toString()});
        // The holder is stopped even when mAudioRecord is null, which covers a holder left behind
        // by a failed creation.
        if(this.recordHolder != null) {
            this.recordHolder.stop();
        }

        if(this.mAudioRecord == null) {
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"stopRecord Failed audioRecord is null"});
            this.recordHolder = null;
            return false;
        }
        try {
            long costStart = System.currentTimeMillis();

            sb = new StringBuilder();
            sb.append("audioRecord app.disableProcess() cost ").append(System.currentTimeMillis() - costStart).append(" ms");
            Logger.d("MicroMsg.MMPcmRecorder", new Object[]{sb.toString()});
            // Cleared before the notify so that a thread woken from lock.wait sees false and
            // breaks.
            this.isRecording = false;
            if((this.useRecordThread) && (this.recordThread != null)) {
                synchronized (this.lock) {
                    this.lock.notify();
                }
            }

            try {
                // The timer is cancelled before the ring buffer is uninitialised, so no further
                // tick reads from a buffer being torn down.
                if((this.userScene == 1) || (this.userScene == 2)) {

                    this.cancelAudioRecTimer();
                    this.audioBuffer.AudioBufferUnInit();
                }
            }
            catch(Exception e) {
                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"stopRecord CancelAudioRecTimer: ", e});
            }

            if((this.userScene == 1) || (this.userScene == 2)) {
                this.audioBuffer = null;
            }

            // The listener is cleared before the record stops, so reads still in flight on the
            // thread or handler no longer deliver data.
            this.recDataListener = null;
            this.mAudioRecord.stop();
            // The callback is detached before the handler thread quits, so no notification is
            // posted to a dead looper.
            this.mAudioRecord.setRecordPositionUpdateListener(null);
            if(this.handlerThread != null) {
                this.handlerThread.quit();
                this.handlerThread = null;
            }
            int releaseCount = count;
            count = releaseCount + 1;
            Logger.d("MicroMsg.MMPcmRecorder", new Object[]{"audioRecord.release() [%d]", releaseCount});
            this.mAudioRecord.release();
            this.mAudioRecord = null;
            this.dataBuffer = null;
            this.recordHolder = null;
            this.recordThread = null;
            return true;
        } catch (Throwable th) {
            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"stopRecord ", th});
            return true;
        }
    }

    public interface DataListener {
        void onRecData(byte[] buf, int readSize);
    }

    /**
     * Reads frames in a loop while isRecording is true; any Throwable ends the thread after
     * logging, without changing isRecording.
     */
    final class RecordThread extends Thread {
        public RecordThread() {
            super("RecordThread");
        }

        @Override
        public void run() {
            try {
                Logger.trace("MicroMsg.MMPcmRecorder", new Object[]{"RecordThread started. isRecording: ", AuthDialogs.this.isRecording, "  dataCopy: ", AuthDialogs.this.dataCopy, " user: ", AuthDialogs.this.userScene});
                // Scenes 1 and 2 run at a raised priority; -19 is a high priority on Android's
                // nice-style scale.
                if((AuthDialogs.this.userScene == 1) || (AuthDialogs.this.userScene == 2)) {
                    android.os.Process.setThreadPriority(-19);
                }
            }
            catch(Throwable e) {
                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"start RecordThread: ", e});
                return;
            }

            try {
                while(AuthDialogs.this.isRecording) {
                    synchronized(AuthDialogs.this.lock) {
                        // While paused, the thread blocks on lock until notified; after waking it
                        // continues only if recording is still on.
                        if(AuthDialogs.this.isPause) {
                            try {
                                AuthDialogs.this.lock.wait();
                            }
                            catch(InterruptedException ignored) {
                            }

                            if(!AuthDialogs.this.isRecording) {
                                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"RecordThread audioRecord lock is not isRecording break"});
                                break;
                            }
                        }
                    }

                    try {
                        // stopRecord may null the record or clear the flag at any time, so both
                        // are checked before each read.
                        if(AuthDialogs.this.mAudioRecord == null) {
                            AuthDialogs.this.isRecording = false;
                            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"RecordThread audioRecord is null break isRecording"});
                            break;
                        }

                        if(!AuthDialogs.this.isRecording) {
                            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"RecordThread audioRecord is end isRecording"});
                            break;
                        }

                        if(AuthDialogs.this.dataCopy) {
                            AuthDialogs.this.dataBuffer = new byte[AuthDialogs.this.frameSize];
                        }
                    }catch(Throwable e) {
                        Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"start RecordThread: ", e});
                        return;
                    }

                    int read = 0;
                    try {
                        // The read blocks until a frame or part of one is available; the flag is
                        // checked again afterwards because stopRecord may have run meanwhile.
                        read = AuthDialogs.this.mAudioRecord.read(AuthDialogs.this.dataBuffer, 0, AuthDialogs.this.frameSize);
                        if(!AuthDialogs.this.isRecording) {
                            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"RecordThread audioRecord is end isRecording read"});
                            break;
                        }

                        // Every read result, including short or negative counts, goes to the
                        // holder together with the expected frame size.
                        AuthDialogs.this.recordHolder.writeData(AuthDialogs.this.dataBuffer, 0, read, AuthDialogs.this.frameSize);
                        // A short read causes a 10 ms sleep before the next read is attempted.
                        if(read < AuthDialogs.this.frameSize) {
                            Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"isRecording read too fast? sleep 10 ms  ret: ", read, " frameSize: ", AuthDialogs.this.frameSize});
                            try {
                                Thread.sleep(10);
                            }
                            catch(InterruptedException ignored) {
                            }
                        }
                    }catch(Throwable e) {
                        Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"start RecordThread: ", e});
                        return;
                    }
                    try {
                        if((AuthDialogs.this.dataBuffer != null) && (AuthDialogs.this.recDataListener != null) && (read > 0)) {
                            // The count is clamped to the buffer length before it is handed on.
                            if(read > AuthDialogs.this.dataBuffer.length) {
                                read = AuthDialogs.this.dataBuffer.length;
                            }

                            // In scenes 1 and 2 the frame goes to the ring buffer and the listener
                            // is reached only through ReadRemindTask.
                            if((AuthDialogs.this.userScene == 1) || (AuthDialogs.this.userScene == 2)) {
                                if(AuthDialogs.this.audioBuffer != null) {
                                    AuthDialogs.this.errorCode = AuthDialogs.this.audioBuffer.WriteToBuffer(AuthDialogs.this.dataBuffer, read);
                                    // After each write, the write result and the current fill
                                    // level are passed to the holder along with the speaker state.
                                    AuthDialogs.this.recordHolder.configure(AudioConstants.speakerOn, AuthDialogs.this.errorCode, AuthDialogs.this.audioBuffer.GetCurSize());
                                }
                            }
                            else if(AuthDialogs.this.recDataListener != null) {
                                AuthDialogs.this.recDataListener.onRecData(AuthDialogs.this.dataBuffer, read);
                            }
                        }
                        else {
                            Logger.trace("MicroMsg.MMPcmRecorder", new Object[]{"WriteToBuffer fail dataBuffer is: ", AuthDialogs.this.dataBuffer, " mOnRecDataListener is: ", AuthDialogs.this.recDataListener, " ret is: ", read});
                        }

                        // A negative read is an AudioRecord error code, which is passed to the
                        // listener with a null buffer.
                        if(read < 0) {
                            AuthDialogs.this.recDataListener.onRecData(null, read);
                        }

                    }catch(Throwable e) {
                        Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"start RecordThread: ", e});
                        return;
                    }
                }
            }catch(Throwable e) {
                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"start RecordThread: ", e});
                return;
            }

            try {
                Logger.trace("MicroMsg.MMPcmRecorder", new Object[]{"RecordThread exited."});
            }catch(Throwable e) {
                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"start RecordThread: ", e});
            }
        }
    }

    /**
     * Runs on the Timer thread; each tick moves frames from the ring buffer to the listener in
     * frameSize chunks.
     */
    class ReadRemindTask extends TimerTask {
        byte[] bBufRead;
        private int maxBufSize;
        private int transToEngineBufSize;

        ReadRemindTask() {
            // The scratch buffer holds two frames, but each transfer uses only one frameSize.
            this.maxBufSize = AuthDialogs.this.frameSize * 2;
            this.bBufRead = new byte[this.maxBufSize];
            this.transToEngineBufSize = AuthDialogs.this.frameSize;
        }

        @Override  // java.util.TimerTask
        public void run() {
            try {
                // A paused recorder or a missing buffer, for example after stopRecord has cleared
                // it, makes the tick a no-op.
                if (AuthDialogs.this.isPause) {
                    return;
                }
                if (AuthDialogs.this.audioBuffer == null) {
                    return;
                }

                int maxSize = audioBuffer.GetMaxSize();
                // The threshold is 80% of capacity, but never less than eight frames. For example,
                // with frameSize 1920 and capacity 12800, 80% is 10240, below 8*1920 = 15360, so
                // the threshold is 15360.
                int minSize = (int) (((double) maxSize) * 0.8d);

                if (minSize < AuthDialogs.this.frameSize * 8) {
                    minSize = AuthDialogs.this.frameSize * 8;
                }

                // Drain several frames per tick once the buffer fills past the threshold.
                int num = 8;
                if (AuthDialogs.this.audioBuffer.GetCurSize() > minSize) {
                    num = 8;
                } else {
                    num = 1;
                }

                // Below the threshold one frame leaves per 20 ms tick; above it eight frames leave
                // per tick, so a backlog is drained quickly.
                for (int i = 0; i < num; i++) {
                    if (AuthDialogs.this.audioBuffer != null) {
                        AuthDialogs.this.errorCode = AuthDialogs.this.audioBuffer.ReadFromBuffer(this.bBufRead, this.transToEngineBufSize);
                    }

                    // Data is delivered only when the read reported 0. errorCode is a shared
                    // field, so it is tested right after being set.
                    if (AuthDialogs.this.recDataListener != null && AuthDialogs.this.errorCode == 0) {
                        AuthDialogs.this.recDataListener.onRecData(this.bBufRead, this.transToEngineBufSize);
                    }
                }
            } catch (Throwable e) {
                Logger.info("MicroMsg.MMPcmRecorder", new Object[]{"AudioRecRemindTask: ", e});
            }
        }
    }
}
