package com.tencent.wework.foundation.logic;

/**
 * The open-API service of the native core. Its members are each called by one part only, or need request fields
 * that the messages do not have yet.
 */
public class OpenApiService {

    private static final OpenApiService INSTANCE = new OpenApiService();

    public static OpenApiService getService() {
        return INSTANCE;
    }
}
