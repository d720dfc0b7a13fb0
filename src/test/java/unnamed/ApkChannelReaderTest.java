/*
 * Checks that ApkChannelReader finds a channel block at the end of a file. The block is a
 * serialized AppUpdateInfo followed by its length and a marker int, both little-endian. A file
 * without the marker, or a missing file, gives null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.MessageNano;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class ApkChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File apk(byte[] tail) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A hundred zero bytes come before the block, so the reader must find the block by
            // working back from the file's end.
            out.write(new byte[100]);
            out.write(tail);
        }
        return file;
    }

    @Test
    public void channelIsReadFromTheBodyBeforeTheTrailer() throws Exception {
        AppUpdateProto.AppUpdateInfo info = new AppUpdateProto.AppUpdateInfo();
        info.channelId = 1234;
        byte[] body = MessageNano.toByteArray(info);
        // Layout: the body, then its length in four bytes, then the marker in four bytes. The body
        // ends 8 bytes before the end of the file and starts body.length bytes before that.
        ByteBuffer tail = ByteBuffer.allocate(body.length + 8).order(ByteOrder.LITTLE_ENDIAN);
        tail.put(body).putInt(body.length).putInt("Micromsg".hashCode());

        assertEquals(1234, ApkChannelReader.parseFile(apk(tail.array()).getPath()).getBody().channelId);
    }

    @Test
    public void anApkWithoutTheTrailerHasNoChannel() throws Exception {
        // Eight zero bytes fail the marker check, and a file that does not exist also gives null
        // instead of throwing.
        assertNull(ApkChannelReader.parseFile(apk(new byte[8]).getPath()));
        assertNull(ApkChannelReader.parseFile(new File(folder.getRoot(), "missing.apk").getPath()));
    }
}
