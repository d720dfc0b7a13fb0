/*
 * Adapts the static SelectFactory to the ISelectFactory service interface. The class holds no
 * fields, so one instance can serve any number of callers and its methods need no order. Every
 * method but obtainSelectForMsgMultiForward hands its arguments, in their declared order, to the
 * SelectFactory member of the same name and returns that member's result unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.model.Department;

import java.util.Map;

/**
 * The contact selection service registered at the start: each call goes on to SelectFactory's static member.
 */
public class SelectFactoryImpl implements ISelectFactory, Service {

    /**
     * Whatever array SelectFactory returns for the Intent, null included, reaches the caller as
     * is; nothing is filtered here.
     */
    @Override
    public IContactItem[] getSelectedResultFromIntent(Intent intent) {
        return SelectFactory.getSelectedResultFromIntent(intent);
    }

    /**
     * The int comes straight from SelectFactory, with no default applied here when the Intent
     * lacks a value.
     */
    @Override
    public int getForwardOpTypeFromIntent(Intent intent) {
        return SelectFactory.getForwardOpTypeFromIntent(intent);
    }

    /**
     * This overload takes an Activity and requestCode and returns nothing; the one below takes a
     * Context and a callback and hands back SelectFactory's boolean.
     */
    @Override
    public void openSelectForMsgForward(Activity activity, int requestCode, long pickTimeId, long pickTimeId2, String source) {
        SelectFactory.openSelectForMsgForward(activity, requestCode, pickTimeId, pickTimeId2, source);
    }

    @Override
    public boolean openSelectForMsgForward(Context context, int selectType, long pickTimeId, long pickTimeId2, String source,
            CharSequence tipsTitle, CharSequence tips, ActivityCallback callback, int opType,
            SelectFactoryConstant.ForwardParam forwardParam) {
        return SelectFactory.openSelectForMsgForward(context, selectType, pickTimeId, pickTimeId2, source, tipsTitle, tips,
                callback, opType, forwardParam);
    }

    /**
     * All fourteen arguments pass in their declared order; swapping the like-typed pickTimeId and
     * pickTimeId2, or tips and selectTips, would still compile and go unnoticed.
     */
    @Override
    public boolean openSelectForMsgForwardEx(Activity activity, int selectType, long pickTimeId, long pickTimeId2,
            String source, boolean multiSelect, long[] initIds, CharSequence tips, CharSequence selectTips, int opType,
            boolean isWxa, String wxaTitle, String wxaThumbUrl, ActivityCallback callback) {
        return SelectFactory.openSelectForMsgForwardEx(activity, selectType, pickTimeId, pickTimeId2, source, multiSelect,
                initIds, tips, selectTips, opType, isWxa, wxaTitle, wxaThumbUrl, callback);
    }

    @Override
    public Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams params) {
        return SelectFactory.obtainIntent(context, params);
    }

    /**
     * The callback is written into the caller's own params object before the Intent is built, so
     * it stays set there after return and a reused params carries it into later calls.
     */
    @Override
    public Intent obtainSelectForMsgMultiForward(Context context, CommonSelectFragment_CommonSelectParams params,
            ActivityCallback callback) {
        // The parameters go whole (as obtainIntent hands them), so a value under any of its names reaches the screen.
        params.onSelectResult = callback;
        return SelectFactory.obtainIntent(context, params);
    }

    /**
     * maxSelect, maxSelectText and limitText reach SelectFactory untouched; no range check happens
     * here, so zero or negative limits go through as given.
     */
    @Override
    public void openAppStoreInstallAppSelect(Activity activity, long[] departmentIds, long[] userIds, int confirmType,
            int maxSelect, int maxSelectText, String limitText, SelectFactoryConstant.ContactSelectCallback callback) {
        SelectFactory.openAppStoreInstallAppSelect(activity, departmentIds, userIds, confirmType, maxSelect, maxSelectText,
                limitText, callback);
    }

    @Override
    public void openForSelectSingleConversation(Activity activity, String tip, ActivityCallback callback) {
        SelectFactory.openForSelectSingleConversation(activity, tip, callback);
    }

    /**
     * The Department, both id arrays and the callback are handed on as the same object references;
     * allowEmpty passes as given.
     */
    @Override
    public void openJsApiContactSelect(Activity activity, Department department, boolean multiSelect, int selectType,
            boolean allowEmpty, long[] departmentIds, long[] userIds, SelectFactoryConstant.ContactSelectCallback callback) {
        SelectFactory.openJsApiContactSelect(activity, department, multiSelect, selectType, allowEmpty, departmentIds, userIds,
                callback);
    }

    @Override
    public void openOneUserPicker(Activity activity, Class<? extends CommonSelectActivity> cls, String title,
            IContactItem[] items, ActivityCallback callback) {
        SelectFactory.openOneUserPicker(activity, cls, title, items, callback);
    }

    @Override
    public void openOnlyConversationSelectForActivity(Activity activity, int requestCode, ActivityCallback callback) {
        SelectFactory.openOnlyConversationSelectForActivity(activity, requestCode, callback);
    }

    /**
     * Seventeen arguments pass in order; the neighbouring booleans isForAttendance,
     * alwaysShowMultiSelect and onlyMultiConv share a type, so a reordering would compile
     * silently.
     */
    @Override
    public void openOnlyConversationSelectForActivity(Activity activity, boolean forwardConversation, String title,
            String tip, boolean showContacts, int confirmType, boolean multiSelect, int maxSelectCount,
            IContactItem[] initItems, int itemFilterType, String exceedLimitText, boolean isForAttendance,
            boolean alwaysShowMultiSelect, boolean onlyMultiConv, String extraText, int requestCode,
            ActivityCallback callback) {
        SelectFactory.openOnlyConversationSelectForActivity(activity, forwardConversation, title, tip, showContacts,
                confirmType, multiSelect, maxSelectCount, initItems, itemFilterType, exceedLimitText, isForAttendance,
                alwaysShowMultiSelect, onlyMultiConv, extraText, requestCode, callback);
    }

    @Override
    public void openOutFriendContactMultiSelForMark(Activity activity, int requestCode, long[] initIds, boolean showAll,
            int markType, ActivityCallback callback) {
        SelectFactory.openOutFriendContactMultiSelForMark(activity, requestCode, initIds, showAll, markType, callback);
    }

    @Override
    public void openSelectForMsgForwardWithinContacts(Activity activity, ActivityCallback callback, IContactItem[] items,
            String tip, int requestCode) {
        SelectFactory.openSelectForMsgForwardWithinContacts(activity, callback, items, tip, requestCode);
    }

    /**
     * The maps and the usersIds array are the caller's own objects, so anything SelectFactory
     * writes into them is seen by the caller; nothing is returned.
     */
    @Override
    public void toSelectItemIds(IContactItem[] items, Map<Long, IContactItem> departments, Map<Long, IContactItem> users,
            long[][] usersIds) {
        SelectFactory.toSelectItemIds(items, departments, users, usersIds);
    }
}
