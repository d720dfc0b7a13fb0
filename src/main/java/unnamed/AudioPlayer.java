/*
 * Plays 16-bit PCM audio by pulling it frame by frame from an AudioReader and writing it to a
 * streaming AudioTrack on its own thread, which runs at urgent-audio priority. Callers set the
 * format with setPlayerFormat, then call initPlayer to size the buffers and build the track, then
 * startPlayer to start the track and launch the feed thread; stopPlayer and uninitPlayer end
 * playback. The feed thread compares the sample frames it has written with the track's playback
 * head. It reads a new frame only when that unplayed backlog falls to about half of an adaptive
 * threshold, or when data has stalled. switchSpeakerPhone rebuilds the track for a new stream type
 * and resets the pacing state, and isSwitching makes the feed thread drop frames while this
 * happens.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Process;

public class AudioPlayer
{

    /**
     * Any interrupt during the sleep is only logged, so the caller keeps running as if the full
     * sleep had passed.
     */
    public static void sleepMs(int sleep){
        try {
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            Logger3.t("weworkAudioPlayer", new Object[]{"threadSleep e: ", e});
        }
    }

    /**
     * Stores the new feed thread in thread. Each loop pass checks that field, so a later call to
     * start retires the previous thread at its next check without any stop flag.
     */
    private void start() {
        Logger3.t("AudioPlayer",new Object[]{"AudioPlayer start new thread"});
        this.thread = new Thread("wework.AudioPlayer") {
            @Override
            public void run() {
                try {
                    //上一帧剩下的、已拷贝到playBuffer开头的字节数
                    int iBufferedLen = 0;
                    Logger3.t("weworkAudioPlayer",new Object[]{"startThread play mIsPlaying: ", AudioPlayer.this.mIsPlaying});
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                    // The loop ends when mIsPlaying or stopThread changes, or when thread no
                    // longer refers to this instance.
                    while ( AudioPlayer.this.mIsPlaying && !AudioPlayer.this.stopThread && AudioPlayer.this.thread == this) {
                        // While paused, each pass goes round again at once with no read, write or
                        // sleep, until resumePlayer clears mIsPause.
                        if (AudioPlayer.this.mIsPause) {
                            continue;
                        }
                        int playHeadPos;
                        boolean isPlayFail = false;

                        try {
                            //获取当前输出端的播放位置，这个参数的单位是frame
                            playHeadPos = AudioPlayer.this.mAudioTrack.getPlaybackHeadPosition();
                        } catch (Exception e) {
                            // A failed head query counts as position 0. This also skips the wait
                            // below, because that wait needs playHeadPos != 0.
                            playHeadPos = 0;
                            Logger3.t("weworkAudioPlayer",new Object[]{"getPlaybackHeadPosition: ", e});
                        }

                        int iBytesToWrite;
                        // tNow drives both the 60 ms stall test and the 5 s limit on logging and
                        // retuning.
                        long tNow = System.currentTimeMillis();
                        //尚未播放的长度，通过减法获得
                        AudioPlayer.this.pendingBytes = AudioPlayer.this.bytesWritten - playHeadPos;
                        // The first pass only records baselines for the head position and the
                        // timers. Threshold adaptation starts on the next pass.
                        if (AudioPlayer.this.firstFrame == 1) {
                            //这个是输出的位置
                            AudioPlayer.this.lastHeadPosition = playHeadPos;
                            AudioPlayer.this.lastDataTime = tNow;
                            AudioPlayer.this.lastLogTime = tNow;
                            AudioPlayer.this.firstFrame = 0;
                        } else {
                            //对m_iMaxDeltaPos 进行更加精准的取值，期望获得知道的值
                            int iDeltaPos = playHeadPos - AudioPlayer.this.lastHeadPosition;
                            // maxDeltaPos rises at once to any larger head advance but falls
                            // slowly. For example, a max of 1000 and a delta of 500 give 999.98 +
                            // 0.01 = 999.99, which truncates to 999.
                            if (iDeltaPos > AudioPlayer.this.maxDeltaPos) {
                                AudioPlayer.this.maxDeltaPos = iDeltaPos;
                            } else {
                                AudioPlayer.this.maxDeltaPos =(int)((float)AudioPlayer.this.maxDeltaPos * 49999.0F / 50000.0F + (float)iDeltaPos / 50000.0F);
                            }

                            //如果剩余的长度已经为0,就修改缓冲区间的长度
                            if (AudioPlayer.this.pendingBytes == 0) {
                                // An empty backlog means the track ran dry, so the threshold grows
                                // by one minimum buffer to keep more audio queued.
                                AudioPlayer.this.thresholdInBytes += AudioPlayer.this.minBufferSize;
                            } else if (tNow > AudioPlayer.this.lastLogTime + 5000L) {
                                AudioPlayer.this.lastLogTime = tNow;
                                Logger3.d("AudioPlayer::", new Object[]{"------------------------------------------------------------------m_iMaxDeltaPos:" + AudioPlayer.this.maxDeltaPos + "   m_iThresholdInBytes:" + AudioPlayer.this.thresholdInBytes});
                                if (AudioPlayer.this.maxDeltaPos < AudioPlayer.this.thresholdInBytes >> 1) {
                                    AudioPlayer.this.thresholdInBytes -= AudioPlayer.this.minBufferSize >> 2;
                                }

                                if (AudioPlayer.this.maxDeltaPos > AudioPlayer.this.thresholdInBytes) {
                                    AudioPlayer.this.thresholdInBytes = AudioPlayer.this.maxDeltaPos;
                                }
                            }
                            // These two clamps put the floor at the larger of minThreshold and
                            // minBufferSize.
                            if (AudioPlayer.this.thresholdInBytes < AudioPlayer.this.minThreshold) {
                                AudioPlayer.this.thresholdInBytes = AudioPlayer.this.minThreshold;
                            }
                            if (AudioPlayer.this.thresholdInBytes < AudioPlayer.this.minBufferSize) {
                                AudioPlayer.this.thresholdInBytes = AudioPlayer.this.minBufferSize;
                            }

                            AudioPlayer.this.lastHeadPosition = playHeadPos;
                        }

                        // Diagnostic counters are split by the speakerphone setting in VoipConfig
                        // at the time of each pass.
                        ++AudioPlayer.this.loopCount;
                        if (VoipConfig.speakerOn) {
                            AudioPlayer.this.speakerLoops++;
                        } else {
                            AudioPlayer.this.nonSpeakerLoops++;
                        }

                        // Waits 10 ms when there is no source. It also waits when the doubled
                        // backlog exceeds the threshold, the head is off 0, and the last accepted
                        // frame is at most 60 ms old. With threshold 3000 and 1200 pending, 2400
                        // is not above 3000, so a frame is read.
                        if ( AudioPlayer.this.frameSource == null || 2 * AudioPlayer.this.pendingBytes > AudioPlayer.this.thresholdInBytes && playHeadPos != 0 && !((double)(tNow - AudioPlayer.this.lastDataTime) > 60.0D)) {
                            sleepMs(10);
                            continue;
                        }

                        // Reads one frame of nFrameLen bytes into frameBuffer. A negative result
                        // skips the frame, and -2 is also tallied in invalidReadCount.
                        int nResult = AudioPlayer.this.frameSource.read(AudioPlayer.this.frameBuffer, AudioPlayer.this.nFrameLen);

                        // Adds the requested length even when the read fails.
                        AudioPlayer.this.totalBytesRead += AudioPlayer.this.nFrameLen;

                        if (nResult == -2) {
                            ++AudioPlayer.this.invalidReadCount;
                        }

                        if (nResult < 0) {
                            sleepMs(10);
                            continue;
                        }
                        // A frame that arrives during a speaker switch, or after this thread has
                        // been replaced, is dropped instead of being written to the track.
                        if ( AudioPlayer.this.isSwitching ==true || AudioPlayer.this.thread != this) {
                            Logger3.d("weworkAudioPlayer",new Object[]{"isSwitching "+AudioPlayer.this.isSwitching});
                            sleepMs(10);
                            continue;
                        }

                        // Only frames that pass these checks refresh lastDataTime, which the stall
                        // test above uses.
                        AudioPlayer.this.lastDataTime = tNow;

                        // If one frame fits in playBufSize, the whole frame is written at once.
                        // Otherwise it is split into playBufSize chunks, and any tail shorter than
                        // a chunk is carried to the next pass at the start of playBuffer.
                        if (AudioPlayer.this.playBufSize >= AudioPlayer.this.nFrameLen) {
                            if ( AudioPlayer.this.isSwitching==false) {
                                // With fillSilence set, zeros are written in place of the frame,
                                // so the pacing still follows the source.
                                if (AudioPlayer.this.fillSilence) {
                                    for(int iCounter = 0; iCounter < AudioPlayer.this.nFrameLen; ++iCounter) {
                                        AudioPlayer.this.frameBuffer[iCounter] = 0;
                                    }
                                }
                                // A short write is only logged and counted, and bytesWritten still
                                // advances by the full frame.
                                int len1 = AudioPlayer.this.mAudioTrack.write(AudioPlayer.this.frameBuffer, 0, AudioPlayer.this.nFrameLen);
                                if(len1 < AudioPlayer.this.nFrameLen) {
                                    isPlayFail = true;
                                    Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail mAudioTrack.write len: ", len1, " nFrameLen: ", AudioPlayer.this.nFrameLen, " playBufSize: ", AudioPlayer.this.playBufSize, " speaker: ", VoipConfig.speakerOn});
                                }
                                // Halving the byte count gives the 16-bit sample count, the unit
                                // used to compare against the playback head.
                                AudioPlayer.this.bytesWritten += AudioPlayer.this.nFrameLen >> 1;
                            }
                            // The carried count is left unchanged for the next pass.
                            iBytesToWrite = iBufferedLen;
                        } else {
                            // playBuffer already holds iBufferedLen carried bytes and is topped up
                            // to playBufSize here. With playBufSize 4000, 1000 carried and
                            // nFrameLen 9000, 3000 bytes are copied and 6000 remain from offset
                            // 3000.
                            System.arraycopy(AudioPlayer.this.frameBuffer, 0, AudioPlayer.this.playBuffer, iBufferedLen, AudioPlayer.this.playBufSize - iBufferedLen);
                            int left = AudioPlayer.this.mAudioTrack.write(AudioPlayer.this.playBuffer, 0, AudioPlayer.this.playBuffer.length);

                            if (left < AudioPlayer.this.playBuffer.length) {
                                isPlayFail = true;
                                Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail mAudioTrack.write len: ", left, " playBuffer.length: ", AudioPlayer.this.playBuffer.length, " speaker: ", VoipConfig.speakerOn});
                            }

                            AudioPlayer.this.bytesWritten += AudioPlayer.this.playBuffer.length >> 1;

                            int iEncBufOffset = AudioPlayer.this.playBufSize - iBufferedLen;
                            iBytesToWrite = AudioPlayer.this.nFrameLen - iEncBufOffset;

                            // Writes whole chunks directly from frameBuffer until less than one
                            // chunk remains, then moves the remainder to the front of playBuffer.
                            // In the example, 6000 bytes write one chunk from offset 3000 and
                            // carry the 2000 bytes from offset 7000.
                            while(true) {
                                if (iBytesToWrite < AudioPlayer.this.playBufSize) {
                                    //如果数据小于播放缓冲区长度就已经填充了数据
                                    System.arraycopy(AudioPlayer.this.frameBuffer, iEncBufOffset, AudioPlayer.this.playBuffer, 0, iBytesToWrite);
                                    break;
                                }

                                if (AudioPlayer.this.fillSilence) {
                                    for(int iPos = iEncBufOffset; iPos < AudioPlayer.this.playBufSize; ++iPos) {
                                        AudioPlayer.this.frameBuffer[iPos] = 0;
                                    }
                                }

                                int len2 = AudioPlayer.this.mAudioTrack.write(AudioPlayer.this.frameBuffer, iEncBufOffset, AudioPlayer.this.playBufSize);
                                if (len2 < AudioPlayer.this.playBufSize) {
                                    isPlayFail = true;
                                    Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail mAudioTrack.write writeLen: ", len2, " playBufSize: ", AudioPlayer.this.playBufSize, " speaker: ", VoipConfig.speakerOn});
                                }

                                iEncBufOffset += AudioPlayer.this.playBufSize;
                                iBytesToWrite -= AudioPlayer.this.playBufSize;
                                AudioPlayer.this.bytesWritten += AudioPlayer.this.playBufSize >> 1;
                            }
                        }

                        // Counts each pass that reaches this point while mIsPause is false.
                        if (!AudioPlayer.this.mIsPause) {
                            ++AudioPlayer.this.pauseCount;
                        }

                        // The remainder length becomes the carried count that the next pass tops
                        // up.
                        iBufferedLen = iBytesToWrite;

                        // Write failures are tallied by speakerphone setting, alongside the loop
                        // counters.
                        if (isPlayFail) {
                            if (VoipConfig.speakerOn) {
                                ++AudioPlayer.this.speakerWriteFails;
                            } else {
                                ++AudioPlayer.this.nonSpeakerWriteFails;
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any throwable ends the feed thread after it is logged. mIsPlaying is left
                    // unchanged.
                    Logger3.t("weworkAudioPlayer",new Object[]{"audioplayer startThread: ", t});
                }

            }
        };
        this.thread.start();
    }


    /**
     * Built by initPlayer, and replaced by the retry in startPlayer and by switchSpeakerPhone.
     */
    AudioTrack mAudioTrack = null;

    /**
     * Set by startPlayer and cleared by stopPlayer and uninitPlayer. The feed thread runs only
     * while it is true.
     */
    boolean mIsPlaying = false;
    boolean mIsPause = false;
    /**
     * The feed loop reads this flag, but no method in this class sets it.
     */
    boolean stopThread = false;

    private Thread thread;

    int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    /**
     * Track buffer size in bytes: the platform minimum times bufferMultiplier. It is also the
     * chunk size used to split frames.
     */
    private int playBufSize = 0;
    /**
     * Holds the carried tail of the last frame, followed by the top-up from the next one.
     */
    private byte[] playBuffer = null;
    private byte[] frameBuffer = null;

    private int nSamplerate = 0;
    private int channelCount = 0;
    private int nFrameLenInMs = 0;
    /**
     * Bytes per frame, computed by setPlayerFormat.
     */
    private int nFrameLen   = 0;


    AudioReader frameSource = null;
    private boolean isSwitching = false;

    private boolean fillSilence = false;

    /**
     * Sample frames handed to the current track, set back to 0 when switchSpeakerPhone replaces
     * the track.
     */
    private int bytesWritten = 0;
    /**
     * Despite its name, this is counted in samples: bytesWritten minus the playback head.
     */
    private int pendingBytes = 0;
    private int minBufferSize = 0;
    /**
     * Set to 1 until the feed thread has recorded its baselines.
     */
    private int firstFrame = 1;
    private long lastDataTime = 0L;
    private long lastLogTime = 0L;
    private int thresholdFactor = 1;
    private int thresholdInBytes = 0;
    /**
     * Starts at -1, so the first measured head advance of 0 or more always replaces it.
     */
    private int maxDeltaPos = -1;
    /**
     * The number of samples in 60 ms, used as a floor for thresholdInBytes.
     */
    private int minThreshold = 0;

    /**
     * Returns 0 and changes nothing while playing. At 16000 Hz, 1 channel and 20 ms, nFrameLen is
     * 16*1*20*2 = 640 bytes and minThreshold is 960. The samplerate/1000 step truncates, so 44100
     * Hz counts as 44 per ms. Call this before initPlayer, which sizes the buffers from these
     * values.
     */
    public int setPlayerFormat(int samplerate, int channels, int nframeLenInMs){
        if (true == mIsPlaying)
        {
            Logger3.t("weworkAudioPlayer",new Object[]{"setPlayerFormat isPlaying"});
            return 0;
        }


        nSamplerate = samplerate;
        channelCount = channels;
        nFrameLenInMs = nframeLenInMs;
        nFrameLen = ((nSamplerate / 1000) * channelCount * nFrameLenInMs) * 2;
        minThreshold = 60 * nSamplerate / 1000;

        Logger3.d("weworkAudioPlayer", new Object[]{"nSamplerate: ", nSamplerate, " nChannels: ", channelCount, " nFrameLenInMs: ", nFrameLenInMs, " nFrameLen: ", nFrameLen, " m_iMinThreshold: ", minThreshold});
        return 1;
    }

    /**
     * Scales the track buffer above the platform minimum. Nothing in this class changes it from 1.
     */
    private int bufferMultiplier = 1;
    /**
     * While this is null, the feed thread sleeps instead of reading.
     */
    public void setFrameSource(AudioReader reader){
        frameSource = reader;
    }
    public int getFrameLen() {
        return nFrameLen;
    }
    /**
     * Needs a track from initPlayer, because mAudioTrack is dereferenced directly.
     */
    public int pausePlayer(){
        mIsPause = true;
        mAudioTrack.pause();
        return 1;
    }
    public int resumePlayer(){
        mIsPause = false;
        mAudioTrack.play();
        return 1;
    }
    /**
     * Releases the track. Clearing mIsPlaying ends the feed loop at its next check.
     */
    public int uninitPlayer() {

        try {
            mAudioTrack.release();
        } catch (Throwable t) {
            Logger3.t("weworkAudioPlayer", new Object[]{"unInit t: ", t});
        }
        mIsPlaying = false;
        mIsPause = false;
        return 1;
    }
    int streamType = 0;
    private String mPath = "";
    /**
     * Returns 1 if already playing and 0 on failure. If the track from initPlayer is
     * uninitialized, it is rebuilt once with the retry stream type from VoipConfig; a second
     * failure returns 0.
     */
    public int startPlayer(){

        if (true == mIsPlaying)
        {
            Logger3.t("weworkAudioPlayer",new Object[]{"startPlayer isPlaying"});
            return 1;
        }
        if (mAudioTrack == null) {
            Logger3.t("weworkAudioPlayer",new Object[]{"startPlayer mAudioTrack is null"});
            return 0;
        }

        int state = mAudioTrack.getState();
        Logger3.t("weworkAudioPlayer",new Object[]{"startPlayer initstate: ", state});
        if(state == AudioTrack.STATE_UNINITIALIZED)
        {
            Logger3.t("weworkAudioPlayer",new Object[]{"startPlayer uninitalized "});
            streamType = VoipConfig.getRetryStreamType(streamType);
            try {
                mAudioTrack = new AudioTrack(streamType, nSamplerate,  channelConfiguration, AudioFormat.ENCODING_PCM_16BIT, playBufSize, AudioTrack.MODE_STREAM);
            }catch (Throwable t){
                Logger3.t("weworkAudioPlayer", new Object[]{"mIsPlayFail sencond new AudioTrack  realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn(), " mStreamType: ", streamType, t});
                return 0;
            }

            int initstateSencond = mAudioTrack.getState();
            Logger3.t("weworkAudioPlayer", new Object[]{"startPlayer sencond streamType: ", streamType, " nSamplerate: ", nSamplerate, " channelConfiguration: ", channelConfiguration, " audioEncoding: ", AudioFormat.ENCODING_PCM_16BIT, " playBufSize: ", playBufSize, " stateSencond: ", initstateSencond, " realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn()});
            if(initstateSencond==AudioTrack.STATE_UNINITIALIZED)
            {
                Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail sencond startPlayer uninitalized"});
                return 0;
            }
            else
            {
                Logger3.t("weworkAudioPlayer",new Object[]{"first startPlayer uninitalized"});
            }

        }

        try {
            long startMs = System.currentTimeMillis();
            mAudioTrack.play();
            long endMs = System.currentTimeMillis();

        } catch (Throwable t) {
            Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail startPlayer play fail", t});
            return 0;
        }

        int playState = mAudioTrack.getPlayState();
        Logger3.t("weworkAudioPlayer", new Object[]{"startPlayer playState: ", playState, " streamType: ", mAudioTrack.getStreamType(), " getStreamVolume: ", AudioManagerProvider.getAudioManager().getStreamVolume(streamType), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn(), " realmode: ", AudioManagerProvider.getAudioManager().getMode()});
        // A play state other than playing is only logged, and the feed thread starts anyway.
        if(playState != AudioTrack.PLAYSTATE_PLAYING)
        {
            Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail playState error "});
        }
        // mIsPlaying is set before start so the new thread's loop condition holds straight away.
        mIsPlaying = true;
        start();
        Logger3.d("weworkAudioPlayer",new Object[]{"startPlayer end"});
        return 1;

    }
    /**
     * Clears mIsPlaying so the feed loop exits at its next check, then stops the track. It returns
     * without waiting for the thread.
     */
    public int stopPlayer(){
        if (!this.mIsPlaying) {
            Logger3.d("weworkAudioPlayer",new Object[]{"stopPlayer isPlaying"});
            return 1;
        } else {
            this.mIsPlaying = false;

            try {
                if(this.mAudioTrack != null)
                    this.mAudioTrack.stop();
            } catch (Throwable t) {
                Logger3.t("weworkAudioPlayer",new Object[]{"stopPlayer mAudioTrack.stop()", t});
            }

            Logger3.d("weworkAudioPlayer",new Object[]{"stopPlayer stop"});
            return 1;
        }
    }

    /**
     * Chooses stereo only for exactly 2 channels. Returns -1 on failure, or otherwise the buffer
     * length in ms at 2 bytes per sample: 3200 bytes at 16000 Hz gives 3200*1000/32000 = 100. The
     * track's state is not checked here; startPlayer checks it.
     */
    public int initPlayer(boolean speaker) {
        Logger3.d("weworkAudioPlayer",new Object[]{"enter to Init..."});
        VoipConfig.adapterRefreshVoipSetting();

        if(channelCount==2){
            channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }else{
            channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        }

        playBufSize = AudioTrack.getMinBufferSize(nSamplerate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);

        if( playBufSize==AudioTrack.ERROR_BAD_VALUE || playBufSize==AudioTrack.ERROR) {
            Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail initPlayer getMinBufferSize fail playBufSize: ", playBufSize});
            return -1;
        }

        minBufferSize = playBufSize;
        // The adaptive threshold starts at one minimum buffer.
        thresholdInBytes = minBufferSize * thresholdFactor;

        playBufSize *= bufferMultiplier;

        Logger3.d("weworkAudioPlayer",new Object[]{"playBufSize:", playBufSize, "  speakerOn: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn()});

        // The stream type follows the current speakerphone state reported by the AudioManager.
        streamType = VoipConfig.getStreamType(AudioManagerProvider.getAudioManager().isSpeakerphoneOn());
        try {
            mAudioTrack = new AudioTrack(streamType, nSamplerate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT, playBufSize, AudioTrack.MODE_STREAM);
        }catch (Throwable t){
            Logger3.t("weworkAudioPlayer",new Object[]{"mIsPlayFail new AudioTrack:",t});
        }

        if(mAudioTrack==null) {
            Logger3.t("weworkAudioPlayer",new Object[]{"new AudioTrack:AudioTrack is empty"});

            return -1;
        }

        int state = mAudioTrack.getState();
        Logger3.t("weworkAudioPlayer", new Object[]{"initPlayer streamType: ", streamType, " nSamplerate: ", nSamplerate, " channelConfiguration: ", channelConfiguration, " audioEncoding: ", AudioFormat.ENCODING_PCM_16BIT, " playBufSize: ", playBufSize, " state: ", state, " realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn(), " getStreamVolume: ", AudioManagerProvider.getAudioManager().getStreamVolume(streamType)});
        playBuffer = new byte[playBufSize];
        if(playBuffer == null)
            return -1;
        frameBuffer = new byte[nFrameLen];
        if(frameBuffer == null)
            return -1;

        mIsPlaying = false;
        mIsPause = false;
        Logger3.d("weworkAudioPlayer",new Object[]{"leave  Init..."});

        return (playBufSize*1000)/(nSamplerate * 2);
    }

    /**
     * Returns false with no change when the stream type for speakerOn matches the current track's.
     * Otherwise it stops playback, rebuilds the track and restarts it through startPlayer.
     */
    public boolean switchSpeakerPhone(boolean speakerOn) {
        streamType = VoipConfig.getStreamType(speakerOn);
        Logger3.d("PlayerEngine",new Object[]{"switchSpeakerPhone:speakerOn:"+speakerOn+":streamType:",streamType});
        if(mAudioTrack!=null && streamType==mAudioTrack.getStreamType()) {
            Logger3.t("jdoe_voip", new Object[]{"switchSpeakerPhone:stream type not change"});
            return false;
        }

        Logger3.d("PlayerEngine",new Object[]{"enter to switchSpeakerPhone..."});
        stopPlayer();

        // Any feed thread still running drops frames while this flag is set.
        isSwitching = true;

        if(channelCount==2){
            channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }else{
            channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        }

        playBufSize = AudioTrack.getMinBufferSize(nSamplerate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);


        if(playBufSize==AudioTrack.ERROR_BAD_VALUE || playBufSize==AudioTrack.ERROR) {
            isSwitching = false;
            Logger3.t("jdoe_voip",new Object[]{"switchSpeakerPhone getMinBufferSize is fail"});
            return false;
        }

        // The new track's playback head starts from 0, so the written count and the baselines
        // restart with it; otherwise pendingBytes would keep the old total.
        bytesWritten = 0;
        pendingBytes = 0;
        firstFrame = 1;
        lastHeadPosition = 0;
        lastDataTime = 0;
        lastLogTime = 0;
        thresholdFactor = 1;
        maxDeltaPos = -1;
        // Because this is now 0, only minBufferSize floors the threshold after a switch, until
        // setPlayerFormat runs again.
        minThreshold = 0;

        minBufferSize = playBufSize;
        thresholdInBytes = minBufferSize * thresholdFactor;
        playBufSize *= bufferMultiplier;
        float iMinBufSizeInMs = ((float) minBufferSize) / 16.0F;
        Logger3.d("PlayerEngine",new Object[]{"switchSpeakerPhone:playBufSize:"+playBufSize+"  MinBufSizeInMs:"+iMinBufSizeInMs});

        try {
            if(mAudioTrack!=null) {
                mAudioTrack.stop();
                mAudioTrack.release();
            }
        } catch (Throwable t) {
            Logger3.t("weworkAudioPlayer",new Object[]{"switchSpeakerPhone t: ", t});
        }

        try {
            mAudioTrack = new AudioTrack(streamType, nSamplerate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT, playBufSize, AudioTrack.MODE_STREAM);
        }catch (Throwable t){
            Logger3.t("weworkAudioPlayer", new Object[]{"mIsPlayFail switchSpeakerPhone new AudioTrack fail realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn(), " mStreamType: ", streamType, t});
        }

        // Returns true once the new track object exists, whatever startPlayer returns.
        if(mAudioTrack!=null) {
            isSwitching = false;
            Logger3.t("weworkAudioPlayer", new Object[]{"switchSpeakerPhone initPlayer mStreamType: ", streamType, "playBufSize: ", playBufSize,  " nSamplerate: ", nSamplerate, " realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn(), " getStreamVolume: ", AudioManagerProvider.getAudioManager().getStreamVolume(streamType)});
            startPlayer();
            return true;
        }

        isSwitching = false;
        return false;
    }



    public int getStreamType(){
        return mAudioTrack.getStreamType();
    }
    public boolean isPause() {return mIsPause;}

    private int totalBytesRead = 0;


    private int lastHeadPosition = 0;
    /**
     * Diagnostic counters that the feed thread updates and the rest of the package can read.
     */
    int pauseCount = 0;
    int loopCount = 0;
    int nonSpeakerLoops = 0;
    int speakerLoops = 0;
    int nonSpeakerWriteFails = 0;
    int speakerWriteFails = 0;
    int invalidReadCount = 0;

}
