/*
 * Round-trip tests for nano protobuf messages. Each test builds a message, serializes it with
 * MessageNano.toByteArray, parses it back with parseFrom and compares the fields. Text fields are
 * byte arrays, which is why the utf8 helper is used throughout.
 */
package com.tencent.wework.foundation.model.pb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class WwRichmessageTest {

    /**
     * Text fields in these messages are bytes, so strings are encoded as UTF-8 before being set or
     * compared.
     */
    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void richMessageWithRepeatedItemsRoundTripsThroughBytes() throws Exception {
        WwRichmessage.TextMessage text = new WwRichmessage.TextMessage();
        text.content = utf8("hello");
        WwRichmessage.RichMessage rich = new WwRichmessage.RichMessage();
        // Two entries are used to check that the repeated field keeps both its count and its
        // order.
        rich.messages = new WwRichmessage.Message[] {new WwRichmessage.Message(), new WwRichmessage.Message()};
        rich.messages[0].contentType = 0;
        // The first item's data holds a serialized TextMessage, which is parsed again after the
        // round trip. The second holds plain bytes, showing that data travels as opaque bytes
        // either way.
        rich.messages[0].data = MessageNano.toByteArray(text);
        rich.messages[1].contentType = 3;
        rich.messages[1].data = utf8("second");

        WwRichmessage.RichMessage read = WwRichmessage.RichMessage.parseFrom(MessageNano.toByteArray(rich));

        assertEquals(2, read.messages.length);
        assertArrayEquals(utf8("hello"), WwRichmessage.TextMessage.parseFrom(read.messages[0].data).content);
        assertEquals(3, read.messages[1].contentType);
        assertArrayEquals(utf8("second"), read.messages[1].data);
    }

    @Test
    public void linkMessageKeepsItsFieldsAndItsApprovalExtension() throws Exception {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = utf8("https://example.com/a");
        link.title = utf8("title");
        WwRichmessage.ApprovalShareMessage approval = new WwRichmessage.ApprovalShareMessage();
        approval.sharedVid = 42L;
        // The extension is set under the aPPROVALSHAREDMESSAGE key and read back with the same key
        // after parsing.
        link.setExtension(WwRichmessage.aPPROVALSHAREDMESSAGE, approval);

        WwRichmessage.LinkMessage read = WwRichmessage.LinkMessage.parseFrom(MessageNano.toByteArray(link));

        assertArrayEquals(utf8("https://example.com/a"), read.linkUrl);
        assertArrayEquals(utf8("title"), read.title);
        assertEquals(42L, read.getExtension(WwRichmessage.aPPROVALSHAREDMESSAGE).sharedVid);
    }

    @Test
    public void messageRecordRoundTripsThroughBytes() throws Exception {
        // WwMessage.Message is checked in the same way, with both long and int fields and a bytes
        // content.
        WwMessage.Message message = new WwMessage.Message();
        message.conversationId = 7L;
        message.sender = 9L;
        message.contentType = 2;
        message.content = utf8("body");

        WwMessage.Message read = WwMessage.Message.parseFrom(MessageNano.toByteArray(message));

        assertEquals(7L, read.conversationId);
        assertEquals(9L, read.sender);
        assertEquals(2, read.contentType);
        assertArrayEquals(utf8("body"), read.content);
    }
}
