package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.callback.IJournalStatRangeInfoCallBack;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import serverstub.ServerStore;

/**
 * The approval (workflow) service of the native core, answered by the server's store: the attachment keys by which
 * a workflow page names a chosen file (kept under {@link #ATTACHMENT_KEY} by type and file id, so a file keeps its
 * key), the session key of the approval pages (kept under the account's {@link #APPROVAL_SESSION_KEY}), and the
 * user's leave and expense records (kinds {@link #LEAVE_INFO} and {@link #EXPENSES_INFO}), fetched into the service.
 */
public class WorkflowApplyService {

    public static final String ATTACHMENT_KEY = "workflowAttachmentKey";
    public static final String APPROVAL_SESSION_KEY = "workflowApprovalSessionKey";
    public static final String LEAVE_INFO = "workflowLeaveInfo";
    public static final String EXPENSES_INFO = "workflowExpensesInfo";
    /**
     * Kind of the store entries holding the statistics (a JSON String) of a journal template's item, under
     * "template id:item id".
     */
    public static final String JOURNAL_SUMMARY = "journalSummary";
    /** Error code of statistics that the server does not hold. */
    public static final int ERROR_NO_SUMMARY = 1;

    private static final WorkflowApplyService INSTANCE = new WorkflowApplyService();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Hears an attachment-key request: its start, then the keys of the requested ids (in their order) or an error. */
    public interface IGetAttachmentKeyCalblack {

        void onStart();

        void onComplete(String[] fileIds, WwWorkflow.AttachmentKey[] keys);

        void onError();
    }

    public static WorkflowApplyService getService() {
        return INSTANCE;
    }

    /** The server issues each file id of the type its attachment key (a new id and check code the first time). */
    public void GetAttachmentKey(int type, String[] fileIds, IGetAttachmentKeyCalblack callback) {
        callback.onStart();
        // A null id array ends with onError right after onStart. Every call gets onStart and then
        // one onComplete or one onError.
        if (fileIds == null) {
            callback.onError();
            return;
        }
        WwWorkflow.AttachmentKey[] keys = new WwWorkflow.AttachmentKey[fileIds.length];
        for (int i = 0; i < fileIds.length; i++) {
            // One null or empty id fails the whole request. Keys already made for earlier ids in
            // this call stay stored.
            if (fileIds[i] == null || fileIds[i].isEmpty()) {
                callback.onError();
                return;
            }
            // The store key joins type and file id. Type 3 and file "a" give "3:a", so the same
            // file id under another type gets its own key.
            String id = type + ":" + fileIds[i];
            keys[i] = ServerStore.get(ATTACHMENT_KEY, id);
            if (keys[i] == null) {
                keys[i] = new WwWorkflow.AttachmentKey();
                keys[i].fileid = UUID.randomUUID().toString();
                // This gives eight hex digits. A negative int prints as its two's-complement bits,
                // so -1 gives ffffffff and the width stays 8.
                keys[i].checkcode = String.format(Locale.US, "%08x", RANDOM.nextInt());
                ServerStore.put(ATTACHMENT_KEY, id, keys[i]);
            }
        }
        callback.onComplete(fileIds, keys);
    }

    /** The approval pages' session key; an expired one (or none yet) is replaced by a new one. */
    public void GetApprovalSessionReq(boolean expired, IGetApprovalSessionCallback callback) {
        String key = ServerStore.get(ServerStore.ACCOUNT, APPROVAL_SESSION_KEY);
        // An expired request replaces the stored key even when one exists, and every later call
        // gets the new one.
        if (expired || key == null) {
            key = UUID.randomUUID().toString();
            ServerStore.put(ServerStore.ACCOUNT, APPROVAL_SESSION_KEY, key);
        }
        callback.onResult(true, key);
    }

    /**
     * These are volatile because a fetch swaps in a whole new list, and readers on other threads
     * must see the new reference.
     */
    private volatile List<WwWorkflow.ScLeaveInfo> leaveInfos = new ArrayList<>();
    private volatile List<WwWorkflow.ScExpensesInfo> expensesInfos = new ArrayList<>();

    /** Fetches the user's leave records from the server again. */
    public void GetAllLeaveInfo() {
        leaveInfos = ServerStore.list(LEAVE_INFO);
    }

    /** Fetches the user's expense records from the server again. */
    public void GetAllExpensesInfo() {
        expensesInfos = ServerStore.list(EXPENSES_INFO);
    }

    /** The statistics of the request's template item: the callback gets 0, range 0 and the JSON, or an error. */
    public void GetRangeJournalStatSummaryInfo(WwJournal.GetSummaryRangeReq request,
            IJournalStatRangeInfoCallBack callback) {
        String json = ServerStore.get(JOURNAL_SUMMARY, request.summaryinfoid + ":" + request.summaryitemid);
        // A missing entry gives ERROR_NO_SUMMARY with a null JSON. The middle value is 0 either
        // way.
        callback.onResult(json == null ? ERROR_NO_SUMMARY : 0, 0, json);
    }

    /** The leave records as last fetched. */
    public List<WwWorkflow.ScLeaveInfo> getLeaveInfos() {
        // This returns the list itself, not a copy.
        return leaveInfos;
    }
}
