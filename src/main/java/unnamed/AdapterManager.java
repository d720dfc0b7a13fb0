/*
 * Supplies one process-wide audio adapter, loaded on first request from a jar in the audio adapter
 * directory through DexClassLoader, with DefaultAudioAdapter as the fallback when no adapter can
 * be loaded. getAudioAdapter first moves a pending adapter_update.jar over adapter.jar, then loads
 * the adapter, initialises it with a shared AudioHostImpl, and logs and reports the versions. The
 * stored jar version is kept in the app cache store under config_key_jar_version. A network event
 * clears the cached adapter and host, so the next request loads again.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.statistics.SS;

import dalvik.system.DexClassLoader;

import java.io.File;

public class AdapterManager implements TpfEventListener {
  // Singleton instance
  private static volatile AdapterManager instance = null;

  private AudioAdapter adapter = null;
  private AudioHostImpl host = null;

  /**
   * The constructor runs only from getInstance, so the listener is registered once, for
   * topic_network_event only, which routes those events to onTPFEvent.
   */
  private AdapterManager() {
    AppContext2
      .getEventBus()
      .register(this, new String[] { "topic_network_event" });
  }

  private File getUpdateJarFile() {
    String jarDir = getJarDir();
    StringBuilder file = new StringBuilder();
    file.append(jarDir);
    file.append("/");
    file.append("adapter_update.jar");
    return new File(file.toString());
  }

  private final CacheStore getConfig() {
    return AppEnvironment.getInstance().getCacheStore();
  }

  /**
   * Double-checked locking; the volatile field lets other threads see a fully built instance
   * without entering the lock.
   */
  public static AdapterManager getInstance() {
    if (instance == null) {
      synchronized (AdapterManager.class) {
        if (instance == null) {
          instance = new AdapterManager();
        }
      }
    }
    return instance;
  }

  /**
   * Creates the directory if needed before a jar path under it is built or used as
   * DexClassLoader's output directory.
   */
  private final String getJarDir() {
    String dir = FileUtil.getAudioAdapterDir();
    File jarDir = new File(dir);
    if (!jarDir.exists()) {
      jarDir.mkdirs();
    }
    return dir;
  }

  private File getAdapterJarFile() {
    String jarDir = getJarDir();
    StringBuilder file = new StringBuilder();
    file.append(jarDir);
    file.append("/");
    file.append("adapter.jar");
    return new File(file.toString());
  }

  /**
   * Returns null when the file is absent, or when loading or instantiating the class throws; a
   * class that does not implement AudioAdapter fails the cast, which is caught here too. The class
   * needs a no-arg constructor.
   */
  private AudioAdapter loadAdapter(File file, String classFullName) {
    if (!file.exists())
      return null;

    Logger3.info("PbAudio.AdapterManager", new Object[] { "jar file exists!" });

    // Optimised dex output goes to the same adapter directory, and the app class loader is the
    // parent, so AudioAdapter resolves to the app's own interface.
    DexClassLoader loader =
      new DexClassLoader(file.getAbsolutePath(),
        FileUtil.getAudioAdapterDir(), null,
        AppContext2.context.getClassLoader());
    AudioAdapter adapter = null;

    try {
      Class<?> clazz = loader.loadClass(classFullName);
      if (clazz != null) {
        adapter = (AudioAdapter) clazz.newInstance();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger3.info("PbAudio.AdapterManager", new Object[] { e.toString() });
    }

    return adapter;
  }

  private final void saveJarVersion(int jarVersion) {
    getConfig().setInt("config_key_jar_version", jarVersion);
  }

  /**
   * Holds the lock on this for the whole load, so concurrent callers get the same adapter and
   * loading runs once until reset.
   */
  public AudioAdapter getAudioAdapter() {
    synchronized (this) {
      Logger3.info("PbAudio.AdapterManager", new Object[] { "getAudioAdapter" });
      if (adapter == null) {
        final String strAdapterClassFullName = "com.tencent.wecall.audio.adapter.update.AudioAdapter";
        File jarFileUpdate = getUpdateJarFile();
        File jarFile = getAdapterJarFile();
        // A pending update jar replaces the current adapter jar
        if (jarFileUpdate.exists()) {
          // A regular update file replaces adapter.jar; anything else at that path, such as a
          // directory, is deleted so it is not checked again.
          if (jarFileUpdate.isFile()) {
            FileUtil.deleteFile(jarFile.getAbsolutePath());
            FileUtil.moveFile(jarFileUpdate.getAbsolutePath(), jarFile.getAbsolutePath());
          } else {
            FileUtil.deleteFile(jarFileUpdate.getAbsolutePath());
          }
        }
        AudioAdapter loaded = loadAdapter(jarFile, strAdapterClassFullName);
        if (loaded == null) {
          Logger3.info("PbAudio.AdapterManager",
            new Object[] { "use default adapter!" });
          loaded = new DefaultAudioAdapter();
          // With no jar on disk, a stored version above the default is lowered: stored 3 with
          // VERSION 1 saves 1.
          if (!jarFile.exists() &&
            getJarVersion() > DefaultAudioAdapter.VERSION) {
            saveJarVersion(DefaultAudioAdapter.VERSION);
          }
        } else {
          boolean debug = AudioFlags.IS_OPEN_LOG;
        }

        // The host survives reloads and is rebuilt only after reset.
        if (host == null) {
          host = new AudioHostImpl();
        }
        // init runs before the adapter is stored, so later callers never get an uninitialised
        // adapter.
        loaded.init(host);
        adapter = loaded;
        StringBuilder versions = new StringBuilder();
        versions.append("localVersion=").append(getJarVersion());
        versions.append(",jarVersion=").append(adapter.getVersion());
        versions.append(",defaultVersion=").append(DefaultAudioAdapter.VERSION);
        String versionInfo = versions.toString();
        Logger3.info("PbAudio.AdapterManager", new Object[] { versionInfo });

        // Sent as event 2234 with a string such as "localVersion=1,jarVersion=1,defaultVersion=1".
        SS.reportEvent(2234, 3, versionInfo, AppContext.getSession().getUserVid());
      }
      return adapter;
    }
  }

  /**
   * Clears the cached adapter and host; the next getAudioAdapter reloads and applies any pending
   * update jar.
   */
  public void reset() {
    host = null;
    adapter = null;
  }

  /**
   * Goes through getAudioAdapter, so the first call can trigger the jar load.
   */
  public AudioRecorder getAudioRecorder() {
    return getAudioAdapter().getAudioRecorder();
  }

  /**
   * Falls back to DefaultAudioAdapter.VERSION when nothing has been stored.
   */
  public final int getJarVersion() {
    return getConfig().getInt("config_key_jar_version",
      DefaultAudioAdapter.VERSION);
  }

  /**
   * Only a network event with oper 29 and param1 2 causes a reset; all other events are ignored.
   */
  public void onTPFEvent(String topic, int oper, int param1, int param2, Object any) {
    if ("topic_network_event".equals(topic)) {
      if (oper == 29) {
        if (param1 == 2) {
          reset();
        }
      }
    }
  }
}
