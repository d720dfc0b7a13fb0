package com.tencent.wework.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.List;

/** The open-API engine's callback types. */
public final class OpenApiEngineKey {

    /** Told an enterprise app's details: 0 and the details, or the error and null. */
    public interface CorpAppDetailCallback {
        void onResult(int errorCode, WwOpenapi.WSNewCorpAppDetail detail);
    }

    /** Told an app's visible range: 0 and the range, or the error and null. */
    public interface AppVisibleRangeCallback {
        void onAppVisibleRangeResult(int errorCode, WwOpenapi.AppVisibleRangeData data);
    }

    /** Told the circles an app is visible to: 0 and their list, or the error and null. */
    public interface CircleVisibleRangeCallback {
        void onCircleVisibleRangeResult(int errorCode, List<WwOpenapi.CircleVisibleMetaData> list);
    }

    /** Told the apps a search found by name: 0 and their details. */
    public interface AppSearchCallback {
        void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> appList);
    }

    /** The app a range picker works for: its id in the managed app list, its flags and extra data. */
    public static class AppInfo {
        public long id;
        public int appFlag;
        public String appExtra;
    }

    /**
     * A visible range as the range screens and the JS APIs pass it on: whether it is everyone, the entries picked
     * (users, departments, tags and reporting lines), the circles, and the picker's title.
     */
    public static class VisualRange implements Parcelable {
        public boolean selectAll;
        /**
         * Starts empty, not null; a range read from a parcel holds whatever was written, null
         * included.
         */
        public InternalData[] selectList = new InternalData[0];
        public InternalData[] selectCircleList = new InternalData[0];
        public String title;

        public VisualRange() {
        }

        protected VisualRange(Parcel in) {
            // Read in exactly the order writeToParcel writes, field for field.
            selectAll = in.readInt() != 0;
            selectList = in.createTypedArray(InternalData.CREATOR);
            selectCircleList = in.createTypedArray(InternalData.CREATOR);
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean goes as 1 or 0; any nonzero value reads back as true.
            dest.writeInt(selectAll ? 1 : 0);
            // Entries are written without their class name, so they can only be read back with
            // InternalData.CREATOR.
            dest.writeTypedArray(selectList, flags);
            dest.writeTypedArray(selectCircleList, flags);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            // No file descriptors inside, so no flags.
            return 0;
        }

        /**
         * Parcelable looks up this field by the name CREATOR, so it must stay public static and
         * keep that name.
         */
        public static final Creator<VisualRange> CREATOR = new Creator<VisualRange>() {
            @Override
            public VisualRange createFromParcel(Parcel in) {
                return new VisualRange(in);
            }

            @Override
            public VisualRange[] newArray(int size) {
                // An array of nulls of that size, for the framework to fill.
                return new VisualRange[size];
            }
        };

        /** One entry of a range: its id, name, avatar url and type ("contact", "party", "tag", "superior", "circle"). */
        public static class InternalData implements Parcelable {
            public long id;
            public String name;
            public String avatar;
            public String type;

            public InternalData() {
            }

            protected InternalData(Parcel in) {
                // Same order as writeToParcel: id, name, avatar, type.
                id = in.readLong();
                name = in.readString();
                avatar = in.readString();
                type = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(name);
                dest.writeString(avatar);
                dest.writeString(type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<InternalData> CREATOR = new Creator<InternalData>() {
                @Override
                public InternalData createFromParcel(Parcel in) {
                    return new InternalData(in);
                }

                @Override
                public InternalData[] newArray(int size) {
                    return new InternalData[size];
                }
            };
        }
    }

    /**
     * Only the nested types are used; no instance is made.
     */
    private OpenApiEngineKey() {
    }

    /** Hears the corp's apps (their details). */
    public interface CorpAppListCallback {
        /**
         * The error code comes first, then the apps' details.
         */
        void onGetCorpAppList(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetails);
    }
}
