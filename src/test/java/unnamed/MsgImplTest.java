package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.api.API;
import com.tencent.wework.foundation.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgImplTest {

    private final MsgImpl msg = new MsgImpl();
    private long conversationId;

    @Before
    public void setUp() {
        ConversationImplTest.logIn(10);
        ConversationImpl conversations = new ConversationImpl();
        API.register(conversations);
        Conversation[] created = new Conversation[1];
        conversations.createConversation(new com.tencent.wework.foundation.model.User[]{ConversationImplTest.user(20)},
                (errorCode, conversation, message) -> created[0] = conversation);
        conversationId = created[0].getInfo().id;
    }

    @Test
    public void textComesBackFromItsRichMessage() {
        assertEquals("hello", msg.parseRichMessage(0L, msg.buildTextualMessage("hello"), null).toString());
    }

    @Test
    public void sentMessagesTakeTheNextLocalIdOfTheirConversation() {
        assertTrue(msg.sendTextualMessage(null, conversationId, "one", null, null));
        assertTrue(msg.sendTextualMessage(null, conversationId, "two", false));
        assertFalse(msg.sendTextualMessage(null, 99, "nowhere", null, null));

        ChatMessageItem second = msg.getMessageItem(conversationId, 2);
        assertEquals(MsgImpl.TYPE_RICH_TEXT, second.getContentType());
        assertEquals(10, second.getMessage().getInfo().sender);
        assertNull(msg.getMessageItem(conversationId, 3));

        assertTrue(msg.forwardMessage(null, conversationId, second, -1L, null, null));
        assertEquals(MsgImpl.TYPE_RICH_TEXT, msg.getMessageItem(conversationId, 3).getContentType());
    }

    @Test
    public void pictureAndLinkItemsAreToldByContentType() {
        assertTrue(msg.isInstanceOfImageItem(msg.buildTemp(14, new byte[0])));
        assertFalse(msg.isInstanceOfImageItem(msg.buildTemp(13, new byte[0])));
        assertTrue(msg.isInstanceOfLinkMessageItem(msg.buildTemp(MsgImpl.TYPE_WE_APP, new byte[0])));
        assertFalse(msg.isInstanceOfLinkMessageItem(msg.buildTemp(MsgImpl.TYPE_RICH_TEXT, new byte[0])));
        assertFalse(msg.isCanGifPicEmojiSend("/no/such/file.gif"));
    }

    @Test
    public void selfHasExitedWhenNotAMemberOrNoSuchConversation() {
        assertFalse(msg.checkSelfExit(null, conversationId));
        assertTrue(msg.checkSelfExit(null, 99));
    }
}
