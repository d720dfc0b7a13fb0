/*
 * Installs the config file from the app's assets on first use. If the target file already exists,
 * nothing happens; otherwise the config directory is emptied, created if needed, and the asset is
 * copied into it. Every failure is logged, not thrown, so callers cannot tell whether the copy
 * worked.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;

public class XcastConfigInstaller {

	public static String getVersion() {
		return "2.2.6.47";
	}

	public static void copyConfigFromAssets(Context application) {
		if (application == null) {
			return;
		}

		FileOutputStream fileOutputStream = null;
		BufferedInputStream bufferedInputStream = null;

		try {
			String configDir = StoragePaths.getXcastConfDirPath(application);
			String configFilePath = StoragePaths.getTcdConfigPath(application);
			File configFile = new File(configFilePath);
			// An existing file is kept as it is, so a changed asset is never copied over it.
			if (configFile.exists() && configFile.isFile()) {
				return;
			}
			// Only entries directly inside the directory are deleted; nothing recurses into
			// subdirectories.
			deleteAllFiles(configDir);

			File file = new File(configDir);
			file.mkdirs();

			AssetManager assetManager = application.getAssets();
			bufferedInputStream = new BufferedInputStream(assetManager.open(StoragePaths.getConfigFileName()));
			fileOutputStream = new FileOutputStream(configFilePath);
			byte[] buf = new byte[1024];
			// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
			for (; ; ) {
				int len = bufferedInputStream.read(buf);
				if (len == -1) {
					break;
				} else {
					fileOutputStream.write(buf, 0, len);
				}
			}
			fileOutputStream.flush();
		} catch (Throwable e) {
			LogUtil.withTag("TCDUtil").log("copyXcastConfFromAssets2SDCard t = " + e);
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close.
			if (bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				} catch (Throwable e) {
					LogUtil.withTag("TCDUtil").log("copyXcastConfFromAssets2SDCard t = " + e);
				}
			}
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Throwable e) {
					LogUtil.withTag("TCDUtil").log("copyXcastConfFromAssets2SDCard t = " + e);
				}
			}
		}
	}

	/**
	 * Returns quietly when the path is missing, is not a directory, or cannot be listed.
	 */
	private static void deleteAllFiles(String filePath) {
		try {
			File selectedFile = new File(filePath);
			if (!selectedFile.exists()) {
				return;
			}
			if (!selectedFile.isDirectory()) {
				return;
			}
			File[] files = selectedFile.listFiles();
			if (files == null) {
				return;
			}
			for (File file : files) {
				file.delete();
			}
		} catch (Throwable e) {
			LogUtil.withTag("TCDUtil").log("deleteAllFile t = " + e);
		}
	}
}
