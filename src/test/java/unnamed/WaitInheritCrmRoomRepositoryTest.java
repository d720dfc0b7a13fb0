/*
 * Checks that the wait-inherit repository pages its rooms as two sources joined together. One room
 * is stored as waiting to be inherited, and 102 ordinary CRM rooms are stored beside it.
 * requestData answers twice: first the waiting room, then the first page of ordinary rooms.
 * loadMoreData then resumes from the cursor and returns the rest, with no further page marked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** The paging source of the rooms waiting to be inherited: the waiting rooms, then the fresh room pages. */
@RunWith(RobolectricTestRunner.class)
public class WaitInheritCrmRoomRepositoryTest {

    /**
     * Builds a room with the given id and the name as bytes, since the message keeps names as byte
     * arrays.
     */
    private static WwCrmRoom.ServiceRoomData room(long id, String name) {
        WwCrmRoom.ServiceRoomData room = new WwCrmRoom.ServiceRoomData();
        room.roomId = id;
        room.name = name.getBytes();
        return room;
    }

    @Test
    public void theWaitingRoomsComeFirstThenThePagesOfRooms() {
        ServerStore.clear();
        ServerStore.put(CrmRoomService.WAIT_INHERIT_CRM_ROOM, 1L, room(1, "Left behind"));
        // Ids 2 to 103 make 102 rooms: a full page of 100, then 2 left over.
        for (long id = 2; id <= 103; id++) {
            ServerStore.put(CrmRoomService.CRM_ROOM, id, room(id, "Room " + id));
        }
        final List<WwCrmRoom.GetServiceRoomByPageRsp> pages = new ArrayList<>();
        RoomQueryParam param = new RoomQueryParam(1, 0, null, 0, true, 0);
        WaitInheritCrmRoomRepository.INSTANCE.requestData(param, page -> {
            pages.add(page);
            return Unit.INSTANCE;
        }, (code, message) -> Unit.INSTANCE);
        assertEquals("Left behind", new String(pages.get(0).roomdata.datas[0].name));
        // The second answer is the first room page, capped at 100 of the 102 rooms.
        assertEquals(100, pages.get(1).roomdata.datas.length);

        // The cursor carries 100, the count already delivered, so the next page starts after it.
        WaitInheritCrmRoomRepository.INSTANCE.loadMoreData(param, new Pair<>(new Pair<>(100, 0L), new byte[0]),
                page -> {
                    pages.add(page);
                    return Unit.INSTANCE;
                }, (code, message) -> Unit.INSTANCE);
        assertEquals(2, pages.get(2).roomdata.datas.length);
        // Only 102 - 100 = 2 rooms remain, and nextStart -1 marks that no page follows.
        assertEquals(-1, pages.get(2).nextStart);
    }
}
