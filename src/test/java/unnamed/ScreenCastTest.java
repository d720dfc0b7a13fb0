/*
 * Tests the Java side of the screen-cast sender by feeding it encoded messages through
 * CCallJavaMgr.callJava, the entry point the native side uses. Before each test, the sender
 * singleton is initialised with a proxy listener that logs every callback into heard. The message
 * helper encodes arguments with MessageWriter. reply decodes the first value of an answer. Further
 * tests pin MessageCodec's byte layout and round trips.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;


import com.tencent.tcd.jni.CCallJavaMgr;
import com.tencent.tcd.sender.TCDEngineSender;
import com.tencent.tcd.sender.TCDSenderListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MessageCodec.MessageWriter;

/** The screen-cast sender's Java side, started by the cast engine and called by its native side. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCastTest {

    /**
     * Each entry is a callback name followed by its arguments as Arrays.deepToString renders them,
     * or the bare name when there are none.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startSender() {
        TCDSenderListener listener = (TCDSenderListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TCDSenderListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    // Returning null suits the listener's callbacks only if they return void or an
                    // object type.
                    return null;
                });
        TCDEngineSender.getInstance().init(RuntimeEnvironment.getApplication(), listener);
    }

    /**
     * Only Integer, ContentWriter and String values are supported; any other type fails with
     * ClassCastException at the String cast.
     */
    private static byte[] message(Object... values) throws Exception {
        MessageWriter writer = new MessageWriter();
        for (Object value : values) {
            if (value instanceof Integer) {
                writer.putInt((Integer) value);
            } else if (value instanceof MessageCodec.ContentWriter) {
                writer.writeNested((MessageCodec.ContentWriter) value);
            } else {
                writer.putString((String) value);
            }
        }
        return writer.finish();
    }

    private static Object reply(String method, Object... args) throws Exception {
        byte[] reply = CCallJavaMgr.callJava(method, message(args));
        // A null reply means the Java side returned nothing; otherwise only the first encoded
        // value is returned.
        return reply == null ? null : MessageCodec.readerFrom(reply).readValue();
    }

    @Test
    public void engineStartCopiesTheConfigAndTellsTheListenerItsUser() throws Exception {
        // The nested user record: three strings, two ints and one more string, written in that
        // order.
        MessageCodec.ContentWriter self = writer -> writer.putString("corp1").putString("Ann").putString("u1")
                .putInt(1).putInt(2).putString("lan");
        // Event 4096 with status 0 starts the engine; the sender must copy its config file and
        // report onEngineStarted with a TCDUser built from the nested record.
        CCallJavaMgr.callJava("postEvent", message(4096, 0, self));

        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("onEngineStarted[0, com.tencent.tcd.bean.TCDUser"));
        assertTrue(new File(StoragePaths.getTcdConfigPath(DeviceInfoCollector.getAppContext())).isFile());
        assertEquals(StoragePaths.getTcdConfigPath(DeviceInfoCollector.getAppContext()), reply("GetXCastConfig"));

        // Event 4104 reports the cast as started and passes the 5 through as the callback's
        // argument.
        CCallJavaMgr.callJava("postEvent", message(4104, 5));
        assertEquals("onCastStarted[5]", heard.get(1));
    }

    @Test
    public void messagesKeepTheirWireFormat() throws Exception {
        byte[] bytes = new MessageWriter().putInt(7).finish();
        // The writer's output must match this array byte for byte, so any change to the encoding
        // breaks the native reader.
        assertArrayEquals(new byte[] {(byte) 0xef, 0, 0, 0, 9, 4, 0, 0, 0, 7, 0, 0, 0, 1}, bytes);
        MessageCodec.MessageReader reader = MessageCodec.readerFrom(bytes);
        assertEquals(7, reader.readValue());
        // the count is used up: nothing more is decoded
        assertNull(reader.decodeValue((byte) 4));
        // readerFrom gives null for this buffer rather than a reader.
        assertNull(MessageCodec.readerFrom(new byte[] {1, 0, 0, 0, 0}));
        // A non-ASCII string must survive a write and a read unchanged.
        assertEquals("é", MessageCodec.readerFrom(message("é")).readValue());
    }

    @Test
    public void aDoubleIsReadBackAndSoIsTheValueAfterIt() throws Exception {
        MessageCodec.MessageReader reader = MessageCodec.readerFrom(new MessageWriter().putDouble(1.5).putInt(7).finish());
        // The double must use up exactly its own bytes, or the int after it decodes wrongly.
        assertEquals(1.5, reader.readValue());
        assertEquals(7, reader.readValue());
    }

    @Test
    public void peerMessagesPauseTheCastAndApplyAPushOnce() throws Exception {
        // Event 4111 subtype 2 carries a pause flag as text: "1" pauses and "0" resumes, and
        // neither notifies the listener.
        CCallJavaMgr.callJava("postEvent", message(4111, 2, "1"));
        assertTrue(TCDEngineSender.getInstance().isCastPaused());
        CCallJavaMgr.callJava("postEvent", message(4111, 2, "0"));
        assertFalse(TCDEngineSender.getInstance().isCastPaused());

        // nanoTime makes the push unique, so a push already applied to the shared singleton in an
        // earlier run cannot suppress this one.
        String push = "{\"dlna\":\"stream-" + System.nanoTime() + "\"}";
        CCallJavaMgr.callJava("postEvent", message(4111, 3, push));
        CCallJavaMgr.callJava("postEvent", message(4111, 3, push));
        // The identical second push is ignored, so exactly one callback is heard.
        assertEquals(Arrays.asList("onStreamInfoUpdated"), heard);

        // malformed stream information tells the listener nothing
        CCallJavaMgr.callJava("postEvent", message(4110, "{dlna"));
        assertEquals(1, heard.size());
    }

    @Test
    public void nativeCallbacksAnswerFromTheDevice() throws Exception {
        // Type 1 resolves under external storage.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Acme/Wmp",
                reply("GetDirByType", 1));
        // types 2 and 3 fall through: the first value of the reply is theirs
        assertEquals(StoragePaths.getLogPath(DeviceInfoCollector.getAppContext()), reply("GetDirByType", 3));
        // A type with no case of its own gets the default wmp directory.
        assertEquals(StoragePaths.getDirPath(DeviceInfoCollector.getAppContext(), "wmp"), reply("GetDirByType", 9));
        // Installed packages answer with 1; an unknown package makes the Java side return no reply
        // at all.
        assertEquals(1, reply("isPackageNameExist", DeviceInfoCollector.getAppContext().getPackageName()));
        assertNull(reply("isPackageNameExist", "no.such.app"));
        // An unknown info type is reported as "unknown" followed by the type in parentheses.
        assertEquals("unknown(99)", reply("getDeviceInfo", 99));
    }
}
