package com.tencent.wework.clouddisk.model;

/** How a disk list shows its rows: plain browsing, or one of the pick and move modes. */
public enum EmListAdapterMode {
    /**
     * CloudDiskFragmentActivity maps its modes to NORMAL, SINGLE_SELECT and SELECT_DIR.
     */
    NORMAL,
    MULTI_SELECT,
    MULTI_SELECT_FILE,
    SINGLE_SELECT,
    SINGL_SELECT_DIR,
    SELECT_DIR,
    THIRD_SELECT_DIR,
    FILE_MOVE
}
