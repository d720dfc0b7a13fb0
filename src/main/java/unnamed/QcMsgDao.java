/*
 * Static helpers over tb_msg. Each call that touches the database opens its own OwnMsgDbHelper for
 * the current or given user. loadMessagesAfterSeq turns rows above a sync mark into TalkRoomEvents
 * and returns the highest sync_seq it used. insertMsg stores an outgoing item under a fresh sync
 * sequence number, and deleteMsgsBeforeSeq prunes rows below a mark. The value
 * loadMessagesAfterSeq returns can be fed back as the mark for either call.
 */
package unnamed;

import android.content.ContentValues;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.List;

public class QcMsgDao {

    /**
     * With a null list, this logs and returns initSequence without opening the database. For
     * example, initSequence 5 with added rows at seq 7 and 9 returns 9, and no matching rows
     * returns 5.
     */
    public static long loadMessagesAfterSeq(long initSequence, List<CsCmdProtos.TalkRoomEvent> out) {
        if (out != null) {
            BaseDatabaseHelper dbHelper = new OwnMsgDbHelper(AuthState.getUuid());
            // No order is requested, so rows may arrive in any sync_seq order. That is why the
            // maximum is tracked by hand rather than taken from the last row.
            ContactCursor cursor = dbHelper.query("tb_msg", null, "sync_seq" + "> '" + initSequence
                    + "'", null, null, null, null);
            if ((cursor != null)
                    && cursor.moveToFirst()) {
                int cSyncseq = cursor.getColumnIndex("sync_seq");
                int cAddrUuid = cursor.getColumnIndex("address_uuid");
                int cUniqueId = cursor.getColumnIndex("unique_id");
                int cData = cursor.getColumnIndex("data");
                int cType = cursor.getColumnIndex("type");
                int cDate = cursor.getColumnIndex("date");
                int cOptype = cursor.getColumnIndex("sync_optype");
                int cFromAccount = cursor.getColumnIndex("fromAccount");
                int cExpand2 = cursor.getColumnIndex("expand2");
                // Every event is stamped with the current user's uuid, not a value from the row.
                int uid = AuthState.getUuid();
                long nextSyncSeq = initSequence;

                while (true) {
                    int addressUuid = cursor.getInt(cAddrUuid);
                    byte[] msgGroupInfoBuf = cursor.getBlob(cExpand2);
                    // Rows with no address uuid (below 1) and no group blob are skipped, and their
                    // sync_seq does not raise the returned mark.
                    if (!(addressUuid < 1 && msgGroupInfoBuf == null)) {

                        CsCmdProtos.TalkRoomEvent item = new CsCmdProtos.TalkRoomEvent();
                        if (msgGroupInfoBuf != null) {
                            CsCmdProtos.GroupIdInfo info = null;
                            try {
                                // A group blob that fails to parse leaves groupInfo unset, but the
                                // row is still added.
                                info = CsCmdProtos.GroupIdInfo.parseFrom(msgGroupInfoBuf);
                            } catch (InvalidProtocolBufferNanoException e) {
                                Logger3.t("PbQcMsgDao", new Object[]{"GroupIdInfo.parseFrom ", e});
                            }

                            if (info != null) {
                                item.groupInfo = info;
                            }
                        }

                        long syncSeq2 = cursor.getLong(cSyncseq);
                        // The mark only grows, so the result is never below initSequence.
                        if (nextSyncSeq < syncSeq2) {
                            nextSyncSeq = syncSeq2;
                        }

                        item.uid = uid;
                        item.addressUuid = addressUuid;
                        item.msgId = cursor.getLong(cUniqueId);
                        byte[] msgData = cursor.getBlob(cData);
                        if (msgData != null) {
                            item.data = msgData;
                        }

                        item.msgType = cursor.getInt(cType);
                        item.date = cursor.getInt(cDate);
                        item.opType = cursor.getInt(cOptype);
                        // Rows of type 9 also get subType 10.
                        if (item.msgType == 9) {
                            item.subType = 10;
                        }

                        byte[] fromAccountData = cursor.getBlob(cFromAccount);
                        CsCmdProtos.RouteItem fromAccount = null;
                        if (fromAccountData != null) {
                            try {
                                fromAccount = CsCmdProtos.RouteItem.parseFrom(fromAccountData);
                            } catch (Exception e) {
                                Logger3.t("PbQcMsgDao", new Object[]{"Account.parseFrom",
                                        e.getMessage()});
                            }
                        }

                        if (fromAccount != null) {
                            item.fromAccount = fromAccount;
                        }

                        out.add(item);
                    }

                    // The cursor and helper are closed when the last row has been read.
                    if (!cursor.moveToNext()) {
                        cursor.close();
                        dbHelper.close();
                        return nextSyncSeq;
                    }
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }

                dbHelper.close();
                return initSequence;
            }
        } else {
            Logger3.t("PbQcMsgDao", new Object[]{initSequence});
            return initSequence;
        }
    }

    /**
     * Returns -1 for a null item and 0 if the insert throws. Otherwise it returns the id from
     * insert, which is 0 or less on failure, so callers test for a value above 0. QcMsgItem has no
     * address setter, so address_uuid is stored as 0. Group info written to expand2 keeps such
     * rows from being skipped by loadMessagesAfterSeq.
     */
    public static long insertMsg(QcMsgItem msgItem, int uid) {
        if (msgItem == null) {
            Logger3.t("PbQcMsgDao", new Object[]{
                    "insertMsg fail: msgItem null or msgItem address null"});
            return -1;
        }

        String qcMsgTable = "tb_msg";
        BaseDatabaseHelper dbHelper = new OwnMsgDbHelper(uid);
        long result = 0;
        try {
            // The unique id is taken before the insert and is written back to the item together
            // with the row id.
            long uniqueId = AppContext2.newUniqueId(uid);
            ContentValues values = new ContentValues();
            values.put("unique_id", Long.valueOf(uniqueId));
            values.put("address_uuid", Integer.valueOf(msgItem.getAddressUuid()));
            values.put("date", Long.valueOf(msgItem.getDate()));
            values.put("client_date", Long.valueOf(msgItem.getDate()));
            values.put("type", Integer.valueOf(msgItem.getMsgType()));
            if (msgItem.getData() != null) {
                values.put("data", msgItem.getData());
            }

            values.put("incoming_type", Integer.valueOf(1));
            CsCmdProtos.GroupIdInfo groupInfo;
            if (msgItem.getAccount() != null) {
                values.put("fromAccount", MessageNano.toByteArray(msgItem.getAccount()));
            }

            groupInfo = msgItem.getGroupInfo();
            if (groupInfo != null) {
                values.put("expand2", MessageNano.toByteArray(groupInfo));
            }

            // Each insert uses a new sequence number, which is the value loadMessagesAfterSeq and
            // deleteMsgsBeforeSeq compare against.
            long nSyncseq = SyncKeys.nextSeqNo();
            values.put("sync_seq", Long.valueOf(nSyncseq));
            values.put("sync_optype", Integer.valueOf(4));
            long msgId = dbHelper.insert(qcMsgTable, null, values);
            result = msgId;
            // A failed insert is only logged. The id is still written back to the item and
            // returned.
            if (msgId <= 0) {
                Logger3.t("PbQcMsgDao", new Object[]{"insertOwnMsg fail: insert msg fail"});
            }

            Logger3.t("PbQcMsgDao", new Object[]{"doSendSyncReq insertQcMsgItem realMsgId: ",
                    uniqueId, " msgId: ", msgId, " syncSeq: ", nSyncseq});
            msgItem.setMsgId(msgId);
            msgItem.setUniqueId(uniqueId);
        } catch (Throwable e) {
            // a failed insert returns 0, a later failure keeps the inserted id
        } finally {
            // The helper is closed whether the insert succeeded, failed or threw.
            dbHelper.close();
        }
        return result;
    }

    /**
     * Deletes rows strictly below syncSeq. Returns true only if at least one row went, and a
     * thrown error counts as none.
     */
    public static boolean deleteMsgsBeforeSeq(long syncSeq) {
        BaseDatabaseHelper dbHelper = new OwnMsgDbHelper(AuthState.getUuid());
        int count = 0;
        try {
            count = dbHelper.delete("tb_msg", "sync_seq" + "< '" + syncSeq + "'", null);
        } catch (Throwable e) {
            count = 0;
        } finally {
            dbHelper.close();
        }

        Logger3.d("PbQcMsgDao", new Object[]{"doDelete null ", count});
        return count > 0;
    }
}
