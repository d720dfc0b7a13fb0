package com.tencent.wework.clouddisk.api;

/** A file or folder of the cloud disk. */
public interface ICloudDiskFile {

    /** What a disk entry is, for the texts that name it. */
    enum CloudDiskType {
        CLOUD_DISK_ALL_STAFF_SHARED,
        CLOUD_DISK_TOP_DIR,
        CLOUD_DISK_NORMAL_DIR,
        CLOUD_DISK_FILE
    }

    /**
     * Not the object id: objects are looked up by object id, while file messages carry this id.
     */
    String getFileId();

    String getObjectId();

    long getFileSize();

    String getName();

    long getDataSize();
}
