package unnamed;

import com.tencent.wework.enterprisemgr.api.EnterprisePreAuthActivity_Param;
import android.content.Intent;
import android.app.Activity;
import com.tencent.wework.setting.api.ISetting;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;

import serverstub.Corp;
import serverstub.ServerStore;

/**
 * The enterprises, answered from the server's store: each corp under {@link ServerStore#CORP} and its id, its
 * configuration messages under {@link #CORP_CONFIG} and {@link #CORP_BRIEF_INFO} and its id, the system information
 * under {@link ServerStore#SYSTEM_INFO} and its key, the account's messenger binding under {@link ServerStore#ACCOUNT}
 * and {@link #BIND_WEIXIN} / {@link #WEIXIN_EXPIRED}. The current corp is the logged-in account's.
 */
public class EnterpriseMgrImpl implements IEnterpriseMgr {

    public static final String BIND_WEIXIN = "bindWeixin";
    public static final String WEIXIN_EXPIRED = "weixinExpired";
    public static final String CORP_CONFIG = "corpConfig";
    public static final String CORP_BRIEF_INFO = "corpBriefInfo";
    public static final String SUB_ADMIN_DEPARTMENT = "subAdminDepartment";
    public static final String SUB_ADMIN_DEPARTMENT_VISIBILITY = "subAdminDepartmentVisibility";
    public static final String SUB_ADMIN_TAG = "subAdminTag";

    private static Corp corp(long corpId) {
        // Corp id 0 means no corp and answers null without a store lookup. Every current-corp flag
        // below is therefore false when the account's corp id is 0.
        return corpId == 0 ? null : (Corp) ServerStore.get(ServerStore.CORP, corpId);
    }

    private Corp currentCorp() {
        return corp(getCurrentCorpId());
    }

    @Override
    public long getCurrentCorpId() {
        return IAccount.get().getCorpId();
    }

    @Override
    public boolean isSelfCorp(long corpId) {
        // 0 never counts as the own corp, even when the current id is 0 as well.
        return corpId != 0 && corpId == getCurrentCorpId();
    }

    @Override
    public Corpinfo.CorpConfig getCurrentCorpInfo() {
        Corpinfo.CorpConfig config = ServerStore.get(CORP_CONFIG, getCurrentCorpId());
        // An absent config gives a fresh empty one, never null. It is not stored, so changes to it
        // are lost unless put back, as modifyCorpConfig does.
        return config == null ? new Corpinfo.CorpConfig() : config;
    }

    @Override
    public GrandLogin.CorpBriefInfo getBriefCorpInfo(long corpId) {
        GrandLogin.CorpBriefInfo info = ServerStore.get(CORP_BRIEF_INFO, corpId);
        // Same as above: an absent brief info is a new empty object that is not stored.
        return info == null ? new GrandLogin.CorpBriefInfo() : info;
    }

    @Override
    public String getCorpName(long corpId) {
        Corp corp = corp(corpId);
        // Never null: "" for an unknown corp or one without a name.
        return corp == null || corp.name == null ? "" : corp.name;
    }

    @Override
    public String getMaskedCorpName(long corpId, boolean shortName, String fallback) {
        Corp corp = corp(corpId);
        if (corp == null) {
            return fallback;
        }
        // The short name is used only when asked for and not empty, else the full name. The
        // fallback comes when the chosen name is empty.
        String name = shortName && !TextUtils.isEmpty(corp.shortName) ? corp.shortName : corp.name;
        return TextUtils.isEmpty(name) ? fallback : name;
    }

    @Override
    public String getMaskedCorpShortName(User user) {
        // Unlike getMaskedCorpName, this answers null for no user or an unknown corp. The full
        // name it falls back to may itself be null.
        Corp corp = user == null ? null : corp(user.getCorpId());
        if (corp == null) {
            return null;
        }
        return TextUtils.isEmpty(corp.shortName) ? corp.name : corp.shortName;
    }

    @Override
    public String getCurrentCorpShortName() {
        return getMaskedCorpName(getCurrentCorpId(), true, "");
    }

    @Override
    public String getCurrentCorpFullName() {
        return getMaskedCorpName(getCurrentCorpId(), false, "");
    }

    @Override
    public long getCurrentRealCorpCreatorVid() {
        Corp corp = currentCorp();
        return corp == null ? 0 : corp.creatorVid;
    }

    /** The creator and admins of the current corp as its store entry names them; error -1 without a corp. */
    @Override
    public void GetCorpCreatorAndAdminList(AdminListCallback callback) {
        Corp corp = currentCorp();
        if (corp == null) {
            callback.onError(-1);
            return;
        }
        // A creator missing from the store is passed on as null. Admins missing from it are left
        // out, so the list may be empty.
        User creator = ServerStore.get(ServerStore.USER, corp.creatorVid);
        java.util.List<com.tencent.wework.contact.api.IContactItem> admins = new java.util.ArrayList<>();
        for (long vid : corp.adminVids) {
            User admin = ServerStore.get(ServerStore.USER, vid);
            if (admin != null) {
                admins.add(new com.tencent.wework.contact.model.ContactItem(1, admin, false));
            }
        }
        callback.onAdminListLoaded(creator == null ? null : new com.tencent.wework.contact.model.ContactItem(1, creator, false), admins);
    }

    @Override
    public boolean isCurrentEnterpriseAdmin() {
        return IAccount.get().isCurrentUserEnterpriseAdmin();
    }

    @Override
    public boolean isTencent() {
        Corp corp = currentCorp();
        return corp != null && corp.tencent;
    }

    @Override
    public boolean isCurrentCorpTencent() {
        return isTencent();
    }

    @Override
    public boolean isCurrentCorpEducationIndustry() {
        Corp corp = currentCorp();
        return corp != null && corp.educationIndustry;
    }

    @Override
    public boolean isVerifiedCorpForWechatInterflow() {
        Corp corp = currentCorp();
        return corp != null && corp.verifiedForWechatInterflow;
    }

    @Override
    public boolean isContactWatermarkEnabled() {
        Corp corp = currentCorp();
        return corp != null && corp.contactWatermark;
    }

    @Override
    public boolean isChatWatermarkEnabled() {
        Corp corp = currentCorp();
        return corp != null && corp.chatWatermark;
    }

    @Override
    public String getTextWatermark() {
        User user = IAccount.get().getLoginUser();
        // "" without a logged-in user.
        return user == null ? "" : user.getDisplayName();
    }

    @Override
    public boolean isMobileSecurityMode() {
        Corp corp = currentCorp();
        return corp != null && corp.mobileSecurityMode;
    }

    @Override
    public boolean isProfileSecurityMode(int mode) {
        Corp corp = currentCorp();
        return corp != null && corp.profileSecurityModes.contains(mode);
    }

    @Override
    public boolean isBindCorpQYH() {
        Corp corp = currentCorp();
        return corp != null && corp.bindQYH;
    }

    @Override
    public String getBbsName() {
        Corp corp = currentCorp();
        return corp == null || corp.bbsName == null ? "" : corp.bbsName;
    }

    @Override
    public boolean isCurrentCorpGeneralNumberEnabled() {
        Corp corp = currentCorp();
        return corp != null && corp.generalNumberEnabled;
    }

    /** The store's entries of kind {@link #SUB_ADMIN_DEPARTMENT} under the department's id (Boolean). */
    @Override
    public boolean isDepartmentManagableForSubAdmin(long departmentId) {
        // An absent entry counts as false.
        return Boolean.TRUE.equals(ServerStore.get(SUB_ADMIN_DEPARTMENT, departmentId));
    }

    /** The store's entries of kind {@link #SUB_ADMIN_DEPARTMENT_VISIBILITY} under the department's id (Long). */
    @Override
    public long getDepartmentVisibilityForSubAdmin(long departmentId) {
        // 0 when there is no entry.
        return ServerStore.get(SUB_ADMIN_DEPARTMENT_VISIBILITY, departmentId, 0L);
    }

    /** The store's entries of kind {@link #SUB_ADMIN_TAG} under the tag's id (Boolean). */
    @Override
    public boolean isTagManagableForSubAdmin(long tagId) {
        return Boolean.TRUE.equals(ServerStore.get(SUB_ADMIN_TAG, tagId));
    }

    @Override
    public boolean isBindCorpMail() {
        Corp corp = currentCorp();
        return corp != null && corp.bindCorpMail;
    }

    /** The entry under the key; an absent flag ({@code enable_...}) is off, as the server answers it. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getSystemInfo(String key) {
        // key must not be null, or startsWith throws. T must match the stored type, or the caller
        // gets a ClassCastException.
        return ServerStore.get(ServerStore.SYSTEM_INFO, key, key.startsWith("enable_") ? (T) Boolean.FALSE : null);
    }

    /**
     * Binding asks the messenger to authorize the account, and the messenger is not here (see {@link WxPayManager}): the callback
     * hears the failure, and the binding stays as it was.
     */
    @Override
    public void doBindWeixin(Context context, boolean rebind, ILoginCallback callback) {
        // Without a callback nothing happens at all.
        if (callback != null) {
            callback.onLogin(1, 1, 0);
        }
    }

    @Override
    public boolean isBindWeixin() {
        // Binding counts only on a profile login. "Expired" below also requires a binding.
        return IAccount.get().isCurrentProfileLogin() && Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, BIND_WEIXIN));
    }

    @Override
    public boolean isWeixinExpried() {
        return isBindWeixin() && Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, WEIXIN_EXPIRED));
    }

    @Override
    public int getPriority() {
        return 1;
    }

    /** The corps' info is in the store already, so the callback is told at once. */
    @Override
    public void updateBriefCorpInfo(long[] corpIds, CommonCallbackDispatcher.CommonCallback callback) {
        // Codes are 0, and the ids come back unchanged as the last argument.
        callback.commonCallback(0, 0, 0, "", corpIds);
    }

    @Override
    public boolean isCorpConfigOptionTrue(String name, boolean fallback) {
        String value = ISetting.get().getCorpConfigOption(name);
        // An empty or absent option gives the fallback. Otherwise only "true" or "1" count, so
        // "TRUE" or "yes" are false.
        return TextUtils.isEmpty(value) ? fallback : "true".equals(value) || "1".equals(value);
    }

    @Override
    public void startEnterprisePreAuthActivity(Context context, EnterprisePreAuthActivity_Param param) {
        // The class is named by string, so a renamed activity is not caught when compiling. The
        // param travels as "extra_param".
        AppContext2.startActivity(context, new Intent().setClassName(context, "unnamed.EnterprisePreAuthActivity")
                .putExtra("extra_param", param));
    }

    @Override
    public void goOutFriendAuthPage(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "unnamed.OutFriendAuthSettingActivity"));
    }

    @Override
    public boolean isCorpAllowOutFriend() {
        Corp corp = currentCorp();
        return corp != null && corp.allowOutFriend;
    }

    @Override
    public boolean isGroupRobotOpen() {
        Corp corp = currentCorp();
        return corp != null && corp.groupRobotOpen;
    }

    /** The outside friends folder shows when the corp allows outside friends, for a messenger group as well. */
    @Override
    public boolean isShowOutFriend(boolean forWechatGroup) {
        return isCorpAllowOutFriend();
    }

    @Override
    public boolean isShowCircleCorpFolder() {
        Corp corp = currentCorp();
        return corp != null && corp.circleCorps;
    }

    @Override
    public boolean isShowGroupCorpFolder() {
        Corp corp = currentCorp();
        return corp != null && corp.groupCorps;
    }

    /** The organisation shows unless the corp limits the chart that members see. */
    @Override
    public boolean isShowOpenDepartmentFolder() {
        // A current corp is needed as well.
        return currentCorp() != null && !DepartmentService.getDepartmentService().IsLimitDisplayOrganization();
    }

    @Override
    public boolean isShowWorkmate() {
        Corp corp = currentCorp();
        return corp != null && corp.workmates;
    }

    @Override
    public boolean hasVipMember() {
        Corp corp = currentCorp();
        return corp != null && corp.vipMembers;
    }

    public boolean isSupportForceContinuousReceipt() {
        Corp corp = currentCorp();
        return corp != null && corp.forceContinuousReceipt;
    }

    /** Kind of the store entries holding an enterprise group's name (String) under its id. */
    public static final String GROUP_NAME = "corpGroupName";
    /** Kind of the store entries holding an enterprise circle's name (String) under its id. */
    public static final String CIRCLE_NAME = "corpCircleName";

    @Override
    public String getGroupCorpNameByGroupId(long groupId) {
        // "" when the store has no name under the id.
        return ServerStore.get(GROUP_NAME, groupId, "");
    }

    @Override
    public String getCircleCorpNameByCircleId(long circleId) {
        return ServerStore.get(CIRCLE_NAME, circleId, "");
    }

    /** Setting (kind {@link ServerStore#SETTING}): the id of the enterprise's colleague board (Number). */
    public static final String BBS_ID = "bbsId";

    @Override
    public long getBbsId() {
        Number bbsId = ServerStore.get(ServerStore.SETTING, BBS_ID);
        // Any Number is accepted: Integer 7 gives 7L. An absent setting gives 0.
        return bbsId == null ? 0L : bbsId.longValue();
    }

    /** The url of the page that asked is not needed: the list is the store's. */
    @Override
    public Intent obtainIntent_ReceiptInfoSelectListActivity(Context context, String url) {
        return new Intent(context, ReceiptInfoSelectListActivity.class);
    }

    /** The list screen, with the title to confirm handed along as its extra "key_invoice". */
    @Override
    public Intent obtainIntent_ReceiptInfoConfirmActivity(Context context,
            com.tencent.wework.foundation.model.Invoice invoice, String url) {
        return obtainIntent_ReceiptInfoSelectListActivity(context, url)
                .putExtra(ReceiptInfoSelectListActivity.EXTRA_INVOICE, invoice);
    }

    @Override
    public com.tencent.wework.foundation.model.Invoice getSelectedInvoiceInfo() {
        // A static field, so there is one selection for the whole process, whichever instance
        // asks.
        return ReceiptInfoSelectListActivity.selected;
    }

    /**
     * One service per EnterpriseMgrImpl, made with it and returned on every call.
     */
    private final com.tencent.wework.foundation.logic.InvoiceService invoiceService =
            new com.tencent.wework.foundation.logic.InvoiceService();

    @Override
    public com.tencent.wework.foundation.logic.InvoiceService getInvoiceService() {
        return invoiceService;
    }

    private final com.tencent.wework.foundation.logic.TeamService teamService =
            new com.tencent.wework.foundation.logic.TeamService();

    @Override
    public com.tencent.wework.foundation.logic.TeamService getTeamService() {
        return teamService;
    }

    @Override
    public boolean shouldInterruptEnterpriseModify(android.app.Activity activity) {
        // Always shows the alert and answers true, so every enterprise edit is stopped.
        DialogUtil.showAlertDialog(activity, null, activity.getString(R.string.contact_edit_forbidden),
                activity.getString(android.R.string.ok), null);
        return true;
    }

    @Override
    public boolean isForbiddenToEnterDepartmentForNotCorpAuthed(android.app.Activity activity) {
        Corp corp = currentCorp();
        // Only a verified current corp passes without the alert. No corp counts as not verified.
        if (corp != null && corp.verified) {
            return false;
        }
        DialogUtil.showAlertDialog(activity, null, activity.getString(R.string.choose_corp_not_verified),
                activity.getString(android.R.string.ok), null);
        return true;
    }

    @Override
    public com.tencent.wework.foundation.model.pb.WwJournal.JournalEntry getJournalEntryFromLinkMsg(
            com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage link) {
        return com.tencent.wework.enterprise.worklog.api.IWorkLog.get().getJournalEntryFromLinkMsg(link);
    }

    @Override
    public boolean jumpToAppBrandFrom(Context context, String url) {
        com.tencent.mm.api.IWxAppApi api = com.tencent.mm.api.IWxAppApi.get();
        // Only URLs with the trial prefix are launched. A null or other URL answers false for the
        // caller to handle.
        if (url == null || !url.startsWith(api.WxAppDebugPkgLoader_TRIAL_PREFIX())) {
            return false;
        }
        api.WxAppDebugPkgLoader_launch(AppContext2.getActivity(context), url, true, null);
        return true;
    }

    /** Setting (kind {@link ServerStore#SETTING}) letting phone-number-only contacts show as contacts (Boolean). */
    public static final String PSTN_AS_CONTACT = "pstnAsContact";

    /** The domain after the "@" is among the user's corp's {@link Corp#authedDomains}. */
    @Override
    public boolean isAuthedDomain(ContactUserHelper user, String email) {
        Corp corp = user == null ? null : corp(user.getCorpId());
        int at = email == null ? -1 : email.lastIndexOf('@');
        return corp != null && at >= 0 && java.util.Arrays.asList(corp.authedDomains).contains(email.substring(at + 1));
    }

    @Override
    public boolean isTencentOnlyPstnAsContactEnable() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, PSTN_AS_CONTACT));
    }

    @Override
    public boolean isFriend(User user) {
        // A null user is never a friend.
        return user != null && ContactUserHelper.isFriend(user.getRemoteId());
    }

    /** Setting (kind {@link ServerStore#SETTING}) letting members call through the corp's lines directly (Boolean). */
    public static final String PSTN_DIRECT_CALL = "pstnDirectCall";

    /** The store holds every corp, so the name is known at once; the callback is told 0. */
    @Override
    public void getCorpName(long corpId, CommonCallbackDispatcher.CommonCallback callback) {
        // The name is "" for an unknown corp.
        callback.commonCallback(0, 0, 0, getCorpName(corpId), null);
    }

    @Override
    public boolean isPstnDirectCallEnabled() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, PSTN_DIRECT_CALL));
    }

    @Override
    public GrandLogin.CorpBriefInfo getCurrentBriefCorpInfo() {
        return getBriefCorpInfo(getCurrentCorpId());
    }

    @Override
    public boolean canShowWechatContact() {
        return isCorpAllowOutFriend();
    }

    /** Kind of the store entries marking an executive (true) under the user's id. */
    public static final String EXECUTIVE = "executive";

    @Override
    public boolean isTencentExecutive(long userId) {
        // An absent entry means not an executive.
        return Boolean.TRUE.equals(ServerStore.get(EXECUTIVE, userId));
    }

    @Override
    public void jumpToEnterpriseView(Activity activity, boolean newTask) {
        IAccount.get().startLoginActivity(activity, true, newTask);
    }

    @Override
    public void modifyCorpConfig(int type, Corpinfo.CorpConfig config, unnamed.Predicate<Integer> callback) {
        Corpinfo.CorpConfig current = getCurrentCorpInfo();
        // Only type 13 (appstore visibility) and type 22 (customer service) are applied, each
        // copying that one field of config. Any other type answers 1 and stores nothing.
        if (type == 13) {
            current.bShowAppstoreToEveryone = config.bShowAppstoreToEveryone;
        } else if (type == 22) {
            current.bOpenCustomerService = config.bOpenCustomerService;
        } else {
            callback.test(1);
            return;
        }
        // Stored before the callback hears 0, so a callback that reads getCurrentCorpInfo sees the
        // change.
        ServerStore.put(CORP_CONFIG, getCurrentCorpId(), current);
        callback.test(0);
    }

    /** The auth center page, as the page's enterpriseVerify opens it. */
    @Override
    public void goCorpAuthH5Page(com.tencent.wework.common.controller.SuperActivity activity) {
        com.tencent.wework.common.web.JsWebLauncher.openUrl(activity, "", "https://admin.example/wework_admin/auth_center_for_mobile");
    }
}
