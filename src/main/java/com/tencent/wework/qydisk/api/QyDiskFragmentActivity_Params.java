package com.tencent.wework.qydisk.api;

/** How the QyDisk screen opens: as a browser, or as a picker of one file. */
public class QyDiskFragmentActivity_Params {
    /**
     * False, the default, opens the browser. True opens the one-file picker.
     */
    public boolean chooseFileMode;
}
