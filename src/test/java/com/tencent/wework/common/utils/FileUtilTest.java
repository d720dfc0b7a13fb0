/*
 * Robolectric tests of FileUtil: writing, ranged reading, moving and deleting files in an app
 * folder; key files that hold numbers; file names, extensions, types and size text; and a view
 * intent whose file link must still be readable after it leaves the process.
 */
package com.tencent.wework.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.StrictMode;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TestFileLinks;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void writeReadRangeMoveAndDelete() {
        String dir = FileUtil.getDirPath("t");
        // The sub folder does not exist yet, but writeFile still succeeds, and the size check
        // shows that all five bytes landed.
        String a = dir + "sub/a.bin";
        assertTrue(FileUtil.writeFile(a, new byte[]{1, 2, 3, 4, 5}));
        assertEquals(5, FileUtil.getFileSize(a));
        // From offset 3 of five bytes only 4 and 5 remain, so the count of 10 is cut to 2. An
        // offset of 9, which is past the end, gives an empty array.
        assertArrayEquals(new byte[]{4, 5}, FileUtil.readBytes(a, 3, 10));
        assertArrayEquals(new byte[0], FileUtil.readBytes(a, 9, 2));

        String b = dir + "b.bin";
        assertTrue(FileUtil.moveFile(a, b));
        assertFalse(FileUtil.isFileExist(a));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, FileUtil.readFile(b));
        assertTrue(FileUtil.deleteFile(b));
        // After deletion, readFile gives null and getFileSize gives 0.
        assertNull(FileUtil.readFile(b));
        assertEquals(0, FileUtil.getFileSize(b));
    }

    @Test
    public void keyFilesHoldNumbers() {
        // A key with no file reads as 0. FileUtil.on maps a key to its file in a kv folder, and
        // that file holds the number as decimal text.
        assertEquals(0L, FileUtil.readLong("missing_key"));
        FileUtil.writeFile(FileUtil.on("seq"), "42".getBytes());
        assertEquals(42L, FileUtil.readLong("seq"));
        assertTrue(new File(FileUtil.on("seq")).getParent().endsWith("kv"));
    }

    @Test
    public void namesTypesAndSizes() {
        assertEquals("a.tar.gz", FileUtil.getFileName("/x/y/a.tar.gz"));
        assertEquals("gz", FileUtil.getFileExtension("/x/y/a.tar.gz"));
        // The dot in the folder name is not taken as an extension.
        assertEquals("", FileUtil.getFileExtension("/x.d/noext"));
        assertEquals(FileUtil.FileType.image, FileUtil.getFileType("P.JPG"));
        assertEquals(FileUtil.FileType.video, FileUtil.getFileType("v.mp4"));
        assertEquals(FileUtil.FileType.unknown, FileUtil.getFileType("d.pdf"));
        // 1536 is 1.5 × 1024, so it shows as 1.5KB; below 1024 the size shows as whole bytes.
        assertEquals("1023B", FileUtil.formatFileSize(1023));
        assertEquals("1.5KB", FileUtil.formatFileSize(1536));
        assertEquals("2.0MB", FileUtil.formatFileSize(2L * 1024 * 1024));
    }

    /**
     * The app targets a version where a file link that leaves the app is fatal: the platform turns that check on and
     * runs prepareToLeaveProcess when the activity starts. The viewer reads the private file through the link.
     */
    @Test
    public void theViewIntentLeavesTheAppAndTheViewerReadsThePrivateFile() throws Exception {
        TestFileLinks.readFoldersAgain();
        String path = FileUtil.getDirPath("download/x") + "a.txt";
        assertTrue(FileUtil.writeFile(path, "hello".getBytes()));
        Intent intent = FileUtil.getViewIntent(path, "text/plain");

        // The fatal check is on only around this one call and is turned off in finally, so it
        // cannot outlast a failing test.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            intent.prepareToLeaveProcess(RuntimeEnvironment.getApplication());
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }

        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(intent.getData())) {
            assertEquals("hello", new String(ByteStreams.toByteArray(in)));
        }
    }
}
