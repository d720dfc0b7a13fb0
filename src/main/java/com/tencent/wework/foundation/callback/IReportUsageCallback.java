package com.tencent.wework.foundation.callback;

public interface IReportUsageCallback {
}
