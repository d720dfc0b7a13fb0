/*
 * Bridges the chooser and list screens to the native CRM room and customer-service services.
 * Requests are packed into protobuf-nano messages or byte arrays, and the services answer through
 * callbacks whose bytes are parsed back into messages. One static filter condition is shared by
 * every caller: it starts from the service default, is changed in place by updateFilter and
 * setSortOrder, and can be turned into a paged list request by toFetchRoomListReq. Most callbacks
 * check for null before use, and parse failures are logged rather than thrown.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.ICommonTwoPbDataCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CrmRoomManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile CrmRoomManager instance;
    /**
     * Static and initialized when the class loads, so it holds the service's default before any
     * screen touches it; all instances share it.
     */
    public static WwCrmRoom.CRMRoomFilterCondition filterCondition = createDefaultFilterCondition();

    /**
     * Parses the service's serialized default condition. On any parse failure it logs and returns
     * a new empty condition, so this method never returns null.
     */
    public static WwCrmRoom.CRMRoomFilterCondition createDefaultFilterCondition() {
        byte[] bytes = CrmRoomService.getService().makeDefaultCRMRoomFilterCondition();
        try {
            return WwCrmRoom.CRMRoomFilterCondition.parseFrom(bytes);
        } catch (Throwable e) {
            Logger3.error("CRMRoomServiceManagerHelper", "makeDefaultCRMRoomFilterCondition", e.getMessage());
            return new WwCrmRoom.CRMRoomFilterCondition();
        }
    }

    /**
     * Replaces the shared condition for all callers; updateFilter recreates an empty one if null
     * is stored here.
     */
    public static void setFilterCondition(WwCrmRoom.CRMRoomFilterCondition condition) {
        filterCondition = condition;

    }

    /**
     * Checks once without the lock for speed and again inside the lock, so two racing threads
     * still create only one instance.
     */
    public static CrmRoomManager getInstance() {
        if (instance == null) {
            synchronized (CrmRoomManager.class) {
                if (instance == null) {
                    instance = new CrmRoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to a fixed resource string whenever StringUtils.isEmpty reports the input as
     * empty.
     */
    public static String emptyToDefault(String str) {
        return StringUtils.isEmpty(str) ? AppContext2.getString(2131826009) : str;
    }

    /**
     * A null or empty collection returns at once without calling resultCallback. With no current
     * profile, the callback is posted with code 1 and an empty string and the service is not
     * called.
     */
    public static void markCRMRooms(Collection<Conversation> roomIds, final ICommonStringWithReturnCallback resultCallback) {
        if (roomIds == null || roomIds.size() <= 0)
            return;

        if (!CorpManager.isProfileExist()) {
            if (resultCallback != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.handleResult(1, "");
                    }
                }, 5);
            }
            return;
        }
        Logger3.debug("CRMRoomServiceManagerHelper", "markCRMRoom roomIds count", AppContext2.sizeOf(roomIds),
                "first one", AppContext2.firstOf(roomIds));
        final LocalJNI.ConversationKeyList keyList = new LocalJNI.ConversationKeyList();
        // kLength counts down, so keys are written from the end of the array backward. With three
        // conversations where the second is empty, the first lands at index 2, the third at index
        // 1, and index 0 stays null.
        int kLength = roomIds.size();
        if (roomIds.size() > 0) {
            keyList.converationKeyList = new LocalJNI.ConversationKey[roomIds.size()];
            Iterator<Conversation> iterator = roomIds.iterator();
            while (iterator.hasNext()) {
                ConversationID cid = new ConversationID(iterator.next());
                if (cid.isEmpty()) {
                    continue;
                }
                LocalJNI.ConversationKey key = new LocalJNI.ConversationKey();
                key.type = cid.getConversationType();
                key.remoteId = cid.getConversationRemoteId();
                keyList.converationKeyList[--kLength] = key;
            }
        }
        // The result is always logged. A toast appears only for a nonzero error code, showing data
        // or a fallback string when data is blank. It appears when there is no resultCallback or
        // when handleResult returns false; returning true suppresses it.
        CrmRoomService.getService().MarkCRMRoom(MessageNano.toByteArray(keyList), new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, final String data) {
                Logger3.error("CRMRoomServiceManagerHelper", "markCRMRoom errorCode", errorCode, "data", data);
                final Runnable showToast = new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode != 0) {
                            if (StringUtils.isBlank(data)) {
                                ToastUtil.showToast(AppContext2.getString(2131823869));
                            } else {
                                ToastUtil.showToast(data);
                            }
                        }

                    }
                };
                if (resultCallback == null) {
                    showToast.run();
                } else {
                    if (!resultCallback.handleResult(errorCode, StringUtils.nullToEmpty(data))) {
                        showToast.run();
                    }
                }
            }
        });
    }

    /**
     * 根据群聊信息获取会话，结果通过回调返回
     *
     * @param groupChat 群聊
     * @param callback  回调
     */
    public void FetchConversationByRoomInfo(WwCrmRoom.ServiceRoomData groupChat, ICreateConversationCallback callback) {
        // Serializes the room data and hands the caller's callback to the service unchanged, so
        // the result arrives there directly.
        byte[] bytes = MessageNano.toByteArray(groupChat);
        CrmRoomService.getService().fetchRoomInfo(bytes, callback);
    }

    /**
     * keywords must be non-null because getBytes is called on it with the platform default
     * charset. The other arguments are copied field by field into the paged request, and requestId
     * travels with the call.
     */
    public void fetchCRMRoomList(int type, long groupId, WwCustomer.KFMemInfo range, int batchlimit, int startIndex, int orderby, boolean asc, String keywords, int requestId, long lastPageMaxId, byte[] nextPageBuff, final RoomPageCallback callback) {
        WwCrmRoom.GetServiceRoomByPageReq req = new WwCrmRoom.GetServiceRoomByPageReq();
        req.type = type;
        req.groupId = groupId;
        req.range = range;
        req.batchlimit = batchlimit;
        req.startIndex = startIndex;
        req.orderby = orderby;
        req.asc = asc;
        req.keywords = keywords.getBytes();
        req.lastPageMaxId = lastPageMaxId;
        req.nextPageBuff = nextPageBuff;
        Logger3.debug("CRMRoomServiceManagerHelper", "FetchCRMRoomList req", req.type, req.groupId, req.range,
                req.batchlimit, req.startIndex, req.orderby, req.asc, req.keywords, req.lastPageMaxId
        );
        CrmRoomService.getService().FetchCRMRoomList(req, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                WwCrmRoom.GetServiceRoomByPageRsp rsp = null;
                // On error the callback gets the code and a null response, and parsing is skipped.
                if (errorCode != 0) {
                    Logger3.error("CRMRoomServiceManagerHelper", "FetchCRMRoomList err", errorCode);
                    if (null != callback) {
                        callback.onRoomPage(errorCode, null);
                    }
                    return;
                }
                try {

                    // If parsing throws, the callback is never invoked. An exception thrown from
                    // inside onRoomPage is also caught by this block and logged as a parse error.
                    rsp = WwCrmRoom.GetServiceRoomByPageRsp.parseFrom(data);
                    if (null != callback) {
                        callback.onRoomPage(0, rsp);
                    }

                } catch (Throwable e) {
                    Logger3.error("CRMRoomServiceManagerHelper", "FetchCRMRoomList parse err", e.getMessage());
                }
                // Logging only; any exception here is swallowed so it cannot reach the service's
                // calling thread.
                try {
                    if (rsp != null) {
                        Logger3.debug("CRMRoomServiceManagerHelper", "FetchCRMRoomList resp", rsp.totalCount, rsp.nextStart,
                                rsp.lastPageMaxId);
                    }
                    if (rsp != null && rsp.roomdata != null && rsp.roomdata.datas != null) {
                        Logger3.debug("CRMRoomServiceManagerHelper", "FetchCRMRoomList resp data size", rsp.roomdata.datas.length);
                    }
                } catch (Throwable e) {
                }
            }
        }, requestId);

    }

    /**
     * 获取群列表
     *
     * @param callback 回调
     */
    public void getRoomList(final RoomPageCallback callback) {
        // Unlike fetchCRMRoomList, this always calls back when a callback exists, even after an
        // error. The response is never null and is left empty if originData fails to parse.
        // refinedData and str are not used.
        CrmRoomService.getService().GetCRMRoomList(new ICommonTwoPbDataCallback() {
            @Override
            public void onResult(int errorCode, String str, byte[] refinedData, byte[] originData) {
                WwCrmRoom.GetServiceRoomByPageRsp rsp = new WwCrmRoom.GetServiceRoomByPageRsp();
                if (errorCode != 0) {
                    Logger3.error("CRMRoomServiceManagerHelper", "GetCRMRoomList err", errorCode);
                }
                try {
                    WwCrmRoom.ServiceRoomDataList list = WwCrmRoom.ServiceRoomDataList.parseFrom(originData);

                    if (null != list) {
                        rsp.roomdata = list;
                        // nextStart is forced to 0 whenever a list was parsed.
                        rsp.nextStart = 0;

                    }
                } catch (Throwable e) {
                    Logger3.error("CRMRoomServiceManagerHelper", "GetCRMRoomList", e.getMessage());
                }
                if (callback != null) {
                    callback.onRoomPage(errorCode, rsp);
                }
            }
        });
    }

    /**
     * 搜索群聊和人
     *
     * @param kw             关键词
     * @param searchCallback 回调
     */
    public void searchConversations(String kw, ISearchConversationCallback searchCallback) {
        // Goes through the current profile's conversation service, passing null for the second and
        // fourth arguments.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService()
                .SearchConversationsAndUsers(kw, null, searchCallback, null
                );
    }

    /**
     * Null yields an empty member info. Otherwise the vids and partyids array references are
     * shared with the condition, not copied, so later edits to either are visible in both.
     */
    public WwCustomer.KFMemInfo toKFMemInfo(WwCrmRoom.CRMRoomFilterCondition condition) {
        WwCustomer.KFMemInfo rt = new WwCustomer.KFMemInfo();
        if (null == condition) {
            return rt;
        }
        rt.partyids = condition.partyids;
        rt.vids = condition.vids;
        return rt;

    }

    /**
     * Unknown types keep the default label. Type 2 splits three ways: enterprise admins get one
     * label; rule-group owners get a label formatted with the default group's name, or the default
     * if that group or its name is missing; everyone else gets the same label as type 1.
     */
    public static String getRoleLabel(int type) {
        String roleName = AppContext2.getString(2131825999);
        switch (type) {
            case 1:
                roleName = AppContext2.getString(2131827621);
                break;
            case 2: {
                if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                    roleName = AppContext2.getString(2131827618);
                } else if (CustomerManageEngine.isSelfRuleGroupOwner()) {
                    WwCustomer.ServiceGroupData groupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
                    if (groupData != null && !StringUtils.isEmpty(groupData.groupName)) {
                        roleName = AppContext2.getString(2131827620, groupData.groupName);
                    }
                } else {
                    roleName = AppContext2.getString(2131827621);
                }
                break;
            }
            case 3:
                roleName = AppContext2.getString(2131827619);
                break;
            default:
                break;
        }
        return roleName;
    }

    /**
     * Enterprise admins and creators get the corp id. Others get the default owner admin group's
     * id, or 0 when no such group exists.
     */
    public long getDefaultOwnerGroupId() {
        boolean handleTransfer = IAccount.get().isCurrentUserEnterpriseAdmin()
                || IAccount.get().isCurrentUserEnterpriseCreator();
        if (handleTransfer) {
            return IAccount.get().getCorpId();
        }
        WwCustomer.ServiceGroupData group = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        if (null != group) {
            return group.groupId;
        }
        return 0;
    }

    /**
     * isAdminAll wins over isAdminHandle, giving type 2, then 1, then 3. Only type 3 overwrites
     * vids and partyids, and only when selectKfMemInfo is non-null; otherwise the previous ranges
     * stay in place. newChecked must be non-null because its fields are read unconditionally.
     */
    public void updateFilter(boolean isAdminHandle, boolean isAdminAll, WwCustomer.KFMemInfo selectKfMemInfo, Pair2<Integer, Boolean> newChecked) {
        if (filterCondition == null) {
            filterCondition = new WwCrmRoom.CRMRoomFilterCondition();
        }

        if (isAdminAll) {
            filterCondition.type = 2;
        } else if (isAdminHandle) {
            filterCondition.type = 1;
        } else {
            filterCondition.type = 3;

            if (null != selectKfMemInfo) {
                filterCondition.vids = selectKfMemInfo.vids;
                filterCondition.partyids = selectKfMemInfo.partyids;
            }
        }
        filterCondition.orderby = newChecked.first;
        filterCondition.asc = newChecked.second;

    }

    /**
     * Returns the shared static object itself, so edits by the caller change the filter for
     * everyone.
     */
    public WwCrmRoom.CRMRoomFilterCondition getFilterCondition() {
        return filterCondition;
    }

    /**
     * A null selection leaves the current sort order unchanged.
     */
    public void setSortOrder(Pair2<Integer, Boolean> selected) {
        if (null != selected) {
            filterCondition.orderby = selected.first;
            filterCondition.asc = selected.second;
        }
    }

    /**
     * The service converts the serialized condition into a serialized request. If parsing its
     * answer fails, an empty request is returned instead of null.
     */
    public WwCrmRoom.GetServiceRoomByPageReq toFetchRoomListReq(WwCrmRoom.CRMRoomFilterCondition condition) {
        byte[] bytes = CrmRoomService.getService().ConvertConditionToFetchCRMRoomListReq(MessageNano.toByteArray(condition));
        WwCrmRoom.GetServiceRoomByPageReq reuslt = new WwCrmRoom.GetServiceRoomByPageReq();
        try {
            reuslt = WwCrmRoom.GetServiceRoomByPageReq.parseFrom(bytes);
        } catch (Throwable e) {
            Logger3.error("CRMRoomServiceManagerHelper", "ConvertConditionToFetchCRMRoomListReq", e.getMessage());

        }
        return reuslt;
    }

    /**
     * Fetches the server list, then pushes it back with the current user added, then re-reads the
     * user's stats. Toasts report success or failure at each step. The callback gets 0 only when
     * the stats call succeeds and the user counts as a customer server, -1 when that check fails,
     * or the update's own nonzero result.
     */
    public void refreshCustomerServers(final ICommonResultCallback callback) {
        final List<Long> vids = new ArrayList<>();
        final List<Long> partyids = new ArrayList<>();
        CustomerServiceToolService.getService().RequestCustomerServerList(new ITwoLongArrCallback() {
            @Override
            public void onResult(long[] vidArr, long[] partyidArr) {
                if (vidArr != null && vidArr.length > 0) {
                    for (long v : vidArr) {
                        vids.add(v);
                    }
                }
                if (partyidArr != null && partyidArr.length > 0) {
                    for (long p : partyidArr) {
                        partyids.add(p);
                    }
                }
                // The current vid is always appended last, even if the fetched list already
                // contains it, so the pushed list can hold it twice.
                vids.add(IAccount.get().getCurrentVid());
                // The boxed lists are copied into primitive arrays in the same order because the
                // update call takes long arrays.
                long[] vidSet = new long[vids.size()];
                for (int i = 0; i < vidSet.length; i++) {
                    vidSet[i] = vids.get(i);
                }

                long[] partyidSet = new long[partyids.size()];
                for (int i = 0; i < partyidSet.length; i++) {
                    partyidSet[i] = partyids.get(i);
                }


                CustomerServiceToolService.getService().UpdateCustomerServerList(vidSet, partyidSet, 1, new ICommonResultCallback() {


                    @Override
                    public void onResult(int result) {
                        if (0 == result) {
                            CustomerServiceToolService.getService().FetchMyCustomerStat(new ICommonCallback2() {
                                @Override
                                public void onResult(int result, int count) {
                                    if (0 == result && CustomerManageEngine.isSelfCustomerServer()) {
                                        ToastUtil.show(AppContext2.getString(2131832184), 0);
                                        if (callback != null)
                                            callback.onResult(0);

                                    } else {
                                        ToastUtil.show(AppContext2.getString(2131832183), 0);
                                        if (callback != null)
                                            callback.onResult(-1);
                                    }
                                }
                            });

                        } else {
                            ToastUtil.show(AppContext2.getString(2131832183), 0);
                            if (callback != null) {
                                callback.onResult(result);
                            }
                        }


                    }
                });
            }
        });
    }

    /**
     * rsp is null when fetchCRMRoomList reports an error; getRoomList always supplies a non-null
     * rsp.
     */
    public interface RoomPageCallback {
        void onRoomPage(int err, WwCrmRoom.GetServiceRoomByPageRsp rsp);
    }
}
