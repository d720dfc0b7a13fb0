package com.tencent.wework.common.model;

import java.util.List;

/**
 * A folder of the phone's albums (or the videos, or all pictures): its name, type, item count and
 * items, and the time of its newest item (the newest folder first when sorted).
 */
public class AlbumBucket implements Comparable<AlbumBucket> {

    public String mBucketName;
    public List<AlbumContentItem> mContentList;
    public int type;
    public int count;
    private long modifyDate;

    public void setBucketName(String name) {
        mBucketName = name;
    }

    /** Keeps the newest time of change of the folder's items. */
    public void updateModifyDate(long date) {
        // It only ever grows from 0, so an older item's time cannot lower it.
        modifyDate = Math.max(modifyDate, date);
    }

    @Override
    public int compareTo(AlbumBucket other) {
        // The arguments are swapped for descending order, so the newest folder sorts first.
        return Long.compare(other.modifyDate, modifyDate);
    }
}
