package com.tencent.wework.enterprise.attendance.controller;

/** The state of a face check: running, passed or failed. */
public enum FaceCheckState {
    /**
     * PROGRESS while the check runs; SUCCESS and ERROR are its two outcomes.
     */
    PROGRESS,
    SUCCESS,
    ERROR
}
