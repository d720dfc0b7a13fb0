/*
 * Carries one flag, whether the preview deleted the file, across a Parcel so a screen can hand it
 * back in an Intent.
 */
package com.tencent.wework.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

/** What the file preview did to the file: whether it deleted it. */
public class FileDownloadPreviewActivity_EditResult implements Parcelable {

    public boolean deleted;

    public FileDownloadPreviewActivity_EditResult() {
    }

    protected FileDownloadPreviewActivity_EditResult(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false; this read must match
        // writeToParcel's single byte, and any nonzero byte reads as true.
        deleted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (deleted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a Parcelable through this static CREATOR field.
     */
    public static final Creator<FileDownloadPreviewActivity_EditResult> CREATOR =
            new Creator<FileDownloadPreviewActivity_EditResult>() {
                @Override
                public FileDownloadPreviewActivity_EditResult createFromParcel(Parcel in) {
                    return new FileDownloadPreviewActivity_EditResult(in);
                }

                @Override
                public FileDownloadPreviewActivity_EditResult[] newArray(int size) {
                    return new FileDownloadPreviewActivity_EditResult[size];
                }
            };
}
