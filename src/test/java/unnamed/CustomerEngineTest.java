/*
 * Tests the customer engine against the in-memory server store that each test refills, with
 * callbacks collected into arrays and lists so results can be asserted as soon as a call returns.
 * setUp clears the store and the engine's cache, logs in as ME, and stores two users and three
 * customer relations (501 and 502 followed by ME, 503 by OTHER). Tests then drive the engine, the
 * static CustomerManageEngine calls, the quick-reply manager and the CRM room manager, and check
 * both their answers and what the store holds afterwards. The engine is a singleton shared by
 * every test, so setUp clears it and tearDown stops its observer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.IGetMassSendStateCallback;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/**
 * The customer engine over the customer-service tools on the server's store: the lists, the change events,
 * reassigning customers, group sends, welcome messages, quick replies and customer group chats (CRM rooms).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerEngineTest {

    /**
     * Logged-in user's id; setUp makes it the follower of customers 501 and 502.
     */
    static final long ME = 1688;
    /**
     * Follower of customer 503 only, so its relation is never in ME's list and is untouched by
     * reassigning ME.
     */
    static final long OTHER = 2000;

    /**
     * The same singleton in every test, which is why setUp clears it and tearDown removes its
     * observer.
     */
    private final CustomerManageEngine engine = CustomerManageEngine.getInstance();

    /** Logs in as ME of corp 9 and puts the user and a customer relation of the follower in the store. */
    static void login(boolean admin) {
        // Only four account entries are written here, under vid ME and corp 9; the admin flag is
        // passed straight through, so a test can log in again with true.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, ME);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, admin);
    }

    /**
     * Wraps the protobuf user in a User and stores it under its vid, returning it so a test can
     * pass it on, as the reassignment tests do with the server user.
     */
    static User user(long vid, String name, long corpId, int userType) {
        WwUser.User info = new WwUser.User();
        info.remoteId = vid;
        info.name = name;
        info.corpid = corpId;
        info.userType = userType;
        User user = new User(info);
        ServerStore.put(ServerStore.USER, vid, user);
        return user;
    }

    /**
     * updateTime is set to addTime, so a fresh relation looks unchanged since it was added;
     * putCustomer puts the relation in the store.
     */
    static WwCustomer.CustomerRelationInfo customer(long customerId, long followerId, long addTime) {
        WwCustomer.CustomerRelationInfo info = new WwCustomer.CustomerRelationInfo();
        info.customerId = customerId;
        info.followVid = followerId;
        info.addTime = addTime;
        info.updateTime = addTime;
        CustomerServiceToolService.putCustomer(info);
        return info;
    }

    @Before
    public void setUp() {
        // The store is cleared before the engine so the engine cannot reload the previous test's
        // relations; login and fixtures follow, so ME has two customers and the store three.
        ServerStore.clear();
        engine.clear();
        login(false);
        user(501, "Zhao", 30, User.USER_TYPE_CORP_MEMBER);
        user(502, "An", 30, User.USER_TYPE_CORP_MEMBER);
        customer(501, ME, 100);
        customer(502, ME, 200);
        customer(503, OTHER, 300);
    }

    @After
    public void tearDown() {
        // Without this the observer started by one test would keep receiving events in the next
        // test.
        engine.removeObserver();
    }

    /**
     * Returns right after the call, so it relies on getMyCustomerList answering synchronously; a
     * later answer would yield an empty list.
     */
    private static List<CustomerManageDefine_Customer> myCustomers(CustomerManageEngine engine) {
        final List<CustomerManageDefine_Customer> found = new ArrayList<>();
        engine.getMyCustomerList(new SearchResultCallback() {
            @Override
            public void onSearchResult(int errorCode, int nextStart, LocalJNI.CustomerSearchHint hint,
                    List<? extends CustomerRelationItem> list, int total) {
                assertEquals(0, errorCode);
                // Unchecked cast: the callback's wildcard list is read as customer entries.
                found.addAll((List<CustomerManageDefine_Customer>) list);
            }
        });
        return found;
    }

    @Test
    public void myCustomerListComesFromTheStoreAndChangesPostAnUpdateEvent() throws Exception {
        List<CustomerManageDefine_Customer> mine = myCustomers(engine);
        // Two because only 501 and 502 are followed by ME; 503 belongs to OTHER.
        assertEquals(2, mine.size());
        // The key pairs customer id with follower id; the title comes from the stored user 501
        // ("Zhao") and the time from addTime 100.
        CustomerManageDefine_Customer zhao = engine.findCustomer(new CustomerManageDefine_Key(501, ME));
        assertNotNull(zhao);
        assertEquals("Zhao", zhao.getTitle().toString());
        assertEquals(100, zhao.getTimeInSeconds());

        final CountDownLatch updated = new CountDownLatch(1);
        TpfEventManager.getInstance().register(new TpfEventListener() {
            @Override
            public void onTPFEvent(String topic, int arg1, int arg2, int arg3, Object data) {
                // Only events whose first int argument is 104 count down; other events on the
                // topic are ignored.
                if (arg1 == 104) {
                    updated.countDown();
                }
            }
        }, "enterprise_customer_update");
        // Started before the delete, otherwise the update event would have no listener to reach.
        engine.startObserver();
        final int[] result = {-1};
        CustomerManageEngine.deleteCustomer(zhao.getRelationInfo(), new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                result[0] = errorCode;
            }
        });
        // The delete answers before returning, so the result is already 0 here.
        assertEquals(0, result[0]);
        // Runs the main looper forward so any event posted there is delivered before the latch is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(updated.await(5, TimeUnit.SECONDS));
        assertEquals(1, myCustomers(engine).size());
    }

    @Test
    public void pairsWhoseDigitsRunTogetherStayTwoCustomers() {
        // The pairs (12, 34) and (1, 234) have the same digits run together; both must stay
        // separate relations.
        customer(12, 34, 400);
        customer(1, 234, 500);
        final List<CustomerRelationItem> all = new ArrayList<>();
        engine.getAllCustomerList(null, 1, 0, null, false, new SearchResultCallback() {
            @Override
            public void onSearchResult(int errorCode, int nextStart, LocalJNI.CustomerSearchHint hint,
                    List<? extends CustomerRelationItem> list, int total) {
                // Cleared first so only the last answer counts if the callback runs more than
                // once.
                all.clear();
                all.addAll(list);
            }
        });
        // Five: the three relations from setUp plus the two just added.
        assertEquals(5, all.size());
        assertEquals(234, engine.findCustomer(new CustomerManageDefine_Key(1, 234)).getFollowerId());
        assertFalse(new CustomerManageDefine_Key(12, 34).equals(new CustomerManageDefine_Key(1, 234)));
    }

    @Test
    public void changesOfMissingCustomersFailAndLeaveTheStore() {
        // One slot per call: modify, then delete.
        final int[] result = new int[2];
        WwCustomer.CustomerRelationInfo unknown = new WwCustomer.CustomerRelationInfo();
        // No relation with customer 999 exists in the store.
        unknown.customerId = 999;
        unknown.followVid = ME;
        engine.modifyCustomer(unknown, 0, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                result[0] = errorCode;
            }
        });
        CustomerManageEngine.deleteCustomer(unknown, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                result[1] = errorCode;
            }
        });
        // Both calls answer 1 for the unknown relation.
        assertEquals(1, result[0]);
        assertEquals(1, result[1]);
        // Still the three relations from setUp: the failed calls neither added nor removed one.
        assertEquals(3, ServerStore.list(CustomerServiceToolService.CUSTOMER).size());
    }

    @Test
    public void reassigningAFollowerHandsAllItsCustomersToTheServer() {
        // The server user is in corp 9, the corp login set.
        final User server = user(3000, "Server", 9, User.USER_TYPE_CORP_MEMBER);
        final String[] result = new String[1];
        // An empty relation list with follower ME hands all of ME's customers to the server.
        engine.batchResignCustomerToKf(new ArrayList<WwCustomer.CustomerRelationInfo>(), Collections.singletonList(ME), server,
                new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String msg) {
                        result[0] = errorCode + msg;
                    }
                });
        // errorCode plus msg gives "0", so the code is 0 and the message is empty.
        assertEquals("0", result[0]);
        // Relations are stored under "customerId_followerId"; 501 and 502 now have the server 3000
        // as follower.
        assertTrue(ServerStore.has(CustomerServiceToolService.CUSTOMER, "501_3000"));
        assertTrue(ServerStore.has(CustomerServiceToolService.CUSTOMER, "502_3000"));
        assertFalse(ServerStore.has(CustomerServiceToolService.CUSTOMER, "501_" + ME));
        // OTHER's relation stays where it was.
        assertTrue(ServerStore.has(CustomerServiceToolService.CUSTOMER, "503_" + OTHER));

        // No relations and no followers: the engine answers with error 1.
        engine.batchResignCustomerToKf(new ArrayList<WwCustomer.CustomerRelationInfo>(), new ArrayList<Long>(), server,
                new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String msg) {
                        result[0] = "nothing " + errorCode;
                    }
                });
        // Idled because this answer may be posted to the main looper rather than given at once.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("nothing 1", result[0]);
    }

    @Test
    public void reassigningAFollowerWithoutACustomerListStillAnswers() {
        final String[] result = new String[1];
        // A null relation list is accepted when followers are given, and the answer is still 0
        // with an empty message.
        engine.batchResignCustomerToKf(null, Collections.singletonList(ME), user(3000, "Server", 9, User.USER_TYPE_CORP_MEMBER),
                new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String msg) {
                        result[0] = errorCode + msg;
                    }
                });
        assertEquals("0", result[0]);
    }

    @Test
    public void aGroupSendReachesTheCustomersAndListsWithItsText() {
        WwCustomer.GroupSendData text = new WwCustomer.GroupSendData();
        // Content type 2 is paired here with a serialized textual message.
        text.contentType = 2;
        text.content = com.google.protobuf.nano.MessageNano.toByteArray(IMsg.get().buildTextualMessage("Spring sale"));
        final String[] msgId = new String[1];
        // Group send 7 to customers 501 and 502; on success the callback gets the id, which must
        // read "7".
        CustomerManageEngine.sendEnterpriseMassMessage(7, Collections.singletonList(text), Arrays.asList(501L, 502L), true,
                new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String id) {
                        msgId[0] = errorCode == 0 ? id : null;
                    }
                });
        assertEquals("7", msgId[0]);
        final List<WwCustomer.GroupMsgMessageSendData> sends = new ArrayList<>();
        // One send record per reached customer, so two.
        engine.getMassMessageState(7, new IGetMassSendStateCallback() {
            @Override
            public void onResult(int errorCode, List<WwCustomer.GroupMsgMessageSendData> data) {
                sends.addAll(data);
            }
        });
        assertEquals(2, sends.size());
        final List<CustomerManageDefine.GroupSendListCommonItem> items = new ArrayList<>();
        // Type 0 lists the send once, its content decoded from the textual message back to "Spring
        // sale".
        engine.getCacheMessageListByType(0, new CustomerManageDefine.IGetCacheMessageListByTypeCallback() {
            @Override
            public void onResult(int errorCode, List<CustomerManageDefine.GroupSendListCommonItem> list) {
                items.addAll(list);
            }
        });
        assertEquals(1, items.size());
        assertEquals("Spring sale", items.get(0).getContent().toString());

        final String[] empty = new String[1];
        // An empty customer list fails with error 1 instead of creating send 8.
        CustomerManageEngine.sendEnterpriseMassMessage(8, Collections.singletonList(text), new ArrayList<Long>(), true,
                new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String id) {
                        empty[0] = String.valueOf(errorCode);
                    }
                });
        assertEquals("1", empty[0]);
    }

    @Test
    public void welcomeMessagesAreKeptAndListed() {
        WwCustomer.WelcomeMsgDataV2 item = new WwCustomer.WelcomeMsgDataV2();
        item.contentType = 2;
        item.content = com.google.protobuf.nano.MessageNano.toByteArray(IMsg.get().buildTextualMessage("Hello\nthere"));
        WwCustomer.WelcomeMsgDataV2List list = new WwCustomer.WelcomeMsgDataV2List();
        list.items = new WwCustomer.WelcomeMsgDataV2[]{item};
        final int[] added = {-1};
        // Stores a list holding one textual welcome item; the callback answers 0.
        CustomerManageEngine.addOrUpdateWelcomeMsgV2(0, 0, list, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                added[0] = errorCode;
            }
        });
        assertEquals(0, added[0]);
        final List<WwCustomer.GroupWelcomeMsgData> kept = new ArrayList<>();
        CustomerManageEngine.getWelcomeMsgV2List(0, new IGetWelcomeMessageV2ListCallback() {
            @Override
            public void onResult(int errorCode, List<WwCustomer.GroupWelcomeMsgData> data) {
                kept.addAll(data);
            }
        });
        assertEquals(1, kept.size());
        // The newline in "Hello\nthere" shows as a space in the item's content.
        assertEquals("Hello there", new WelcomeMsgAdapter.WelcomeMsgItem(kept.get(0), null).getContent().toString());
        // the card's title is drawn in a colour that shows
        assertTrue(android.graphics.Color.alpha(new WelcomeMsgAdapter.WelcomeMsgItem(kept.get(0), null).getTitleColor()) > 0);
        // The kept group's id is the one the engine reports as the group of the user's own welcome
        // messages.
        assertEquals(kept.get(0).groupId, CustomerManageEngine.GetSelfOpWelcomeMsgGroupId());
    }

    @Test
    public void quickReplyChangesReachTheListenerAndTheSortedListIsFetched() {
        // One-slot array so the anonymous listener can write a value the test reads.
        final boolean[] refreshed = new boolean[1];
        CustomerQuickReplyManager.instance.setListener(new CustomerQuickReplyManager.QuickReplyListener() {
            @Override
            public void onRefreshData(boolean isTransient) {
                refreshed[0] = true;
            }
        });
        // The change notification calls the listener before returning, so refreshed is set by the
        // next line.
        CustomerQuickReplyManager.instance.OnQuickReplyV2ListChange(false);
        assertTrue(refreshed[0]);
        WwCustomer.RapidReplyList replies = new WwCustomer.RapidReplyList();
        replies.infoList = new WwCustomer.RapidReplyInfo[]{new WwCustomer.RapidReplyInfo()};
        // Quick replies live under the account entry QUICK_REPLIES; one empty reply is enough to
        // check the count.
        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.QUICK_REPLIES, replies);
        final WwCustomer.RapidReplyList[] got = new WwCustomer.RapidReplyList[1];
        CustomerQuickReplyManager.instance.fetchSortedQuickReplies(true, new CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback() {
            @Override
            public void onResult(int errorCode, WwCustomer.RapidReplyList list) {
                got[0] = list;
            }
        });
        assertEquals(1, got[0].infoList.length);
    }

    @Test
    public void markedChatsBecomeCustomerGroupChatsThatTheRoomListPages() {
        // Local id 11 and remote id 77; the store keys marked rooms by the remote id, as the next
        // assertion shows.
        com.tencent.wework.foundation.model.Conversation room = new com.tencent.wework.foundation.model.Conversation();
        room.getInfo().id = 11;
        room.getInfo().remoteId = 77;
        CrmRoomManager.markCRMRooms(Collections.singletonList(room), new ICommonStringWithReturnCallback() {
            @Override
            public boolean handleResult(int errorCode, String data) {
                return true;
            }
        });
        assertTrue(ServerStore.has(CrmRoomService.CRM_ROOM, 77L));
        final WwCrmRoom.GetServiceRoomByPageRsp[] page = new WwCrmRoom.GetServiceRoomByPageRsp[1];
        // The two fetches differ only in the keyword argument; the first finds room 77.
        CrmRoomManager.getInstance().fetchCRMRoomList(2, 0, null, 10, 0, 0, true, "", 1, 0, new byte[0],
                new CrmRoomManager.RoomPageCallback() {
                    @Override
                    public void onRoomPage(int err, WwCrmRoom.GetServiceRoomByPageRsp rsp) {
                        page[0] = rsp;
                    }
                });
        assertEquals(1, page[0].roomdata.datas.length);
        assertEquals(77, page[0].roomdata.datas[0].roomId);
        // With "nothing" as keyword no room matches, so the page is empty rather than null.
        CrmRoomManager.getInstance().fetchCRMRoomList(2, 0, null, 10, 0, 0, true, "nothing", 1, 0, new byte[0],
                new CrmRoomManager.RoomPageCallback() {
                    @Override
                    public void onRoomPage(int err, WwCrmRoom.GetServiceRoomByPageRsp rsp) {
                        page[0] = rsp;
                    }
                });
        assertEquals(0, page[0].roomdata.datas.length);
    }
}
