package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers for downloaded files, and zip and gzip archives of log files.
 */
public class ZipUtil {

    /** Zips the file, or the folder with all below it (entries named from the folder), into the zip file. */
    public static void zip(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(zipPath))) {
            // Entry names start with the source's own name. A folder "logs" holding a.txt gives
            // the entry "logs/a.txt".
            addEntries(out, src, src.getName());
        }
    }

    private static void addEntries(java.util.zip.ZipOutputStream out, File file, String name) throws IOException {
        // listFiles gives null for a plain file, so files take the branch below. An empty folder
        // gives an empty array and adds no entry.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                addEntries(out, child, name + "/" + child.getName());
            }
        } else if (file.isFile() && !file.getAbsolutePath().endsWith(".zip")) {
            out.putNextEntry(new java.util.zip.ZipEntry(name));
            java.nio.file.Files.copy(file.toPath(), out);
            out.closeEntry();
        }
    }

    /** Compresses the file with gzip into the other. */
    public static void gzip(String srcPath, String gzPath) throws IOException {
        try (OutputStream out = new java.util.zip.GZIPOutputStream(new FileOutputStream(gzPath))) {
            java.nio.file.Files.copy(new File(srcPath).toPath(), out);
        }
    }

    /** Writes the whole stream to the file at the path (creating its directory) and closes the stream. */
    public static void saveStream(InputStream in, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked. If the folder is still missing, the FileOutputStream
        // below throws.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The caller's stream is closed here too, also when reading or writing throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at the end of the stream, which ends the loop.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
