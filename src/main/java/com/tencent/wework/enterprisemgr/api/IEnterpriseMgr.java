package com.tencent.wework.enterprisemgr.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;

/**
 * The enterprise (corp) of the logged-in account, and what the app knows of other enterprises.
 */
public interface IEnterpriseMgr extends Service {

    /**
     * Unlike IWorkLog and IFileScan, this extends Service, and it is reached the same way, through
     * MK.service.
     */
    static IEnterpriseMgr get() {
        return MK.service(IEnterpriseMgr.class);
    }

    long getCurrentCorpId();

    boolean isSelfCorp(long corpId);

    /** The current enterprise's configuration as last received from the server (empty when none was). */
    Corpinfo.CorpConfig getCurrentCorpInfo();

    /** What the account knows of one of its enterprises (empty when nothing). */
    GrandLogin.CorpBriefInfo getBriefCorpInfo(long corpId);

    /** The corp's full name, or "" when it is not known. */
    String getCorpName(long corpId);

    /**
     * The corp's name (its short name when shortName) as shown to this account, or fallback when the corp is not
     * known.
     */
    String getMaskedCorpName(long corpId, boolean shortName, String fallback);

    /** The short name of the user's corp (its name when it has none), or null when the corp is not known. */
    String getMaskedCorpShortName(User user);

    /** The current corp's short name (its name when it has none); "" when not known. */
    String getCurrentCorpShortName();

    /** The current corp's full name; "" when not known. */
    String getCurrentCorpFullName();

    long getCurrentRealCorpCreatorVid();

    /** Fetches the current enterprise's creator and admins; the callback is told of them or of the error. */
    void GetCorpCreatorAndAdminList(unnamed.AdminListCallback callback);

    boolean isCurrentEnterpriseAdmin();

    /** The current corp is the maker's own. */
    boolean isTencent();

    boolean isCurrentCorpTencent();

    boolean isCurrentCorpEducationIndustry();

    boolean isVerifiedCorpForWechatInterflow();

    boolean isContactWatermarkEnabled();

    boolean isChatWatermarkEnabled();

    /** The text of the watermark: the name of the one logged in, "" when nobody is. */
    String getTextWatermark();

    boolean isMobileSecurityMode();

    /** Whether the enterprise protects members' profiles in the mode (3: names, 5: ids). */
    boolean isProfileSecurityMode(int mode);

    boolean isBindCorpQYH();

    /** The name of the corp's board (BBS); "" when it has none of its own. */
    String getBbsName();

    /** The corp lets its members call out through its general number. */
    boolean isCurrentCorpGeneralNumberEnabled();

    /** The login sub-admin may manage the department. */
    boolean isDepartmentManagableForSubAdmin(long departmentId);

    /** The department's visibility bits for the login sub-admin (1: visible). */
    long getDepartmentVisibilityForSubAdmin(long departmentId);

    /** The login sub-admin may manage the tag. */
    boolean isTagManagableForSubAdmin(long tagId);

    /** Bound to a corp mailbox. */
    boolean isBindCorpMail();

    /** A value of the enterprise's system information, typed as the caller reads it; null when not set. */
    <T> T getSystemInfo(String key);

    /** Binds the account to its messenger account; the callback hears the result, cmd 0 when bound. */
    void doBindWeixin(Context context, boolean rebind, ILoginCallback callback);

    /**
     * doBindWeixin above makes the binding, and isWeixinExpried below tells when a binding has
     * lapsed.
     */
    boolean isBindWeixin();

    /** The account's messenger binding has expired. */
    boolean isWeixinExpried();

    /** Opens the screen where the user sets who outside the enterprise may add them. */
    void goOutFriendAuthPage(Activity activity);

    /** Opens the screen that authorizes an enterprise, with its parameters. */
    void startEnterprisePreAuthActivity(Context context, EnterprisePreAuthActivity_Param param);
    /** Fetches the brief info of the corps; the callback is told when it is in. */
    void updateBriefCorpInfo(long[] corpIds, unnamed.CommonCallbackDispatcher.CommonCallback callback);

    /** Whether the current corp's config option is on ("true" or "1"); the fallback when it is not set. */
    boolean isCorpConfigOptionTrue(String name, boolean fallback);
    /** Whether the current corp lets its members add outside (messenger) friends. */
    boolean isCorpAllowOutFriend();

    /** Whether the current corp has switched group robots on. */
    boolean isGroupRobotOpen();

    /** Whether the select screens show the outside (messenger) friends folder; forWechatGroup asks for a messenger group. */
    boolean isShowOutFriend(boolean forWechatGroup);

    /** Whether the select screens show the folder of the enterprises that the corp is in a circle with. */
    boolean isShowCircleCorpFolder();

    /** Whether the select screens show the folder of the corp's group enterprises. */
    boolean isShowGroupCorpFolder();

    /** Whether the select screens show the organisation (departments) folder. */
    boolean isShowOpenDepartmentFolder();

    /** Whether the select screens show the workmates folder. */
    boolean isShowWorkmate();

    /** Whether the corp has VIP members. */
    boolean hasVipMember();
    /** Whether the enterprise requires read receipts on every message (so forwarded messages keep their own). */
    boolean isSupportForceContinuousReceipt();
    /** The name of the enterprise group, or "". */
    String getGroupCorpNameByGroupId(long groupId);

    /** The name of the enterprise circle, or "". */
    String getCircleCorpNameByCircleId(long circleId);

    /** The id of the enterprise's colleague board (0 before it has one). */
    long getBbsId();

    /** The screen that lists the user's invoice titles and hands the one picked back as its result. */
    Intent obtainIntent_ReceiptInfoSelectListActivity(Context context, String url);

    /** The screen that shows the invoice title for the invoice page at the url and hands it back as its result. */
    Intent obtainIntent_ReceiptInfoConfirmActivity(Context context,
            com.tencent.wework.foundation.model.Invoice invoice, String url);

    /** The invoice title the user picked last, or null before any. */
    com.tencent.wework.foundation.model.Invoice getSelectedInvoiceInfo();

    /** The server's invoice service (which invoice pages the app takes over). */
    com.tencent.wework.foundation.logic.InvoiceService getInvoiceService();

    /** The server's team service (invitations). */
    com.tencent.wework.foundation.logic.TeamService getTeamService();

    /**
     * Tells the user that the enterprise's contacts may not be changed here (they are managed elsewhere); true when
     * it did.
     */
    boolean shouldInterruptEnterpriseModify(android.app.Activity activity);

    /** Tells the user that the corp must be verified before its partner corps' departments open; true then. */
    boolean isForbiddenToEnterDepartmentForNotCorpAuthed(android.app.Activity activity);

    /** The work journal entry that the journal link carries, or null. */
    com.tencent.wework.foundation.model.pb.WwJournal.JournalEntry getJournalEntryFromLinkMsg(
            com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage link);

    /** Opens the url when it names a mini program (a trial package's link); false when it names none. */
    boolean jumpToAppBrandFrom(Context context, String url);


    /** The email address's domain is one that the user's corp has proven it owns. */
    boolean isAuthedDomain(unnamed.ContactUserHelper user, String email);

    /** The corp lets the phone-number-only contacts of its calls show as contacts. */
    boolean isTencentOnlyPstnAsContactEnable();

    /** The user is one of the login user's added contacts. */
    boolean isFriend(User user);


    /** Fetches the corp's name (by id) when it is not known yet; the callback is told once getCorpName has it. */
    void getCorpName(long corpId, unnamed.CommonCallbackDispatcher.CommonCallback callback);

    /** The corp lets its members call others through the corp's phone lines directly. */
    boolean isPstnDirectCallEnabled();

    /** The current corp's brief information. */
    GrandLogin.CorpBriefInfo getCurrentBriefCorpInfo();

    /** Whether the corp's members may see and chat with messenger contacts. */
    boolean canShowWechatContact();

    /** Whether the user is one of the maker's executives, whom a select list of type 125 leaves out. */
    boolean isTencentExecutive(long userId);

    /** Opens the choice of the account's enterprises (the program has none of its own: its start screen). */
    void jumpToEnterpriseView(Activity activity, boolean newTask);

    /** Changes the current corp's config: the field of the type (13: app store shown to all, 22: customer service
     * open) takes the value in the config given; the callback hears the error code (0 when changed). */
    void modifyCorpConfig(int type, Corpinfo.CorpConfig config, unnamed.Predicate<Integer> callback);

    /** Opens the web page on which the admin verifies the corp. */
    void goCorpAuthH5Page(com.tencent.wework.common.controller.SuperActivity activity);
}
