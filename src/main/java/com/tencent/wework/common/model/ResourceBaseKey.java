package com.tencent.wework.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The summary of what a forward carries, as the forward screens hand it on in their intents; the select screens
 * only pass it along.
 */
public class ResourceBaseKey implements Parcelable {

    public ResourceBaseKey() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResourceBaseKey> CREATOR = new Creator<ResourceBaseKey>() {
        @Override
        public ResourceBaseKey createFromParcel(Parcel in) {
            return new ResourceBaseKey();
        }

        @Override
        public ResourceBaseKey[] newArray(int size) {
            return new ResourceBaseKey[size];
        }
    };
}
