package com.tencent.wework.common.model;

/**
 * A picture or video of the phone's albums: its media id, file, size, time of change (the newest
 * first when sorted) and, for a video, its length.
 */
public class AlbumContentItem implements Comparable<AlbumContentItem> {

    private int imageId;
    private String imagePath;
    private String videoPath;
    private long modifyDate;
    private long size;
    private long duration;
    private int bucketType;

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setBucketType(int bucketType) {
        this.bucketType = bucketType;
    }

    /**
     * The only field read back here; the others are set and kept.
     */
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int compareTo(AlbumContentItem other) {
        // The other item is compared first, so the newest sorts first. Equal times compare as
        // equal, and a stable sort keeps their order.
        return Long.compare(other.modifyDate, modifyDate);
    }
}
