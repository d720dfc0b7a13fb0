/*
 * Uploads through CdnUploadManager against the in-process ServerStore, which is cleared before
 * each test so that stored files cannot leak between tests. A readable file is stored under the
 * returned file id and reported with its MD5. A missing path gives ERROR_READ and a null id. The
 * listener's results are asserted right after upload returns.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class CdnUploadManagerTest {

    @Before
    public void clear() {
        ServerStore.clear();
    }

    @Test
    public void uploadKeepsTheFileOnTheServerOrFailsWhenUnreadable() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        byte[] data = "hello".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), data);
        // The lambda cannot assign locals, so it writes the code, id and MD5 into these arrays.
        String[] answer = new String[2];
        int[] result = new int[1];
        CdnUploadManager.CdnUploadListener listener = (code, fileId, aesKey, md5) -> {
            result[0] = code;
            answer[0] = fileId;
            answer[1] = md5;
        };

        CdnUploadManager.getInstance().upload(14, file.getPath(), listener);
        assertEquals(0, result[0]);
        assertArrayEquals(data, (byte[]) ServerStore.get(CdnUploadManager.CDN_FILE, answer[0]));
        // This is the well-known MD5 hex digest of "hello".
        assertEquals("5d41402abc4b2a76b9719d911017c592", answer[1]);

        CdnUploadManager.getInstance().upload(14, new File(file.getParent(), "missing").getPath(), listener);
        assertEquals(CdnUploadManager.ERROR_READ, result[0]);
        // answer still holds the first upload's id unless the failing call overwrote it, so null
        // shows the listener reported no id.
        assertNull(answer[0]);
    }
}
