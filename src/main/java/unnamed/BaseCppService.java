/*
 * Exposes Android-side services to native code by registering named callbacks on JavaCppBridge;
 * each callback decodes its arguments from a MessageReader and answers with a MessageWriter or
 * null. start() creates a main-looper Handler and then registers the callbacks. Subclasses add
 * their own callbacks through setup(), which runs before the built-in ones. Directory, config-path
 * and package lookups answer synchronously, while runOnUIThread only schedules a request back to
 * native code on the main thread. getDeviceInfo maps a numeric tag to one device string for
 * subclasses to use.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;

import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.MessageWriter;

public abstract class BaseCppService {
	/**
	 * Created in start(); runOnUIThread reads it when a call arrives, so start() must run before
	 * native code makes that call.
	 */
	private Handler handler;

	protected BaseCppService() {
	}

	public void start() {
		this.handler = new Handler(Looper.getMainLooper());

		registerHandlers();
	}

	protected abstract void setup();

	protected void registerHandlers() {
		// The subclass's setup() runs before any built-in callback below is registered.
		setup();

		JavaCppBridge.registerCallback("GetXCastConfig", new JavaCppBridge.CallHandler() {
			@Override
			public MessageWriter handle(MessageReader reader) {
				try {
					MessageWriter writer = new MessageWriter();
					// Answers with the same config file path that XcastConfigInstaller copies the
					// asset to.
					writer.putString(StoragePaths.getTcdConfigPath(JavaCppBridge.getContext()));
					return writer;
				} catch (IOException e) {
					e.printStackTrace();
				}

				return null;
			}
		});
		JavaCppBridge.registerCallback("runOnUIThread", new JavaCppBridge.CallHandler() {
			@Override
			public MessageWriter handle(MessageReader reader) {
				try {
					// The long from native code is echoed back unchanged in a runMainLooper
					// request posted to the main looper. This handler returns null at once, before
					// that request is sent.
					long ptr = (Long) reader.readValue();
					final MessageWriter writer = new MessageWriter();
					writer.putLong(ptr);
					handler.post(new Runnable() {
						@Override
						public void run() {
							JavaCppBridge.sendRequest("runMainLooper", writer);
						}
					});
				} catch (IOException e) {
					LogUtil.withTag("BaseJ2CppService").log("runOnUIThread exception: ", e);
					e.printStackTrace();
				}

				return null;
			}
		});

		JavaCppBridge.registerCallback("GetDirByType", new JavaCppBridge.CallHandler() {
			@Override
			public MessageWriter handle(MessageReader reader) {
				try {
					int flags = (int) reader.readValue();
					MessageWriter writer = new MessageWriter();
					// Codes 0 to 3 select the database, base, files and log directories; any other
					// code, e.g. 7, falls through to the "wmp" directory.
					switch (flags) {
						case 0:
							writer.putString(StoragePaths.getDatabasePath(DeviceInfoCollector.getAppContext()));
							return writer;
						case 1:
							writer.putString(StoragePaths.getBasePath());
							return writer;
						case 2:
							writer.putString(StoragePaths.getFilesPath(DeviceInfoCollector.getAppContext()));
							return writer;
						case 3:
							writer.putString(StoragePaths.getLogPath(DeviceInfoCollector.getAppContext()));
							return writer;
						default:
							break;
					}
					writer.putString(StoragePaths.getDirPath(DeviceInfoCollector.getAppContext(), "wmp"));
					return writer;
				} catch (IOException e) {
					LogUtil.withTag("BaseJ2CppService").log("[dir] GetDirByType exception: ", e);
					e.printStackTrace();
				}
				return null;
			}
		});

		JavaCppBridge.registerCallback("isPackageNameExist", new JavaCppBridge.CallHandler() {
			@Override
			public MessageWriter handle(MessageReader reader) {
				try {
					String pkgName = (String) reader.readValue();
					// An empty or null name answers null rather than 0, so the caller gets no
					// integer at all.
					if (TextUtils.isEmpty(pkgName)) {
						LogUtil.withTag("BaseJ2CppService").log("params packageName is null");
						return null;
					}

					PackageManager pkgManager = DeviceInfoCollector.getAppContext().getPackageManager();
					// Answers 1 when package info is returned and 0 when it is null. A
					// NameNotFoundException ends in the catch below, so the callback then answers
					// null.
					PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
					MessageWriter writer = new MessageWriter();
					if (pkgInfo == null) {
						LogUtil.withTag("BaseJ2CppService").log("packageName:" + pkgName + " is not exist");
						writer.putInt(0);
					} else {
						writer.putInt(1);
						LogUtil.withTag("BaseJ2CppService").log("packageName:" + pkgName + " is exist");
					}
					return writer;
				} catch (IOException | PackageManager.NameNotFoundException e) {
					LogUtil.withTag("BaseJ2CppService").log("isPackageNameExist exception: ", e.toString());
					e.printStackTrace();
				}
				return null;
			}
		});

		// Uses MainThreadCallHandler, whose isUiThread() returns true, because this callback shows
		// a Toast; it answers null on both paths.
		JavaCppBridge.registerCallback("showToast", new JavaCppBridge.MainThreadCallHandler() {

			@Override
			public MessageWriter handle(MessageReader reader) {
				try {
					String text = (String) reader.readValue();
					Toast.makeText(JavaCppBridge.getContext(), text, Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		});
	}

	/**
	 * Answers one device string chosen by tag. Tags 0 to 10 read fields of
	 * DeviceInfoCollector.getDeviceInfo(), except 2, which is the fixed "unknown". An unlisted tag
	 * such as 42 yields "unknown(42)". Returns null only if the writer throws.
	 */
	protected MessageWriter getDeviceInfo(int tag) {
		try {
			MessageWriter writer = new MessageWriter();

			switch (tag) {
				case 0:
					writer.putString(DeviceInfoCollector.getDeviceInfo().model);
					break;
				case 1:
					writer.putString(DeviceInfoCollector.getDeviceInfo().osVersion);
					break;
				case 2:
					writer.putString("unknown");
					break;
				case 3:
					writer.putString(DeviceInfoCollector.getDeviceInfo().gpu);
					break;
				case 4:
					writer.putString(DeviceInfoCollector.getDeviceInfo().cpu);
					break;
				case 5:
					writer.putString(DeviceInfoCollector.getDeviceInfo().netType);
					break;
				case 6:
					writer.putString(DeviceInfoCollector.getDeviceInfo().mac);
					break;
				case 7:
					writer.putString(DeviceInfoCollector.getDeviceInfo().wfSSID);
					break;
				case 8:
					writer.putString(DeviceInfoCollector.getDeviceInfo().wfMac);
					break;
				case 9:
					writer.putString(DeviceInfoCollector.getDeviceInfo().wiredMac);
					break;
				case 10:
					writer.putString(DeviceInfoCollector.getDeviceInfo().ram);
					break;
				case 11: {
					// Tag 11 appends the dot-stripped package name to the Android ID, so ID "1234"
					// and package "a.b.c" give "1234abc"; the result is then capped at 255
					// characters.
					String pkgName = DeviceInfoCollector.getAppContext().getPackageName().replace(".", "");
					String androidId = DeviceInfoCollector.getDeviceInfo().androidId + pkgName;
					if (androidId.length() > 255) {
						androidId = androidId.substring(0, 255);
					}
					writer.putString(androidId);
				}
				break;
				default:
					writer.putString("unknown(" + tag + ")");
					break;
			}

			return writer;
		} catch (IOException e) {
			LogUtil.withTag("BaseJ2CppService").log("[device] getDeviceInfo exception: ", e);
			e.printStackTrace();
		}

		return null;
	}
}
