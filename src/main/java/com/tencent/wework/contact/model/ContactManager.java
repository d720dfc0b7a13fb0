package com.tencent.wework.contact.model;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.Arrays;

import serverstub.ServerStore;
import unnamed.StringUtil;

/**
 * The contact manager of the contact screens.
 */
public class ContactManager {

    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    /** The department names joined into one path, in the order given: {"A", "B"} gives "A/B". */
    public static String getDepartmentsChainName(String... names) {
        StringBuilder chain = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                if (chain.length() > 0) {
                    chain.append('/');
                }
                chain.append(name);
            }
        }
        return chain.toString();
    }

    /** Told the result of a contact operation: 0 for success, with the server's message. */
    public interface Callback {
        void onResult(int errorCode, String message);
    }

    /** The url of the picture the login user gave as the user's remark ("" for none). */
    public static String getPictureRemarkUrl(WwUser.User info) {
        return info == null ? "" : info.pictureRemarkUrl;
    }

    /** The phone numbers the login user noted in the user's remark. */
    public static ArrayList<String> getRemarkPhoneList(WwUser.User info) {
        return info == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(info.remarkPhones));
    }

    /** The remark text; without one, the remark picture's url stands for it. */
    public static CharSequence getRemarkWithDefaultPicRemark(String remark, String pictureRemarkUrl) {
        return TextUtils.isEmpty(remark) ? StringUtil.nullToEmpty(pictureRemarkUrl) : remark;
    }

    /** Gives the user the remark in the store's record; picture tells that the remark is the picture's url. */
    public void updateRemark(User user, String remark, boolean picture, Callback callback) {
        if (user == null || user.getInfo() == null) {
            callback.onResult(1, "no user");
            return;
        }
        if (picture) {
            user.getInfo().pictureRemarkUrl = remark;
        } else {
            user.getInfo().remark = remark;
        }
        ServerStore.put(ServerStore.USER, user.getRemoteId(), user);
        callback.onResult(0, "");
    }
}
