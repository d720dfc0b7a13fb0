package com.tencent.wework.common.model;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/** The open-API engine's callback types. */
public final class OpenApiEngineKey {

    /** Told an enterprise app's details: 0 and the details, or the error and null. */
    public interface CorpAppDetailCallback {
        void onResult(int errorCode, WwOpenapi.WSNewCorpAppDetail detail);
    }

    private OpenApiEngineKey() {
    }
}
