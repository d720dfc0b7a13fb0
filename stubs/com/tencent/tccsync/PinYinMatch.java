package com.tencent.tccsync;

/** Stand-in for the pinyin matching library. */
public class PinYinMatch {
}
