/*
 * A lazily created singleton that turns shared-document payloads into outgoing stored messages.
 * sendShareDocOps and sendShareDocState serialize their proto and pick type 32 or 31.
 * sendShareDocMsg checks the group and room, then wraps the bytes with group info, the current
 * time and the local account. sendQcMsg inserts the item through QcMsgDao and requests a sync only
 * when the insert id is positive.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;

public class QcMsgEngine {
    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile QcMsgEngine instance;

    public static QcMsgEngine getInstance() {
        if (instance == null) {
            synchronized (QcMsgEngine.class) {
                if (instance == null) {
                    instance = new QcMsgEngine();
                }
            }
        }

        return instance;
    }

    /**
     * Builds an account of type 1 with the phone as its id. If there is no phone, id keeps its
     * proto default.
     */
    private CsCmdProtos.RouteItem createLocalAccount() {
        CsCmdProtos.RouteItem localAccount = new CsCmdProtos.RouteItem();
        String phoneno = AuthState.getPhone();
        localAccount.type = 1;
        localAccount.extra = "";
        if (phoneno != null) {
            localAccount.id = phoneno;
        }
        return localAccount;
    }

    /**
     * Returns the result of the sync request. It returns false for a null item or when the insert
     * id is 0 or less.
     */
    public boolean sendQcMsg(QcMsgItem msgItem) {
        if (msgItem == null) {
            Logger3.t("PbQcMsgEngine", new Object[]{"doSendSyncReq sendQcMsg msgItem is null"});
            return false;
        }

        msgItem.setFlag(false);
        msgItem.setIncomingType(1);
        long msgId = QcMsgDao.insertMsg(msgItem, AuthState.getUuid());
        if (msgId > 0) {
            return triggerSync();
        }

        Logger3.t("PbQcMsgEngine", new Object[]{"doSendSyncReq sendQcMsg msgid is ", msgId});
        return false;
    }

    public boolean sendShareDocOps(String groupId, int roomId, CsCmdProtos.MsgShareDocOps docs) {
        if (docs == null) {
            Logger3.t("PbQcMsgEngine", new Object[]{
                    "doSendSyncReq sendShareDocOpsMsg MsgShareDocOps is null"});
            return false;
        }

        return sendShareDocMsg(groupId, roomId, 32, MessageNano.toByteArray(docs));
    }

    public boolean sendShareDocState(String groupId, int roomId, CsCmdProtos.MsgShareDocState state) {
        if (state == null) {
            Logger3.t("PbQcMsgEngine", new Object[]{"sendShareDocStateMsg MsgShareDocState is null"});
            return false;
        }

        return sendShareDocMsg(groupId, roomId, 31, MessageNano.toByteArray(state));
    }

    public boolean triggerSync() {
        SyncHelper helper = SyncHelper.getInstance();
        // Always asks for a sync with the fixed code 7.
        return helper.requestSync(7);
    }

    public boolean sendShareDocMsg(String groupId, int roomId, int msgType, byte[] data) {
        if (data == null) {
            Logger3.t("PbQcMsgEngine", new Object[]{
                    "doSendSyncReq sendShareDocMsg msgData is null msgType: ", msgType});
            return false;
        }

        // A null or empty groupId, or a room of 0, is rejected before any database work.
        if (TextUtils.isEmpty(groupId) || roomId == 0) {
            Logger3.t("PbQcMsgEngine", new Object[]{
                    "doSendSyncReq sendShareDocMsg groupId or roomId is null msgType: ", msgType});
            return false;
        }

        Logger3.t("PbQcMsgEngine", new Object[]{"sendShareDocMsg dbItem: groupId: ", groupId,
                " roomId: ", roomId, " msgType: ", msgType});
        QcMsgItem msgItem = new QcMsgItem();
        CsCmdProtos.GroupIdInfo roomInfo = new CsCmdProtos.GroupIdInfo();
        roomInfo.groupid = groupId;
        roomInfo.roomid = roomId;
        msgItem.setGroupInfo(roomInfo);
        msgItem.setDate(System.currentTimeMillis());
        msgItem.setMsgType(msgType);
        // Exceptions from setting the data, building the account or sending are logged and
        // reported as false.
        try {
            msgItem.setData(data);
            msgItem.setAccount(createLocalAccount());
            return sendQcMsg(msgItem);
        } catch (Exception e) {
            Logger3.t("PbQcMsgEngine", new Object[]{"doSendSyncReq sendShareDocMsg: ", e});
        }

        return false;
    }
}
