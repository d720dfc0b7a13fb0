package com.tencent.wework.common.launch;

import java.io.Serializable;

/**
 * What the custom camera screen is asked for, handed to it as the intent extra "param": which captures it offers
 * (photo, video, album), how it previews, where it writes and whether it returns the result.
 */
public class CustomCameraActivity_Param implements Serializable {
    /**
     * The whole object travels as one extra, so any field added must be serializable too.
     */
    public boolean enablePhoto;
    public boolean enableVideo;
    public boolean enableAlbum;
    public boolean showAlbum;
    public boolean adjustPreview;
    public String previewImageUrl;
    public boolean previewRotatable;
    public boolean recordDirectly;
    /** The longest recording, 0 for no limit. */
    public long maxRecordDuration;
    public boolean returnResult;
    public String outputPath;
    public boolean saveToGallery;
    public boolean isHDCamera;
    public int watermarkType;
}
