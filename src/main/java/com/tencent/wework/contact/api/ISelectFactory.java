package com.tencent.wework.contact.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.model.Department;

import java.util.Map;

import unnamed.ActivityCallback;

/**
 * The contact selection service. Its body is the first commit's unnamed.SelectFactory (static members); the
 * registered implementation (unnamed.SelectFactoryImpl) hands each call on to it.
 */
public interface ISelectFactory {

    /**
     * Looked up through MK.service on each call; nothing here keeps the instance.
     */
    static ISelectFactory get() {
        return MK.service(ISelectFactory.class);
    }

    /** The contact items that the selection screen put into its result intent, or null. */
    IContactItem[] getSelectedResultFromIntent(Intent intent);

    /** The forward operation (single, merged, one by one) that the selection screen put into its result. */
    int getForwardOpTypeFromIntent(Intent intent);

    /** Opens the selection screen for forwarding messages; its result comes to the activity's onActivityResult. */
    void openSelectForMsgForward(Activity activity, int requestCode, long pickTimeId, long pickTimeId2, String source);

    /** Opens the forward selection screen whose result goes to the callback; false (nothing opened) without one. */
    boolean openSelectForMsgForward(Context context, int selectType, long pickTimeId, long pickTimeId2, String source,
            CharSequence tipsTitle, CharSequence tips, ActivityCallback callback, int opType,
            SelectFactoryConstant.ForwardParam forwardParam);

    /** The same, with a preselection, multi-select and a mini-program card's title and thumbnail. */
    boolean openSelectForMsgForwardEx(Activity activity, int selectType, long pickTimeId, long pickTimeId2, String source,
            boolean multiSelect, long[] initIds, CharSequence tips, CharSequence selectTips, int opType, boolean isWxa,
            String wxaTitle, String wxaThumbUrl, ActivityCallback callback);

    /**
     * The share screen for what another app shares (ILaunch keeps it; the screen sends it to the chats and users
     * chosen), started from the application context (SelectFactory.openShareSelect, forward type 1 with the cloud disk).
     */
    default void openShareSelect(int selectType, boolean canShareToCloudDisk, boolean fromWechatFile, boolean netCard) {
        // The implementation takes the cloud-disk choice as an int: 1 with the cloud disk, 0
        // without.
        unnamed.SelectFactory.openShareSelect(selectType, canShareToCloudDisk ? 1 : 0, fromWechatFile, netCard);
    }

    /** The intent of the common select screen with the parameters. */
    Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams params);

    /** The intent of the forward screen for several targets, whose result goes to the callback. */
    Intent obtainSelectForMsgMultiForward(Context context, CommonSelectFragment_CommonSelectParams params,
            ActivityCallback callback);

    /**
     * The overload below passes Integer.MAX_VALUE as maxSelect, 0 as maxSelectText and "" as
     * limitText for an unlimited pick.
     */
    void openAppStoreInstallAppSelect(Activity activity, long[] departmentIds, long[] userIds, int confirmType,
            int maxSelect, int maxSelectText, String limitText, SelectFactoryConstant.ContactSelectCallback callback);

    /** The same picker on the items chosen before (departments and users), with no limit. */
    default void openAppStoreInstallAppSelect(Activity activity, IContactItem[] selected,
            SelectFactoryConstant.OnSelectResultListener listener) {
        // Ids are sorted by whether a department is attached, not by getType. Null entries are
        // skipped, but a null selected array throws.
        java.util.List<Long> departmentIds = new java.util.ArrayList<>();
        java.util.List<Long> userIds = new java.util.ArrayList<>();
        for (IContactItem item : selected) {
            if (item != null) {
                (item.getDepartment() != null ? departmentIds : userIds).add(item.getItemId());
            }
        }
        // The listener is passed where a ContactSelectCallback is expected, so this compiles only
        // while OnSelectResultListener is one. Longs.toArray keeps the list order, and empty lists
        // give empty arrays, not null.
        openAppStoreInstallAppSelect(activity, com.google.common.primitives.Longs.toArray(departmentIds),
                com.google.common.primitives.Longs.toArray(userIds), 0, Integer.MAX_VALUE, 0, "", listener);
    }

    /** Picks one conversation, under the tip. */
    void openForSelectSingleConversation(Activity activity, String tip, ActivityCallback callback);

    void openJsApiContactSelect(Activity activity, Department department, boolean multiSelect, int selectType,
            boolean allowEmpty, long[] departmentIds, long[] userIds, SelectFactoryConstant.ContactSelectCallback callback);

    /** Picks one of the users; a null class opens the common select screen. */
    void openOneUserPicker(Activity activity, Class<? extends CommonSelectActivity> cls, String title,
            IContactItem[] items, ActivityCallback callback);

    void openOnlyConversationSelectForActivity(Activity activity, int requestCode, ActivityCallback callback);

    /** The conversation picker with its title, selection limits, preselected items, filter and hint. */
    void openOnlyConversationSelectForActivity(Activity activity, boolean forwardConversation, String title,
            String tip, boolean showContacts, int confirmType, boolean multiSelect, int maxSelectCount,
            IContactItem[] initItems, int itemFilterType, String exceedLimitText, boolean isForAttendance,
            boolean alwaysShowMultiSelect, boolean onlyMultiConv, String extraText, int requestCode,
            ActivityCallback callback);

    void openOutFriendContactMultiSelForMark(Activity activity, int requestCode, long[] initIds, boolean showAll,
            int markType, ActivityCallback callback);

    void openSelectForMsgForwardWithinContacts(Activity activity, ActivityCallback callback, IContactItem[] items,
            String tip, int requestCode);

    /** Splits the items into departments (type 2) and users (type 1), by id; usersIds gets their id arrays. */
    void toSelectItemIds(IContactItem[] items, Map<Long, IContactItem> departments, Map<Long, IContactItem> users,
            long[][] usersIds);
}
