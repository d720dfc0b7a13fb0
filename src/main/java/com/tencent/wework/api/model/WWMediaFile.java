package com.tencent.wework.api.model;

import android.text.TextUtils;

/** A shared file, by its path. */
public class WWMediaFile extends WWMediaMessage {

    public String fileName;
    public String filePath;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(filePath);
    }
}
