package serverstub;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import unnamed.CsCmdProtos;

/**
 * Stand-in for the server's sync of the app's own data (command "CsCmd.Cmd_CSSyncReq"), not rebuilt: it keeps the
 * client's uploaded messages (a {@link CsCmdProtos.MessageArray} in the request's chunk) in the store, kind
 * {@link #UPLOADED}, and answers each request with the messages put for the client under kind {@link #PENDING} and
 * the data type (a {@link CsCmdProtos.TalkRoomEvent} array, then removed) and a new sync key (the old one plus 1).
 */
public final class SyncServer {

    public static final String UPLOADED = "syncUploaded";
    public static final String PENDING = "syncPending";

    private SyncServer() {
    }

    /** The answer to the command; null for a command it does not know or a request it cannot read. */
    public static byte[] answer(String cmdId, byte[] request) {
        if (cmdId == null || !cmdId.startsWith("CsCmd.Cmd_CSSyncReq")) {
            return null;
        }
        try {
            CsCmdProtos.SyncRequest sync = CsCmdProtos.SyncRequest.parseFrom(request);
            if (sync.chunk.length > 0) {
                CsCmdProtos.MessageArray uploaded = CsCmdProtos.MessageArray.parseFrom(sync.chunk);
                List<CsCmdProtos.TalkRoomEvent> kept = new ArrayList<>(ServerStore.<CsCmdProtos.TalkRoomEvent>list(UPLOADED));
                for (CsCmdProtos.TalkRoomEvent event : uploaded.items) {
                    ServerStore.put(UPLOADED, kept.size() + 1, event);
                    kept.add(event);
                }
            }
            CsCmdProtos.MessageBatch batch = new CsCmdProtos.MessageBatch();
            CsCmdProtos.TalkRoomEvent[] pending = ServerStore.get(PENDING, sync.type);
            if (pending != null) {
                batch.items = pending;
                ServerStore.put(PENDING, sync.type, null);
            }
            CsCmdProtos.SyncResponse response = new CsCmdProtos.SyncResponse();
            response.type = sync.type;
            response.chunkIndex = sync.chunkIndex;
            response.chunkCount = sync.chunkCount;
            response.data = MessageNano.toByteArray(batch);
            response.syncKey = String.valueOf(keyOf(sync.syncKey) + 1).getBytes();
            return MessageNano.toByteArray(response);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    private static long keyOf(byte[] syncKey) {
        try {
            return syncKey == null || syncKey.length == 0 ? 0 : Long.parseLong(new String(syncKey));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
