/*
 * Checks the path from QcMsgEngine through RequestSender to the stub SyncServer. A shared-document
 * operation is queued and sent, and the test reads what the server received under UPLOADED and
 * what is left under PENDING. It also checks the events published on topic_new_notify_msg and the
 * messages stored after the sync seq. Robolectric runs the main looper only when told to, so
 * idleUntilSynced alternates short sleeps with idling it. The second test checks the calls that
 * are refused before anything is sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;
import serverstub.SyncServer;

/**
 * The shared-document messages: stored in the user's message database, sent by the sync queue (type 7) to the
 * server, and dropped once the server has them.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncQueueTest {

    /**
     * Empties the stub store, then starts the sender with the network library enabled; each test
     * sets its own session.
     */
    @Before
    public void setUp() {
        ServerStore.clear();
        RequestSender.getInstance().setEnableNetworkLib(true);
        RequestSender.getInstance().start();
    }

    /**
     * Waits up to 100 rounds of 20 ms (about 2 s) for the first upload, idling the main looper
     * each round so posted work runs. Ten more rounds then let the server's reply and what follows
     * from it run. It returns without failing when nothing was uploaded; the asserts after it
     * catch that.
     */
    private static void idleUntilSynced() throws InterruptedException {
        for (int i = 0; i < 100 && ServerStore.list(SyncServer.UPLOADED).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSharedDocOperationReachesTheServerAndLeavesTheQueue() throws Exception {
        // Session 42 with a key and a ticket.
        RequestSender.getInstance().setSession(42, "key", "ticket");
        CsCmdProtos.TalkRoomEvent fromServer = new CsCmdProtos.TalkRoomEvent();
        fromServer.msgId = 900;
        fromServer.msgType = 1;
        // The server holds one type 1 event, msgId 900, pending for sync type 7.
        ServerStore.put(SyncServer.PENDING, 7, new CsCmdProtos.TalkRoomEvent[]{fromServer});
        List<String> published = new ArrayList<>();
        // Records "code:msgId" for each event published on the topic.
        TpfEventListener listener = (topic, code, b, c, data) ->
                published.add(code + ":" + ((CsCmdProtos.TalkRoomEvent) data).msgId);
        AppContext2.getEventManager().register(listener, "topic_new_notify_msg");

        // Group "doc-group", room 3 and an empty operations message; the call returns true once
        // the message is queued.
        assertTrue(QcMsgEngine.getInstance().sendShareDocOps("doc-group", 3, new CsCmdProtos.MsgShareDocOps()));
        idleUntilSynced();
        // Unregistered before the asserts, so nothing published later changes the list.
        AppContext2.getEventManager().unregister(listener, "topic_new_notify_msg");
        // the server's batch holds only a type 1 message: it is published, not dropped
        assertEquals("[1:900]", published.toString());

        List<CsCmdProtos.TalkRoomEvent> uploaded = ServerStore.list(SyncServer.UPLOADED);
        assertEquals(1, uploaded.size());
        // Exactly one upload, of msgType 32, carrying the group id and the room id.
        assertEquals(32, uploaded.get(0).msgType);
        assertEquals("doc-group", uploaded.get(0).groupInfo.groupid);
        assertEquals(3, uploaded.get(0).groupInfo.roomid);
        // The sync seq has moved past 0, no stored message is left after it, and the server's
        // pending batch for type 7 is gone.
        long synced = SyncManager.getInstance().getSyncSeq();
        assertTrue(synced > 0);
        List<CsCmdProtos.TalkRoomEvent> left = new ArrayList<>();
        assertEquals(synced, QcMsgDao.loadMessagesAfterSeq(synced, left));
        assertEquals(0, left.size());
        assertTrue(ServerStore.<CsCmdProtos.TalkRoomEvent[]>get(SyncServer.PENDING, 7) == null);
    }

    @Test
    public void nothingIsSentWithoutASessionOrForAnUnknownType() {
        // Session 0 with a null key and ticket: requestSync refuses type 7.
        RequestSender.getInstance().setSession(0, null, null);
        assertFalse(SyncHelper.getInstance().requestSync(7));
        RequestSender.getInstance().setSession(42, "key", "ticket");
        // With a session set, the unknown type 99 is refused too, and so is sendShareDocMsg with
        // an empty group id.
        assertFalse(SyncHelper.getInstance().requestSync(99));
        assertFalse(QcMsgEngine.getInstance().sendShareDocMsg("", 3, 31, new byte[1]));
        // Idles once, so anything posted would have run; the server still has no uploads.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ServerStore.list(SyncServer.UPLOADED).isEmpty());
    }
}
