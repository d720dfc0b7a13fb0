/*
 * Singleton that copies the app file subnldb.sdb into the database directory as subnldb.db,
 * dropping its first 24 bytes. The copy happens once FileUtil.prepareFile has returned non-null
 * for it. getInstance creates the single instance under double-checked locking, and the
 * constructor stores the application context used for all file access.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SubnldbExporter {
    private static Context mContext;
    private static SubnldbExporter instance;

    SubnldbExporter() {
        mContext = AppContext2.appContext;
    }

    public static SubnldbExporter getInstance() {
        if (instance == null) {
            synchronized (SubnldbExporter.class) {
                if (instance == null) {
                    instance = new SubnldbExporter();
                }
            }
        }
        return instance;
    }


    /**
     * The byte count is available() minus 24; for example, a 1024-byte file gives a 1000-byte
     * database. Any error is logged and swallowed, so the caller gets no signal.
     */
    public void exportSubnldb(boolean overwrite) {
        if (FileUtil.prepareFile(mContext, "subnldb.sdb", overwrite) != null) {
            try {
                FileInputStream input = mContext.openFileInput("subnldb.sdb");
                // Skip the 24-byte header in front of the database
                int length = input.available() - 24;
                byte[] data = new byte[length];
                input.skip(24L);
                input.read(data, 0, length);
                input.close();

                String dbPath = FileUtil.getDatabaseDir() + "subnldb.db";
                File file = new File(FileUtil.getDatabaseDir());

                if (!file.exists()) {
                    file.mkdir();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(dbPath);

                fileOutputStream.write(data, 0, data.length);
                fileOutputStream.close();
            } catch (Throwable t) {
                Logger.debug("LocationFileHelper", new Object[] { t.toString() });
            }
        }
    }
}
