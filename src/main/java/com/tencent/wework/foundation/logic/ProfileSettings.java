package com.tencent.wework.foundation.logic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.login.api.IAccount;

import unnamed.AppContext2;

import serverstub.ServerStore;

/** The settings of one profile, kept with the server. */
public class ProfileSettings {

    /**
     * Fetches the current enterprise's configuration from the server; the callback gets 0 and the configuration's
     * bytes, which IEnterpriseMgr.getCurrentCorpInfo answers from then on.
     */
    public void refreshCorpInfo(ICommonResultDataCallback callback) {
        // Serializes the configuration IEnterpriseMgr holds now. The callback, when given, always
        // gets 0.
        byte[] data = MessageNano.toByteArray(IEnterpriseMgr.get().getCurrentCorpInfo());
        if (callback != null) {
            callback.onResult(0, data);
        }
    }

    /** Account entry (kind {@link ServerStore#ACCOUNT}) holding the ids of the login user's starred contacts. */
    public static final String CONTACT_STAR_LIST = "contactStarList";

    /** The ids of the login user's starred contacts; none while the store holds none. */
    public long[] getContactStarListNew() {
        // Gives a fresh empty array when nothing is set, never null.
        return ServerStore.get(ServerStore.ACCOUNT, CONTACT_STAR_LIST, new long[0]);
    }

    /** The setting under which the server keeps the ids of the sticker groups the enterprise shows. */
    public static final String EMOTION_LIST = "emotionList";

    /** The sticker groups the enterprise shows, or null when the server sets none (all are shown). */
    public com.tencent.wework.foundation.model.pb.Common.GlobalEmotionList getEmotionListSetting() {
        return serverstub.ServerStore.get(serverstub.ServerStore.SETTING, EMOTION_LIST);
    }

    /** The profile's own values on this device (the account's vid names the profile). */
    private static SharedPreferences prefs() {
        // The file name follows the current vid, so each account has its own file and values
        // switch with the login.
        return AppContext2.appContext.getSharedPreferences("profile_" + IAccount.get().getVid(), Context.MODE_PRIVATE);
    }

    /** The value of the key; 0 when it is not set. */
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void setInt(String key, int value) {
        // apply writes in the background, but a read right after already sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public void setBool(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Kind of the store entries marking a contact (by id) as starred by the login user (Boolean). */
    public static final String CONTACT_STAR = "contactStar";

    public boolean isContactStar(long contactId) {
        return Boolean.TRUE.equals(serverstub.ServerStore.get(CONTACT_STAR, contactId));
    }

    public void setContactStar(long contactId) {
        // Both the per-contact flag and the account's list are updated, so isContactStar and
        // getContactStarListNew agree.
        serverstub.ServerStore.put(CONTACT_STAR, contactId, true);
        updateContactStarList(contactId, true);
    }

    public void setContactUnStar(long contactId) {
        // Putting null clears the flag, which isContactStar reads as not starred.
        serverstub.ServerStore.put(CONTACT_STAR, contactId, null);
        updateContactStarList(contactId, false);
    }

    /** Adds the contact to, or removes it from, the account's list of starred contacts. */
    private void updateContactStarList(long contactId, boolean star) {
        long[] list = getContactStarListNew();
        // One spare slot for an added id; the result is cut to n entries at the end.
        long[] next = new long[list.length + 1];
        int n = 0;
        for (long id : list) {
            // Dropping any existing copy first keeps each id at most once and moves a re-starred
            // contact to the end.
            if (id != contactId) {
                next[n++] = id;
            }
        }
        if (star) {
            next[n++] = contactId;
        }
        // For example, with the list {3, 5}, starring 3 gives {5, 3} and unstarring 5 gives {3}.
        ServerStore.put(ServerStore.ACCOUNT, CONTACT_STAR_LIST, Arrays.copyOf(next, n));
    }


    /** The profile's setting of the key (kind SETTING of the store), else the fallback. */
    public Object getValueNoThrow(String key, Object fallback) {
        return serverstub.ServerStore.get(serverstub.ServerStore.SETTING, key, fallback);
    }

    /** Keeps the value as the profile's setting of the key; true when kept. */
    public boolean setValueNoThrow(String key, Object value) {
        serverstub.ServerStore.put(serverstub.ServerStore.SETTING, key, value);
        // Always true, because the store's put reports no failure.
        return true;
    }

    /** The server's Boolean setting of the key (kind SETTING of the store), else the fallback. */
    public boolean getValueBool(String key, boolean fallback) {
        // The stored value is unboxed to boolean, so it must be a Boolean.
        return serverstub.ServerStore.get(serverstub.ServerStore.SETTING, key, fallback);
    }
}
