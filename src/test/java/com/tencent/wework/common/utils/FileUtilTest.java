package com.tencent.wework.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void writeReadRangeMoveAndDelete() {
        String dir = FileUtil.getDirPath("t");
        String a = dir + "sub/a.bin";
        // Writing creates the missing "sub" folder.
        assertTrue(FileUtil.writeFile(a, new byte[]{1, 2, 3, 4, 5}));
        assertEquals(5, FileUtil.getFileSize(a));
        // Reading from offset 3 asks for 10 bytes and gets only the 2 left.
        assertArrayEquals(new byte[]{4, 5}, FileUtil.readBytes(a, 3, 10));
        // An offset past the end gives an empty array, not null.
        assertArrayEquals(new byte[0], FileUtil.readBytes(a, 9, 2));

        String b = dir + "b.bin";
        assertTrue(FileUtil.moveFile(a, b));
        assertFalse(FileUtil.isFileExist(a));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, FileUtil.readFile(b));
        assertTrue(FileUtil.deleteFile(b));
        // A missing file reads as null and has size 0.
        assertNull(FileUtil.readFile(b));
        assertEquals(0, FileUtil.getFileSize(b));
    }

    @Test
    public void keyFilesHoldNumbers() {
        // A key with no file reads as 0.
        assertEquals(0L, FileUtil.readLong("missing_key"));
        // on(key) is the key's file path, inside a "kv" folder. The number is stored as decimal
        // text.
        FileUtil.writeFile(FileUtil.on("seq"), "42".getBytes());
        assertEquals(42L, FileUtil.readLong("seq"));
        assertTrue(new File(FileUtil.on("seq")).getParent().endsWith("kv"));
    }

    @Test
    public void namesTypesAndSizes() {
        assertEquals("a.tar.gz", FileUtil.getFileName("/x/y/a.tar.gz"));
        // Only the part after the last dot counts. A dot in a folder name gives no extension.
        assertEquals("gz", FileUtil.getFileExtension("/x/y/a.tar.gz"));
        assertEquals("", FileUtil.getFileExtension("/x.d/noext"));
        // Type matching ignores case. Unknown kinds, such as pdf, are "unknown".
        assertEquals(FileUtil.FileType.image, FileUtil.getFileType("P.JPG"));
        assertEquals(FileUtil.FileType.video, FileUtil.getFileType("v.mp4"));
        assertEquals(FileUtil.FileType.unknown, FileUtil.getFileType("d.pdf"));
        // Below 1024 the size shows as whole bytes. 1536 is 1.5 × 1024, so it shows as 1.5KB, with
        // one decimal.
        assertEquals("1023B", FileUtil.formatFileSize(1023));
        assertEquals("1.5KB", FileUtil.formatFileSize(1536));
        assertEquals("2.0MB", FileUtil.formatFileSize(2L * 1024 * 1024));
    }
}
