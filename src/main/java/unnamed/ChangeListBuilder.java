/*
 * Collects cloud-disk change entries through chained add methods and sends them together as one
 * modify request. Callers add changes, call build to copy them into a new request, then call
 * commitSync, which hands that request to the cloud-disk service with a callback. The message is
 * only carried into log lines. The change list is never cleared, so building again after more adds
 * produces a request with every change added so far.
 */
package unnamed;

import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.CloudDiskService.IOnOpCloudObjectEntryListCallback;

import java.util.ArrayList;
import java.util.List;

public class ChangeListBuilder {

    /**
     * Kept in insertion order; changes added later reach the request only after build runs again.
     */
    private ArrayList<CloudDiskEntry.ChangeEntry> changes;
    /**
     * Null until build runs; commitSync will not send while it is null.
     */
    private CloudDiskOp.ModifyRequest request;
    /**
     * Used only when commitSync is given a null callback.
     */
    private IOnOpCloudObjectEntryListCallback callback;
    private final String message;

    public ChangeListBuilder() {
        this("");
    }

    public ChangeListBuilder(String message) {
        changes = new ArrayList<CloudDiskEntry.ChangeEntry>();
        this.message = message;
    }

    /**
     * A null file adds nothing, as in every single-file add here. Unlike the adds that copy
     * file.extra, the extra comes from the argument and an empty ExtraProto replaces null, so this
     * entry never carries a null extra.
     */
    public ChangeListBuilder addGroupOp(CloudDiskProto.FileProto file, CloudDiskProto.ExtraProto extra) {
        if (file == null) return this;

        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.createcorpid = file.createcorpid;
        change.optype = 12;
        change.extra = extra != null ? extra : new CloudDiskProto.ExtraProto();

        changes.add(change);
        return this;
    }

    /**
     * Extra comes from the file and may be null; dstParentId is stored unchecked.
     */
    public ChangeListBuilder addMove(CloudDiskProto.FileProto file, String dstParentId) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.createcorpid = file.createcorpid;
        change.optype = 3;
        change.dstParentId = dstParentId;
        change.extra = file.extra;

        changes.add(change);
        return this;
    }

    /**
     * As in addGroupOp, a null extra becomes an empty one.
     */
    public ChangeListBuilder addNamedOp(CloudDiskProto.FileProto file, String name, CloudDiskProto.ExtraProto extra) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        // The name is set only when it is non-empty, and stored via StringUtils.toBytes.
        if (!StringUtils.isEmpty(name)) {
            change.newName = StringUtils.toBytes(name);
        }
        change.createcorpid = file.createcorpid;
        change.optype = 5;
        change.extra = extra != null ? extra : new CloudDiskProto.ExtraProto();

        changes.add(change);
        return this;
    }

    /**
     * @return false if nothing was sent
     */
    public boolean commitSync(IOnOpCloudObjectEntryListCallback callback) {
        if (request == null) {
            Logger3.t("CloudDiskChangeListBuilder", new Object[]{"MUST commit first, task message=", message});
            return false;
        }
        if (request.changeList.length == 0) {
            Logger3.t("CloudDiskChangeListBuilder", new Object[]{"non-change list and ignore sync, task message=", message});
            return false;
        }
        CloudDiskService.getService().modifyCloudDiskFolder(request, callback != null ? callback : this.callback);

        Logger3.t("CloudDiskChangeListBuilder", new Object[]{"do sync, task message=", message});
        return true;
    }

    /**
     * Replaces any earlier request. With no changes, changeList keeps the default a new
     * ModifyRequest has; the array is a snapshot that later adds do not touch.
     */
    public ChangeListBuilder build() {
        request = new CloudDiskOp.ModifyRequest();
        if (!changes.isEmpty()) request.changeList = changes.toArray(new CloudDiskEntry.ChangeEntry[changes.size()]);

        return this;
    }

    /**
     * The logging callback reports the error code, the response's group count or "null" when there
     * is no response, and this method's message, which shadows the builder's message field.
     */
    public ChangeListBuilder withLogCallback(final String tag, final String message) {
        callback = new IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, CloudDiskRequestProto.ShareRequestProto response) {
                Logger3.t(tag, new Object[]{"onOpCloudObjectEntryList errorCode=", errorCode,
                        " list size=", response == null ? "null" : response.groups.length,
                        " message=", message});
            }
        };
        return this;
    }

    public ChangeListBuilder addDelete(CloudDiskProto.FileProto file) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.createcorpid = file.createcorpid;
        change.optype = 1;
        change.extra = file.extra;

        changes.add(change);
        return this;
    }

    /**
     * Attaches no extra, unlike the other single-file adds.
     */
    public ChangeListBuilder addWithFlag(CloudDiskProto.FileProto file, int flag) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.createcorpid = file.createcorpid;
        change.optype = 8;
        change.flag = flag;

        changes.add(change);
        return this;
    }

    /**
     * A list that AppContext2.isEmpty treats as empty adds nothing. Each id becomes its own entry
     * with only the id and addDelete's type code, so no corp id or extra is set.
     */
    public ChangeListBuilder addBatchDelete(List<String> objectIdList) {
        if (!AppContext2.isEmpty(objectIdList)) {
            for (String objectId : objectIdList) {
                CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
                change.objectid = objectId;
                change.optype = 1;
                changes.add(change);
            }
        }
        return this;
    }

    /**
     * Same per-id expansion as addBatchDelete, with a different type code.
     */
    public ChangeListBuilder addBatchUnlink(List<String> objectIdList) {
        if (!AppContext2.isEmpty(objectIdList)) {
            for (String objectId : objectIdList) {
                CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
                change.objectid = objectId;
                change.optype = 11;
                changes.add(change);
            }
        }
        return this;
    }


    /**
     * Sets no corp id.
     */
    public ChangeListBuilder addShare(CloudDiskProto.FileProto file) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.optype = 9;
        change.extra = file.extra;

        changes.add(change);
        return this;
    }

    /**
     * Logs before the empty check, so even an empty call leaves a log line. Every entry shares
     * dstParentId and addMove's type code.
     */
    public ChangeListBuilder addBatchMove(List<String> objectIdList, String dstParentId) {
        Logger3.d("CloudDiskChangeListBuilder", new Object[]{"doBatchMoveToHere()-->batchMove(): ", AppContext2.describe(objectIdList), dstParentId});
        if (!AppContext2.isEmpty(objectIdList)) {
            for (String objectId : objectIdList) {
                CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
                change.objectid = objectId;
                change.optype = 3;
                change.dstParentId = dstParentId;
                changes.add(change);
            }
        }
        return this;
    }

    public ChangeListBuilder addCopy(CloudDiskProto.FileProto file) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.createcorpid = file.createcorpid;
        change.optype = 10;
        change.extra = file.extra;

        changes.add(change);
        return this;
    }


    /**
     * newName is the file's own name as is, so the file must already hold the wanted name; no corp
     * id is set.
     */
    public ChangeListBuilder addRename(CloudDiskProto.FileProto file) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.optype = 2;
        change.newName = file.name;
        change.extra = file.extra;

        changes.add(change);
        return this;
    }

    public ChangeListBuilder addRestore(CloudDiskProto.FileProto file) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.createcorpid = file.createcorpid;
        change.optype = 7;
        change.extra = file.extra;

        changes.add(change);
        return this;
    }

    public ChangeListBuilder addUpdate(CloudDiskProto.FileProto file) {
        if (file == null) return this;
        CloudDiskEntry.ChangeEntry change = new CloudDiskEntry.ChangeEntry();
        change.objectid = file.objectid;
        change.createcorpid = file.createcorpid;
        change.optype = 6;
        // The file's detail (the description) is passed through as is.
        change.updateInfo = file.detail;
        change.extra = file.extra;

        changes.add(change);
        return this;
    }

}
