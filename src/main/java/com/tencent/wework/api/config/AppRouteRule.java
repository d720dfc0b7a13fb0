package com.tencent.wework.api.config;

/** One rule of an {@link AppRouter}: which page a link of the app goes to. */
public interface AppRouteRule {
}
