package com.tencent.wework.api;

/**
 * A service of the app: registered with {@link API#register} at the start, looked up by its interface.
 */
public interface Service {
}
