/*
 * Static link between Java and native code. init loads the native libraries and keeps the
 * application context. sendRequest and callCpp send calls to native code, and registerCallback
 * lets native code call named Java handlers. Values travel as MessageCodec messages in both
 * directions.
 */
package unnamed;

import android.content.Context;

import com.tencent.tcd.jni.CCallJavaMgr;
import com.tencent.tcd.jni.JCallCppMgr;
import com.tencent.wework.hotload.so.HotLoadSoLibUtil;

import java.io.IOException;

import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.MessageWriter;

public class JavaCppBridge {
	/**
	 * Makes init run once per process; later calls keep the first context and library choice, even
	 * if isSender differs.
	 */
	private static boolean initialized = false;
	private static Context appContext;

	public static Context getContext() {
		// Null until init has run.
		return appContext;
	}

	public static MessageReader sendRequest(String method, MessageWriter writer) {
		return JCallCppMgr.call(method, writer);
	}

	public static void init(Context context, boolean isSender) {
		if (!initialized) {
			String name;
			if (isSender) {
				name = "tcd_sender";
			} else {
				name = "tcd_receiver";
			}

			// The sender or receiver library is loaded before JCallCppMgr.init, and the xcast
			// library after it.
			HotLoadSoLibUtil.loadLibrary(name);
			appContext = context;
			JCallCppMgr.init(appContext);
			HotLoadSoLibUtil.loadLibrary("xcast");
			initialized = true;
		}
	}

	public static void registerCallback(String method, CallHandler handler) {
		CCallJavaMgr.add(method, handler);
	}

	/**
	 * Packs each argument by its runtime type. An argument of any other type, or null, is skipped
	 * without error, so native code receives fewer values. Returns null if encoding fails.
	 */
	public static MessageReader callCpp(String method, Object... args) {
		try {
			MessageWriter writer = new MessageWriter();
			for (Object arg : args) {
				if (arg instanceof Boolean) {
					writer.putBoolean((boolean) arg);
				} else if (arg instanceof Byte) {
					writer.putByte((byte) arg);
				} else if (arg instanceof Short) {
					writer.putShort((short) arg);
				} else if (arg instanceof Integer) {
					writer.putInt((Integer) arg);
				} else if (arg instanceof Long) {
					writer.putLong((Long) arg);
				} else if (arg instanceof Float) {
					writer.putFloat((Float) arg);
				} else if (arg instanceof Double) {
					writer.putDouble((Double) arg);
				} else if (arg instanceof String) {
					writer.putString((String) arg);
				} else if (arg instanceof MessageCodec.ContentWriter) {
					MessageCodec.ContentWriter content = (MessageCodec.ContentWriter) arg;
					// Writes the list tag, then lets the content append its own values to this
					// same writer.
					writer.writeNested(content);
				}
			}
			return sendRequest(method, writer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public abstract static class CallHandler {
		public abstract MessageWriter handle(MessageReader reader);

		/**
		 * False by default; MainThreadCallHandler returns true.
		 */
		public boolean isUiThread() {
			return false;
		}
	}

	public abstract static class MainThreadCallHandler extends CallHandler {
		@Override
		public boolean isUiThread() {
			return true;
		}
	}

}
