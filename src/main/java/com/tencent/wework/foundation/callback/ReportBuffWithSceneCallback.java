/*
 * Receives a single success flag; no error code or data comes with it.
 */
package com.tencent.wework.foundation.callback;

/** Result of WcsecurityService.reportBuffWithScene. */
public interface ReportBuffWithSceneCallback {
    void onResult(boolean isSuccess);
}
