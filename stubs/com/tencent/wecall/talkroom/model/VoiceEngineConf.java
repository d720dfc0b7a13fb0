package com.tencent.wecall.talkroom.model;

/**
 * Stand-in for the talk-room engine's open parameters (outside code, not rebuilt): the video codec settings and
 * the device's abilities.
 */
public class VoiceEngineConf {

    public int mCodec;
    public int mWidth;
    public int mHeight;
    public int mFlags;
    public int mBitrate;
    public int mMaxBitrate;
    public int mKeyFrameInterval;
    public int mRefFrames;
    public int mSlices;
    public int mQpMin;
    public int mQpMax;
    public int mThreads;
    public int mCPUFlag;
    public int mNetType;
    public int mVCodecType;
    public int bigSendWidth;
    public int bigSendHeight;
    public int bigSendFPS;
    public int bigSendKBPS;
    public int mBigSendGOP;
    public int mEncodeType;
    public boolean mEnableOpus;
    public int mAbility;

    public VoiceEngineConf() {
    }

    public VoiceEngineConf(int codec, int width, int height, int flags, int bitrate, int maxBitrate,
            int keyFrameInterval, int refFrames, int slices, int qpMin, int qpMax, int threads) {
        mCodec = codec;
        mWidth = width;
        mHeight = height;
        mFlags = flags;
        mBitrate = bitrate;
        mMaxBitrate = maxBitrate;
        mKeyFrameInterval = keyFrameInterval;
        mRefFrames = refFrames;
        mSlices = slices;
        mQpMin = qpMin;
        mQpMax = qpMax;
        mThreads = threads;
    }
}
