package com.tencent.wework.api.network;

import com.tencent.wework.api.Service;

/** The network state as a service; observers hear of each change. */
public interface NetworkManager extends Service {
}
