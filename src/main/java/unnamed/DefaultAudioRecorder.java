/*
 * Watches one AudioRecord session for bad input and reports problems through AudioHostHolder,
 * using thresholds from the AudioErrorCodes fetched in the constructor. The four-argument
 * configure must run before createAudioRecord, because createAudioRecord reads the stored source
 * and route to build a SpeakerOffAudioRecordAdapter, and it then resets the counters. Each
 * writeData call runs the short-read check and then a scan of the samples for clipped and zero
 * values, counted per buffer. The three-argument configure tallies write failures by speaker
 * state, and stop turns those tallies into ratios and drops the adapter. Most counters use -1 to
 * mean their check has ended for the session.
 */
package unnamed;

import android.media.AudioRecord;

public class DefaultAudioRecorder implements AudioRecorder {
    /**
     * Set by createAudioRecord and cleared by stop. While it is null, getAudioConfig returns null
     * and getImplName returns "E".
     */
    private AudioRecordAdapter mAudioRecordWrapper;
    /**
     * Counts writeData buffers since the last reset. The buffer seen at 0 stamps startTime.
     */
    private int mCurrentFrame = 0;
    /**
     * Each of these holds a run of consecutive flagged buffers, or -1 once its check has fired or
     * has seen a good buffer. After that the check stays off until it is reset.
     */
    private int mDistortCount = 0;
    private int mInvalidRecordCount = 0;
    /**
     * resetCounters does not touch this one, so once it is -1 the auth check stays off for the
     * life of this object.
     */
    private int mAuthInvalidCount = 0;
    /**
     * Counts short reads in total, not consecutively, because a full read never lowers it. It
     * becomes -1 once either short-read check fires.
     */
    private int mPcmFrameCount = 0;
    private AudioAdapterConfig mRecordParams;
    /**
     * Stays -1 until the four-argument configure runs. It is passed with every error report and
     * dialog.
     */
    private int mRecordId = -1;
    /**
     * These four tallies are filled by the three-argument configure, then read and zeroed by
     * checkAudioBuffer on stop.
     */
    private int mSpeakerOnFrames = 0;
    private int mSpeakerOffFrames = 0;
    private int mSpeakerOnErrorFrames = 0;
    private int mSpeakerOffErrorFrames = 0;
    private long startTime = 0;
    private AudioErrorCodes mCheckConfig;

    public DefaultAudioRecorder() {
        // The codes object is fetched once, but each check reads its thresholds from it again
        // every time.
        mCheckConfig = AudioHostHolder.getErrorCodes();
    }

    private void checkInputData(byte[] arrPlayData, int inLen) {
        // The first buffer of a session stamps the start of the timing window.
        if (mCurrentFrame == 0) {
            startTime = System.currentTimeMillis();
        }
        mCurrentFrame++;
        long endTime = System.currentTimeMillis();
        // The scan is skipped entirely once all three sample checks have latched to -1.
        if (mDistortCount != -1 || mInvalidRecordCount != -1 || mAuthInvalidCount != -1) {
            // Only buffers between J and L milliseconds after the first buffer are scanned. For
            // example, with J=1000 and L=5000, a buffer at 3000 ms is checked and one at 6000 ms
            // is not.
            if (inLen > 0 && endTime - startTime >= mCheckConfig.getErrorCodeJ()) {
                if (endTime - startTime <= mCheckConfig.getErrorCodeL()) {
                    int nDistortCount = 0;
                    int invalid = 0;
                    int i = 0;
                    try {
                        // inLen is a byte count, so 640 bytes give 320 samples, and an odd
                        // trailing byte is ignored.
                        while (i < inLen / 2) {
                            int invalid2;
                            // 16-bit little-endian PCM sample
                            short vTemp = (short) (((arrPlayData[(i * 2) + 1] << 8) & 0xff00) | (arrPlayData[(i * 2) + 0] & 0xff));
                            // A sample at either full-scale limit counts as clipped. Clipped
                            // samples stop being counted once the distortion check has latched.
                            if (mDistortCount != -1 && (vTemp == Short.MAX_VALUE || vTemp == Short.MIN_VALUE)) {
                                nDistortCount++;
                            }
                            if (mInvalidRecordCount != -1 || mAuthInvalidCount != -1) {
                                invalid2 = 0;
                                // A zero sample counts toward both the invalid-record check and
                                // the auth check.
                                if (vTemp == 0) {
                                    invalid2 = 1;
                                }
                                if (invalid2 != 0) {
                                    invalid++;
                                }
                            }
                            i++;
                        }
                        // The order matters. checkRecordAuthByData can set mInvalidRecordCount to
                        // -1, and checkRecordValid then returns at once in the same call.
                        checkInputDistortion(nDistortCount, inLen);
                        checkRecordAuthByData(invalid, inLen);
                        checkRecordValid(invalid, inLen);
                        AudioHostHolder.Logger.debug("RecordAdapter", "checkAll data invalidNum: ", invalid,
                                " checkRecordValidNum: ", inLen / mCheckConfig.getErrorCodeK(),
                                " checkRecordValidCount: ", mCheckConfig.getErrorCodeM(),
                                " checkRecordAuthValidCount: ", mCheckConfig.getErrorCodeS(),
                                " distortionNum: ", nDistortCount,
                                "  ckeckInputDistortionNum: ", inLen / mCheckConfig.getErrorCodeO(),
                                " ckeckInputDistortionCount: ", mCheckConfig.getErrorCodeP(),
                                " inLen: ", inLen, "  mCurrentFrame: ", mCurrentFrame,
                                " mTotalAuthInvalidCount: ", mAuthInvalidCount);
                    } catch (Exception exp) {
                        // Any exception from the scan or the checks is logged, and the counters
                        // keep whatever state they had reached.
                        exp.printStackTrace();
                        AudioHostHolder.Logger.error("RecordAdapter", "ckeckInputDistortion exp:", exp);
                    }
                }
            }
        }
    }

    /**
     * The result is only written into log lines.
     */
    private boolean isSpeakerOn() {
        return AudioHostHolder.isFeatureEnabled();
    }

    /**
     * Runs from createAudioRecord so each new recorder starts counting at frame 0. mRecordId and
     * mAuthInvalidCount are kept.
     */
    private void resetCounters() {
        mPcmFrameCount = 0;
        mCurrentFrame = 0;
        mInvalidRecordCount = 0;
        mDistortCount = 0;
        startTime = 0;
        mSpeakerOnFrames = 0;
        mSpeakerOffFrames = 0;
        mSpeakerOnErrorFrames = 0;
        mSpeakerOffErrorFrames = 0;
    }

    /**
     * Computes the share of failed writes for each speaker state and compares it with 1/Q. For
     * example, Q=10 gives 0.1, so 3 errors in 20 speaker-on frames (0.15) reports 2220.
     */
    private void checkAudioBuffer() {
        float ret;
        float speakerOff;
        try {
            // With no frames at all there is nothing to compare, and the tallies are already zero.
            if (mSpeakerOnFrames == 0 && mSpeakerOffFrames == 0) {
                AudioHostHolder.Logger.error("RecordAdapter", "checkAudioBuffer return");
                return;
            }
            if (mSpeakerOnFrames != 0) {
                ret = ((float) mSpeakerOnErrorFrames) / ((float) mSpeakerOnFrames);
            } else {
                ret = 0.0f;
            }
            if (mSpeakerOffFrames != 0) {
                speakerOff = ((float) mSpeakerOffErrorFrames) / ((float) mSpeakerOffFrames);
            } else {
                speakerOff = 0.0f;
            }
            float ret2 = 1.0f / mCheckConfig.getErrorCodeQ();
            AudioHostHolder.Logger.error("RecordAdapter", "checkAudioBuffer  mSeapkerOnFrameIndex: ", mSpeakerOnFrames,
                    "  mSeapkerOnFrameErrorIndex: ", mSpeakerOnErrorFrames, " speakerOnRet: ", ret,
                    " mSeapkerOffFrameIndex: ", mSpeakerOffFrames,
                    "  mSeapkerOffFrameErrorIndex: ", mSpeakerOffErrorFrames, " speakerOffRet: ", speakerOff,
                    " ret: ", ret2);
            if (ret >= ret2) {
                AudioHostHolder.Logger.error("RecordAdapter",
                        "mIsRecordFail checkAudioBuffer speakerOn error, ret: ", ret2);
                AudioHostHolder.ErrorReporter.handleError(2220, mRecordId);
            }
            if (speakerOff >= ret2) {
                AudioHostHolder.Logger.error("RecordAdapter", "checkAudioBuffer speakerOff error, ret: ", ret2);
                AudioHostHolder.ErrorReporter.handleError(2221, mRecordId);
            }
        } catch (Exception exp) {
            AudioHostHolder.Logger.error("RecordAdapter", "checkAudioBuffer ", exp);
        }

        // The tallies are cleared after every evaluation, including after an exception, so the
        // next stop sees only later frames.
        mSpeakerOnErrorFrames = 0;
        mSpeakerOffErrorFrames = 0;

        mSpeakerOnFrames = 0;
        mSpeakerOffFrames = 0;
    }

    /**
     * A read counts as short when it returns zero or less, or fewer bytes than minBufferSize. Both
     * thresholds then see the new count.
     */
    private void checkFrameLength(int readBytes, int minBufferSize) {
        if (mPcmFrameCount == -1) {
            return;
        }
        if (readBytes <= 0 || readBytes < minBufferSize) {
            mPcmFrameCount++;
            // The auth check runs first. If it fires, it sets -1, and checkMaxFrames then does
            // nothing on this or any later call.
            checkAuthFrames(readBytes, minBufferSize);
            checkMaxFrames(readBytes, minBufferSize);
        }
    }

    /**
     * After N short reads, this reports 2170, saves the last working config and shows dialog 5.
     */
    private void checkMaxFrames(int readBytes, int minBufferSize) {
        if (mPcmFrameCount != -1 && mPcmFrameCount >= mCheckConfig.getErrorCodeN()) {
            mPcmFrameCount = -1;
            AudioHostHolder.ErrorReporter.handleError(2170, mRecordId);
            AudioHostHolder.Logger.error("RecordAdapter",
                    "mIsRecordFail checkPcmLen is more max mFramIndex: ", mCheckConfig.getErrorCodeN(),
                    " spearkerOn: ", AudioHostHolder.isFeatureEnabled(), " ret: ", readBytes,
                    " frameSize: ", minBufferSize);
            NullDataConfig.saveNullDataConfig(getAudioConfig());
            AudioHostHolder.showAuthDialog(5, mRecordId);
        }
    }

    /**
     * This fires only while session 5 exists. Otherwise the count keeps growing toward the N
     * limit.
     */
    private void checkAuthFrames(int readBytes, int minBufferSize) {
        if (mPcmFrameCount != -1 && mPcmFrameCount >= mCheckConfig.getErrorCodeR() &&
                AudioHostHolder.hasSession(5)) {
            mPcmFrameCount = -1;
            AudioHostHolder.Logger.error("RecordAdapter", "mIsRecordFail checkPcmLen is auth: ",
                    mCheckConfig.getErrorCodeR(), " spearkerOn: ", AudioHostHolder.isFeatureEnabled(),
                    " ret: ", readBytes, " frameSize: ", minBufferSize);
            AudioHostHolder.showAuthDialog(5, mRecordId);
        }
    }

    /**
     * A buffer counts when its zero samples reach inLen/K. For example, with K=4 and 640 bytes,
     * 160 zero samples are needed. One buffer below that ends the check, and M buffers in a row
     * report 2171 and show dialog 6.
     */
    private void checkRecordValid(int invalidNum, int inLen) {
        int checkRecordValidNum = inLen / mCheckConfig.getErrorCodeK();
        if (mInvalidRecordCount == -1 || invalidNum < checkRecordValidNum) {
            mInvalidRecordCount = -1;
            return;
        }
        mInvalidRecordCount++;
        AudioHostHolder.Logger.debug("RecordAdapter", "checkRecordValid  invalidNum: ", invalidNum,
                " checkRecordValidNum: ", checkRecordValidNum, "  mTotalInvalidCount: ",
                mInvalidRecordCount, "  sCHECK_RECORDVALID_COUNT: ", mCheckConfig.getErrorCodeM(),
                " mCurrentFrame: ", mCurrentFrame, " spearkerOn: ", isSpeakerOn());
        if (mInvalidRecordCount >= mCheckConfig.getErrorCodeM()) {
            mInvalidRecordCount = -1;
            AudioHostHolder.Logger.error("RecordAdapter",
                    "mIsRecordFail checkRecordValid is error, sCHECK_RECORDVALID_COUNT: ",
                    mCheckConfig.getErrorCodeM(), " spearkerOn: ", isSpeakerOn());
            AudioHostHolder.ErrorReporter.handleError(2171, mRecordId);
            NullDataConfig.saveNullDataConfig(getAudioConfig());
            AudioHostHolder.showAuthDialog(6, mRecordId);
        }
    }

    private void checkRecordAuthByData(int invalidNum, int inLen) {
        AudioHostHolder.Logger.debug("RecordAdapter", "checkRecordAuthByData,invalid=", invalidNum, ",inLen=",
                inLen, ",mTotalAuthInvalidCount=", mAuthInvalidCount);
        if (mAuthInvalidCount == -1) {
            return;
        }
        // invalidNum counts samples and inLen/2 is the sample total, so only a buffer whose
        // samples are all zero counts. Any buffer with a nonzero sample ends the check.
        if (invalidNum >= inLen / 2) {
            mAuthInvalidCount++;
        } else {
            AudioHostHolder.Logger.debug("RecordAdapter", "data auth valid");
            mAuthInvalidCount = -1;
        }
        AudioHostHolder.Logger.debug("RecordAdapter", "auto valid count=", mCheckConfig.getErrorCodeS());
        if (mAuthInvalidCount >= mCheckConfig.getErrorCodeS()) {
            mAuthInvalidCount = -1;
            AudioHostHolder.Logger.error("RecordAdapter", "Auth invalid count extends");
            // Without session 6, reaching S only latches this check. With it, the invalid-record
            // check is also latched and dialog 6 is shown.
            if (!AudioHostHolder.hasSession(6)) {
                return;
            }
            mInvalidRecordCount = -1;
            AudioHostHolder.showAuthDialog(6, mRecordId);
            AudioHostHolder.Logger.error("RecordAdapter",
                    "checkRecordAuthByData is error, mTotalAuthInvalidCount: ", mCheckConfig.getErrorCodeS(),
                    " spearkerOn: ", isSpeakerOn());
        }
    }

    private void checkInputDistortion(int distortionNum, int inLen) {
        // A buffer counts when its clipped samples reach inLen/O. The first buffer below that
        // latches the check, and P buffers in a row report 2213.
        int ckeckInputDistortionNum = inLen / mCheckConfig.getErrorCodeO();
        if (distortionNum >= ckeckInputDistortionNum) {
            mDistortCount++;
            AudioHostHolder.Logger.debug("RecordAdapter", "ckeckInputDistortion distortionNum is ", distortionNum,
                    "  ckeckInputDistortionNum: ", ckeckInputDistortionNum,
                    " mDistortCount: ", mDistortCount,
                    " sCHECK_INPUTDISTORTION_COUNT: ", mCheckConfig.getErrorCodeP(),
                    " mCurrentFrame: ", mCurrentFrame,
                    " spearkerOn: ", isSpeakerOn());
            if (mDistortCount >= mCheckConfig.getErrorCodeP()) {
                mDistortCount = -1;
                AudioHostHolder.Logger.error("RecordAdapter",
                        "mIsRecordFail ckeckInputDistortion is error, INPUTDISTORTION_COUNT: ",
                        mCheckConfig.getErrorCodeP(), " spearkerOn: ", isSpeakerOn());
                AudioHostHolder.ErrorReporter.handleError(2213, mRecordId);
            }
        } else {
            mDistortCount = -1;
        }
    }

    @Override
    public AudioAdapterConfig getAudioConfig() {
        // This is the config that last succeeded in the adapter, or null before createAudioRecord
        // and after stop.
        if (mAudioRecordWrapper == null) {
            return null;
        }
        return mAudioRecordWrapper.getLastSuccessConfig();
    }

    @Override
    public String getImplName() {
        if (mAudioRecordWrapper == null) {
            return "E";
        }
        return mAudioRecordWrapper.describeTryConfigs();
    }

    @Override
    public void configure(boolean speakerOn, int m_ret, int current_buffer_length) {
        if (speakerOn) {
            mSpeakerOnFrames++;
        } else {
            mSpeakerOffFrames++;
        }
        if (m_ret < 0) {
            if (speakerOn) {
                mSpeakerOnErrorFrames++;
            } else {
                mSpeakerOffErrorFrames++;
            }
            AudioHostHolder.Logger.error("RecordAdapter", "Timer RecordThread: WriteToBuffer Failed m_ret:",
                    m_ret, " Current timer Buffer length:", current_buffer_length);
        }
    }

    @Override
    public void configure(boolean speakerOn, int audioSource, int route, int recordId) {
        mRecordParams = new AudioAdapterConfig(audioSource, route);
        mRecordId = recordId;
    }

    @Override
    public void writeData(byte[] arrPlayData, int timerBufferLength, int readSamplesLength, int
            recordBufferSize) {
        // readSamplesLength is treated as a byte count by both checks, and timerBufferLength is
        // not used.
        checkFrameLength(readSamplesLength, recordBufferSize);
        checkInputData(arrPlayData, readSamplesLength);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // The tallies are evaluated before the adapter is dropped, and getImplName returns "E"
        // afterwards.
        checkAudioBuffer();
        mAudioRecordWrapper = null;
    }

    @Override
    public AudioRecord createAudioRecord(int sampleRateInHz, int channelConfig, int
            audioFormat, int bufferSize) {
        AudioRecordAdapter audioRecordWrapper = new SpeakerOffAudioRecordAdapter(sampleRateInHz,
                channelConfig, audioFormat, bufferSize, mRecordId);
        // Defaults must be set before obtainAudioRecord so the adapter tries them. The counters
        // are reset only after the new adapter is in place.
        audioRecordWrapper.setDefaultConfig(mRecordParams.mode, mRecordParams.audioSource);
        AudioRecord audioRecord = audioRecordWrapper.obtainAudioRecord();
        audioRecordWrapper.printTryConfigs();
        mAudioRecordWrapper = audioRecordWrapper;
        resetCounters();
        return audioRecord;
    }
}
