package com.tencent.wework.api.internal;

import com.tencent.wework.api.Service;

/** The app's internal management hooks as a service; the start registers the default one. */
public interface InternalManage extends Service {
}
