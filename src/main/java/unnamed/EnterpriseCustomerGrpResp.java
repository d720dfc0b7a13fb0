/*
 * Immutable value holding one reply of the customer group service. It carries a flag saying
 * whether the local conversations or the server page reply applies, the paged server reply, and a
 * list of local conversations. Both objects are required, and equals, hashCode and toString cover
 * all three fields.
 */
package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Crm客户群相关服务回包说明
 *
 * @param isLocalConversation 是否是本地conv 否表示grpConvResp
 * @param grpConvResp         服务端客户群服务拉取分页结果
 * @param localConversation   本地conv
 */
@Keep
public final class EnterpriseCustomerGrpResp {
    private final boolean isLocalConversation;
    private final WwCrmRoom.GetServiceRoomByPageRsp grpConvResp;
    private final ArrayList<Conversation> localConversation;

    public final WwCrmRoom.GetServiceRoomByPageRsp getGrpConvResp() {
        return this.grpConvResp;
    }

    public final ArrayList<Conversation> getLocalConversation() {
        return this.localConversation;
    }

    public EnterpriseCustomerGrpResp(
            boolean isLocalConversation,
            WwCrmRoom.GetServiceRoomByPageRsp grpConvResp,
            ArrayList<Conversation> localConversation) {
        // Both references must be non-null and throw otherwise, even when the flag says only one
        // of them applies.
        Intrinsics.checkParameterIsNotNull(grpConvResp, "grpConvResp");
        Intrinsics.checkParameterIsNotNull(localConversation, "localConversation");
        this.isLocalConversation = isLocalConversation;
        this.grpConvResp = grpConvResp;
        this.localConversation = localConversation;
    }

    @Override
    public boolean equals(Object p) {
        // Equal when it is the same instance, or another EnterpriseCustomerGrpResp with the same
        // flag, an equal reply and an equal list.
        return this != p ? (p instanceof EnterpriseCustomerGrpResp ? this.isLocalConversation ==
                ((EnterpriseCustomerGrpResp) p).isLocalConversation && Intrinsics
                .areEqual(this.grpConvResp, ((EnterpriseCustomerGrpResp) p).grpConvResp) && Intrinsics
                .areEqual(this.localConversation,
                        ((EnterpriseCustomerGrpResp) p).localConversation) : false) : true;
    }

    @Override
    public int hashCode() {
        boolean localFlag = this.isLocalConversation;
        int localHash = localFlag ? 1 : 0;
        if (localFlag) {
            localHash = 1;
        }

        WwCrmRoom.GetServiceRoomByPageRsp resp = this.grpConvResp;
        int respHash;
        if (resp != null) {
            respHash = resp.hashCode();
        } else {
            respHash = 0;
        }

        ArrayList conversations = this.localConversation;
        int conversationsHash;
        if (conversations != null) {
            conversationsHash = conversations.hashCode();
        } else {
            conversationsHash = 0;
        }

        // The flag counts as 0 or 1 and is combined as (flag * 31 + replyHash) * 31 + listHash.
        // For example, flag true, reply hash 5 and an empty list (hash 1) give (1 * 31 + 5) * 31 +
        // 1 = 1117.
        return (localHash * 31 + respHash) * 31 + conversationsHash;
    }

    @Override
    public String toString() {
        return "EnterpriseCustomerGrpResp(isLocalConversation=" + this.isLocalConversation +
                ", grpConvResp=" + this.grpConvResp + ", localConversation=" +
                this.localConversation + ")";
    }
}
