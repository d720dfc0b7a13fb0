package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback2;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;
import unnamed.GroupMember;

/**
 * The home-school tools of the native core, answered from the server's store: a school's parents are its
 * customers, kept as kind {@link #PARENT} (one {@link WwCustomer.CustomerRelationInfo} each, by parent vid).
 */
public class HomeSchoolService {

    public static final String PARENT = "parent";
    /** The server's flag: the login user may send school messages (notices to parents). */
    public static final String CAN_SEND_SCHOOL_MSG = "canSendSchoolMsg";

    private static final HomeSchoolService INSTANCE = new HomeSchoolService();

    public static HomeSchoolService getService() {
        return INSTANCE;
    }

    /**
     * With mine, only parents followed by the login vid are kept. The key is matched,
     * case-sensitively, against the display name of the customer as the conversation knows it. A
     * customer it does not know has "" as its name.
     */
    private static List<WwCustomer.CustomerRelationInfo> parents(boolean mine, String key) {
        List<WwCustomer.CustomerRelationInfo> result = new ArrayList<>();
        for (WwCustomer.CustomerRelationInfo info : ServerStore.<WwCustomer.CustomerRelationInfo>list(PARENT)) {
            GroupMember member = IConversation.get().getUser(info.customerId);
            String name = member == null ? "" : String.valueOf(member.getDisplayName());
            if ((!mine || info.followVid == IAccount.get().getVid()) && (key == null || name.contains(key))) {
                result.add(info);
            }
        }
        return result;
    }

    /** The parents whose names hold the key, from the start index on. */
    public void FetchParentsList(boolean forceRefresh, int optimal, int startIndex, String key, IGetEnterpriseCustomerListPagerCallback2 callback) {
        List<WwCustomer.CustomerRelationInfo> list = parents(false, key);
        // The start index is clamped into 0 to size: a negative start gives every parent, and a
        // start past the end gives an empty page. The page always runs to the end, and optimal is
        // not read.
        List<WwCustomer.CustomerRelationInfo> page = list.subList(Math.min(Math.max(startIndex, 0), list.size()), list.size());
        // The fourth argument is always -1. The last is the count of all matches, not of the page.
        callback.onResult(0, CustomerServiceToolService.keysOf(page), CustomerServiceToolService.dataOf(page), -1, list.size());
    }

    /** The login user's parents (mine) or all of them. */
    public void GetLocalParentsList(boolean mine, IGetEnterpriseCustomerListPagerCallback callback) {
        List<WwCustomer.CustomerRelationInfo> list = parents(mine, null);
        // There is no paging here. Every parent kept is passed, and the fourth argument is always
        // -1.
        callback.onResult(0, CustomerServiceToolService.keysOf(list), CustomerServiceToolService.dataOf(list), -1);
    }

    /** Whether the server lets the login user send school messages. */
    public boolean CanSendSchoolMsg() {
        // A missing or non-Boolean flag means the user may not send.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, CAN_SEND_SCHOOL_MSG));
    }
}
