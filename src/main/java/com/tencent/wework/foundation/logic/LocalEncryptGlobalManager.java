package com.tencent.wework.foundation.logic;

import java.io.File;

import unnamed.AppContext2;

/**
 * Where local file encryption keeps its files: LocalEncryptUtil writes the encrypted copies into this folder.
 */
public class LocalEncryptGlobalManager {
    /**
     * Computed once when the class loads, so the application context must already be set by then.
     */
    public static final String FILE_ENCRYPT_ROOT_PATH = new File(AppContext2.appContext.getFilesDir(), "local_encrypt")
            .getPath();
}
