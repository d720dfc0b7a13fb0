/*
 * Exercises ConversationImpl against ServerStore. Creating a conversation with one user gives a
 * single conversation that is found again by that user's id. More users give a new group with its
 * own id, and error codes are turned into toasts or left to the caller. Each test logs in as user
 * 10 first. create returns what the callback stored, so it assumes that createConversation calls
 * back before it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.api.API;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import serverstub.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class ConversationImplTest {

    private final ConversationImpl conversations = new ConversationImpl();
    /**
     * Single slot that the create callback overwrites, holding the last created conversation.
     */
    private final Conversation[] created = new Conversation[1];

    static User user(long id) {
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        User user = new User(info);
        ServerStore.put(ServerStore.USER, id, user);
        return user;
    }

    /**
     * Clears the store and registers a fresh AccountImpl before setting the vid and login flag, so
     * no account state survives from an earlier test.
     */
    static void logIn(long vid) {
        ServerStore.clear();
        API.register(new AccountImpl());
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, vid);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
    }

    @Before
    public void setUp() {
        logIn(10);
    }

    private Conversation create(User... users) {
        conversations.createConversation(users, (errorCode, conversation, message) -> created[0] = conversation);
        // If the callback has not run yet, this returns the previous conversation or null.
        return created[0];
    }

    @Test
    public void singleConversationIsFoundAgainByItsPeerAndAGroupIsNew() {
        User peer = user(20);
        Conversation single = create(peer);
        assertEquals(ConversationImpl.TYPE_SINGLE, single.getInfo().type);
        assertEquals(single, conversations.getConversationItemByRemoteId(20).getConversation());
        // Creating again with the same peer returns the existing single conversation instead of a
        // new one.
        assertEquals(single, create(peer));

        Conversation group = create(peer, user(30));
        assertEquals(ConversationImpl.TYPE_GROUP, group.getInfo().type);
        // Three members for two given users, so the logged-in account is counted as well.
        assertEquals(3, group.getInfo().members.length);
        assertNotEquals(single.getInfo().id, group.getInfo().id);
        assertEquals(group, conversations.getConversationItem(group.getInfo().id).getConversation());
        assertNull(conversations.getConversationItem(99));
    }

    @Test
    public void aGroupWhoseIdIsThePeersIdDoesNotHideTheSingleConversation() {
        // Two groups are made first so that a group may get id 2, the peer's id below; looking up
        // the single conversation by that id must still find the single conversation.
        create(user(20), user(30));
        create(user(20), user(30));
        User peer = user(2);
        assertEquals(create(peer), create(peer));
    }

    @Test
    public void errorCodeShowsTheServerMessageElseLeavesTheCallerToShowItsOwn() {
        assertFalse(conversations.checkConversationErrorCode(RuntimeEnvironment.getApplication(), 0, "ok"));
        // The method returns true only when the code is non-zero and the server message is empty,
        // which leaves the caller to show its own text. With code 0 it returns false, and with a
        // non-empty message it shows that message as a toast and returns false.
        assertTrue(conversations.checkConversationErrorCode(RuntimeEnvironment.getApplication(), 5, ""));
        assertFalse(conversations.checkConversationErrorCode(RuntimeEnvironment.getApplication(), 5, "too many"));
        assertEquals("too many", ShadowToast.getTextOfLatestToast());
    }
}
