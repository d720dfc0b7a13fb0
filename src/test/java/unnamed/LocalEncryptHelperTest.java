/*
 * Tests for LocalEncryptHelper. A plain file is encrypted and then decrypted to a temp path
 * through callbacks, and the bytes must match. Only the encrypted path counts as an encrypt path.
 * A corp setting switches encryption on only for "1" or "true". The store is cleared before each
 * test, and await() idles the main looper until a callback has set its path.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.wework.common.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import serverstub.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class LocalEncryptHelperTest {

    @Before
    public void clearStore() {
        ServerStore.clear();
    }

    @Test
    public void encryptedFileDecryptsBackThroughTheCallbacks() throws Exception {
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        // The content is the four bytes of "scan" in UTF-8, compared again after decryption.
        FileUtil.writeFile(plain.getPath(), "scan".getBytes("UTF-8"));

        AtomicReference<String> encrypted = new AtomicReference<>();
        // The callback passes a code and a path, and the test keeps only the path.
        LocalEncryptHelper.asyncEncryptLocalFile(plain.getPath(), (code, path) -> encrypted.set(path));
        await(encrypted);
        assertTrue(LocalEncryptHelper.isLocalEncryptPath(encrypted.get()));
        assertFalse(LocalEncryptHelper.isLocalEncryptPath(plain.getPath()));
        // A null path gives false instead of throwing.
        assertFalse(LocalEncryptHelper.isLocalEncryptPath(null));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> decrypted = new AtomicReference<>();
        // Decryption to a temp path takes an activity as its context.
        LocalEncryptHelper.asyncDecryptToTempPath(activity, encrypted.get(), (code, path) -> decrypted.set(path));
        await(decrypted);
        assertArrayEquals("scan".getBytes("UTF-8"), FileUtil.readBytes(decrypted.get()));
    }

    @Test
    public void corpOptionTurnsEncryptionOnOnlyForTrueOrOne() {
        // With the store cleared, encryption is off.
        assertFalse(LocalEncryptHelper.isOpenEncrypt());
        ServerStore.put(ServerStore.SETTING, SettingImpl.CORP_CONFIG + "IsLocalFileEncrypt", "1");
        assertTrue(LocalEncryptHelper.isOpenEncrypt());
        ServerStore.put(ServerStore.SETTING, SettingImpl.CORP_CONFIG + "IsLocalFileEncrypt", "true");
        assertTrue(LocalEncryptHelper.isOpenEncrypt());
        // Any value other than "1" or "true", such as "yes", leaves encryption off.
        ServerStore.put(ServerStore.SETTING, SettingImpl.CORP_CONFIG + "IsLocalFileEncrypt", "yes");
        assertFalse(LocalEncryptHelper.isOpenEncrypt());
    }

    /** Runs the main looper until the background step has handed its result over. */
    private static void await(AtomicReference<String> result) throws InterruptedException {
        // The wait gives up after 5 s. Each pass sleeps 10 ms and then runs whatever was posted to
        // the main looper.
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test fails here if no result arrived within the time limit.
        assertNotNull(result.get());
    }
}
