/*
 * Static helpers for JS API calls that pick external contacts, open a user profile, and create or
 * open a chat. Each public method turns ids from the web side into internal vids, or the reverse,
 * through an IOpenApi or OpenApiService transfer call. The rest of the flow runs inside nested
 * callbacks, and the outcome goes back through the callback object passed in. No state is shared
 * between calls: each call keeps its working data in final locals, holders and arrays captured by
 * those callbacks. openEnterpriseChat and openEnterpriseChatId follow the same pattern of progress
 * dialog, optional forward-event listener and delayed opening of the message list.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.common.primitives.Longs;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;

import org.json.JSONArray;

/**
 * Has no fields, so every method can be called at any time without setup; per-call state lives
 * only in the captured locals of each call.
 */
public class OpenApiJsUtil {

    /**
     * Opens the external-contact multi-select, then sends the chosen vids to MarkClient and, at
     * the same time, to the vid-to-open-id transfer. Only the transfer result reaches
     * chooseCallback, through onDone with a map, onFail or onCancel. chooseUi carries the WeChat
     * and other counters from the selection callback to the MarkClient result.
     */
    public static void selectExternalContact(final Activity context, int markType, final String method, final ApiCorpInfo corpInfo, final ChooseCallback2 chooseCallback, final DefaultChooseUi chooseUi) {
        // Only markType 0 or 1 is accepted; any other value calls onFail at once, before any
        // selection UI opens.
        if (markType != 0 && markType != 1) {
            chooseCallback.onFail();
            return;
        }
        ISelectFactory.get().openOutFriendContactMultiSelForMark(context, 0, null, false, markType, new SelectFactoryConstant.SelectResultCallback() {
            @Override
            public void onSelectReulst(Activity activity, boolean isCancel, IContactItem[] arrays) {
                Logger3.info("OpenApiJsUtil", "selectExternalContact", "openSelect result", chooseUi.tag, Boolean.valueOf(isCancel));
                if (isCancel) {
                    chooseCallback.onCancel();
                } else if (AppContext2.isEmpty(arrays)) {
                    chooseCallback.onFail();
                } else {
                    int count = 0;
                    long[] judgeIds = new long[arrays.length];
                    for (IContactItem item : arrays) {
                        // Items without a user are skipped and add to neither counter.
                        if (item.getUser() != null) {
                            judgeIds[count] = item.getUser().getRemoteId();
                            count++;
                            // The counters are split by isWeixinXidUser; for example, two WeChat
                            // users and one other user give wxCount 2 and wwCount 1, which the
                            // MarkClient result later reports.
                            if (item.getUser().isWeixinXidUser()) {
                                chooseUi.wxCount++;
                            } else {
                                chooseUi.wwCount++;
                            }
                        }
                    }
                    // Without a local profile neither server call is made, and the code falls
                    // through to the onFail after this block.
                    if (MK.service(IAccount.class).isProfileExist()) {
                        // The MarkClient result only drives dialogs, statistics and the counters,
                        // and never calls chooseCallback. The transfer below starts without
                        // waiting for it, so the two replies can arrive in either order.
                        ContactService.getService().MarkClient(judgeIds, new IMarkClientCallback() {
                            public void onResult(int errCode, String[] mIdList, String s) {
                                Logger3.d("OpenApiJsUtil", "MarkClient onResult", Integer.valueOf(errCode));
                                // On any error the counters are cleared without reporting. Codes
                                // 215, 216 and 219 each show a dialog built from the server text
                                // s; other codes show nothing. The 216 dialog appears only when
                                // context is a SuperActivity.
                                if (errCode != 0) {
                                    chooseUi.wwCount = 0;
                                    chooseUi.wxCount = 0;
                                    if (errCode == 215) {
                                        ICustomerService.get().showCustomerAtTheLimitToOperateDialog(context, s, null);
                                    } else if (errCode == 216) {
                                        if (context instanceof SuperActivity) {
                                            IFriends.get().showExpandCustomerLimitDialog((SuperActivity) AppContext2.asActivity(context), s);
                                        }
                                    } else if (errCode == 219) {
                                        DialogUtil.showDialog(context, null, s, AppContext2.getString(2131823745), null, null, null);
                                    }
                                    return;
                                }
                                if (chooseUi.wxCount > 0) {
                                    SS.reportCount(78502730, "markCustomer_wx_jsapi", chooseUi.wxCount);
                                    SS.reportCountWithCorp(78502730, "markCustomer_wx_jsapi_crop", chooseUi.wxCount, IAccount.get().getCorpId());
                                }
                                if (chooseUi.wwCount > 0) {
                                    SS.reportCount(78502730, "markCustomer_ww_jsapi", chooseUi.wwCount);
                                    SS.reportCountWithCorp(78502730, "markCustomer_ww_jsapi_crop", chooseUi.wwCount, IAccount.get().getCorpId());
                                }
                                // Resetting after the report leaves chooseUi at zero for the next
                                // selection, so counts do not add up across calls.
                                chooseUi.wwCount = 0;
                                chooseUi.wxCount = 0;
                            }
                        });
                        // The vids go in the third argument; the reply bytes are parsed as
                        // Vid2UserIdRsp and only openidList is read.
                        IOpenApi.get().TransferAppArchNodes2QYHArchNodes(null, null, judgeIds, corpInfo, new ICommonCallback() {
                            public void call(int result, long binddata, long waitData, byte[] data) {
                                Logger3.d("OpenApiJsUtil", "call", Integer.valueOf(result), Long.valueOf(binddata), Long.valueOf(waitData));
                                if (result != 0) {
                                    chooseCallback.onFail();
                                    return;
                                }
                                try {
                                    Map<String, Object> map = new HashMap<>();
                                    JSONArray userIds = new JSONArray();
                                    // A parse failure, or anything else thrown in this block, ends
                                    // in the catch below and becomes onFail.
                                    WwOpenapi.Vid2UserIdRsp rsp = WwOpenapi.Vid2UserIdRsp.parseFrom(data);
                                    if (rsp.openidList != null) {
                                        for (WwOpenapi.Vid2OpenIdPair pair : rsp.openidList) {
                                            if (pair != null) {
                                                // Null pairs are skipped and a null openid becomes
                                                // an empty string, so the array has one entry per
                                                // non-null pair, in reply order.
                                                userIds.put(StringUtil.nullToEmpty(pair.openid));
                                            }
                                        }
                                    }
                                    // The key depends on the calling JS method name. A name
                                    // containing "selectExternalContact" gets "userIds"; any other
                                    // name gets "openIds", holding the same values.
                                    if (method.contains("selectExternalContact")) {
                                        map.put("userIds", userIds);
                                    } else {
                                        map.put("openIds", userIds);
                                    }
                                    chooseCallback.onDone(map);
                                } catch (Throwable tr) {
                                    Logger3.info("OpenApiJsUtil", tr);
                                    chooseCallback.onFail();
                                }
                            }
                        });
                        // This return keeps the onFail below from firing once both async calls
                        // have started.
                        return;
                    }
                    chooseCallback.onFail();
                }
            }
        });
    }

    /**
     * Turns key into a vid, loads that user with a scene type, checks that the profile may be
     * shown, and starts the contact detail activity. Type 1 treats key as a user id and type 2 as
     * an open id; any other type fails at once with "bad type". Every failure calls onFail(-100,
     * reason), and some also show a toast.
     */
    public static void openUserProfile(final Context context, final int type, String key, ApiCorpInfo corpInfo, final ProfileCallback profileCallback) {
        if (type == 1 || type == 2) {
            ICommonCallback callback = new ICommonCallback() {
                public void call(int result, long binddata, long waitData, byte[] data) {
                    long vid;
                    Logger3.d("OpenApiJsUtil", "call", Integer.valueOf(result), Long.valueOf(binddata), Long.valueOf(waitData));
                    try {
                        // The type picks the reply list to read, and only its first entry is used.
                        WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(data);
                        if (type == 1) {
                            vid = rsp.useridList[0].vid;
                        } else {
                            vid = rsp.openidList[0].vid;
                        }
                    } catch (Throwable tr) {
                        Logger3.info("OpenApiJsUtil", tr);
                        vid = 0;
                    }
                    if (vid == 0) {
                        profileCallback.onFail(-100, "invalid args, bad userid");
                        ToastUtil.showToast(2131829080, 0);
                        return;
                    }
                    if (type == 1) {
                        SS.reportCount(78502730, "api_openUserProfile_colleague", 1);
                    } else if (User.isWeixinXidUser(vid)) {
                        SS.reportCount(78502730, "api_openUserProfile _wx", 1);
                    } else {
                        SS.reportCount(78502730, "api_openUserProfile_ww", 1);
                    }
                    // Scene 4 is used for type 1 and scene 28 for type 2. The same value is used
                    // both to load the user and to build the helper's UserSceneType.
                    final int sceneType = type == 1 ? 4 : 28;
                    if (!MK.service(IAccount.class).isProfileExist()) {
                        profileCallback.onFail(-100, "local account not init");
                    } else {
                        final long finalVid = vid;
                        IUserManager.get().getUserByIdWithScene(vid, sceneType, 0, new IGetUserCallback() {
                            public void onResult(int errCode, User user) {
                                // The server code is tried first, then a null user or info (with a
                                // toast). Only users whose info is not disabled reach the profile;
                                // disabled users get "user invalid" with a toast.
                                if (errCode != 0) {
                                    profileCallback.onFail(-100, "server error, unknown " + errCode);
                                } else if (user == null || user.getInfo() == null) {
                                    ToastUtil.showToast(2131829080, 0);
                                    profileCallback.onFail(-100, "server error, user not found");
                                } else if (!user.getInfo().disabled) {
                                    final User profileUser = user;
                                    // Resolved either right away or once the helper has loaded the user
                                    final ResultDeferred deferred = new ResultDeferredImpl();
                                    // load may return a helper at once, call onUserLoaded later,
                                    // or both. The isPending checks on both paths make the
                                    // deferred resolve only once, with whichever helper comes
                                    // first.
                                    ContactUserHelper helper = ContactUserHelper.load(user, new ContactUserHelper.Option() {
                                        public void onUserLoaded(User user, ContactUserHelper helper) {
                                            if (deferred.isPending()) {
                                                deferred.resolve(helper);
                                            }
                                        }
                                    }, new UserSceneType(sceneType, 0));
                                    if (helper != null && deferred.isPending()) {
                                        deferred.resolve(helper);
                                    }
                                    deferred.done(new DoneCallback<ContactUserHelper>() {
                                        public void onDone(ContactUserHelper helper) {
                                            // The visibility check runs before the activity
                                            // starts; a hidden user gets a no-permission failure
                                            // with no toast.
                                            if (OpenApiJsUtil.isUserInfoHidden(finalVid, helper)) {
                                                profileCallback.onFail(-100, "user info disallowed, no permission");
                                                return;
                                            }
                                            ContactDetailActivity_Params params = new ContactDetailActivity_Params();
                                            // The intent uses the scene type IUserManager reports
                                            // for profileUser, not the sceneType used to load it.
                                            // onDone is called right after the start request.
                                            AppContext2.startActivity(context, IContact.get().obtainIntent_ContactDetailActivity(context, profileUser, params, IUserManager.get().getUserSceneType(profileUser), new FriendAddType(127), null, false));
                                            profileCallback.onDone();
                                        }
                                    });
                                } else {
                                    ToastUtil.showToast(2131829080, 0);
                                    profileCallback.onFail(-100, "server error, user invalid");
                                }
                            }
                        });
                    }
                }
            };
            // The key is wrapped in a one-element array, placed first for user ids and second for
            // open ids. The same callback handles both types.
            if (type == 1) {
                IOpenApi.get().TransferQYHArchNodes2AppArchNodes(new String[]{key}, null, null, corpInfo, callback);
            }
            if (type == 2) {
                IOpenApi.get().TransferQYHArchNodes2AppArchNodes(null, new String[]{key}, null, corpInfo, callback);
            }
            return;
        }
        profileCallback.onFail(-100, "invalid args, bad type");
    }

    /**
     * Splits semicolon-separated colleague and external ids, turns them into vids, and sorts them
     * into colleagues, non-WeChat externals and WeChat users. It then checks limits and contact
     * status, loads the User objects, asks for confirmation when needed, creates the conversation
     * and opens it. Failures call chatCallback.onError(code, message), usually with a toast.
     * Anything thrown before the async transfer becomes onError(-2, message).
     */
    public static void openEnterpriseChat(final Context context, final String roomName, String userId, String externalUserId, ApiCorpInfo corpInfo, final WwRichmessage.LinkMessage linkMessage, final ChatCallback chatCallback, final boolean noConfirm) {
        String[] externalUserIds;
        String[] userIds;
        try {
            SS.reportCount(78502730, "jsapi_createChat", 1);
            if (TextUtils.isEmpty(userId)) {
                userIds = null;
            } else {
                // For example, "a;b;c" gives three ids.
                userIds = userId.split(";");
            }
            if (TextUtils.isEmpty(externalUserId)) {
                externalUserIds = null;
            } else {
                externalUserIds = externalUserId.split(";");
            }
            int externalLen = 0;
            if (!TextUtils.isEmpty(externalUserId) && externalUserIds != null) {
                externalLen = externalUserIds.length;
            }
            // External ids are allowed only when the corp allows outside friends; otherwise the
            // call ends with "not allowed". A request with colleagues only skips this check.
            if (externalLen <= 0 || IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                int localUserLen = 0;
                if (!TextUtils.isEmpty(userId) && userIds != null) {
                    localUserLen = userIds.length;
                }
                int totalCount = externalLen + localUserLen;
                // The combined count must be between 1 and 2000. For example, userId "a;b" and
                // externalUserId "x" give 3, which is accepted; two empty strings give 0, which is
                // rejected.
                if (totalCount <= 0 || totalCount > 2000) {
                    chatCallback.onError(-100, "invalid size of userIds and externalUserIds");
                    return;
                }
                String title = roomName == null ? null : roomName.trim();
                final ValueHolder<String> chatTitle = new ValueHolder<>();
                // A single participant gets an empty title; otherwise the trimmed roomName is
                // used, and it may be null. The title can still be cleared later if only one user
                // loads.
                if (totalCount == 1) {
                    chatTitle.value = "";
                } else {
                    chatTitle.value = title;
                }
                // Both arrays are sent in one call. The reply's useridList holds the colleagues
                // and its openidList holds the external users.
                IOpenApi.get().TransferQYHArchNodes2AppArchNodes(userIds, externalUserIds, null, corpInfo, new ICommonCallback() {
                    public void call(int result, long binddata, long waitData, byte[] data) {
                        Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes", Integer.valueOf(result));
                        // tmpOldLocalList gets colleague vids, tmpLocalList non-WeChat external
                        // vids and tmpWxLocalList WeChat vids. totalList gets every external vid
                        // not yet added as a contact, so it overlaps the two external lists.
                        List<Long> tmpLocalList = new ArrayList();
                        List<Long> tmpWxLocalList = new ArrayList();
                        List<Long> tmpOldLocalList = new ArrayList();
                        List<Long> totalList = new ArrayList();
                        try {
                            WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(data);
                            if (rsp.useridList != null) {
                                for (WwOpenapi.Vid2UserIdPair pair : rsp.useridList) {
                                    // Only positive vids are kept; null pairs and vids of 0 or
                                    // less are dropped silently.
                                    if (pair != null && pair.vid > 0) {
                                        tmpOldLocalList.add(Long.valueOf(pair.vid));
                                    }
                                }
                            }
                            if (rsp.openidList != null) {
                                for (WwOpenapi.Vid2OpenIdPair pair : rsp.openidList) {
                                    if (pair != null && pair.vid > 0) {
                                        if (!ContactService.getService().IsContactAdded(pair.vid)) {
                                            totalList.add(Long.valueOf(pair.vid));
                                        }
                                        if (User.isWeixinXidUser(pair.vid)) {
                                            tmpWxLocalList.add(Long.valueOf(pair.vid));
                                        } else {
                                            tmpLocalList.add(Long.valueOf(pair.vid));
                                        }
                                    }
                                }
                            }
                        } catch (Throwable tr) {
                            Logger3.info("OpenApiJsUtil", tr);
                        }
                        Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes sizes", totalList, Integer.valueOf(tmpOldLocalList.size()), Integer.valueOf(tmpLocalList.size()), Integer.valueOf(tmpWxLocalList.size()));
                        // Nothing resolved to a vid, so the call ends with code 12121.
                        if (tmpOldLocalList.size() <= 0 && tmpLocalList.size() <= 0 && tmpWxLocalList.size() <= 0) {
                            chatCallback.onError(12121, "invalid ids");
                            ToastUtil.showToast(2131829081, 0);
                            Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes empty");
                        } else if (tmpWxLocalList.size() <= 0 || IEnterpriseMgr.get().canShowWechatContact()) {
                            if (tmpWxLocalList.size() > 0) {
                                // size counts every resolved vid, including external users who are
                                // not yet contacts.
                                int size = tmpWxLocalList.size() + tmpOldLocalList.size() + tmpLocalList.size();
                                if (IMsg.get().isWechatGroupSupported()) {
                                    // A non-empty string returned by the check is both the failure
                                    // signal and the toast text.
                                    String error = IMsg.get().checkMemberRestrictionForCreateWechatInterflowGroup(null, size);
                                    if (!TextUtils.isEmpty(error)) {
                                        chatCallback.onError(-100, "invalid ids");
                                        ToastUtil.showTextToast(error, 0);
                                        Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes wx group overrun");
                                        return;
                                    }
                                } else if (size > 1) {
                                    chatCallback.onError(-100, "invalid ids");
                                    ToastUtil.showToast(2131829079, 0);
                                    Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes no wx group");
                                    return;
                                }
                            }
                            // Aimed at the case of exactly one WeChat user who is also the only
                            // external user not yet added as a contact.
                            if (tmpWxLocalList.size() == 1 && totalList.size() == 1 && tmpWxLocalList.get(0) == totalList.get(0)) {
                                chatCallback.onError(-100, "invalid ids");
                                ToastUtil.showToast(2131829078, 0);
                                Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 1");
                                return;
                            }
                            // External users who are not yet contacts are dropped from the
                            // recipients; colleagues are never removed.
                            tmpLocalList.removeAll(totalList);
                            tmpWxLocalList.removeAll(totalList);
                            // The flow continues when every external user was a contact, or when
                            // at least one recipient remains after the removal. For example, one
                            // colleague plus one non-contact external leaves just the colleague.
                            // If every id was a non-contact external, the "not friend 2" error
                            // follows.
                            if (totalList.size() <= 0 || (((tmpOldLocalList.size() + tmpLocalList.size()) + tmpWxLocalList.size()) >= 1)) {
                                if (tmpWxLocalList.size() == 1 && tmpOldLocalList.size() <= 0 && tmpLocalList.size() <= 0) {
                                    SS.reportCount(78502730, "jsapi_creatchat_single_wx", 1);
                                }
                                if (tmpLocalList.size() == 1 && tmpOldLocalList.size() <= 0 && tmpWxLocalList.size() <= 0) {
                                    SS.reportCount(78502730, "jsapi_creatchat_single_ww", 1);
                                }
                                // From here tmpLocalList holds every external recipient, WeChat
                                // included. It becomes list and is loaded with scene 3, while
                                // colleagues are loaded with scene 4.
                                tmpLocalList.addAll(tmpWxLocalList);
                                if (tmpOldLocalList.size() + tmpLocalList.size() > 1) {
                                    SS.reportCount(78502730, "jsapi_creatchat_group", 1);
                                    if (tmpLocalList.size() > 0) {
                                        SS.reportCount(78502730, "jsapi_creatchat_group_ww", 1);
                                    }
                                }
                                if (tmpOldLocalList.size() + tmpLocalList.size() == 1) {
                                    SS.reportCount(78502730, "jsapi_creatchat_single", 1);
                                }
                                // users[0]: external users, users[1]: colleagues; null until loaded
                                final User[][] users = {null, null};
                                // Final copies let the nested anonymous classes capture these
                                // values.
                                final ValueHolder<String> valueHolder = chatTitle;
                                final List<Long> list = tmpLocalList;
                                final boolean finalNoConfirm = noConfirm;
                                final WwRichmessage.LinkMessage wwLinkMessage = linkMessage;
                                // Does its work only once both user lists are loaded
                                final Runnable sendUserChatRunnable = new Runnable() {
                                    public void run() {
                                        // Returns without effect until both slots are filled, so
                                        // whichever load finishes last triggers the work.
                                        if (users[0] != null && users[1] != null) {
                                            int totalUserCount = users[0].length + users[1].length;
                                            if (totalUserCount <= 0) {
                                                chatCallback.onError(-100, "invalid ids");
                                                return;
                                            }
                                            // A single loaded user clears the title even if more
                                            // ids were requested, matching the single-participant
                                            // rule above.
                                            if (totalUserCount == 1) {
                                                valueHolder.value = "";
                                            }
                                            User[] totalUsers = new User[totalUserCount];
                                            System.arraycopy(users[0], 0, totalUsers, 0, users[0].length);
                                            System.arraycopy(users[1], 0, totalUsers, users[0].length, users[1].length);
                                            // Clearing both slots makes any later call a no-op.
                                            // The chat is created at most once, though run is
                                            // called up to three times.
                                            users[0] = null;
                                            users[1] = null;
                                            List<User> selfList = new ArrayList();
                                            // With more than one user, the current account's own
                                            // vid is removed; with one user nothing is removed.
                                            // The fallback below keeps at least one member: [self,
                                            // A] gives [A], and [self] stays [self].
                                            for (User user : totalUsers) {
                                                if (totalUsers.length > 1 && MK.service(IAccount.class).getCurrentVid() != user.getRemoteId()) {
                                                    selfList.add(user);
                                                }
                                            }
                                            if (selfList.size() <= 0) {
                                                selfList.add(totalUsers[0]);
                                            }
                                            final User[] finalList = new User[selfList.size()];
                                            selfList.toArray(finalList);
                                            // Creation continues only when this check returns
                                            // true; the Runnable passed to it reports "invalid
                                            // ids" when it is run.
                                            if (IConversation.get().checkUserForCreateConversation(context, IContactManager.get().toContactItems(Arrays.asList(finalList)), new Runnable() {
                                                public void run() {
                                                    chatCallback.onError(-100, "invalid ids");
                                                }
                                            })) {
                                                final Runnable runnable = new Runnable() {
                                                    public void run() {
                                                        // The progress text depends on whether there is one
                                                        // recipient. The dialog is dismissed after 1 s
                                                        // whether or not creation has finished.
                                                        Dialog dialog = DialogUtil.createProgressDialog(context, AppContext2.getString(finalList.length <= 1 ? 2131829076 : 2131829075));
                                                        dialog.show();
                                                        final Dialog progressDialog = dialog;
                                                        ThreadUtil.postDelayed(new Runnable() {
                                                            public void run() {
                                                                progressDialog.dismiss();
                                                            }
                                                        }, 1000);
                                                        IConversation.get().createConversation(finalList, (String) valueHolder.value, new ICommonConversationOperateCallback() {
                                                            public void onResult(int errCode, final Conversation conv, String message) {
                                                                Logger3.d("OpenApiJsUtil", "forwardMessage", Integer.valueOf(errCode), "member count", Integer.valueOf(IConversation.get().getMemberCount(conv)), "errMsg", message);
                                                                chatCallback.onCompleteUI();
                                                                // Error codes 0 and 6 both count as success, but
                                                                // only when a conversation with info comes back.
                                                                // Other results go to checkConversationErrorCode,
                                                                // which decides whether to toast and report.
                                                                if ((errCode != 0 && errCode != 6) || conv == null || conv.getInfo() == null) {
                                                                    if (IConversation.get().checkConversationErrorCode(context, errCode, message, new Object[]{Boolean.valueOf(true), finalList})) {
                                                                        ToastUtil.showFailToast(2131823821);
                                                                        chatCallback.onError(errCode, "open fail");
                                                                    }
                                                                    return;
                                                                }
                                                                // The cache is updated before the id is read and the
                                                                // message list is opened for it.
                                                                IConversation.get().updateConversationCache(new Conversation[]{conv});
                                                                final long id = IConversation.get().getConvsationId(conv);
                                                                // With a link message, the chat opens only after the
                                                                // forward event, 4500 ms after it for cmd 414141 and
                                                                // 2000 ms otherwise. Without one, it opens after
                                                                // 1500 ms.
                                                                if (linkMessage != null) {
                                                                    // Open the chat after the forwarded message event, unsubscribing at the latest after 10 s
                                                                    final TpfEventListener[] listenerHolder = new TpfEventListener[1];
                                                                    listenerHolder[0] = null;
                                                                    TpfEventManager eventManager = AppContext2.getEventManager();
                                                                    TpfEventListener listener = new TpfEventListener() {
                                                                        public void onTPFEvent(String tpfSource, int tpfMessageId, int params1, int params2, Object objParams) {
                                                                            if (tpfMessageId == 107) {
                                                                                ThreadUtil.postDelayed(new Runnable() {
                                                                                    public void run() {
                                                                                        IMsg.get().startActivityById_MessageListActivity(id, 6, null, false, 0);
                                                                                    }
                                                                                }, linkMessage.cmd == 414141 ? 4500 : 2000);
                                                                            }
                                                                            // The listener removes itself after the first event
                                                                            // on this topic, whatever its message id, so only
                                                                            // one event can trigger an open.
                                                                            AppContext2.getEventManager().removeListener(listenerHolder[0], new String[]{"topic_message_list_message_forward"});
                                                                        }
                                                                    };
                                                                    listenerHolder[0] = listener;
                                                                    eventManager.addListener(listener, new String[]{"topic_message_list_message_forward"});
                                                                    ThreadUtil.postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            AppContext2.getEventManager().removeListener(listenerHolder[0], new String[]{"topic_message_list_message_forward"});
                                                                        }
                                                                    }, 10000);
                                                                } else {
                                                                    ThreadUtil.postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            IMsg.get().startActivityById_MessageListActivity(id, 6, null, false, 0);
                                                                        }
                                                                    }, 1500);
                                                                }
                                                                // onDone fires 1.5 s after creation in both
                                                                // branches, so with a link message it can come
                                                                // before the message list opens.
                                                                ThreadUtil.postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        chatCallback.onDone(id);
                                                                    }
                                                                }, 1500);
                                                            }
                                                        });
                                                    }
                                                };
                                                // Confirmation is skipped when noConfirm is set, or
                                                // when there is no link message and at most one
                                                // recipient. Otherwise a dialog asks, and declining
                                                // reports onError(-101, null).
                                                if (finalNoConfirm || (wwLinkMessage == null && finalList.length <= 1)) {
                                                    chatCallback.onStartUI();
                                                    runnable.run();
                                                    return;
                                                }
                                                OpenApiJsUtil.showSendConfirmDialog(context, finalList, wwLinkMessage, new ConfirmCallback() {
                                                    @Override
                                                    public void onResult(boolean confirmed, InputMessageResult result) {
                                                        if (confirmed) {
                                                            chatCallback.onStartUI();
                                                            runnable.run();
                                                            return;
                                                        }
                                                        chatCallback.onError(-101, null);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                };
                                // Each needed load stores its result, using an empty array for a
                                // null or empty reply, and then calls run. errCode is only logged,
                                // so a failed load counts as no users. Lists with nothing to load
                                // set their slot directly.
                                if (list.size() > 0) {
                                    IUserManager.get().getUserByIdWithScene(Longs.toArray(list), 3, 0, new IGetUserByIdCallback() {
                                        public void onResult(int errCode, User[] userArrays) {
                                            Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", Integer.valueOf(errCode));
                                            if (userArrays == null || userArrays.length <= 0) {
                                                users[0] = new User[0];
                                            } else {
                                                users[0] = userArrays;
                                            }
                                            sendUserChatRunnable.run();
                                        }
                                    });
                                } else {
                                    users[0] = new User[0];
                                }
                                if (tmpOldLocalList.size() > 0) {
                                    IUserManager.get().getUserByIdWithScene(Longs.toArray(tmpOldLocalList), 4, 0, new IGetUserByIdCallback() {
                                        public void onResult(int errCode, User[] userArrays) {
                                            Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", Integer.valueOf(errCode));
                                            if (userArrays == null || userArrays.length <= 0) {
                                                users[1] = new User[0];
                                            } else {
                                                users[1] = userArrays;
                                            }
                                            sendUserChatRunnable.run();
                                        }
                                    });
                                } else {
                                    users[1] = new User[0];
                                }
                                // This direct call covers the case where neither load was needed
                                // and both slots are already set.
                                sendUserChatRunnable.run();
                                return;
                            }
                            chatCallback.onError(-100, "invalid ids");
                            ToastUtil.showToast(2131829078, 0);
                            Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 2");
                        } else {
                            chatCallback.onError(-100, "invalid ids");
                            ToastUtil.showToast(2131829077, 0);
                            Logger3.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes canShowWechatContact");
                        }
                    }
                });
            } else {
                chatCallback.onError(-100, "not allowed");
                ToastUtil.showToast(2131829077, 0);
            }
        } catch (Exception e) {
            Logger3.info("OpenApiJsUtil", "openEnterpriseChat", e);
            chatCallback.onError(-2, e.getMessage());
        }
    }

    /**
     * Returns false for a null helper or a user from another corp. For the own corp, prepare()
     * runs before the department queries, and the user counts as hidden if the organization
     * display is limited or the user is hidden in the org structure.
     */
    private static boolean isUserInfoHidden(long vid, ContactUserHelper userHelper) {
        boolean ret = false;
        if (userHelper != null) {
            if (IEnterpriseMgr.get().isSelfCorp(userHelper.getCorpId())) {
                userHelper.prepare();
                if (DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
                    ret = true;
                } else if (DepartmentService.getDepartmentService().IsUserHiddenInArch(userHelper.mUser)) {
                    ret = true;
                }
            }
        }
        Logger3.d("OpenApiJsUtil", "isUserInfoHidden vid, ret= ", Long.valueOf(vid), Boolean.valueOf(ret));
        return ret;
    }

    /**
     * Always returns true once the dialog is requested. The positive button reports true and any
     * other which value reports false, each with a new empty InputMessageResult. A null callback
     * makes clicks do nothing.
     */
    public static boolean showSendConfirmDialog(Context context, User[] users, WwRichmessage.LinkMessage message, ConfirmCallback confirmCallback) {
        String title = AppContext2.getString(2131823994);
        String textToSend = AppContext2.getString(2131823715);
        final ConfirmCallback callback = confirmCallback;
        ICollectionFile.get().showCollectionSendConfirmDialogUtilDialogFromOpenApi(context, users, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (callback != null) {
                        callback.onResult(true, new InputMessageResult());
                        return;
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResult(false, new InputMessageResult());
                }
            }
        });
        return true;
    }

    /**
     * Hands all parameters to ContactSelectHandler, which does the resolving and selection.
     */
    public static void openFromEntry(Activity activity, ContactSelectParams params, ApiCorpInfo corpInfo, EntryCallback entryCallback) {
        ContactSelectHandler.resolveAndOpenSelect(activity, params, corpInfo, entryCallback);
    }

    /**
     * Opens an existing chat found by chatId. Returns true when it has handled the request, either
     * with an immediate error or by starting the async lookup. It returns false when chatId is
     * empty but contactName or status is set, leaving those to the caller. contactName and status
     * are used only for that check and for logging.
     */
    public static boolean openEnterpriseChatId(final Context context, String chatId, String contactName, String status, long corpAppId, final WwRichmessage.LinkMessage msg, final ChatCallback chatCallback) {
        Logger3.d("OpenApiJsUtil", "openEnterpriseChatId", chatId, contactName, status);
        if (TextUtils.isEmpty(contactName) && TextUtils.isEmpty(status) && TextUtils.isEmpty(chatId)) {
            chatCallback.onError(-100, "empty chatId or  userIds");
            return true;
        }
        if (!TextUtils.isEmpty(chatId)) {
            // The request carries the chat id and corpAppId. The reply's binddata is the room's
            // remote id, and 0 means it did not resolve.
            WwOpenapi.ChatIdToRoomIdReq req = new WwOpenapi.ChatIdToRoomIdReq();
            req.chatid = chatId;
            req.corpappid = corpAppId;
            OpenApiService.getService().TransferChatIdToRoomId(req, new ICommonCallback3() {
                public void call(int result, long binddata, long waitData, String reason, byte[][] bytes) {
                    Logger3.d("OpenApiJsUtil", "openEnterpriseChatId call", Integer.valueOf(result), Long.valueOf(binddata), reason);
                    if (result != 0 || binddata == 0) {
                        chatCallback.onError(-100, "invalid chatId");
                        return;
                    }
                    // The room must already be in the local conversation list; otherwise the call
                    // ends with "chatId not found".
                    ConversationItem conversation = IConversation.get().getConversationItemByRemoteId(binddata);
                    if (conversation == null) {
                        chatCallback.onError(-100, "chatId not found");
                        return;
                    }
                    final ConversationItem finalConversation = conversation;
                    Runnable sendChatRunnable = new Runnable() {
                        public void run() {
                            // After 1 s the dialog is dismissed and onDone is called with the
                            // conversation id, independently of when the message list opens.
                            final Dialog dialog = DialogUtil.createProgressDialog(context, AppContext2.getString(2131829076));
                            dialog.show();
                            final Dialog progressDialog = dialog;
                            ThreadUtil.postDelayed(new Runnable() {
                                public void run() {
                                    progressDialog.dismiss();
                                    chatCallback.onDone(finalConversation.getId());
                                }
                            }, 1000);
                            // With a link message, this uses the same forward-event wait and
                            // delays as openEnterpriseChat; the return skips the direct 1.5 s open
                            // below.
                            if (msg != null) {
                                // Open the chat after the forwarded message event, unsubscribing at the latest after 10 s
                                final TpfEventListener[] listenerHolder = new TpfEventListener[1];
                                listenerHolder[0] = null;
                                TpfEventManager eventManager = AppContext2.getEventManager();
                                TpfEventListener listener = new TpfEventListener() {
                                    public void onTPFEvent(String tpfSource, int tpfMessageId, int params1, int params2, Object objParams) {
                                        if (tpfMessageId == 107) {
                                            ThreadUtil.postDelayed(new Runnable() {
                                                public void run() {
                                                    IMsg.get().startActivityById_MessageListActivity(finalConversation.getId(), 6, null, false, 0);
                                                }
                                            }, msg.cmd == 414141 ? 4500 : 2000);
                                        }
                                        AppContext2.getEventManager().removeListener(listenerHolder[0], new String[]{"topic_message_list_message_forward"});
                                    }
                                };
                                listenerHolder[0] = listener;
                                eventManager.addListener(listener, new String[]{"topic_message_list_message_forward"});
                                ThreadUtil.postDelayed(new Runnable() {
                                    public void run() {
                                        AppContext2.getEventManager().removeListener(listenerHolder[0], new String[]{"topic_message_list_message_forward"});
                                    }
                                }, 10000);
                                return;
                            }
                            ThreadUtil.postDelayed(new Runnable() {
                                public void run() {
                                    IMsg.get().startActivityById_MessageListActivity(finalConversation.getId(), 6, null, false, 0);
                                }
                            }, 1500);
                        }
                    };
                    if (msg != null) {
                        // openLink receives the conversation and the message, sendChatRunnable to
                        // continue, and a lambda that reports onError(-101, null). Without a
                        // message, the runnable runs at once.
                        AppRouter.INSTANCE.getLinkHandler().openLink(context, conversation, msg, sendChatRunnable, () -> chatCallback.onError(-101, null));
                    } else {
                        sendChatRunnable.run();
                    }
                }
            });
            // Returns true right after starting the async transfer; the real outcome arrives later
            // through chatCallback.
            return true;
        }
        return false;
    }
}
