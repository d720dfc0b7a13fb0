/*
 * Builds the intents that open the contact and conversation selection screens, and most methods
 * also start them. There are two ways of building: some methods put raw extras on an Intent aimed
 * at a select activity, and others fill a CommonSelectFragment_CommonSelectParams and turn it into
 * an intent through obtainIntent, then often retarget it with setClass. Results come back either
 * through onActivityResult, when the screen is started for a result, or through an
 * ActivityCallback or ContactSelectCallback carried in the intent or the params. Data that does
 * not travel in the intent goes through TempDataStore, under extra_key_select_init_data going in
 * and extra_key_select_result coming out, and through Department.setCacheDepartment. The static
 * readers near the end decode those results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.AddMemberSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ConversationAtUserListActivity;
import com.tencent.wework.contact.controller.ConversationMailContactSelectListActivity;
import com.tencent.wework.contact.controller.ConversationRedEnvelopContactSelectListActivity;
import com.tencent.wework.contact.controller.ConversationVoipSelectListActivity;
import com.tencent.wework.contact.controller.CreateConversationSelectActivity;
import com.tencent.wework.contact.controller.CustomerServiceRuleMemberSelectListActivity;
import com.tencent.wework.contact.controller.DepartmentSelectActivity;
import com.tencent.wework.contact.controller.DistributionServiceMemberSelectListActivity;
import com.tencent.wework.contact.controller.EnterpriseAdministratorListActivity;
import com.tencent.wework.contact.controller.ExternalGroupAddMemberSelectActivity;
import com.tencent.wework.contact.controller.GroupSpeakForbiddenSelectActivity;
import com.tencent.wework.contact.controller.MultiPstnSelectActivity;
import com.tencent.wework.contact.controller.ResignationDistributionSelectListActivity;
import com.tencent.wework.contact.controller.SubAdminDepartmentSelectActivity;
import com.tencent.wework.contact.controller.VoipAddMemberSelectActivity;
import com.tencent.wework.contact.controller.WholeStaffAddMemberSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and one nested callback type, with no static fields. Call order
 * matters only where TempDataStore or the cached department is written just before a screen is
 * started.
 */
public final class SelectFactory {
    /**
     * Adapts the untyped varargs onCallback of ActivityCallback to a typed onSelectResult.
     * onCallback is final, so a subclass gets results only through onSelectResult and cannot
     * change the checks below.
     */
    public abstract static class SelectResultCallback implements ActivityCallback {
        /**
         * isEmpty is true, with null items, whenever the results were missing, empty or not a
         * ContactItem array. Otherwise isEmpty is false and items is the array that arrived.
         */
        public abstract void onSelectResult(Activity activity, boolean isEmpty, ContactItem[] items);

        @Override
        public final void onCallback(Activity activity, Object... results) {
            // Anything thrown in here, including from a subclass's onSelectResult, is logged and
            // dropped, so the code that calls onCallback never sees the exception.
            try {
                // A null varargs array and a zero-length one are both reported as an empty
                // selection, not as an error.
                if ((results == null || results.length == 0)) {
                    onSelectResult(activity, true, null);
                    return;
                }

                // This tests the runtime type of the varargs array itself, not its elements. A
                // caller that passes one ContactItem[] as the whole argument list makes results
                // that very array, so it passes. A caller that passes single items, as
                // onCallback(a, item1, item2), gets a compiler-built Object[], which fails this
                // test and is reported as empty even though items were given.
                if (!(results instanceof ContactItem[])) {
                    onSelectResult(activity, true, null);
                    return;
                }

                // The array is passed on as is, not copied, so the subclass works on the caller's
                // own array.
                onSelectResult(activity, false, (ContactItem[]) results);
            } catch (Exception err) {
                Logger3.t("SelectFactory", "onCallback onSelectTempReulst err: ", err);
            }
        }
    }

    /**
     * Fills a single-select intent for CommonSelectActivity with the doc discussion forward flag
     * on and search data model 103, and returns it without starting it. In this class
     * openSelectForDocDiscussForward is the method that starts it, passing sense 102 and no
     * callback.
     */
    public static Intent createSelectIntent(Activity activity, int selectType, int sense, String title,
            long pickTimeId, long pickTimeId2, String source, CharSequence tips, CharSequence select_tips, String titleWhenForward,
            String contentWhenForward, Intent intent, int opType, ActivityCallback onSelectResult) {
        // A caller-supplied intent is reused, so any extras it already carries stay unless a key
        // below overwrites them.
        if (null == intent) {
            intent = new Intent();
        }
        // setClass replaces whatever component the passed intent had, so the screen is always
        // CommonSelectActivity.
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", selectType);
        intent.putExtra("extra_key_select_sense", sense);
        intent.putExtra("extra_key_select_title", title);
        intent.putExtra("extra_key_extra_data_str", source);
        // pickTimeId is stored under long1 and pickTimeId2 under long2. The readers must keep that
        // pairing.
        intent.putExtra("extra_key_extra_data_long1", pickTimeId);
        intent.putExtra("extra_key_extra_data_long2", pickTimeId2);
        intent.putExtra("extra_key_select_tips_title", tips);
        intent.putExtra("extra_key_select_tips", select_tips);
        intent.putExtra("select_extra_key_forward_op_type", opType);
        intent.putExtra("select_extra_key_forward_is_doc_discuss", true);
        intent.putExtra("select_extra_key_search_data_model", 103);
        intent.putExtra("select_extra_key_forward_doc_discuss_title", titleWhenForward);
        intent.putExtra("select_extra_key_forward_doc_discuss_content", contentWhenForward);
        // The callback goes through CallbackWrapper.wrap before it is put, even when it is null.
        // openSelectForDocDiscussForward passes null here.
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectResult));
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        intent.putExtra("extra_key_show_multi_select_banner", true);
        return intent;
    }

    /**
     * Builds the new conversation picker on params. It pins the id from
     * MK.service(IAccount.class).getVid() as a fixed item and caps the selection by the group
     * member limit. requestCode is only logged here; the caller chooses how to start the returned
     * intent.
     */
    public static Intent createNewConversationSelectIntent(Activity activity, int requestCode, boolean showInviteWx, boolean isForWork) {
        Logger3.d("SelectFactory", "openNewConversationSelect", "requestCode", Integer.valueOf(requestCode), "showInviteWx", Boolean.valueOf(showInviteWx));
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.selectLimit = 100;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.popupAnimation = true;
        params.multiSelect = true;
        params.showOpenCorpFolder = true;
        params.showCategoryFolder = true;
        params.showContactFolder = true;
        params.showCircleCorpFolder = true;
        params.showInviteWx = showInviteWx;
        params.onlySelectGroup = false;
        params.disableExternal = false;
        params.title = AppContext2.getString(2131824352);
        params.showConfirmDialog = true;
        params.confirmDialogType = 1;
        // filterWechatUser is true exactly when IEnterpriseMgr reports isCorpAllowOutFriend as
        // false.
        params.filterWechatUser = !IEnterpriseMgr.get().isCorpAllowOutFriend();
        // Exactly one id is fixed. A caller that needs more fixed members must replace this array
        // after the intent is built, not before.
        params.fixedItemIds = new long[]{MK.service(IAccount.class).getVid()};
        // A positive getGroupMemberMaxLimit wins: with 500 the cap is 500 and the limit text is
        // formatted with 500, and isGroupAdmin picks which of the two strings is used. Zero or a
        // negative value falls back to a cap of 2000, with the text formatted with the same 2000.
        if (IMsg.get().getGroupMemberMaxLimit() > 0) {
            params.maxSelectExceedLimitText = IMsg.get().isGroupAdmin() ? AppContext2.getString(2131827855, Integer.valueOf(IMsg.get().getGroupMemberMaxLimit())) : AppContext2.getString(2131827856, Integer.valueOf(IMsg.get().getGroupMemberMaxLimit()));
            params.maxSelectCount = IMsg.get().getGroupMemberMaxLimit();
        } else {
            params.maxSelectExceedLimitText = AppContext2.getString(2131830601, Integer.valueOf(2000));
            params.maxSelectCount = 2000;
        }
        params.isForWork = isForWork;
        // obtainIntent builds the intent for CommonSelectActivity with the params filled in. The
        // setClass below retargets it to CreateConversationSelectActivity and keeps the filled
        // extras, so it must come after obtainIntent.
        Intent intent = obtainIntent(activity, params);
        intent.setClass(activity, CreateConversationSelectActivity.class);
        return intent;
    }

    /**
     * Delegates with search view model type 0 and pinSelf false, so the own id is not fixed on
     * this path.
     */
    public static void openCreateConversationSelect(Activity activity, Class<? extends CreateConversationSelectActivity> cls, int requestCode, boolean showContactFolder, boolean showCircleCorpFolder, boolean multiSelect) {
        openConfiguredConversationSelect(activity, cls, requestCode, showContactFolder, showCircleCorpFolder, multiSelect, 0, false);
    }

    /**
     * Unlike createNewConversationSelectIntent, this picker sets no member cap and copies the
     * forwarding settings from the intent that started the calling activity. A select screen
     * opened from another select screen therefore keeps the first one's tips, confirm type, media,
     * mini program and doc discussion data.
     */
    public static void openConfiguredConversationSelect(Activity activity, Class<? extends CreateConversationSelectActivity> cls, int requestCode, boolean showContactFolder, boolean showCircleCorpFolder, boolean multiSelect, int searchViewModelType, boolean pinSelf) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.popupAnimation = true;
        params.multiSelect = multiSelect;
        params.showOpenCorpFolder = true;
        params.showCategoryFolder = true;
        params.showContactFolder = showContactFolder;
        params.showCircleCorpFolder = showCircleCorpFolder;
        params.disableExternal = false;
        params.title = AppContext2.getString(2131824352);
        params.showMultiSelectEntry = multiSelect;
        params.showConfirmDialog = true;
        params.confirmDialogType = 1;
        params.searchViewModelType = searchViewModelType;
        if (pinSelf) {
            // Only with pinSelf is the own id fixed. Otherwise fixedItemIds keeps its params
            // default.
            params.fixedItemIds = new long[]{MK.service(IAccount.class).getVid()};
        }
        ResourceBaseKey contentWhenForward = null;
        // getIntent can return null. Then every forwarding field keeps its default and
        // contentWhenForward stays null, and the summary extra further down is still put, as null.
        if (activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            // getStringExtra returns null when the extra is missing or was stored as a
            // CharSequence that is not a String. The null checks below then keep the params
            // default for the tips.
            String tipsTitle = intent.getStringExtra("extra_key_select_tips_title");
            String tips = intent.getStringExtra("extra_key_select_tips");
            // This is -1 when the caller intent has no confirm type. Unlike the tips, it is copied
            // even then and replaces the params default.
            int confirmType = intent.getIntExtra("extra_key_select_confirm_type", -1);
            if (tipsTitle != null) {
                params.tipsTitle = tipsTitle;
            }
            if (tips != null) {
                params.tip = tips;
            }
            params.confirmType = confirmType;
            params.isOnlyMultiConv = intent.getBooleanExtra("select_extra_key_is_only_multi_conv", false);
            params.mediaParam = (CommonSelectFragment_CommonSelectParams.CommonMediaParam) intent.getParcelableExtra("select_extra_key_media_param");
            contentWhenForward = (ResourceBaseKey) intent.getParcelableExtra("select_extra_key_forward_summary");
            // The calling activity's own media param is used only when the intent carried neither
            // a forward summary nor a media param and the caller is a CommonSelectActivity. A
            // forward summary alone is enough to leave mediaParam null.
            if (contentWhenForward == null && params.mediaParam == null && (activity instanceof CommonSelectActivity)) {
                params.mediaParam = ((CommonSelectActivity) activity).getMediaParam();
            }
            params.filterWechatUser = intent.getBooleanExtra("select_extra_key_is_filter_wechat_user", false);
            params.forwardIsWxa = intent.getBooleanExtra("select_extra_key_forward_is_wxa", false);
            params.wxaThumbAesKey = intent.getStringExtra("select_extra_key_forward_wxa_thumb_aes_key");
            // Passing params.wxaThumbSize as the default keeps its current value when the extra is
            // absent, where the other wxa fields become null.
            params.wxaThumbSize = intent.getIntExtra("select_extra_key_forward_wxa_thumb_size", params.wxaThumbSize);
            params.wxaThumbFileId = intent.getStringExtra("select_extra_key_forward_wxa_thumb_file_id");
            params.wxaThumbUrl = intent.getStringExtra("select_extra_key_forward_wxa_thumb_url");
            params.wxaTitle = intent.getStringExtra("select_extra_key_forward_wxa_title");
            params.isMergeForward = intent.getBooleanExtra("select_extra_key_is_merge_forward", false);
            params.forwardIsDocDiscuss = intent.getBooleanExtra("select_extra_key_forward_is_doc_discuss", false);
            params.docDiscussContent = intent.getStringExtra("select_extra_key_forward_doc_discuss_content");
            params.docDiscussTitle = intent.getStringExtra("select_extra_key_forward_doc_discuss_title");
        }
        // The forward summary is not put on params. It is attached to the built intent after
        // obtainIntent, together with the class choice.
        Intent selectIntent = obtainIntent(activity, params);
        Class activityClass = cls;
        // A null class falls back to CreateConversationSelectActivity.
        if (cls == null) {
            activityClass = CreateConversationSelectActivity.class;
        }
        selectIntent.setClass(activity, activityClass);
        selectIntent.putExtra("select_extra_key_forward_summary", contentWhenForward);
        // Only a positive requestCode starts the screen for a result. 0 and negative values use
        // startActivity, so the caller gets no onActivityResult and must rely on what the screen
        // does itself.
        if (requestCode > 0) {
            activity.startActivityForResult(selectIntent, requestCode);
        } else {
            activity.startActivity(selectIntent);
        }
    }

    /**
     * Multi select is on by default in this overload.
     */
    public static void openNewConversationSelect(Activity activity, int requestCode) {
        openNewConversationSelect(activity, requestCode, true);
    }

    public static void openNewConversationSelect(Activity activity, int requestCode, boolean multiSelect) {
        // Shows both the contact folder and the circle corp folder and uses the default
        // CreateConversationSelectActivity.
        openCreateConversationSelect(activity, null, requestCode, true, true, multiSelect);
    }

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult rather
     * than only to its activity's.
     */
    public static void openNewConversationSelect(Fragment fragment, int requestCode, boolean showInviteWx, boolean isForWork) {
        // The fragment's activity is the context for the intent, so the fragment must be attached
        // when this is called.
        Intent intent = createNewConversationSelectIntent(fragment.getActivity(), requestCode, showInviteWx, isForWork);
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /**
     * Same intent as the fragment overload with isForWork false, started from the activity. Only a
     * positive requestCode asks for a result.
     */
    public static void openNewConversationSelectForActivity(Activity activity, int requestCode, boolean showInviteWx) {
        Logger3.d("SelectFactory", "openNewConversationSelectForActivity", "requestCode", Integer.valueOf(requestCode), "showInviteWx", Boolean.valueOf(showInviteWx));
        Intent intent = createNewConversationSelectIntent(activity, requestCode, showInviteWx, false);
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Opens a multi select over CommonSelectActivity with sense 128, filter type 32 and a fixed
     * cap of 2000, whose limit text is formatted with the same 2000. It always calls
     * startActivityForResult, whatever requestCode is.
     */
    public static void openNewVipConversationSelectForActivity(Activity activity, int requestCode) {
        Logger3.d("SelectFactory", "openNewConversationSelectForActivity", "requestCode", Integer.valueOf(requestCode));
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 128);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("select_extra_key_max_select_exceed_limit_text", AppContext2.getString(2131830601, Integer.valueOf(2000)));
        intent.putExtra("select_extra_key_max_select_count", 2000);
        intent.putExtra("extra_key_item_filter_type", 32);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the caller's tips and confirm type into a new multi select intent with sense 100,
     * then passes the given emails along.
     */
    public static void openNewConversationSelect(Activity activity, String[] emails, int requestCode) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        // Same copy rule as openConfiguredConversationSelect: the tips only when present, the
        // confirm type always, -1 when the caller intent has none.
        if (activity.getIntent() != null) {
            Intent callerIntent = activity.getIntent();
            String tipsTitle = callerIntent.getStringExtra("extra_key_select_tips_title");
            String tips = callerIntent.getStringExtra("extra_key_select_tips");
            int confirmType = callerIntent.getIntExtra("extra_key_select_confirm_type", -1);
            if (tipsTitle != null) {
                intent.putExtra("extra_key_select_tips_title", tipsTitle);
            }
            if (tips != null) {
                intent.putExtra("extra_key_select_tips", tips);
            }
            intent.putExtra("extra_key_select_confirm_type", confirmType);
        }
        intent.putExtra("select_extra_key_emails", emails);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
        // The all-select button extra is put only when AppContext2.isStringArrayEmpty reports the
        // emails as non-empty. For null or empty emails the extra is absent, not false.
        if (!AppContext2.isStringArrayEmpty(emails)) {
            intent.putExtra("select_extra_key_is_show_all_select_btn", true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a department multi select with sense 113 and filter type 72. The initial selection
     * goes through TempDataStore rather than the intent, while the fixed ids travel as an extra.
     */
    public static void openDepartmentSelect(Activity activity, int requestCode, long[] fixedItemIds, boolean supportSearch, List<ContactItem> list) {
        Intent intent = new Intent(activity, DepartmentSelectActivity.class);
        // The class is swapped to SubAdminDepartmentSelectActivity before any extra is put.
        // setClass changes only the target, so both classes receive the same extras.
        if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
            intent.setClass(activity, SubAdminDepartmentSelectActivity.class);
        }
        if (activity.getIntent() != null) {
            Intent callerIntent = activity.getIntent();
            String tipsTitle = callerIntent.getStringExtra("extra_key_select_tips_title");
            String tips = callerIntent.getStringExtra("extra_key_select_tips");
            int confirmType = callerIntent.getIntExtra("extra_key_select_confirm_type", -1);
            if (tipsTitle != null) {
                intent.putExtra("extra_key_select_tips_title", tipsTitle);
            }
            if (tips != null) {
                intent.putExtra("extra_key_select_tips", tips);
            }
            intent.putExtra("extra_key_select_confirm_type", confirmType);
        }
        intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("select_extra_key_support_search", supportSearch);
        intent.putExtra("extra_key_select_sense", 113);
        intent.putExtra("extra_key_item_filter_type", 72);
        // A null list gives a zero-length array. For a non-empty list, toArray fills the exactly
        // sized array in list order, so a list of 3 items gives a 3-element array. For an empty
        // list the zero-length array is kept as it is.
        ContactItem[] initItems = new ContactItem[list == null ? 0 : list.size()];
        if (list != null && list.size() > 0) {
            initItems = list.toArray(initItems);
        }
        // The put comes before startActivityForResult. openSelectForIncentiveRedEnvelope and
        // obtainSelectForMsgMultiForward write the same key, so a later put from any of them
        // replaces this one.
        TempDataStore.getInstance().put("extra_key_select_init_data", initItems);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131832010));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * When singleSelect is set, the page is single select with filter type 128. Otherwise it is multi-select
     * with no filter extra.
     */
    public static void openSelectForGroupVoip(Activity activity, int requestCode, long conversationId, boolean videoTalk, boolean singleSelect, boolean showMeetingTips) {
        // The voip list screen receives the conversation id directly and the video flag inside a
        // Bundle. The all-select button, the invite extra and the meeting tips flag are put in
        // both the single and the multi case.
        Intent intent = new Intent(activity, ConversationVoipSelectListActivity.class);
        intent.putExtra("popupAnimation", true);
        if (singleSelect) {
            intent.putExtra("extra_key_multi_select", false);
            intent.putExtra("extra_key_item_filter_type", 128);
        } else {
            intent.putExtra("extra_key_multi_select", true);
        }
        intent.putExtra("extra_key_select_sense", 110);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        // videoTalk travels inside a Bundle under select_extra_key_key_saved_data rather than as a
        // top-level extra, so the reader has to unpack that bundle to find it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("videoTalk", videoTalk);
        intent.putExtra("select_extra_key_key_saved_data", bundle);
        intent.putExtra("select_extra_key_show_invite_wechat", true);
        intent.putExtra("select_extra_key_is_show_all_select_btn", true);
        intent.putExtra("select_extra_key_is_can_show_meetingtips", showMeetingTips);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A null class falls back to ConversationMailContactSelectListActivity. Filter type 129, sense
     * 105 and the all-select button are the same in every group mail overload, and no popup
     * animation extra is put.
     */
    public static void openSelectForGroupMail(Activity activity, Class<?> cls, int requestCode, long conversationId) {
        Class activityClass = cls;
        if (cls == null) {
            activityClass = ConversationMailContactSelectListActivity.class;
        }
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 105);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        intent.putExtra("extra_key_item_filter_type", 129);
        intent.putExtra("select_extra_key_is_show_all_select_btn", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates with a null class, so ConversationMailContactSelectListActivity is used.
     */
    public static void openSelectForGroupMail(Activity activity, int requestCode, long conversationId) {
        openSelectForGroupMail(activity, null, requestCode, conversationId);
    }

    /**
     * The fragment overload always targets CommonSelectActivity, not the mail list activity the
     * other overloads default to, and the result returns to the fragment.
     */
    public static void openSelectForGroupMail(Fragment fragment, int requestCode, long conversationId) {
        Intent intent = new Intent(fragment.getActivity(), CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 105);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        intent.putExtra("extra_key_item_filter_type", 129);
        intent.putExtra("select_extra_key_is_show_all_select_btn", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a single select with sense 104. Any non-zero requestCode goes through
     * startActivityForResult, but only codes of 0 or above make the platform deliver
     * onActivityResult, so a negative code returns nothing.
     */
    public static void openPstnCallSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 104);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
        intent.putExtra("select_extra_key_is_show_star_contact_folder", true);
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Same sense 104 as openPstnCallSelect, but multi select with the banner, and without the star
     * contact folder extra.
     */
    public static void openPstnCallSelectForMulti(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_show_multi_select_banner", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 104);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Targets MultiPstnSelectActivity. The caller's fixed items are passed as parcelables and the
     * interrupt flag is passed as given.
     */
    public static void openPstnMultiSelect(Activity activity, int requestCode, boolean interruptMultiPstn, ContactItem[] fixedItems) {
        Intent intent = new Intent(activity, MultiPstnSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_show_multi_select_banner", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 104);
        intent.putExtra("select_extra_key_interrupt_multi_pstn", interruptMultiPstn);
        // The cast makes the compiler pick the Parcelable[] overload of putExtra, so these items
        // travel inside the intent, unlike the TempDataStore route used for initial items
        // elsewhere.
        intent.putExtra("select_extra_key_fixed_items", (Parcelable[]) fixedItems);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
        intent.putExtra("select_extra_key_is_show_star_contact_folder", true);
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Returns, without starting, a single-select intent with sense 130, confirm type 1 and op type
     * 0. The extra string and the tips come from the caller.
     */
    public static Intent obtainSelectForRobotCardShare(Activity activity, String title, String extraData, CharSequence tipsTitle, CharSequence tips) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", 1);
        intent.putExtra("extra_key_select_sense", 130);
        intent.putExtra("extra_key_select_title", title);
        intent.putExtra("extra_key_extra_data_str", extraData);
        intent.putExtra("extra_key_extra_data_long1", 0);
        intent.putExtra("extra_key_extra_data_long2", 0);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", 0);
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        return intent;
    }

    /**
     * Shows only the given items: RawUsers index with selectRawItems on, and the contacts,
     * departments, index and open corp folder all off. It starts with startActivity, so the pick
     * comes back only through selectCallback. A null callback leaves the params default, and a
     * null cls falls back to EnterpriseAdministratorListActivity.
     */
    public static void openEnterpriseAdminSelect(Activity activity, Class<? extends SuperActivity> cls, String title, ContactItem[] items, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RawUsers.ordinal();
        params.multiSelect = false;
        params.disableExternal = false;
        params.enableIndex = false;
        params.hideDeselectedSize = false;
        params.showOpenCorpFolder = false;
        params.showDepartment = false;
        params.rawItems = items;
        params.selectRawItems = true;
        params.showContacts = false;
        params.title = title;
        if (selectCallback != null) {
            params.onSelectResult = selectCallback;
        }
        // obtainIntent targets CommonSelectActivity first. The setClass below overrides that with
        // the chosen class and keeps the filled extras.
        Intent intent = obtainIntent(activity, params);
        Class activityClass = cls;
        if (cls == null) {
            activityClass = EnterpriseAdministratorListActivity.class;
        }
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
    }

    /**
     * Single select over the given users only, as openEnterpriseAdminSelect; a null class opens
     * CommonSelectActivity.
     */
    public static void openOneUserPicker(Activity activity, Class<? extends CommonSelectActivity> cls, String title, IContactItem[] items, ActivityCallback callback) {
        // callback must not be null: the bound method reference callback::onCallback throws
        // NullPointerException as soon as it is evaluated, before any screen opens. The items are
        // first converted with ContactItem.toContactItems, and a null cls becomes
        // CommonSelectActivity.
        openEnterpriseAdminSelect(activity, cls != null ? cls : CommonSelectActivity.class, title, ContactItem.toContactItems(items), callback::onCallback);
    }

    /**
     * Returns without opening anything when activityCallback is null. specialFixedIds goes to
     * specialFixedItemIds and fixedIds to fixedItemIds unchanged, on a multi select over the
     * Normal index with filter type 64.
     */
    public static void openAddEnterpriseAdminSelect(Activity activity, long[] specialFixedIds, long[] fixedIds, ActivityCallback activityCallback, Class<?> cls) {
        if (activityCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131824197);
        params.specialFixedItemIds = specialFixedIds;
        params.fixedItemIds = fixedIds;
        params.itemFilterType = 64;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    // Opens the limited multi select once both the departments and the users have been loaded.
    public static void openAppStoreInstallAppSelect(Activity activity, long[] departmentIds, long[] userIds, int confirmType,
            int maxSelect, int maxSelectText, String limitText, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        if (selectCallback == null) {
            return;
        }
        // The holders are plain objects whose value field changes, because the anonymous runnable
        // and callbacks can only capture effectively final locals. Both lookups and openWhenReady
        // share these two instances.
        ValueHolder<ArrayList<ContactItem>> userItems = new ValueHolder<>();
        // Opens the limited multi-select only after both the departments and the users have been
        // loaded. The two lookups may finish in either order, and each one may run inline or
        // through a callback. A null holder value means that lookup has not finished yet; an empty
        // list means it finished with nothing to add. The page opens only when both values are
        // non-null. If both id arrays are null or empty, the second inline run opens the page with
        // an empty initial list. A lookup with a non-zero code, or one that returns no items,
        // fills its holder with an empty list and still calls the runnable, so the page opens
        // with what the other lookup found.
        ValueHolder<ArrayList<ContactItem>> departmentItems = new ValueHolder<>();
        Runnable openWhenReady = new Runnable() {
            @Override
            public void run() {
                // Both holders must be set before the page opens. When the department branch runs
                // inline, its call sees userItems.value still null, so nothing happens until the
                // user branch runs.
                if (userItems.value != null && departmentItems.value != null) {
                    // Users come first in the merged list, then departments, whatever order the
                    // lookups finished in.
                    ArrayList<ContactItem> list = new ArrayList<>();
                    list.addAll(userItems.value);
                    list.addAll(departmentItems.value);
                    // maxSelectText is only the number formatted into the default limit text, and
                    // a non-empty limitText replaces that text. maxSelect is the real cap.
                    openMultiSelectWithLimit(activity, list.toArray(new ContactItem[list.size()]), confirmType, maxSelect,
                            maxSelectText, limitText, selectCallback);
                }
            }
        };
        if (departmentIds != null && departmentIds.length != 0) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIds, new IGetChildDepartmentsCallback() {
                public void onResult(int i, Department[] departments) {
                    departmentItems.value = new ArrayList<>();
                    if (i == 0 && departments != null && departments.length > 0) {
                        for (Department department : departments) {
                            // Type 2 marks a department item here, the same type that splitItemIds
                            // sorts into department ids.
                            departmentItems.value.add(new ContactItem(2, department, false));
                        }
                    }
                    openWhenReady.run();
                }
            });
        } else {
            departmentItems.value = new ArrayList<>();
            openWhenReady.run();
        }
        if (userIds != null && userIds.length != 0) {
            UserManager.getUserByIdWithScene(userIds, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int i, User[] users) {
                    userItems.value = new ArrayList<>();
                    if (i == 0 && users != null && users.length > 0) {
                        for (User user : users) {
                            // Type 1 marks a user item, the type that splitItemIds sends to user
                            // ids.
                            userItems.value.add(new ContactItem(1, user, false));
                        }
                    }
                    openWhenReady.run();
                }
            });
        } else {
            userItems.value = new ArrayList<>();
            openWhenReady.run();
        }
    }

    /**
     * Sense, fixed ids and title all come from the caller, the title through its resource id. The
     * result returns through onActivityResult for requestCode.
     */
    public static void openGroupMgrForbidSpeakMemberSelect(Activity activity, int selectSense, long[] fixedItemIds, long conversationId, int titleResId, int requestCode) {
        Intent intent = new Intent(activity, GroupSpeakForbiddenSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", selectSense);
        intent.putExtra("extra_key_select_title", AppContext2.getString(titleResId));
        intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        intent.putExtra("extra_key_select_conver_id", conversationId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing when selectCallback is null. Otherwise it opens CommonSelectActivity with sense
     * 126, and the pick returns only through the wrapped callback, since startActivity is used.
     */
    public static void openJsApiContactSelect(Activity activity, Department department, boolean multiSelect, int itemFilterType, boolean forAttendance, long[] initDeptIds, long[] initIds, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        if (selectCallback != null) {
            Intent intent = new Intent(activity, CommonSelectActivity.class);
            intent.putExtra("extra_key_select_sense", 126);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_show_multi_select_banner", true);
            intent.putExtra("extra_key_multi_select", multiSelect);
            intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
            // The department is handed over through Department.setCacheDepartment rather than the
            // intent, before startActivity. A null department is passed on as given.
            Department.setCacheDepartment(department);
            intent.putExtra("select_extra_key_select_init_dept_ids", initDeptIds);
            intent.putExtra("select_extra_key_select_init_ids", initIds);
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(selectCallback));
            intent.putExtra("extra_key_item_filter_type", itemFilterType);
            // forAttendance adds both the always-visible multi select bar state and the attendance
            // flag. Without it neither extra is put.
            if (forAttendance) {
                intent.putExtra("select_extra_key_multi_select_view_state", SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal());
                intent.putExtra("select_extra_key_is_for_attendance", true);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Single select over conversations with external items disabled, confirm type 1 and filter
     * type 512, forwarding a conversation. Started with startActivity, so the pick arrives only
     * through activityCallback.
     */
    public static void openForSelectSingleConversation(Activity activity, String tip, ActivityCallback activityCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.Conversation.ordinal();
        params.disableExternal = true;
        params.multiSelect = false;
        params.enableIndex = false;
        params.hideDeselectedSize = false;
        params.showOpenCorpFolder = false;
        params.showDepartment = false;
        params.itemFilterType = 512;
        params.confirmType = 1;
        params.forwardConversation = true;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        params.forwardOpType = 0;
        params.showMultiSelectEntry = false;
        params.tip = tip;
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Returns at once without a callback. It opens a multi select over recent contacts with self
     * excluded, external items disabled, no open corp folder, and a cap of 300 whose limit text is
     * formatted with the same 300.
     */
    public static void openConversationMemberSelect(Activity mActivity, long[] initDeptIds, long[] initIds, long[] filterDiscussIds, SelectFactoryConstant.ContactSelectCallback selectCallback, boolean z) {
        if (selectCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.showCategoryFolder = true;
        params.canSelectSelf = false;
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131823570);
        params.maxSelectCount = 300;
        params.maxSelectExceedLimitText = AppContext2.getString(2131823567, Integer.valueOf(300));
        params.selectInitDeptIds = initDeptIds;
        params.selectInitIds = initIds;
        params.groupGuideType = 118;
        params.itemFilterType = 0;
        params.showConfirmDialog = true;
        params.confirmDialogType = 2;
        params.showOpenCorpFolder = false;
        params.disableExternal = true;
        if (selectCallback != null) {
            params.onSelectResult = selectCallback;
        }
        mActivity.startActivity(obtainIntent(mActivity, params));
    }

    /**
     * Multi select over the given department items only, with initDeptIds preselected and the
     * forward op hidden.
     */
    public static void openRawDepartmentSelect(Activity activity, ContactItem[] rawItems, long[] initDeptIds, ActivityCallback activityCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        // Integer.MAX_VALUE sets no practical cap, so the given raw items are the only limit.
        params.maxSelectCount = Integer.MAX_VALUE;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RawDepartment.ordinal();
        params.multiSelect = true;
        params.forwardOpHidden = true;
        params.disableExternal = false;
        params.enableIndex = false;
        params.hideDeselectedSize = false;
        params.showOpenCorpFolder = true;
        params.showDepartment = false;
        params.rawItems = rawItems;
        params.hasConfirmTip = false;
        params.title = AppContext2.getString(2131832010);
        params.showPinnedHeaderView = false;
        params.selectRawItems = true;
        params.selectInitDeptIds = initDeptIds;
        params.showConfirmDialog = true;
        params.confirmDialogType = 2;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Multi select over the given raw users with initItems preselected, no practical cap, and the
     * id from getCurrentVid fixed.
     */
    public static void openRawUserSelect(Activity activity, ContactItem[] rawItems, ContactItem[] initItems, ActivityCallback activityCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.maxSelectCount = Integer.MAX_VALUE;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RawUsers.ordinal();
        params.multiSelect = true;
        params.fixedItemIds = new long[]{MK.service(IAccount.class).getCurrentVid()};
        params.disableExternal = false;
        params.enableIndex = false;
        params.hideDeselectedSize = false;
        params.showOpenCorpFolder = true;
        params.showDepartment = false;
        params.rawItems = rawItems;
        params.initItems = initItems;
        params.hasConfirmTip = false;
        params.title = AppContext2.getString(2131825423);
        params.showPinnedHeaderView = true;
        params.selectRawItems = true;
        params.groupGuideType = 100;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Same raw user page as openRawUserSelect but without initial items, pinned header or group
     * guide type, and with another title.
     */
    public static void openGrpConvSelectPage(Activity activity, IContactItem[] rawItems, ActivityCallback activityCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.maxSelectCount = Integer.MAX_VALUE;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RawUsers.ordinal();
        params.multiSelect = true;
        params.fixedItemIds = new long[]{MK.service(IAccount.class).getCurrentVid()};
        params.disableExternal = false;
        params.enableIndex = false;
        params.hideDeselectedSize = false;
        params.showOpenCorpFolder = true;
        params.showDepartment = false;
        params.rawItems = rawItems;
        params.hasConfirmTip = false;
        params.title = AppContext2.getString(2131824352);
        params.showPinnedHeaderView = false;
        params.selectRawItems = true;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Uses maxSelect both as the cap and as the number in the default limit text, and passes an
     * empty limitText so that text is kept. For example, maxSelect 50 gives a cap of 50 and text
     * formatted with 50.
     */
    public static void openMultiSelectWithDefaultTip(Activity activity, ContactItem[] initItems, int confirmType, int maxSelect, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        openMultiSelectWithLimit(activity, initItems, confirmType, maxSelect, maxSelect, "", selectCallback);
    }

    /**
     * A cap of 300 with confirm dialog type 2. The 300 also goes into the limit text.
     */
    public static void openMultiSelectWith300Limit(Activity activity, ContactItem[] initItems, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        openMultiSelectWithDefaultTip(activity, initItems, 2, 300, selectCallback);
    }

    /**
     * Opens the department multi select with no department. Like it, nothing opens when
     * selectCallback is null.
     */
    public static void openMultiSelect(Activity activity, ContactItem[] initItems, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        openDepartmentMultiSelect(activity, initItems, (Department) null, selectCallback);
    }

    /**
     * Returns at once for a null fragment. z picks between two titles and, when true, turns the
     * confirm tip off, since hasConfirmTip is its negation.
     */
    public static void openImportantContactMultiSelFromFragment(Fragment mFragment, int requestCode, long[] fixedItemIds, ActivityCallback activityCallback, boolean z) {
        if (mFragment == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.popupAnimation = true;
        params.multiSelect = true;
        params.showCategoryFolder = true;
        params.showContactFolder = true;
        params.title = AppContext2.getString(z ? 2131832717 : 2131824202);
        params.hasConfirmTip = !z;
        params.disableExternal = false;
        params.showCircleCorpFolder = true;
        params.filterWechatUser = false;
        params.fromVipGroup = true;
        // Null or empty fixedItemIds leave the params default in place.
        if (fixedItemIds != null && fixedItemIds.length > 0) {
            params.fixedItemIds = fixedItemIds;
        }
        // Set even when null, unlike most methods here, which keep the params default for a null
        // callback.
        params.onSelectResult = activityCallback;
        // Positive codes send the result to the fragment. 0 and negative codes start without one.
        // Each branch builds its own intent from the same params through the fragment's activity.
        if (requestCode > 0) {
            mFragment.startActivityForResult(obtainIntent(mFragment.getActivity(), params), requestCode);
        } else {
            mFragment.startActivity(obtainIntent(mFragment.getActivity(), params));
        }
    }

    /**
     * Raw extras version with sense 115. The fixed ids are put only when non-empty, the callback
     * only when non-null, and the screen is always started for a result.
     */
    public static void openImportantContactMultiSel(Activity activity, int requestCode, long[] fixedItemIds, ActivityCallback activityCallback) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 115);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824202));
        if (fixedItemIds != null && fixedItemIds.length > 0) {
            intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        }
        if (activityCallback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(activityCallback));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * sortByCorp controls sorting by company for outside friends.
     */
    public static void openOutFriendContactMultiSel(Activity activity, int requestCode, long[] fixedItemIds, boolean sortByCorp, ActivityCallback activityCallback) {
        // Sense 121. The fixed ids and callback are put only when present, and
        // select_extra_key_is_filter_wechat_user is put as false.
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 121);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824338));
        if (fixedItemIds != null && fixedItemIds.length > 0) {
            intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        }
        // The key string must match the reader's exactly, including its crop spelling.
        intent.putExtra("select_extra_key_is_out_can_sort_by_crop", sortByCorp);
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        if (activityCallback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(activityCallback));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like openOutFriendContactMultiSel, but with sense 129 and an extra outFriendFilterType
     * passed as given.
     */
    public static void openOutFriendContactMultiSelForMark(Activity activity, int requestCode, long[] fixedItemIds, boolean sortByCorp, int outFriendFilterType, ActivityCallback activityCallback) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 129);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824338));
        if (fixedItemIds != null && fixedItemIds.length > 0) {
            intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        }
        intent.putExtra("select_extra_key_is_out_can_sort_by_crop", sortByCorp);
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        intent.putExtra("select_extra_key_filter_type_for_out_friends", outFriendFilterType);
        if (activityCallback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(activityCallback));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds members to an existing conversation. Current members plus the own id are fixed, the cap
     * comes from the group limit or the group kind, and the group kind picks the target class.
     */
    public static void openGroupSettingSelect(Activity activity, int requestCode, long conversationId, boolean showContactFolder, boolean showCorpContact, boolean showCircleCorpFolder, boolean showInviteWx, boolean isForWork) {
        Logger3.d("SelectFactory", "openGroupSettingSelect", "conversationId", Long.valueOf(conversationId));
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.selectLimit = 100;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131824352);
        params.conversationId = conversationId;
        params.showCategoryFolder = true;
        params.onlySelectGroup = false;
        params.showInviteWx = showInviteWx;
        // A null item for this id leaves fixedItemIds unset, counts as not whole staff when
        // picking the cap, and selects AddMemberSelectActivity.
        ConversationItem conversationItem = IConversation.get().getConversationItem(conversationId);
        if (conversationItem != null) {
            WwConversation.ConvMember[] membersFilterAppAndGroupRobot = conversationItem.getConversation().getMembersFilterAppAndGroupRobot();
            if (membersFilterAppAndGroupRobot != null && membersFilterAppAndGroupRobot.length > 0) {
                // The HashSet drops duplicate vids, including the own id when it is already a
                // member, and the null check skips empty member slots.
                Set<Long> fixedIds = new HashSet<>();
                for (WwConversation.ConvMember convMember : membersFilterAppAndGroupRobot) {
                    if (convMember != null) {
                        fixedIds.add(convMember.vid);
                    }
                }
                // The own id is added only inside this branch, so a conversation with no listed
                // members leaves no id fixed at all.
                fixedIds.add(MK.service(IAccount.class).getVid());
                params.fixedItemIds = AppContext2.toLongArray(fixedIds);
            }
        }
        // A positive group limit wins, as in createNewConversationSelectIntent. Otherwise a whole
        // staff group gets 10000 and any other group 2000, so a whole staff group with no limit
        // gets cap 10000 and its text formatted with 10000.
        if (IMsg.get().getGroupMemberMaxLimit() > 0) {
            params.maxSelectExceedLimitText = IMsg.get().isGroupAdmin() ? AppContext2.getString(2131827855, Integer.valueOf(IMsg.get().getGroupMemberMaxLimit())) : AppContext2.getString(2131827856, Integer.valueOf(IMsg.get().getGroupMemberMaxLimit()));
            params.maxSelectCount = IMsg.get().getGroupMemberMaxLimit();
        } else {
            boolean isWholeStaff = conversationItem != null ? conversationItem.isWholeStaffGroup() : false;
            params.maxSelectExceedLimitText = AppContext2.getString(2131830601, Integer.valueOf(isWholeStaff ? 10000 : 2000));
            params.maxSelectCount = isWholeStaff ? 10000 : 2000;
        }
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.disableExternal = true;
        params.showContactFolder = showContactFolder;
        params.showCorpContact = showCorpContact;
        params.showCircleCorpFolder = showCircleCorpFolder;
        params.showOpenCorpFolder = true;
        params.showConfirmDialog = true;
        params.confirmDialogType = 1;
        params.filterWechatUser = !IEnterpriseMgr.get().isCorpAllowOutFriend();
        params.isForWork = isForWork;
        Intent intent = obtainIntent(activity, params);
        // Whole staff is tested first, so a group reported as both whole staff and external opens
        // WholeStaffAddMemberSelectActivity. Only after that does an external group get
        // ExternalGroupAddMemberSelectActivity.
        if (conversationItem != null && conversationItem.isWholeStaffGroup()) {
            intent.setClass(activity, WholeStaffAddMemberSelectActivity.class);
        } else if (conversationItem != null && conversationItem.isExternalGroup()) {
            intent.setClass(activity, ExternalGroupAddMemberSelectActivity.class);
        } else {
            intent.setClass(activity, AddMemberSelectActivity.class);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns early without a callback. Like the conversation member picker, but discussion ids in
     * filterDiscussIds are filtered out and there is no confirm dialog.
     */
    public static void openDocAtMemberSelect(Activity activity, long[] initDeptIds, long[] initIds, long[] filterDiscussIds, SelectFactoryConstant.ContactSelectCallback selectCallback, boolean z) {
        if (selectCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.canSelectSelf = false;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.showCategoryFolder = true;
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131823570);
        params.maxSelectCount = 300;
        params.maxSelectExceedLimitText = AppContext2.getString(2131823567, Integer.valueOf(300));
        params.selectInitDeptIds = initDeptIds;
        params.selectInitIds = initIds;
        params.filterDiscussIds = filterDiscussIds;
        params.docMentionMode = false;
        params.groupGuideType = 118;
        params.itemFilterType = 1024;
        // The dialog is off, yet confirmDialogType is still set to 2, as in the other member
        // pickers.
        params.showConfirmDialog = false;
        params.confirmDialogType = 2;
        params.showOpenCorpFolder = false;
        params.disableExternal = true;
        if (selectCallback != null) {
            params.onSelectResult = selectCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Same settings as openDocAtMemberSelect except that group chats are supported, the group
     * guide type is 119 and the confirm dialog is shown. It also returns at once without a
     * callback.
     */
    public static void openMailDocMemberSelect(Activity activity, long[] initDeptIds, long[] initIds, long[] filterDiscussIds, SelectFactoryConstant.ContactSelectCallback selectCallback, Class<?> cls, boolean z) {
        if (selectCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.canSelectSelf = false;
        params.supportMyGroupChat = true;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.showCategoryFolder = true;
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131823570);
        params.maxSelectCount = 300;
        params.maxSelectExceedLimitText = AppContext2.getString(2131823567, Integer.valueOf(300));
        params.selectInitDeptIds = initDeptIds;
        params.selectInitIds = initIds;
        params.filterDiscussIds = filterDiscussIds;
        params.docMentionMode = false;
        params.groupGuideType = 119;
        params.itemFilterType = 1024;
        params.showConfirmDialog = true;
        params.confirmDialogType = 2;
        params.showOpenCorpFolder = false;
        params.disableExternal = true;
        if (selectCallback != null) {
            params.onSelectResult = selectCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Returns early without a callback. specialFixedIds is the special fixed set and fixedIds the normal fixed
     * set.
     */
    public static void openTcntDocMemberSelect(Activity activity, long[] specialFixedIds, long[] fixedIds, long[] filterDiscussIds, SelectFactoryConstant.ContactSelectCallback selectCallback, boolean z) {
        if (selectCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.showCategoryFolder = true;
        params.canSelectSelf = false;
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131823570);
        params.maxSelectCount = 300;
        params.maxSelectExceedLimitText = AppContext2.getString(2131823567, Integer.valueOf(300));
        // Nothing is preselected: this picker takes special fixed and fixed ids instead of initial
        // ids, with filter type 0.
        params.specialFixedItemIds = specialFixedIds;
        params.fixedItemIds = fixedIds;
        params.groupGuideType = 118;
        params.itemFilterType = 0;
        params.showConfirmDialog = true;
        params.confirmDialogType = 2;
        params.showOpenCorpFolder = false;
        params.disableExternal = true;
        if (selectCallback != null) {
            params.onSelectResult = selectCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Returns at once without a callback. Like openTcntDocMemberSelect, but over the Normal index
     * with filter type 64 and the open corp folder shown, and without the category folder.
     */
    public static void openNewCloudDiskFolderSelect(Activity mActivity, long[] specialFixedIds, long[] fixedIds, SelectFactoryConstant.ContactSelectCallback selectCallback, Class<?> cls, boolean z) {
        if (selectCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.disableExternal = true;
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131823570);
        params.maxSelectCount = 300;
        params.maxSelectExceedLimitText = AppContext2.getString(2131823567, Integer.valueOf(300));
        params.specialFixedItemIds = specialFixedIds;
        params.fixedItemIds = fixedIds;
        params.itemFilterType = 64;
        params.showConfirmDialog = true;
        params.confirmDialogType = 2;
        params.showOpenCorpFolder = true;
        if (selectCallback != null) {
            params.onSelectResult = selectCallback;
        }
        mActivity.startActivity(obtainIntent(mActivity, params));
    }

    /**
     * The cap starts unlimited. A positive maxSelectCount replaces it, so the -1 passed by
     * openPhoneFriendSelectPage keeps it unlimited.
     */
    public static void openPhoneFriendSelectPageWithFixedMembers(Activity activity, int requestCode, ActivityCallback activityCallback, long[] fixedItemIds, boolean showTopBar, int maxSelectCount, int oneStepTaskId, boolean needDialog) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        // Sense 2000 here, where most params-based pages in this class use 9999.
        params.selectSense = 2000;
        params.maxSelectCount = Integer.MAX_VALUE;
        params.indexDataType = SelectFactoryConstant.IndexDataType.PhoneFriend.ordinal();
        params.multiSelect = true;
        params.confirmBarState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.enableIndex = true;
        params.confirmDialogType = 2;
        params.showOpenCorpFolder = true;
        params.friendListType = 1;
        params.hideDeselectedSize = true;
        // showTopBar maps to the AlwaysVisible ordinal and false to AlwaysGone.
        params.topBarState = (showTopBar ? SelectFactoryConstant.MultiSelectViewState.AlwaysVisible : SelectFactoryConstant.MultiSelectViewState.AlwaysGone).ordinal();
        params.title = AppContext2.getString(2131824355);
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        if (fixedItemIds != null && fixedItemIds.length > 0) {
            params.fixedItemIds = fixedItemIds;
        }
        params.includeSelf = true;
        if (maxSelectCount > 0) {
            params.maxSelectCount = maxSelectCount;
            params.maxSelectExceedLimitText = AppContext2.getString(2131823912);
        }
        // 0 keeps the params default task id.
        if (oneStepTaskId != 0) {
            params.oneStepTaskId = oneStepTaskId;
        }
        params.needDialog = needDialog;
        params.hasConfirmTip = false;
        // Every non-zero code, negatives included, goes through startActivityForResult. Only 0
        // uses startActivity.
        if (requestCode != 0) {
            activity.startActivityForResult(obtainIntent(activity, params), requestCode);
        } else {
            activity.startActivity(obtainIntent(activity, params));
        }
    }

    /**
     * Same cap rule as the phone friend page: a positive maxSelectCount sets the cap and switches off the
     * custom tip.
     */
    public static void openWechatFriendSelectPageWithFixedMembers(Activity activity, int requestCode, ActivityCallback activityCallback, long[] fixedItemIds, boolean showTopBar, boolean showWechatInvite, int maxSelectCount, int oneStepTaskId, boolean enableIndex, boolean altButtonLabels, boolean needDialog) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.maxSelectCount = Integer.MAX_VALUE;
        params.indexDataType = SelectFactoryConstant.IndexDataType.WechatFriend.ordinal();
        params.multiSelect = true;
        params.disableExternal = false;
        params.enableIndex = enableIndex;
        params.hideDeselectedSize = true;
        params.topBarState = (showTopBar ? SelectFactoryConstant.MultiSelectViewState.AlwaysVisible : SelectFactoryConstant.MultiSelectViewState.AlwaysGone).ordinal();
        // selectRawItems is on here, unlike the phone friend page, and the index can be turned off
        // through enableIndex.
        params.selectRawItems = true;
        params.title = AppContext2.getString(2131824356);
        params.showWechatInvite = showWechatInvite;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        if (fixedItemIds != null && fixedItemIds.length > 0) {
            params.fixedItemIds = fixedItemIds;
        }
        params.includeSelf = true;
        if (maxSelectCount > 0) {
            params.maxSelectCount = maxSelectCount;
            params.maxSelectExceedLimitText = AppContext2.getString(2131823912);
            params.useCustomTip = false;
        }
        // altButtonLabels swaps in a different pair of button labels.
        if (altButtonLabels) {
            params.leftTextResId = 2131831491;
            params.rightTextResId = 2131831492;
        }
        if (oneStepTaskId != 0) {
            params.oneStepTaskId = oneStepTaskId;
        }
        params.needDialog = needDialog;
        params.hasConfirmTip = false;
        if (requestCode != 0) {
            activity.startActivityForResult(obtainIntent(activity, params), requestCode);
        } else {
            activity.startActivity(obtainIntent(activity, params));
        }
    }

    /**
     * Defaults: no fixed members, top bar hidden, invite shown, no cap, since -1 is not positive,
     * no task id, index on, standard button labels and no dialog.
     */
    public static void openWechatFriendSelectPage(Activity activity, int requestCode, ActivityCallback activityCallback) {
        openWechatFriendSelectPageWithFixedMembers(activity, requestCode, activityCallback, null, false, true, -1, 0, true, false, false);
    }

    /**
     * Defaults: no fixed members, top bar hidden, no cap, since -1 is not positive, no task id and
     * no dialog.
     */
    public static void openPhoneFriendSelectPage(Activity activity, int requestCode, ActivityCallback activityCallback) {
        openPhoneFriendSelectPageWithFixedMembers(activity, requestCode, activityCallback, null, false, -1, 0, false);
    }

    /**
     * Fills the full overload with the default title, single select, max count -1, no initial
     * items, filter type 256, empty limit and extra text, no attendance, no bar, and onlyMultiConv
     * true.
     */
    public static void openOnlyConversationSelectForActivity(Activity activity, boolean forwardConversation, String tip, boolean showContacts, int confirmType, int requestCode, ActivityCallback activityCallback) {
        openOnlyConversationSelectForActivity(activity, forwardConversation, AppContext2.getString(2131824352), tip, showContacts, confirmType, false, -1, null, 256, "", false, false, true, "", requestCode, activityCallback);
    }

    /**
     * Forwards a conversation with an empty tip, contacts shown and confirm type -1.
     */
    public static void openOnlyConversationSelectForActivity(Activity activity, int requestCode, ActivityCallback activityCallback) {
        openOnlyConversationSelectForActivity(activity, true, "", true, -1, requestCode, activityCallback);
    }

    /**
     * Any non-zero requestCode starts the screen for a result.
     */
    public static void openOnlyConversationSelectForActivity(Activity activity, boolean forwardConversation, String title, String tip, boolean showContacts, int confirmType, boolean multiSelect, int maxSelectCount, IContactItem[] initItems, int itemFilterType, String limitText, boolean forAttendance, boolean showMultiSelectBar, boolean onlyMultiConv, String extraText, int requestCode, ActivityCallback activityCallback) {
        // maxSelectCount, initItems and limitText go in as given with no positive or null check,
        // so the -1 from the short overloads reaches the params as -1. The header text and icon
        // are fixed.
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.Conversation.ordinal();
        params.forwardOpType = 0;
        params.forwardConversation = forwardConversation;
        params.multiSelect = multiSelect;
        params.itemFilterType = itemFilterType;
        params.isOnlyMultiConv = onlyMultiConv;
        params.confirmType = confirmType;
        params.showContacts = showContacts;
        params.maxSelectCount = maxSelectCount;
        params.initItems = initItems;
        params.maxSelectExceedLimitText = limitText;
        params.isForAttendance = forAttendance;
        params.extraText = extraText;
        params.headerText = AppContext2.getString(2131827682);
        params.headerIconResId = 2131233789;
        // The bar state is set only when asked. Otherwise the params default stays.
        if (showMultiSelectBar) {
            params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        }
        params.tip = tip;
        params.title = title;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        if (requestCode != 0) {
            activity.startActivityForResult(obtainIntent(activity, params), requestCode);
        } else {
            activity.startActivity(obtainIntent(activity, params));
        }
    }

    /**
     * The initial items are converted by ContactItem.toContactItems and go through TempDataStore
     * under the same key openDepartmentSelect uses. Users behind
     * select_extra_key_is_filter_wechat_user are filtered on this screen.
     */
    public static void openSelectForIncentiveRedEnvelope(Activity activity, int requestCode, long conversationId, IContactItem[] initItems) {
        Intent intent = new Intent(activity, ConversationRedEnvelopContactSelectListActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        TempDataStore.getInstance().put("extra_key_select_init_data", ContactItem.toContactItems(initItems));
        intent.putExtra("extra_key_select_sense", 109);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824341));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        intent.putExtra("select_extra_key_is_filter_wechat_user", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Single-select forward with sense 102, the default title, long1 0 and no source, tips or
     * callback. The log line records the same values.
     */
    public static void openSelectForWxaMsgForward(Activity activity, int requestCode, int confirmType, long dataLong2, String wxaTitle, String wxaThumbUrl, int opType) {
        Logger3.d("SelectFactory", "openSelectForWxaMsgForward", Integer.valueOf(requestCode), Long.valueOf(0L), Long.valueOf(dataLong2), null, null, null);
        activity.startActivityForResult(obtainSelectForWxaMsgForward(activity, confirmType, 102, AppContext2.getString(2131824352), 0L, dataLong2, null, null, null, wxaTitle, wxaThumbUrl, null, opType, null), requestCode);
    }

    /**
     * Goes through createSelectIntent, so the doc discussion flag, search model 103 and the multi
     * select banner come with it.
     */
    public static void openSelectForDocDiscussForward(Activity activity, int requestCode, int selectType, long pickTimeId2, String titleWhenForward, String contentWhenForward, int opType) {
        Logger3.d("SelectFactory", "openSelectForWxaMsgForward", Integer.valueOf(requestCode), Long.valueOf(0L), Long.valueOf(pickTimeId2), null, null, null);
        activity.startActivityForResult(createSelectIntent(activity, selectType, 102, AppContext2.getString(2131824352), 0L, pickTimeId2, null, null, null, titleWhenForward, contentWhenForward, null, opType, null), requestCode);
    }

    /**
     * Unlike most forward pickers here, this one is multi select, with confirm type 1 and only the
     * tips text set.
     */
    public static void openSelectForDocMsgForward(Activity activity, String tips, int requestCode) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("extra_key_select_confirm_type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSelectForMsgForward(Activity activity, int requestCode, int selectType, long pickTimeId, long pickTimeId2, String source) {
        // Empty tips title and tips text.
        openSelectForMsgForward(activity, requestCode, selectType, pickTimeId, pickTimeId2, source, "", "");
    }

    public static void openSelectForMsgForward(Activity activity, int requestCode, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tipsTitle, CharSequence tips) {
        // No base intent, so obtainSelectForMsgForward creates a new one.
        openSelectForMsgForward(activity, requestCode, selectType, pickTimeId, pickTimeId2, source, tipsTitle, tips, null);
    }

    public static void openSelectForMsgForward(Activity activity, int requestCode, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        Logger3.d("SelectFactory", "openSelectForMsgForward", Integer.valueOf(requestCode), Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tipsTitle, tips);
        // opType -1 marks this path. openSelectForMsgForwardSurpportMulti passes 0 instead.
        startSelectForMsgForward(activity, requestCode, selectType, pickTimeId, pickTimeId2, source, tipsTitle, tips, intent, -1);
    }

    /**
     * Multi select of raw users with custom left and right labels and no popup animation. It is
     * started without a request code, so results come only through activityCallback.
     */
    public static void openSelectForResignationDistribution(Activity activity, ActivityCallback activityCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RawUsers.ordinal();
        params.multiSelect = true;
        params.filterWechatUser = false;
        params.title = AppContext2.getString(2131831688);
        params.leftTextResId = 2131831686;
        params.rightTextResId = 2131831687;
        params.disableExternal = false;
        params.popupAnimation = false;
        if (activityCallback != null) {
            params.onSelectResult = activityCallback;
        }
        Intent intent = obtainIntent(activity, params);
        intent.setClass(activity, ResignationDistributionSelectListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Base single-select forward intent, which the shorter obtainSelectForMsgForward overloads
     * fill with sense 102 and the default title. A passed intent keeps its extras, and setClass
     * retargets it.
     */
    public static Intent obtainSelectForMsgForward(Activity activity, int confirmType, int sense, String title, long dataLong1, long dataLong2, String dataStr, CharSequence tipsTitle, CharSequence tips, Intent intent, int opType) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", confirmType);
        intent.putExtra("extra_key_select_sense", sense);
        intent.putExtra("extra_key_select_title", title);
        intent.putExtra("extra_key_extra_data_str", dataStr);
        intent.putExtra("extra_key_extra_data_long1", dataLong1);
        intent.putExtra("extra_key_extra_data_long2", dataLong2);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", opType);
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        return intent;
    }

    /**
     * Routes through the nine-argument obtainSelectForMsgForward, which fixes sense 102 and the
     * default title.
     */
    private static void startSelectForMsgForward(Activity activity, int requestCode, int confirmType, long dataLong1, long dataLong2, String dataStr, CharSequence tipsTitle, CharSequence tips, Intent intent, int opType) {
        Logger3.d("SelectFactory", "openSelectForMsgForward", Integer.valueOf(requestCode), Long.valueOf(dataLong1), Long.valueOf(dataLong2), dataStr, tipsTitle, tips);
        activity.startActivityForResult(obtainSelectForMsgForward(activity, confirmType, dataLong1, dataLong2, dataStr, tipsTitle, tips, intent, opType), requestCode);
    }

    /**
     * Fragment twin of startSelectForMsgForward. The result returns to the fragment, and the
     * fragment's activity is the context.
     */
    private static void startFragmentSelectForMsgForward(SuperFragment fragment, int requestCode, int confirmType, long dataLong1, long dataLong2, String dataStr, CharSequence tipsTitle, CharSequence tips, Intent intent, int opType) {
        Logger3.d("SelectFactory", "openSelectForMsgForward", Integer.valueOf(requestCode), Long.valueOf(dataLong1), Long.valueOf(dataLong2), dataStr, tipsTitle, tips);
        fragment.startActivityForResult(obtainSelectForMsgForward(fragment.getActivity(), confirmType, dataLong1, dataLong2, dataStr, tipsTitle, tips, intent, opType), requestCode);
    }

    /**
     * The base forward intent plus the wxa flag, title and thumb url and the wrapped callback.
     * openSelectForWxaMsgForward passes a null callback.
     */
    public static Intent obtainSelectForWxaMsgForward(Activity activity, int confirmType, int sense, String title, long dataLong1, long dataLong2, String dataStr, CharSequence tipsTitle, CharSequence tips, String wxaTitle, String wxaThumbUrl, Intent intent, int opType, ActivityCallback onSelectResult) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", confirmType);
        intent.putExtra("extra_key_select_sense", sense);
        intent.putExtra("extra_key_select_title", title);
        intent.putExtra("extra_key_extra_data_str", dataStr);
        intent.putExtra("extra_key_extra_data_long1", dataLong1);
        intent.putExtra("extra_key_extra_data_long2", dataLong2);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", opType);
        intent.putExtra("select_extra_key_forward_is_wxa", true);
        intent.putExtra("select_extra_key_forward_wxa_title", wxaTitle);
        intent.putExtra("select_extra_key_forward_wxa_thumb_url", wxaThumbUrl);
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectResult));
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        return intent;
    }

    public static Intent obtainSelectForMsgForward(Activity activity, int confirmType, long dataLong1, long dataLong2, String dataStr, CharSequence tipsTitle, CharSequence tips, Intent intent, int opType) {
        // Sense 102 and the default title are fixed here for every caller of this overload.
        return obtainSelectForMsgForward(activity, confirmType, 102, AppContext2.getString(2131824352), dataLong1, dataLong2, dataStr, tipsTitle, tips, intent, opType);
    }

    /**
     * Starts through AppContext2.startActivityFromAppContext instead of an activity, with confirm
     * type 3 and op type 0. scene is not used.
     */
    public static void openShareSelect(int scene, int forwardType, boolean showTodoAdd, boolean showShareToBbs) {
        Intent intent = new Intent(AppContext2.appContext, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_select_confirm_type", 3);
        intent.putExtra("select_extra_key_forward_type", forwardType);
        intent.putExtra("select_extra_key_forward_op_type", 0);
        intent.putExtra("select_extra_key_is_show_todo_add", showTodoAdd);
        intent.putExtra("select_extra_key_is_show_share_to_bbs", showShareToBbs);
        // The cloud disk folder is shown only for forwardType 1. Every other value hides it.
        boolean showCloudDiskFolder = true;
        if (forwardType != 1) {
            showCloudDiskFolder = false;
        }
        intent.putExtra("select_extra_key_is_show_cloud_disk_folder", showCloudDiskFolder);
        AppContext2.startActivityFromAppContext(intent);
    }

    public static Intent obtainSelectForMsgForward(Activity mActivity, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        // Confirm type 1, zero longs, empty source and opType -1.
        return obtainSelectForMsgForward(mActivity, 1, 0L, 0L, "", tipsTitle, tips, intent, -1);
    }

    /**
     * Does nothing when selectCallback is null. It differs from openJsApiContactSelect by always
     * showing the multi select bar, always setting the attendance flag and showing the root when
     * empty.
     */
    public static void openAttendaceStatisticDeptSelect(Activity mActivity, Department department, boolean multiSelect, int itemFilterType, long[] initDeptIds, long[] initIds, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        if (selectCallback != null) {
            Intent intent = new Intent(mActivity, CommonSelectActivity.class);
            intent.putExtra("extra_key_select_sense", 126);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_show_multi_select_banner", true);
            intent.putExtra("extra_key_multi_select", multiSelect);
            intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
            Department.setCacheDepartment(department);
            intent.putExtra("select_extra_key_multi_select_view_state", SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal());
            intent.putExtra("select_extra_key_is_for_attendance", true);
            intent.putExtra("select_extra_key_is_show_root_when_empty", true);
            intent.putExtra("select_extra_key_select_init_dept_ids", initDeptIds);
            intent.putExtra("select_extra_key_select_init_ids", initIds);
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(selectCallback));
            intent.putExtra("extra_key_item_filter_type", itemFilterType);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Starts from CustomerServiceRuleMemberSelectListActivity.createParams, then overrides the
     * list settings with a cap of 100 and the given initial items. The intent comes from that
     * activity's createIntent and is started through AppContext2.startActivitySafely.
     */
    public static void openCustomerServicePluginSelectPage(Activity activity, IContactItem[] initItems, ActivityCallback activityCallback) {
        CommonSelectFragment_CommonSelectParams params = CustomerServiceRuleMemberSelectListActivity.createParams(null, activityCallback);
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.multiSelect = true;
        params.showDepartment = true;
        params.showOpenCorpFolder = true;
        params.isForAttendance = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.showConfirmDialog = true;
        params.confirmDialogType = 2;
        params.fromCustomerService = true;
        params.initItems = initItems;
        params.maxSelectCount = 100;
        AppContext2.startActivitySafely(activity,
                CustomerServiceRuleMemberSelectListActivity.createIntent(activity, params, 1,
                        CustomerServiceToolService.getService().DefaultOwnerAdminGroup()));
    }

    /**
     * Params come from DistributionServiceMemberSelectListActivity.createParams. The confirm type,
     * the vid to filter and the operation type are put after obtainIntent, and setClass retargets
     * the intent.
     */
    public static void openCustomerServiceSelectPage(Activity activity, long filterVid, int customerOperationType, ActivityCallback activityCallback) {
        Intent intent = obtainIntent(activity, DistributionServiceMemberSelectListActivity.createParams(null, activityCallback));
        intent.setClass(activity, DistributionServiceMemberSelectListActivity.class);
        intent.putExtra("extra_key_select_confirm_type", 3);
        intent.putExtra("select_extra_key_filter_vid", filterVid);
        intent.putExtra("select_extra_key_customer_operation_type", customerOperationType);
        activity.startActivity(intent);
    }

    /**
     * Returns at once without a callback. Opens a department multi select with departments
     * selectable, initDeptIds preselected, the attendance flag on and self excluded.
     */
    public static void openCustomerServiceStatisticDeptSelect(Activity activity, boolean multiSelect, int itemFilterType, long[] initDeptIds, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        if (selectCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.canSelectSelf = false;
        params.popupAnimation = true;
        params.multiSelect = multiSelect;
        params.title = AppContext2.getString(2131824352);
        params.showOpenCorpFolder = true;
        params.selectInitDeptIds = initDeptIds;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.isForAttendance = true;
        params.itemFilterType = itemFilterType;
        params.departmentSelectable = true;
        params.onSelectResult = selectCallback;
        params.showConfirmDialog = true;
        params.groupGuideType = 112;
        params.confirmDialogType = 2;
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Does nothing when the fragment is null or not attached to an activity. allowAtAll for this
     * conversation is read before the intent is built and passed under its upper-case key.
     */
    public static void openSelectForMsgRemainder(Fragment mFragment, int requestCode, long conversationId) {
        if (!(mFragment == null || mFragment.getActivity() == null)) {
            boolean allowAtAll = IConversation.get().allowAtAll(conversationId);
            Logger3.v("SelectFactory", "SelectFactory.openSelectForMsgRemainder", "allowAtAll", Boolean.valueOf(allowAtAll));
            Intent intent = new Intent(mFragment.getActivity(), ConversationAtUserListActivity.class);
            intent.putExtra("SELECT_EXTRA_KEY_IS_ALLOW_AT_ALL", allowAtAll);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_multi_select", false);
            intent.putExtra("extra_key_select_sense", 103);
            intent.putExtra("extra_key_select_title", AppContext2.getString(2131824342));
            intent.putExtra("extra_key_select_conver_id", conversationId);
            intent.putExtra("select_extra_key_is_filter_wechat_user", false);
            mFragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Single-select share with sense 102, confirm type 3 and op type 0. The emails go into the
     * intent as given.
     */
    public static void openShareSelect(Activity activity, String[] emails, int requestCode) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("select_extra_key_emails", emails);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 102);
        // Non-empty emails pick one title string, while null or empty emails pick the default
        // title.
        intent.putExtra("extra_key_select_title", AppContext2.getString(emails != null && emails.length > 0 ? 2131829712 : 2131824352));
        intent.putExtra("extra_key_select_confirm_type", 3);
        intent.putExtra("select_extra_key_forward_op_type", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false, logs and opens nothing when onSelectResult is null. Otherwise it starts the
     * screen from the given context and returns true, and results arrive only through the
     * callback, since startActivity is used.
     */
    public static boolean openSelectForMsgForward(Context context, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tipsTitle, CharSequence tips, ActivityCallback onSelectResult, int opType, SelectFactoryConstant.ForwardParam forwardParam) {
        if (onSelectResult == null) {
            Logger3.t("SelectFactory", "openSelectForMsgForward(...IOnSelectContactResult) MUST set callback");
            return false;
        }
        Logger3.d("SelectFactory", "openSelectForMsgForward", Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tipsTitle, tips);
        Intent intent = new Intent();
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectResult));
        intent.setClass(context, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", selectType);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_extra_data_str", source);
        intent.putExtra("extra_key_extra_data_long1", pickTimeId);
        intent.putExtra("extra_key_extra_data_long2", pickTimeId2);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", opType);
        intent.putExtra("select_extra_key_forward_param", forwardParam);
        context.startActivity(intent);
        return true;
    }

    /**
     * Minimal single-select forward with sense 102. No confirm type, tips or op type extras are
     * put.
     */
    public static void openSelectForMsgForward(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openSelectForMsgForward(SuperFragment fragment, int requestCode, long pickTimeId, long pickTimeId2, String source, String tips) {
        // Select type 1 with an empty tips title and tips as the tips text. opType -1 is added by
        // openSelectForMsgForwardFromFragment.
        openSelectForMsgForwardFromFragment(fragment, requestCode, 1, pickTimeId, pickTimeId2, source, "", tips, null);
    }

    /**
     * Never returns false: the callback is wrapped and put even when null. initIds are put only
     * when AppContext2.isLongArrayEmpty reports them non-empty, and multiSelect comes from the
     * caller.
     */
    public static boolean openSelectForMsgForwardEx(Activity activity, int selectType, long pickTimeId, long pickTimeId2, String source, boolean multiSelect, long[] initIds, CharSequence tips, CharSequence select_tips, int opType, boolean isWxa, String wxaTitle, String wxaThumbUrl, ActivityCallback onSelectResult) {
        Logger3.d("SelectFactory", "openSelectForMsgForward", Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tips, select_tips);
        Intent intent = new Intent();
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", multiSelect);
        intent.putExtra("extra_key_select_confirm_type", selectType);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_extra_data_str", source);
        intent.putExtra("extra_key_extra_data_long1", pickTimeId);
        intent.putExtra("extra_key_extra_data_long2", pickTimeId2);
        intent.putExtra("extra_key_select_tips_title", tips);
        intent.putExtra("extra_key_select_tips", select_tips);
        intent.putExtra("select_extra_key_forward_op_type", opType);
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectResult));
        intent.putExtra("select_extra_key_forward_is_wxa", isWxa);
        intent.putExtra("select_extra_key_forward_wxa_title", wxaTitle);
        intent.putExtra("select_extra_key_forward_wxa_thumb_url", wxaThumbUrl);
        if (!AppContext2.isLongArrayEmpty(initIds)) {
            intent.putExtra("select_extra_key_select_init_ids", initIds);
        }
        activity.startActivity(intent);
        return true;
    }

    /**
     * Like openSelectForMsgForward with a Context, plus an emails extra and a class choice. A null
     * cls falls back to CommonSelectActivity.
     */
    public static boolean openMailForwardSelect(Context context, Class<? extends CommonSelectActivity> cls, String[] emails, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tips, CharSequence select_tips, ActivityCallback onSelectResult, int opType, SelectFactoryConstant.ForwardParam forwardParam) {
        if (onSelectResult == null) {
            Logger3.t("SelectFactory", "openSelectForMailForward(...IOnSelectContactResult) MUST set callback");
            return false;
        }
        Logger3.d("SelectFactory", "openSelectForMailForward", Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tips, select_tips);
        Intent intent = new Intent();
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectResult));
        Class activityClass = cls;
        if (cls == null) {
            activityClass = CommonSelectActivity.class;
        }
        intent.setClass(context, activityClass);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", selectType);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_extra_data_str", source);
        intent.putExtra("extra_key_extra_data_long1", pickTimeId);
        intent.putExtra("extra_key_extra_data_long2", pickTimeId2);
        intent.putExtra("extra_key_select_tips_title", tips);
        intent.putExtra("extra_key_select_tips", select_tips);
        intent.putExtra("select_extra_key_forward_op_type", opType);
        intent.putExtra("select_extra_key_forward_param", forwardParam);
        intent.putExtra("select_extra_key_emails", emails);
        context.startActivity(intent);
        return true;
    }

    /**
     * opType -1, and the result returns to the fragment.
     */
    public static void openSelectForMsgForwardFromFragment(SuperFragment fragment, int requestCode, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        Logger3.d("SelectFactory", "openSelectForMsgForwardFromFragment", Integer.valueOf(requestCode), Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tipsTitle, tips);
        fragment.startActivityForResult(obtainSelectForMsgForward(fragment.getActivity(), selectType, pickTimeId, pickTimeId2, source, tipsTitle, tips, intent, -1), requestCode);
    }

    /**
     * opType 0 here, against -1 on the plain forward path. Everything else matches
     * openSelectForMsgForward.
     */
    public static void openSelectForMsgForwardSurpportMulti(Activity activity, int requestCode, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        Logger3.d("SelectFactory", "openSelectForMsgForward", Integer.valueOf(requestCode), Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tipsTitle, tips);
        startSelectForMsgForward(activity, requestCode, selectType, pickTimeId, pickTimeId2, source, tipsTitle, tips, intent, 0);
    }

    public static void openSelectForMsgForwardSurpportMulti(SuperFragment fragment, int requestCode, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        Logger3.d("SelectFactory", "openSelectForMsgForward", Integer.valueOf(requestCode), Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tipsTitle, tips);
        startFragmentSelectForMsgForward(fragment, requestCode, selectType, pickTimeId, pickTimeId2, source, tipsTitle, tips, intent, 0);
    }

    public static void openSelectForMsgForward(Activity activity, int requestCode, long pickTimeId, long pickTimeId2, String source) {
        // Select type 1 with empty tips title and tips.
        openSelectForMsgForward(activity, requestCode, 1, pickTimeId, pickTimeId2, source, "", "");
    }

    /**
     * Multi select with sense 107 for the conversation, with no folder, filter or callback extras.
     */
    public static void openSelectForGroupPstn(Activity activity, int requestCode, long conversationId) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 107);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The default limit text is formatted with maxSelectText, which may differ from the real cap
     * maxSelect, and a non-empty limitText then replaces it. limitText must not be null, since its
     * length is read. For example, maxSelect 20, maxSelectText 20 and an empty limitText give a
     * cap of 20 with the formatted text.
     */
    public static void openMultiSelectWithLimit(Activity activity, ContactItem[] initItems, int confirmType, int maxSelect, int maxSelectText, String limitText, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.disableExternal = true;
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131821673);
        params.maxSelectCount = maxSelect;
        params.maxSelectExceedLimitText = AppContext2.getString(2131821672, Integer.valueOf(maxSelectText));
        if (limitText.length() > 0) {
            params.maxSelectExceedLimitText = limitText;
        }
        params.showOpenCorpFolder = true;
        params.initItems = initItems;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.isForAttendance = true;
        params.itemFilterType = 64;
        params.groupGuideType = 118;
        params.showConfirmDialog = true;
        // The caller's confirmType becomes the confirm dialog type, so
        // openMultiSelectWith300Limit's 2 ends up here.
        params.confirmDialogType = confirmType;
        if (selectCallback != null) {
            params.onSelectResult = selectCallback;
        }
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Returns at once without a callback. Cap 300 with matching limit text, filter type 64, and
     * the department carried on params.
     */
    public static void openDepartmentMultiSelect(Activity activity, ContactItem[] initItems, Department department, SelectFactoryConstant.ContactSelectCallback selectCallback) {
        if (selectCallback == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.disableExternal = true;
        params.popupAnimation = true;
        params.multiSelect = true;
        params.title = AppContext2.getString(2131823570);
        params.maxSelectCount = 300;
        params.maxSelectExceedLimitText = AppContext2.getString(2131823567, Integer.valueOf(300));
        params.initItems = initItems;
        params.itemFilterType = 64;
        params.showConfirmDialog = true;
        params.confirmDialogType = 2;
        params.showOpenCorpFolder = true;
        params.groupGuideType = 118;
        params.department = department;
        params.onSelectResult = selectCallback;
        activity.startActivity(obtainIntent(activity, params));
    }

    /**
     * Picks a plain call picker or a conversation picker. No conversation, or a single chat, gives
     * sense 112 on VoipAddMemberSelectActivity; a group conversation gives sense 111 on
     * ConversationVoipSelectListActivity with the local conversation id attached. The intent is
     * returned, not started.
     */
    public static Intent obtainVoipCallSelectForMulti(Activity activity, long[] fixedItemIds, long remoteId, SelectFactoryConstant.ContactSelectCallback selectCallback, ActivityCallback onSpecialItemClickListener) {
        Intent intent = new Intent(activity, VoipAddMemberSelectActivity.class);
        // A remoteId of 99 skips the lookup and takes the sense 112 path directly.
        ConversationItem conversationItem = remoteId != 99L ? IConversation.get().getConversationItemByRemoteId(remoteId) : null;
        int selectSense;
        if (conversationItem == null || IConversation.get().isSingleConversation(conversationItem.getId())) {
            selectSense = 112;
        } else {
            selectSense = 111;
            long id = conversationItem.getId();
            intent.setClass(activity, ConversationVoipSelectListActivity.class);
            // The local conversation id is passed here, not remoteId.
            intent.putExtra("extra_key_select_conver_id", id);
        }
        Logger3.d("SelectFactory", "obtainVoipCallSelectForMulti():", Long.valueOf(remoteId), Integer.valueOf(selectSense));
        // The same size is both the cap and the number in the limit text. A size of 9 gives a cap
        // of 9 and text formatted with 9.
        int voipMaxSize = IVoip.get().getVoipMaxSize();
        intent.putExtra("popupAnimation", true);
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
        intent.putExtra("extra_key_show_multi_select_banner", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", selectSense);
        intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        intent.putExtra("select_extra_key_max_select_count", voipMaxSize);
        intent.putExtra("select_extra_key_max_select_exceed_limit_text", AppContext2.getString(2131831025, Integer.valueOf(voipMaxSize)));
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        // Each callback extra is put only when its callback is non-null.
        if (selectCallback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(selectCallback));
        }
        if (onSpecialItemClickListener != null) {
            intent.putExtra("select_extra_key_on_special_item_click_listener", CallbackWrapper.wrap(onSpecialItemClickListener));
        }
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        intent.putExtra("select_extra_key_show_invite_wechat", true);
        intent.putExtra("select_extra_key_is_show_star_contact_folder", true);
        return intent;
    }

    /**
     * The given items become initItems of a multi select over recent contacts with filter type 129
     * and a cap of 2000. Only a positive requestCode asks for a result.
     */
    public static void openSelectWithFixedItems(Activity mActivity, int requestCode, ContactItem[] initItems) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        params.popupAnimation = true;
        params.multiSelect = true;
        params.showOpenCorpFolder = true;
        params.showCategoryFolder = true;
        params.showContactFolder = true;
        params.showCircleCorpFolder = true;
        params.disableExternal = false;
        params.title = AppContext2.getString(2131824352);
        params.itemFilterType = 129;
        params.showConfirmDialog = true;
        params.confirmDialogType = 1;
        params.maxSelectExceedLimitText = AppContext2.getString(2131830601, Integer.valueOf(2000));
        params.maxSelectCount = 2000;
        params.initItems = initItems;
        params.headerIconResId = 2131234699;
        params.headerText = AppContext2.getString(2131824330);
        if (requestCode > 0) {
            mActivity.startActivityForResult(obtainIntent(mActivity, params), requestCode);
        } else {
            mActivity.startActivity(obtainIntent(mActivity, params));
        }
    }

    /**
     * Same as openSelectForMsgForward with a Context, but with a class choice. A null cls falls
     * back to CommonSelectActivity, and a null callback makes it return false.
     */
    public static boolean openForwardSelect(Context mContext, Class<? extends CommonSelectActivity> cls, int selectType, long pickTimeId, long pickTimeId2, String source, CharSequence tipsTitle, CharSequence tips, ActivityCallback onSelectResult, int opType, SelectFactoryConstant.ForwardParam forwardParam) {
        if (onSelectResult == null) {
            Logger3.t("SelectFactory", "openSelectForMsgForward(...IOnSelectContactResult) MUST set callback");
            return false;
        }
        Logger3.d("SelectFactory", "openSelectForMsgForward", Long.valueOf(pickTimeId), Long.valueOf(pickTimeId2), source, tipsTitle, tips);
        Intent intent = new Intent();
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectResult));
        Class activityClass = cls;
        if (cls == null) {
            activityClass = CommonSelectActivity.class;
        }

        intent.setClass(mContext, activityClass);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", selectType);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppContext2.getString(2131824352));
        intent.putExtra("extra_key_extra_data_str", source);
        intent.putExtra("extra_key_extra_data_long1", pickTimeId);
        intent.putExtra("extra_key_extra_data_long2", pickTimeId2);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", opType);
        intent.putExtra("select_extra_key_forward_param", forwardParam);
        mContext.startActivity(intent);
        return true;
    }

    /**
     * Single select over the given items only, shown with list mode 20, confirm type 1 and op type
     * 0. Any non-zero requestCode asks for a result.
     */
    public static void openSelectForMsgForwardWithinContacts(Activity mActivity, ActivityCallback callback, IContactItem[] rawItems, String tip, int requestCode) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.RawUsers.ordinal();
        params.multiSelect = false;
        params.disableExternal = false;
        params.enableIndex = false;
        params.hideDeselectedSize = false;
        params.showOpenCorpFolder = false;
        params.showDepartment = false;
        params.rawItems = rawItems;
        params.selectRawItems = true;
        params.listMode = 20;
        params.showPinnedHeaderView = false;
        params.confirmType = 1;
        params.title = AppContext2.getString(2131824198);
        if (callback != null) {
            params.onSelectResult = callback;
        }
        params.forwardOpType = 0;
        params.tip = tip;
        if (requestCode != 0) {
            mActivity.startActivityForResult(obtainIntent(mActivity, params), requestCode);
        } else {
            mActivity.startActivity(obtainIntent(mActivity, params));
        }
    }

    public static void openSelectForShare(Activity activity, int requestCode, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        // Select type 1, zero longs and a null source, reusing the caller's intent when one is
        // given.
        openSelectForMsgForward(activity, requestCode, 1, 0L, 0L, null, tipsTitle, tips, intent);
    }

    /**
     * Returns the given intent, or a new one for null, with the summary put. A null summary is put
     * as null.
     */
    public static Intent fillForwardIntent(Intent intent, ResourceBaseKey summary) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.putExtra("select_extra_key_forward_summary", summary);
        return intent;
    }

    /**
     * Returns null for a null intent, and also whenever parseFrom throws, for example on bytes
     * that are not a valid message, since every exception is caught.
     */
    public static WwRichmessage.RichMessage getForwardInputTextFromIntent(Intent intent) {
        if (null == intent) {
            return null;
        }
        byte[] inputTextBytes = intent.getByteArrayExtra("select_extra_key_forward_input_text");
        WwRichmessage.RichMessage richMessage = null;
        try {
            return WwRichmessage.RichMessage.parseFrom(inputTextBytes);
        } catch (Exception e) {
            return richMessage;
        }
    }

    public static int getForwardOpTypeFromIntent(Intent intent) {
        // 0 when the intent is null or has no op type, which differs from the -1 that several
        // forward paths put.
        return intent == null ? 0 : intent.getIntExtra("select_extra_key_forward_op_type", 0);
    }

    /**
     * The intent is only null-checked, and the items are read from TempDataStore under
     * extra_key_select_result. A null intent gives null, while a missing or wrongly typed stored
     * value gives an empty array, since the cast failure is caught and logged.
     */
    public static IContactItem[] getSelectedResultFromIntent(Intent intent) {
        if (null == intent) {
            return null;
        }
        List<ContactItem> items = new ArrayList<>(1);
        Parcelable[] results = null;
        try {
            results = (Parcelable[]) TempDataStore.getInstance().get("extra_key_select_result");
        } catch (Exception e) {
            Logger3.t("SelectFactory", "getSelectResultErro:", e);
        }
        if (results != null) {
            int length = results.length;
            int i = 0;
            while (i < length) {
                Parcelable parcelable = results[i];
                // Entries that are not ContactItem are skipped, so the result can be shorter than
                // the stored array.
                if (parcelable instanceof ContactItem) {
                    items.add((ContactItem) parcelable);
                }
                i++;
            }
        }
        return items.toArray(new ContactItem[items.size()]);
    }

    /**
     * Gives a three-way answer from the first decisive item: TRUE if it is type 3, FALSE if it is
     * type 1 or 2, null when the intent is null, nothing is stored, or no item has one of those
     * types. Types [5, 3, 1] give TRUE, since 5 is skipped and 3 decides; types [1, 3] give FALSE.
     */
    public static Boolean isConversationSelected(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcelable[] results;
        try {
            results = (Parcelable[]) TempDataStore.getInstance().get("extra_key_select_result");
        } catch (Exception e) {
            Logger3.t("SelectFactory", "isConversationSelected", e);
            results = null;
        }
        if (results != null) {
            int length = results.length;
            int i = 0;
            while (i < length) {
                Parcelable parcelable = results[i];
                if (parcelable instanceof ContactItem) {
                    ContactItem contactItem = (ContactItem) parcelable;
                    if (3 == contactItem.mType) {
                        return Boolean.valueOf(true);
                    }
                    if (1 == contactItem.mType || 2 == contactItem.mType) {
                        return Boolean.valueOf(false);
                    }
                }
                i++;
            }
        }
        return null;
    }

    public static boolean isFromMessageList(Intent intent) {
        // False for a null intent or a missing extra.
        return intent != null ? intent.getBooleanExtra("select_extra_key_is_from_message_list", false) : false;
    }

    public static boolean isMergeForward(Intent intent) {
        // False for a null intent or a missing extra. openConfiguredConversationSelect reads the
        // same key to set isMergeForward.
        return intent != null ? intent.getBooleanExtra("select_extra_key_is_merge_forward", false) : false;
    }

    public static Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams) {
        // Passes no callback, so the params keep whatever onSelectResult they already hold.
        return obtainIntent(context, commonSelectParams, null);
    }

    /**
     * A non-null onSelectResult overwrites the field on the passed params object itself. The
     * result is whatever fillIntent returns for the CommonSelectActivity intent.
     */
    public static Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams, SelectFactoryConstant.ContactSelectCallback onSelectResult) {
        Intent intent = new Intent(context, CommonSelectActivity.class);
        if (onSelectResult != null) {
            commonSelectParams.onSelectResult = onSelectResult;
        }
        return CommonSelectFragment_CommonSelectParams.fillIntent(intent, commonSelectParams);
    }

    /**
     * Builds, without starting, a group member picker for removal: GroupMember index for the
     * conversation, raw items, filter type 128 and custom button labels.
     */
    public static Intent obtainIntentGroupSettingRemove(Activity activity, long conversationId, int listMode) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.conversationId = conversationId;
        params.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal();
        params.selectRawItems = true;
        params.popupAnimation = true;
        params.listMode = listMode;
        params.title = AppContext2.getString(2131827995);
        params.disableExternal = false;
        params.leftTextResId = 2131827808;
        params.rightTextResId = 2131827809;
        params.hasConfirmTip = false;
        params.itemFilterType = 128;
        params.filterWechatUser = false;
        return obtainIntent(activity, params);
    }

    /**
     * Type 2 items go to departmentIds and type 1 items to userIds. Other types are ignored, a
     * null collection drops that kind, and a null items array does nothing. Duplicates follow the
     * collection passed in: a List keeps both copies of a repeated id, a Set keeps one.
     */
    public static void splitItemIds(ContactItem[] items, Collection<Long> departmentIds, Collection<Long> userIds) {
        if (items != null) {
            for (ContactItem item : items) {
                if (2 == item.mType) {
                    if (departmentIds != null) {
                        departmentIds.add(item.getItemId());
                    }
                } else if (1 == item.mType && userIds != null) {
                    userIds.add(item.getItemId());
                }
            }
        }
    }

    /**
     * Type 2 items fill discussions and usersIds[0], and type 1 items fill selectSet and
     * usersIds[1]. A null map drops that kind from both the map and its array, so usersIds[0]
     * becomes an empty array when discussions is null. Items (2,7), (1,9), (1,9) give usersIds[0]
     * = {7}, usersIds[1] = {9, 9} and a single entry for 9 in selectSet, since the map keeps the
     * last item per id.
     */
    public static void toSelectItemIds(IContactItem[] contactItem, Map<Long, IContactItem> discussions, Map<Long, IContactItem> selectSet, long[][] usersIds) {
        if (contactItem != null) {
            List<Long> selectIds = new ArrayList<>();
            List<Long> discussionIds = new ArrayList<>();
            for (IContactItem iContactItem : contactItem) {
                if (2 == iContactItem.getType()) {
                    if (discussions != null) {
                        discussions.put(Long.valueOf(iContactItem.getItemId()), iContactItem);
                        discussionIds.add(Long.valueOf(iContactItem.getItemId()));
                    }
                } else if (1 == iContactItem.getType() && selectSet != null) {
                    selectSet.put(Long.valueOf(iContactItem.getItemId()), iContactItem);
                    selectIds.add(Long.valueOf(iContactItem.getItemId()));
                }
            }
            // Each slot is written only when the array is long enough, so usersIds of length 1
            // receives only the discussion ids. A null contactItem leaves usersIds untouched.
            if (usersIds != null && usersIds.length > 0) {
                // Guava's Longs.toArray unboxes the list into a long[] in list order.
                usersIds[0] = Longs.toArray(discussionIds);
            }
            if (usersIds != null && usersIds.length > 1) {
                usersIds[1] = Longs.toArray(selectIds);
            }
        }
    }

    /**
     * Copies a chosen subset of params into raw extras instead of using fillIntent, so params
     * fields not listed here do not reach the screen. Initial items go through TempDataStore and
     * the department through Department.setCacheDepartment. A passed intent keeps its own class
     * and extras.
     */
    public static Intent obtainSelectForMsgMultiForward(Context mContext, CommonSelectFragment_CommonSelectParams params, ActivityCallback activityCallback, Intent intent) {
        if (intent == null) {
            intent = new Intent(mContext, CommonSelectActivity.class);
        }
        intent.putExtra("extra_key_select_title", params.title);
        intent.putExtra("extra_key_select_tips_title", params.tipsTitle);
        intent.putExtra("extra_key_select_tips", params.tip);
        intent.putExtra("extra_key_select_confirm_type", params.confirmType);
        intent.putExtra("popupAnimation", params.popupAnimation);
        intent.putExtra("extra_key_multi_select", params.multiSelect);
        intent.putExtra("extra_key_select_sense", params.selectSense);
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", params.showCircleCorpFolder);
        // A zero filter type leaves the extra absent rather than putting 0.
        if (params.itemFilterType != 0) {
            intent.putExtra("extra_key_item_filter_type", params.itemFilterType);
        }
        intent.putExtra("select_extra_key_max_select_count", params.maxSelectCount);
        if (params.maxSelectExceedLimitText != null) {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text", params.maxSelectExceedLimitText);
        }
        // initItems are put in TempDataStore even when null, under the key openDepartmentSelect
        // also writes.
        TempDataStore.getInstance().put("extra_key_select_init_data", params.initItems);
        intent.putExtra("select_extra_key_fixed_item_ids", params.fixedItemIds);
        if (params.warningRemoveFixedItem != null) {
            intent.putExtra("select_extra_key_warning_remove_fixed_item", params.warningRemoveFixedItem);
        }
        intent.putExtra("select_extra_key_multi_select_view_state", params.multiSelectViewState);
        intent.putExtra("select_extra_key_is_for_attendance", params.isForAttendance);
        Department.setCacheDepartment(params.department);
        if (params.savedData != null) {
            intent.putExtra("select_extra_key_key_saved_data", params.savedData);
        }
        if (params.wechatInviteBundle != null) {
            intent.putExtra("select_extra_key_wechat_invite_bundle", params.wechatInviteBundle);
        }
        intent.putExtra("select_extra_key_forward_op_type", params.forwardOpType);
        intent.putExtra("select_extra_key_select_init_ids", params.selectInitIds);
        intent.putExtra("select_extra_forward_op_can_change", params.forwardOpCanChange);
        intent.putExtra("select_extra_key_forward_op_hidden", params.forwardOpHidden);
        if (activityCallback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(activityCallback));
        }
        if (!(params == null || params.mediaParam == null)) {
            intent.putExtra("select_extra_key_media_param", params.mediaParam);
        }
        // The flags are logged in hex before they are changed below.
        Logger3.t("SelectFactory", "obtainSelectForMsgMultiForward", Integer.toHexString(intent.getFlags()));

        // On API 26 and later only FLAG_ACTIVITY_NEW_TASK is cleared and the other flags stay. On
        // older versions every flag is cleared with setFlags(0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(0);
        }

        return intent;
    }
}
