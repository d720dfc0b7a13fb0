package com.tencent.wework.contact.api;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ActivityCallback;

/**
 * Types shared by the contact selection screens and their callers.
 */
public final class SelectFactoryConstant {

    private SelectFactoryConstant() {
    }

    /** A select screen's result callback (SelectFactory's entries take it): the items chosen, then the forward mode. */
    public interface ContactSelectCallback extends ActivityCallback {
    }

    /** Gets the items chosen on a selection screen; canceled is true when the user left without choosing. */
    public interface SelectResultCallback extends ContactSelectCallback {
        /**
         * Implementations must override this exact name.
         */
        void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items);

        @Override
        default void onCallback(Activity activity, Object... results) {
            // Any result whose first value is not an IContactItem[] counts as a cancel, whatever
            // else it holds.
            IContactItem[] items = selectedItems(results);
            onSelectReulst(activity, items == null, items);
        }
    }

    /** The same callback under the name that the install-range selection uses. */
    public interface OnSelectResultListener extends SelectResultCallback {
    }

    /** A one-item picker's callback; hasNext true keeps the picker open after the result, for what follows. */
    public abstract static class OnSelectCallback implements SelectResultCallback {
        /**
         * By default the screen finishes after the result. CommonSelectActivity checks this only
         * for a result with items, not for a cancel.
         */
        public boolean hasNext() {
            return false;
        }
    }

    /** The items of a select screen's result (the first value), or null when it has none (a cancel). */
    public static IContactItem[] selectedItems(Object[] results) {
        // The length check comes before the index, so an empty or short result gives null, never
        // an exception.
        return results != null && results.length > 0 && results[0] instanceof IContactItem[]
                ? (IContactItem[]) results[0] : null;
    }

    /** The forward mode of a select screen's result (the second value), 0 when it has none. */
    public static int forwardMode(Object[] results) {
        // A missing or non-Integer second value reads as 0, so a cancel's mode is 0.
        return results != null && results.length > 1 && results[1] instanceof Integer ? (Integer) results[1] : 0;
    }

    /**
     * A selection callback whose callers override the form they need: the result alone, or the result with the
     * forward mode chosen.
     */
    public abstract static class SelectCallback implements SelectResultCallback {
        @Override
        public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items) {
        }

        public void onSelect(Activity activity, boolean confirmed, int forwardMode, IContactItem[] items) {
        }

        @Override
        public void onCallback(Activity activity, Object... results) {
            IContactItem[] items = selectedItems(results);
            // Both forms run for every result, a cancel included. confirmed is the opposite of
            // canceled, and onSelectReulst runs first.
            onSelectReulst(activity, items == null, items);
            onSelect(activity, items != null, forwardMode(results), items);
        }
    }

    /** What the select screen loads for its index (CommonSelectParams.indexDataType holds its ordinal). */
    public enum IndexDataType {
        /**
         * Stored by ordinal, so reordering or inserting here changes what saved values mean; add
         * new constants only at the end.
         */
        Normal, RecentContact, RawUsers, RawDepartment, GroupMember, Conversation, PhoneFriend, WechatFriend
    }

    /** Whether the select screen shows its bar of chosen items (or its top bar), by ordinal. */
    public enum MultiSelectViewState {
        /**
         * Read by ordinal too: keep this order.
         */
        AlwaysVisible, AlwaysGone
    }

    /** How a forwarded contact card is tagged in the forward screen. */
    public static class ForwardParam implements Parcelable {
        public String tagText;
        public int tagColor;

        public ForwardParam() {
        }

        protected ForwardParam(Parcel in) {
            // Read in the order writeToParcel writes: the string, then the int.
            tagText = in.readString();
            tagColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagText);
            dest.writeInt(tagColor);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no content flags.
            return 0;
        }

        public static final Creator<ForwardParam> CREATOR = new Creator<ForwardParam>() {
            @Override
            public ForwardParam createFromParcel(Parcel in) {
                return new ForwardParam(in);
            }

            @Override
            public ForwardParam[] newArray(int size) {
                return new ForwardParam[size];
            }
        };
    }
}
