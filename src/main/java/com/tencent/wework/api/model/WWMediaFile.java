/*
 * A file shared by an app. It is read from the intent's extras along with the base fields, and it
 * is valid only when it has a path.
 */
package com.tencent.wework.api.model;

import android.os.Bundle;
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
        // The name may be missing; only a null or empty path fails the check.
        return !TextUtils.isEmpty(filePath);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        fileName = bundle.getString("_wwmediaapi_filename");
        filePath = bundle.getString("_wwmediaapi_filepath");
    }
}
