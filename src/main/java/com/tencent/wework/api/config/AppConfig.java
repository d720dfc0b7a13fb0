package com.tencent.wework.api.config;

import com.tencent.wework.api.Service;

/** The app's configuration as a service; the start registers the default one. */
public class AppConfig implements Service {
}
