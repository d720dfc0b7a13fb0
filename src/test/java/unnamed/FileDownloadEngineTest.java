/*
 * Exercises FileDownloadEngine and the share-emoticon JS handler against a local HttpServer, which
 * serves an 8x8 PNG at /e.png and sends "world" with status 206 at /doc.txt while recording the
 * Range header. setUp stores a logged-in account with vid 1. In the share test each bridge send
 * starts a download; the engine's caller then opens CommonSelectActivity, the test clicks a
 * conversation there, and it checks both the script sent back to the page and the messages in the
 * store. The other tests check path naming, file states drawn from the bytes on disk and from
 * running jobs, and resuming an HTTP download. waitFor polls while idling the main looper because
 * the downloads finish on other threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.FtnTransmissionJob;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import serverstub.ServerStore;

/**
 * The file download engine (behind the file download service) and the JS API that shares a page's picture as an
 * emoticon through it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileDownloadEngineTest {

    private HttpServer server;
    private String base;
    /** The Range header of the last request. */
    private volatile String lastRange;

    @Before
    public void setUp() throws Exception {
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        final byte[] png = ImageLoadingTest.png(8, 8);
        // Port 0 lets the system pick a free port, which `base` then reads back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/e.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.createContext("/doc.txt", exchange -> {
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            byte[] rest = "world".getBytes();
            // Always answers 206 with "world" whatever range was asked for, so resuming is checked
            // by the header and by the joined file.
            exchange.sendResponseHeaders(206, rest.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(rest);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The switch is static, so it is reset to keep HTTP downloading from leaking into other
        // tests.
        DebugURLSwitches.enableHttpDownload = false;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // Up to 500 rounds, each running due main-looper tasks and then sleeping 10 ms, about 5 s
        // in all; it stops at the first true.
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    @Test
    public void shareEmoticonSendsTheDownloadedPictureToTheChosenConversationAndFailsWithoutAPicture()
            throws Exception {
        WwConversation.Conversation left = new WwConversation.Conversation();
        left.id = 31;
        left.type = ConversationImpl.TYPE_GROUP;
        left.name = "Left";
        // Conversation 31 has no members, so the user with vid 1 is not in it, while conversation
        // 30 holds that vid.
        left.members = new WwConversation.ConvMember[0];
        ServerStore.put(ServerStore.CONVERSATION, 31L, new Conversation(left));
        WwConversation.Conversation info = new WwConversation.Conversation();
        info.id = 30;
        info.type = ConversationImpl.TYPE_GROUP;
        info.name = "Team";
        WwConversation.ConvMember self = new WwConversation.ConvMember();
        self.vid = 1;
        info.members = new WwConversation.ConvMember[] {self};
        ServerStore.put(ServerStore.CONVERSATION, 30L, new Conversation(info));
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        // The bridge page is set up for this one JS API name, and the handler is registered under
        // it.
        final JsBridgePage bridge = new JsBridgePage(activity, "wwapp.shareEmoticon");
        bridge.page.registerHandler("wwapp.shareEmoticon", new ShareEmoticonHandler(activity));

        // The callback id "1" ties the answer script to this request.
        bridge.send("wwapp.shareEmoticon", "1", "{\"url\":\"" + base + "/e.png\"}");
        final Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        CommonSelectActivity screen = Robolectric.buildActivity(CommonSelectActivity.class, opened[0]).setup().get();
        ListView list = screen.findViewById(R.id.common_select_items);
        // The last row is the one the test expects to succeed with "ok" and one stored message.
        list.performItemClick(null, list.getCount() - 1, 0);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("wwapp.shareEmoticon:ok"));
        assertEquals(1, ServerStore.list(MsgImpl.MESSAGE).size());

        // No context serves /none.png, so the download fails, no select screen opens, and the wait
        // is for an answer carrying callback id 2.
        bridge.send("wwapp.shareEmoticon", "2", "{\"url\":\"" + base + "/none.png\"}");
        waitFor(() -> bridge.lastScript().contains("\"__callback_id\":\"2\""));
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("wwapp.shareEmoticon:fail"));
        assertEquals(1, ServerStore.list(MsgImpl.MESSAGE).size());

        // a later share to a conversation the user has left sends nothing and fails, whatever went out before
        bridge.send("wwapp.shareEmoticon", "3", "{\"url\":\"" + base + "/e.png\"}");
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(CommonSelectActivity.class, opened[0]).setup().get();
        list = screen.findViewById(R.id.common_select_items);
        // The second-to-last row is the conversation the user is not in; the share fails and the
        // message count stays at 1.
        list.performItemClick(null, list.getCount() - 2, 0);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"__callback_id\":\"3\"")
                && bridge.lastScript().contains("wwapp.shareEmoticon:fail"));
        assertEquals(1, ServerStore.list(MsgImpl.MESSAGE).size());
    }

    @Test
    public void pathsAndStatesFollowTheFilesOnDiskAndTheTransferJobs() {
        // The size and the name are joined with a slash, as in 1024 and "a.pdf" giving
        // "1024/a.pdf", while a name without a dot gives only the size, "10".
        assertEquals("1024/a.pdf", FileDownloadEngine.joinFileSizeAndExtName("a.pdf", 1024));
        assertEquals("10", FileDownloadEngine.joinFileSizeAndExtName("README", 10));
        String plain = FileDownloadEngine.getDownloadFilePath("f1", "a.pdf");
        // With no sized file on disk, the sized lookup falls back to the plain path; once 4 bytes
        // are written at the "4/a.pdf" path, that path is returned.
        assertEquals(plain, FileDownloadEngine.getDownloadFilePath("f1", "a.pdf", 4));
        String sized = FileDownloadEngine.getDownloadFilePath("f1", "4/a.pdf");
        FileUtil.writeFile(sized, new byte[4]);
        assertEquals(sized, FileDownloadEngine.getDownloadFilePath("f1", "a.pdf", 4));

        FileDownloadEngine engine = FileDownloadEngine.getInstance();
        // The codes trace the plain file against the expected 4 bytes: no file gives 256, 2 bytes
        // 259, exactly 4 bytes 257, and 6 bytes 256 again with the file deleted.
        assertEquals(256, engine.getFileState("u", "f1", "a.pdf", 4, null));
        FileUtil.writeFile(plain, new byte[2]);
        assertEquals(259, engine.getFileState("u", "f1", "a.pdf", 4, null));
        FileUtil.writeFile(plain, new byte[4]);
        assertEquals(257, engine.getFileState("u", "f1", "a.pdf", 4, null));
        FileUtil.writeFile(plain, new byte[6]);
        assertEquals(256, engine.getFileState("u", "f1", "a.pdf", 4, null));
        assertFalse(new File(plain).exists());
        FtnTransmissionJob job = new FtnTransmissionJob();
        job.isRunning = true;
        // A running job stored under "u" gives 258 even though the plain file is gone.
        ServerStore.put(ConversationService.FTN_DOWNLOAD, "u", job);
        assertEquals(258, engine.getFileState("u", "f1", "a.pdf", 4, null));
        assertTrue(engine.isFileReady("u", "a.pdf", 4, null));

        // The extension is matched without regard to case, so "PNG" and "java" give 1, "pdf" gives
        // 3, and a name with no extension gives 0.
        assertEquals(1, engine.getFileOpenType("/x/b.PNG"));
        assertEquals(1, engine.getFileOpenType("/x/b.java"));
        assertEquals(3, engine.getFileOpenType("/x/b.pdf"));
        assertEquals(0, engine.getFileOpenType("/x/b"));
    }

    @Test
    public void anHttpDownloadResumesAfterTheBytesOnDisk() throws Exception {
        DebugURLSwitches.enableHttpDownload = true;
        String path = FileDownloadEngine.getDownloadFilePath("d1", "doc.txt");
        // 6 bytes are already on disk, so the request asks for "bytes=6-", and "world" is appended
        // to give the 11 bytes passed as the size.
        FileUtil.writeFile(path, "hello ".getBytes());
        // MIN_VALUE marks a callback that has not yet been called.
        final int[] result = {Integer.MIN_VALUE};
        FileDownloadEngine.getInstance().downloadFile("d1", "doc.txt", base + "/doc.txt", null, null, 11, null, null,
                null, null, null, (code, fileId) -> result[0] = code, null);
        waitFor(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(0, result[0]);
        assertEquals("bytes=6-", lastRange);
        assertEquals("hello world", FileUtil.readFileToString(path));
    }
}
