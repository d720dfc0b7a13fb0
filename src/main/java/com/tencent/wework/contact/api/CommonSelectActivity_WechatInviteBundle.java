/*
 * Carries the business id of the select screen's invitation to messenger users across an intent as
 * a Parcelable. Its only state is one immutable int, and that int is written and read at the same
 * place in the parcel.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The select screen's invitation of messenger users: the business id that the invitation names.
 */
public class CommonSelectActivity_WechatInviteBundle implements Parcelable {

    public final int buzId;

    public CommonSelectActivity_WechatInviteBundle(int buzId) {
        this.buzId = buzId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads back exactly this one int, so the two methods must change
        // together.
        dest.writeInt(buzId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonSelectActivity_WechatInviteBundle> CREATOR =
            new Creator<CommonSelectActivity_WechatInviteBundle>() {
                @Override
                public CommonSelectActivity_WechatInviteBundle createFromParcel(Parcel in) {
                    return new CommonSelectActivity_WechatInviteBundle(in.readInt());
                }

                @Override
                public CommonSelectActivity_WechatInviteBundle[] newArray(int size) {
                    return new CommonSelectActivity_WechatInviteBundle[size];
                }
            };
}
