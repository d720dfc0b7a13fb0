/*
 * Splits errors into a local int and a server long, followed by a long seq and a projectId string.
 */
package com.tencent.wework.foundation.callback;

public interface IQueryQYPayProjectIdCallback {
    void call(int localError, long serverError, long seq, String projectId);
}
