package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import serverstub.ServerStore;
import unnamed.CloudDiskEntry;
import unnamed.CloudDiskOp;
import unnamed.CloudDiskProto;
import unnamed.CloudDiskRequestProto;
import unnamed.StringUtils;

/**
 * The cloud disk of the native core, answered from the server's store: each disk object is a
 * {@link CloudDiskProto.FileProto} of kind {@link #FILE} under its object id (a folder's children
 * name it as their {@code parentObjectId}); a deleted one moves to kind {@link #RECYCLE} until it
 * is restored or deleted for good, and its folder lists it as a recycled entry (type 3). Uploads in progress carry the upload extension
 * ({@link CloudDiskRequestProto#objectExtension}).
 */
public class CloudDiskService {

    public static final String FILE = "cloudDiskFile";
    public static final String RECYCLE = "cloudDiskRecycle";
    /** Kind of the comments (CommentProto[]) on the object under its id. */
    public static final String COMMENTS = "cloudDiskComments";
    /** Error of a change to an object the store does not hold. */
    public static final int ERROR_NO_OBJECT = -4200001;

    /** Told the result of a batch change: 0 and the changed objects, or the error. */
    public interface IOnOpCloudObjectEntryListCallback {
        void onOpCloudObjectEntryList(int errorCode, CloudDiskRequestProto.ShareRequestProto result);
    }

    private static final CloudDiskService INSTANCE = new CloudDiskService();

    public static CloudDiskService getService() {
        return INSTANCE;
    }

    /**
     * The objects in the folder (kind {@link #FILE} whose parent is the folder), in the order put,
     * then its recycled ones as recycled entries (copies of type 3).
     */
    public CloudDiskProto.FileProto[] listFiles(String parentObjectId) {
        List<CloudDiskProto.FileProto> children = new ArrayList<>();
        // Objects in the disk are answered as stored; only recycled ones are copied.
        for (Object value : ServerStore.list(FILE)) {
            CloudDiskProto.FileProto file = (CloudDiskProto.FileProto) value;
            if (file.parentObjectId.equals(parentObjectId)) {
                children.add(file);
            }
        }
        for (Object value : ServerStore.list(RECYCLE)) {
            CloudDiskProto.FileProto file = (CloudDiskProto.FileProto) value;
            if (file.parentObjectId.equals(parentObjectId)) {
                try {
                    // A copy made by serializing, so setting type 3 leaves the recycled object in
                    // the store as it was.
                    CloudDiskProto.FileProto recycled = CloudDiskProto.FileProto.parseFrom(MessageNano.toByteArray(file));
                    recycled.type = 3;
                    children.add(recycled);
                } catch (InvalidProtocolBufferNanoException e) {
                    // Parsing bytes that were just written is not expected to fail; if it does,
                    // the listing fails rather than dropping the entry.
                    throw new IllegalStateException(e);
                }
            }
        }
        return children.toArray(new CloudDiskProto.FileProto[0]);
    }

    /** Puts a new file in the folder (of the space) and gives it: an object id of its own, type 2. */
    public CloudDiskProto.FileProto addFile(String parentObjectId, String spaceId, byte[] name, byte[] fileId,
            long size) {
        CloudDiskProto.FileProto file = new CloudDiskProto.FileProto();
        // A random id, so adding the same file twice makes two objects.
        file.objectid = UUID.randomUUID().toString();
        file.parentObjectId = parentObjectId;
        // The space id goes into cacheKey; null becomes empty.
        file.cacheKey = StringUtils.nullToEmpty(spaceId);
        file.type = 2;
        file.name = name;
        file.fileid = fileId;
        file.size = size;
        // Seconds, not milliseconds.
        file.modifiedTime = System.currentTimeMillis() / 1000L;
        ServerStore.put(FILE, file.objectid, file);
        return file;
    }

    /** The object under the id, in the disk or the recycle bin, or null. */
    public CloudDiskProto.FileProto getFile(String objectId) {
        CloudDiskProto.FileProto file = ServerStore.get(FILE, objectId);
        // The disk is tried first, so an id held in both answers the disk's object.
        return file != null ? file : ServerStore.<CloudDiskProto.FileProto>get(RECYCLE, objectId);
    }

    /** The comments on the object, oldest first (none when the store holds none). */
    public CloudDiskProto.CommentProto[] getComments(String objectId) {
        return ServerStore.get(COMMENTS, objectId, new CloudDiskProto.CommentProto[0]);
    }

    /** Stops the object's upload: its upload is marked failed (state 2). */
    public void abortUploadTasks(CloudDiskProto.FileProto file) {
        setUploadState(file, 2);
    }

    /** Cancels the object's upload (state 3). */
    public void cancelUploadTasks(CloudDiskProto.FileProto file) {
        setUploadState(file, 3);
    }

    private static void setUploadState(CloudDiskProto.FileProto file, int state) {
        CloudDiskProto.FileProto stored = ServerStore.get(FILE, file.objectid);
        // Objects without the upload extension, or no longer in the disk (recycled or deleted),
        // are left alone.
        CloudDiskRequestProto.ExtensionProto upload = stored == null ? null
                : stored.getExtension(CloudDiskRequestProto.objectExtension);
        if (upload != null) {
            // Nothing is put back to the store after the state is set.
            upload.uploadState = state;
        }
    }

    /**
     * Applies the changes in order and answers the changed objects; the first change to an object
     * that is not there (or an operation the store does not know) stops the batch with its error.
     */
    public void modifyCloudDiskFolder(CloudDiskOp.ModifyRequest request, IOnOpCloudObjectEntryListCallback callback) {
        List<CloudDiskProto.FileProto> changed = new ArrayList<>();
        int errorCode = 0;
        for (CloudDiskEntry.ChangeEntry change : request.changeList) {
            // Changes made before a failing one stay applied; the answer lists only those, with
            // the error.
            CloudDiskProto.FileProto file = apply(change);
            if (file == null) {
                errorCode = ERROR_NO_OBJECT;
                break;
            }
            changed.add(file);
        }
        CloudDiskRequestProto.ShareRequestProto result = new CloudDiskRequestProto.ShareRequestProto();
        result.groups = changed.toArray(new CloudDiskProto.FileProto[0]);
        // A null callback is allowed; the changes are still applied.
        if (callback != null) {
            callback.onOpCloudObjectEntryList(errorCode, result);
        }
    }

    private static CloudDiskProto.FileProto apply(CloudDiskEntry.ChangeEntry change) {
        // Operations 7 and 11 act on recycled objects and every other operation on the disk, so a
        // rename of a recycled object finds nothing.
        String kind = change.optype == 7 || change.optype == 11 ? RECYCLE : FILE;
        CloudDiskProto.FileProto file = ServerStore.get(kind, change.objectid);
        if (file == null) {
            return null;
        }
        switch (change.optype) {
            case 1:
                // Putting null under the id removes it from that kind; the object then moves to
                // the recycle bin.
                ServerStore.put(FILE, file.objectid, null);
                ServerStore.put(RECYCLE, file.objectid, file);
                break;
            case 7:
                ServerStore.put(RECYCLE, file.objectid, null);
                ServerStore.put(FILE, file.objectid, file);
                break;
            case 11:
                ServerStore.put(RECYCLE, file.objectid, null);
                break;
            case 2:
                file.name = change.newName;
                break;
            case 3:
                // A null destination becomes an empty parent id.
                file.parentObjectId = StringUtils.nullToEmpty(change.dstParentId);
                break;
            case 5:
                // A null new name keeps the old one, but extra is replaced even when null.
                if (change.newName != null) {
                    file.name = change.newName;
                }
                file.extra = change.extra;
                break;
            case 6:
                file.detail = change.updateInfo;
                break;
            case 8:
                // Any flag other than 1 unpins.
                file.pinnedFlag = change.flag == 1 ? 1 : 0;
                break;
            case 9:
            case 12:
                file.extra = change.extra;
                break;
            default:
                // Unknown operations answer null, which the batch reports as ERROR_NO_OBJECT, the
                // same as a missing object.
                return null;
        }
        return file;
    }
}
