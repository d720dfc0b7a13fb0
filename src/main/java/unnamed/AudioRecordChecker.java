/*
 * Watches a running capture for signs that the microphone is giving no usable audio, and reports
 * or prompts when configured thresholds are crossed. The four-argument configure must be called
 * before createAudioRecord, because recordConfig is read there. createAudioRecord then builds the
 * recorder through SpeakerOffRecordAdapter and resets the counters. writeData feeds each read to a
 * short-read counter and to a sample scan, which counts clipped and zero samples per buffer within
 * a time window. The three-argument configure tallies read errors by speaker state, and stop
 * evaluates those tallies once. Several counters use -1 as a latch meaning their check is
 * finished.
 */
package unnamed;

import android.media.AudioRecord;

public class AudioRecordChecker implements AudioRecorder {
	/**
	 * Mode and source set by the four-argument configure; they become the adapter's default
	 * config.
	 */
	private AudioAdapterConfig recordConfig;
	private int reportId = -1;
	private AudioRecordAdapter3 recorder;
    /**
     * Source of every threshold, divisor and time window used by the checks.
     */
    private AudioErrorCodes checkConfig;
	/**
	 * Count of short reads; it is not reset by good reads, and -1 latches it off.
	 */
	private int pcmFrameCount = 0;
    private int mCurrentFrame = 0;
    /**
     * Runs of consecutive buffers that met the zero-sample or clipping thresholds; a buffer below
     * the threshold, or reaching the count, sets -1.
     */
    private int invalidRecordCount = 0;
    private int authInvalidCount = 0;
    private int mDistortCount = 0;
    private long startTime = 0;
    /**
     * Per speaker state: reads and failed reads since the last checkAudioBuffer.
     */
    private int speakerOnFrameCount = 0;
    private int speakerOffFrameCount = 0;
    private int speakerOnErrorCount = 0;
    private int speakerOffErrorCount = 0;

	public AudioRecordChecker() {
        checkConfig = AudioHostProvider.getConfigValues();
	}

    /**
     * The first buffer after a reset starts the clock, and buffers are checked only while the
     * elapsed time lies within the configured start and end bounds. Samples are 16-bit
     * little-endian, low byte first: bytes 0x01, 0x80 give 0x8001, which is -32767. A full-scale
     * sample counts as clipped; otherwise an exact zero counts as invalid, so no sample is counted
     * as both. An odd trailing byte is ignored.
     */
    private void checkInputData(byte[] inData, int inLen) {
		if (0 == mCurrentFrame) {
			startTime = System.currentTimeMillis();
		}
		mCurrentFrame++;

		long currentTime = System.currentTimeMillis();

		// The frame counter still advances after all three checks have latched, but no scan runs.
		if ((mDistortCount == -1) && (invalidRecordCount == -1) && (authInvalidCount == -1)) {
			return;
		} else if (inLen <= 0) {
			return;
		} else if (!((currentTime - startTime >= checkConfig
                .getCheckStartTime()) && (currentTime - startTime <= checkConfig
                .getCheckEndTime())))
        {
			return;
		}

		try {
			int invalidNum = 0;
			int inputDistortNum = 0;
			short sData = 0;
			for (int i = 0; i < inLen / 2; i++) {
				sData = (short) ((inData[i * 2 + 1] << 8) & 0xFF00 | (inData[i * 2 + 0] & 0xFF));
				// Clipped samples are counted only while the distortion check is still running.
				if ((mDistortCount != -1) && ((32767 == sData) || (-32768 == sData))) {
					inputDistortNum++;
				} else if (((invalidRecordCount != -1) || (authInvalidCount != -1)) && (0 == sData)) {
					invalidNum++;
				}
			}

			// 检查过驱动
			checkInputDistortion(inputDistortNum, inLen);

			// 检查空开
			checkRecordAuth(invalidNum, inLen);

			// 检查无效数据
			checkRecordValid(invalidNum,inLen);

			AudioHostProvider.PbAudioLog.debug("RecordAdapter", "checkAll data invalidNum: ",
					invalidNum, " checkRecordValidNum: ",
					inLen / checkConfig.getRecordValidDivisor(),
					" checkRecordValidCount: ", checkConfig.getRecordValidCount(),
                    " checkRecordAuthValidCount: ", checkConfig.getRecordAuthValidCount(),
					" distortionNum: ", inputDistortNum,
					"  ckeckInputDistortionNum: ",
					inLen / checkConfig
							.getInputDistortionDivisor(),
					" ckeckInputDistortionCount: ",
					checkConfig.getInputDistortionCount()
                    , " inLen: ", inLen, "  mCurrentFrame: ",
                    mCurrentFrame, " mTotalAuthInvalidCount: ",
					authInvalidCount);
		} catch (Exception e) {
			e.printStackTrace();
			AudioHostProvider.PbAudioLog.error("RecordAdapter", "ckeckInputDistortion exp:", e);
		}
	}

	private boolean isSpeakerOn() {
		return AudioHostProvider.isSpeakerOn();
	}

    /**
     * Called for each new recorder. It restarts the frame count, the clock, the short-read,
     * invalid-data and distortion counters, and the speaker tallies.
     */
    private void resetState() {
        pcmFrameCount = 0;
        mCurrentFrame = 0;
        invalidRecordCount = 0;
        mDistortCount = 0;
        startTime = 0;

        speakerOnFrameCount = 0;
        speakerOffFrameCount = 0;
        speakerOnErrorCount = 0;
        speakerOffErrorCount = 0;
    }

    /**
     * Computes the error ratio for each speaker state and reports when it reaches 1 over the
     * configured divisor. With divisor 10 the threshold is 0.1, so 3 errors in 20 speaker-on reads
     * (0.15) reports. A state with no reads keeps ratio 0 and cannot report. The tallies are
     * cleared afterwards, even after an exception.
     */
    private void checkAudioBuffer() {
		try {
			if (speakerOnFrameCount == 0 && speakerOffFrameCount == 0) {
				AudioHostProvider.PbAudioLog.error("RecordAdapter", "checkAudioBuffer return");
				return;
			}
			final float ret = 1.0f / checkConfig.getAudioBufferErrorDivisor();
			float speakerOnRet = 0;
			{
				if (speakerOnFrameCount != 0) {
					speakerOnRet = (float) speakerOnErrorCount
                            / speakerOnFrameCount;
				}
			}
			float speakerOffRet = 0;
			{
				if (speakerOffFrameCount != 0) {
					speakerOffRet = (float) speakerOffErrorCount
                            / speakerOffFrameCount;
				}
			}
			AudioHostProvider.PbAudioLog.error("RecordAdapter", "checkAudioBuffer  mSeapkerOnFrameIndex: ",
					speakerOnFrameCount, "  mSeapkerOnFrameErrorIndex: ",
					speakerOnErrorCount, " speakerOnRet: ", speakerOnRet,
					" mSeapkerOffFrameIndex: ", speakerOffFrameCount,
					"  mSeapkerOffFrameErrorIndex: ", speakerOffErrorCount,
					" speakerOffRet: ", speakerOffRet, " ret: ", ret);
			if (speakerOnRet >= ret) {
				AudioHostProvider.PbAudioLog.error("RecordAdapter","mIsRecordFail checkAudioBuffer speakerOn error, ret: ", ret);
				AudioHostProvider.AudioEventReporter.reportErrorCode(2220, reportId);
			}
			if (speakerOffRet >= ret) {
				AudioHostProvider.PbAudioLog.error("RecordAdapter", "checkAudioBuffer speakerOff error, ret: ", ret);
				AudioHostProvider.AudioEventReporter.reportErrorCode(2221, reportId);
			}
		} catch (Exception e) {
			AudioHostProvider.PbAudioLog.error("RecordAdapter", "checkAudioBuffer ", e);
		}
		speakerOnErrorCount = 0;
		speakerOffErrorCount = 0;
		speakerOnFrameCount = 0;
		speakerOffFrameCount = 0;
	}

	/**
	 * A read counts as short when it returned an error, nothing, or fewer bytes than a frame; with
	 * frameSize 640, a ret of 320 counts. The auth threshold is checked before the max threshold
	 * on every short read.
	 */
	private void countPcmFrame(int ret, int frameSize) {
        if (pcmFrameCount == -1) {
            return;
        }

        if (ret <= 0 || ret < frameSize) {
			pcmFrameCount++;
            checkPcmLenAuth(ret,frameSize);
            checkPcmLenMax(ret,frameSize);
		}
	}

    /**
     * On reaching the max count it latches -1, reports, and flags the adapter's last config as
     * producing null data, so later attempts that skip such configs pass it over. It then shows
     * the dialog. With no adapter the flagging does nothing.
     */
    private void checkPcmLenMax(int ret, int frameSize)
    {
        if (pcmFrameCount != -1
                && pcmFrameCount >= checkConfig.getPcmLenMaxCount()) {
            pcmFrameCount = -1;

            AudioHostProvider.AudioEventReporter.reportErrorCode(2170, reportId);
            AudioHostProvider.PbAudioLog.error("RecordAdapter",
                    "mIsRecordFail checkPcmLen is more max mFramIndex: ",
                    checkConfig.getPcmLenMaxCount(),
                    " spearkerOn: ", AudioHostProvider.isSpeakerOn(),
                    " ret: ", ret,
                    " frameSize: ", frameSize);

            NullDataConfigStore
                    .saveNullDataConfig(getAudioConfig());
            AudioHostProvider.showAuthDialog(5,
                            reportId);
        }
    }

    /**
     * Acts only when isFeatureEnabled(5) is true. It then latches -1, so checkPcmLenMax, which
     * runs right after, no longer fires. With the feature off the count keeps rising toward the
     * max threshold.
     */
    private void checkPcmLenAuth(int ret, int frameSize)
    {
        if (pcmFrameCount != -1
                && pcmFrameCount >= checkConfig.getPcmLenAuthCount()) {

            if (AudioHostProvider.isFeatureEnabled(5))
            {
                pcmFrameCount = -1;
                AudioHostProvider.PbAudioLog.error("RecordAdapter",
                        "mIsRecordFail checkPcmLen is auth: ",
                        checkConfig.getPcmLenAuthCount(), " spearkerOn: ",
                        AudioHostProvider.isSpeakerOn(), " ret: ", ret, " frameSize: ",
                        frameSize);
                AudioHostProvider.showAuthDialog(
                        5,
                        reportId);
            }
        }
    }

    /**
     * Counts consecutive buffers whose zero samples reach inLen over the divisor; with inLen 640
     * and divisor 4, that needs 160 zeros. The first buffer below that latches -1, so only an
     * unbroken run from the start of the window can trigger. Reaching the count reports, flags the
     * config as producing null data, and prompts.
     */
    private void checkRecordValid(int invalidNum, int inLen)
    {
        int checkRecordValidNum = inLen / checkConfig.getRecordValidDivisor();
        if (invalidRecordCount != -1 && invalidNum >= checkRecordValidNum) {
            invalidRecordCount++;
            AudioHostProvider.PbAudioLog.debug("RecordAdapter", "checkRecordValid  invalidNum: ",
                    invalidNum, " checkRecordValidNum: ",
                    checkRecordValidNum, "  mTotalInvalidCount: ",
                    invalidRecordCount, "  sCHECK_RECORDVALID_COUNT: ",
                    checkConfig.getRecordValidCount(), " mCurrentFrame: ",
                    mCurrentFrame, " spearkerOn: ", isSpeakerOn());
            if (invalidRecordCount >= checkConfig.getRecordValidCount()) {
                invalidRecordCount = -1;
                AudioHostProvider.PbAudioLog.error("RecordAdapter",
                                "mIsRecordFail checkRecordValid is error, sCHECK_RECORDVALID_COUNT: ",
                                checkConfig.getRecordValidCount(),
                                " spearkerOn: ", isSpeakerOn());

                AudioHostProvider.AudioEventReporter.reportErrorCode(2171,
                                reportId);
                NullDataConfigStore
                        .saveNullDataConfig(getAudioConfig());
                AudioHostProvider.showAuthDialog(6,
                                reportId);
            }
        } else {
            invalidRecordCount = -1;
        }
    }

	/**
	 * A buffer counts only if its zeros reach half its byte length, which for an even inLen means
	 * every sample: inLen 640 gives 320 samples and a 320 threshold. One buffer with any nonzero
	 * sample latches -1. On reaching the count with isFeatureEnabled(6), it also latches
	 * invalidRecordCount, so checkRecordValid, which runs next, does not prompt again.
	 */
	private void checkRecordAuth(int invalidNum, int inLen) {
		AudioHostProvider.PbAudioLog.debug("RecordAdapter", "checkRecordAuthByData,invalid=",
                invalidNum, ",inLen=", inLen, ",mTotalAuthInvalidCount=",
				authInvalidCount);

		if (authInvalidCount == -1) {
			return;
		} else if (invalidNum >= inLen / 2) {
			authInvalidCount++;
		} else {
			AudioHostProvider.PbAudioLog.debug("RecordAdapter", "data auth valid");
			authInvalidCount = -1;
		}

		AudioHostProvider.PbAudioLog.debug("RecordAdapter", "auto valid count=",
                checkConfig.getRecordAuthValidCount());
		if (authInvalidCount >= checkConfig.getRecordAuthValidCount()) {
			authInvalidCount = -1;
			AudioHostProvider.PbAudioLog.error("RecordAdapter", "Auth invalid count extends");
			if (AudioHostProvider.isFeatureEnabled(6)) {
				invalidRecordCount = -1;
				AudioHostProvider.showAuthDialog(6,
								reportId);
				AudioHostProvider.PbAudioLog.error("RecordAdapter",
								"checkRecordAuthByData is error, mTotalAuthInvalidCount: ",
								checkConfig.getRecordAuthValidCount(),
								" spearkerOn: ", isSpeakerOn());
			}
		}
	}

	/**
	 * Counts consecutive buffers whose clipped samples reach inLen over the divisor; with inLen
	 * 640 and divisor 8, that needs 80 full-scale samples. The first buffer below that latches -1.
	 * Reaching the count reports once and latches.
	 */
	private void checkInputDistortion(int inputDistortNum, int inLen) {
		int checkInputDistortionNum = inLen / checkConfig.getInputDistortionDivisor();

		if (inputDistortNum >= checkInputDistortionNum) {
			mDistortCount++;
			AudioHostProvider.PbAudioLog.debug("RecordAdapter", "ckeckInputDistortion distortionNum is ",
					inputDistortNum, "  ckeckInputDistortionNum: ",
					checkInputDistortionNum, " mDistortCount: ",
					mDistortCount, " sCHECK_INPUTDISTORTION_COUNT: ",
					checkConfig.getInputDistortionCount(), " mCurrentFrame: ",
					mCurrentFrame, " spearkerOn: ", isSpeakerOn());

			if (mDistortCount >= checkConfig.getInputDistortionCount()) {
				mDistortCount = -1;
				AudioHostProvider.PbAudioLog.error("RecordAdapter",
								"mIsRecordFail ckeckInputDistortion is error, INPUTDISTORTION_COUNT: ",
								checkConfig.getInputDistortionCount(),
								" spearkerOn: ", isSpeakerOn());
				AudioHostProvider.AudioEventReporter.reportErrorCode(2213,
								reportId);
			}
		} else {
			mDistortCount = -1;
		}
	}

    /**
     * Null before createAudioRecord and after stop.
     */
    @Override
    public AudioAdapterConfig getAudioConfig() {
        if (recorder == null) {
            return null;
        }

        return recorder.getLastConfig();
    }

    /**
     * "E" with no adapter, otherwise the adapter's tried-config summary.
     */
    @Override
    public String getImplName() {
        if (recorder == null) {
            return "E";
        }

        return recorder.getTryConfigSummary();
    }

    /**
     * Called per read: every call counts toward its speaker state, and a negative ret also counts
     * as an error for it.
     */
    @Override
    public void configure(boolean speakerOn, int ret, int recLen) {
        if (speakerOn) {
            speakerOnFrameCount++;
        } else {
            speakerOffFrameCount++;
        }
        // 仅用于判断音频质量
        if (ret < 0) {
            if (speakerOn) {
                speakerOnErrorCount++;
            } else {
                speakerOffErrorCount++;
            }
            AudioHostProvider.PbAudioLog.error("RecordAdapter",
                    "Timer RecordThread: WriteToBuffer Failed m_ret:",
                    ret, " Current timer Buffer length:", recLen);
        }
    }

    @Override
    public void configure(boolean useOpenSLES, int mode, int audioSource, int
            reportId) {
        // Stored only for the next createAudioRecord.
        recordConfig = new AudioAdapterConfig(mode, audioSource);
        this.reportId = reportId;
    }

    @Override
    public void writeData(byte[] buffer, int bufferLen, int ret, int frameSize) {
        countPcmFrame(ret, frameSize);
        checkInputData(buffer, ret);
    }

    @Override
    public void start() {

    }

    /**
     * Evaluates the speaker error ratios once and drops the adapter, so getAudioConfig returns
     * null from then on.
     */
    @Override
    public void stop() {
        checkAudioBuffer();
        recorder = null;
    }

    /**
     * Each call builds a new adapter with an empty tried list, while the saved config and result
     * cache that SpeakerOffRecordAdapter keeps in statics carry over. Counters reset even when no
     * recorder could be made, in which case null is returned.
     */
    @Override
    public AudioRecord createAudioRecord(int sampleRate, int channel, int
            audioEncoding, int bufferSize) {
        AudioRecordAdapter3 createAdapter =
                new SpeakerOffRecordAdapter(sampleRate, channel,
                        audioEncoding, bufferSize, reportId);
        createAdapter.setDefaultConfig(recordConfig.mode, recordConfig
                .audioSource);
        AudioRecord record = createAdapter.createAudioRecord();
        createAdapter.printTryConfigs();
        recorder = createAdapter;
        resetState();
        return record;
    }
}
