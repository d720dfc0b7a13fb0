/*
 * Works out whether the device runs a 32-bit ARMv7 ABI. It reads the os.arch system property first
 * and, where that is ambiguous, the ABI fields of android.os.Build read by reflection. isArmeabiV7
 * is the public entry; detectArch classifies the property and calls hasArmV7Abi for aarch, plain
 * arm and unrecognised names.
 */
package moai.ocr.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.Arrays;

import unnamed.Logger;
import unnamed.LoggerFactory;

public class CpuArch {
	static String TAG = "cpuArch";
	protected static Logger logger = LoggerFactory.getLogger("ocr");
	public enum Arch {
		armeabi("armeabi"), x86("x86"), armeabi_v7("armeabi-v7", "armeabi"), un_known("null");
 		private String[] shortNames;
 
		Arch(String... shortNames) {
			this.shortNames = shortNames;
		}
 
		public String[] shortNames() {
			return shortNames;
		}
	}
	
	public static boolean isArmeabiV7() {
		Arch arch = detectArch();
		if (arch == Arch.armeabi_v7) {
			return true;
		}
		return false;
	}
	
	/**
	 * Classifies the lower-cased os.arch. "armv7l" contains "arm" and "v7", so it gives armeabi_v7
	 * directly. "aarch64" gives armeabi_v7 only if Build reports a v7 ABI, otherwise armeabi. A
	 * missing or empty property gives un_known.
	 */
	private static Arch detectArch() {
		String arch = System.getProperty("os.arch");
		if (arch == null || arch.equals("")) {
			return Arch.un_known;
		}
 
		logger.d(TAG, "cpuArch: "+ arch);
		arch = arch.toLowerCase();
		if (arch.contains("aarch")) {
			if (hasArmV7Abi()) {
				return Arch.armeabi_v7;
			} else {
				return Arch.armeabi;
			}
		} else if (arch.contains("arm")) {
			if (arch.contains("v7")) {
				return Arch.armeabi_v7;
			} else if (hasArmV7Abi()) {
				return Arch.armeabi_v7;
			} else {
				return Arch.armeabi;
			}
		} else if (arch.contains("x86")) {
			return Arch.x86;
		} else {
			if (hasArmV7Abi()) {
				return Arch.armeabi_v7;
			}
		}
 
		return Arch.un_known;
	}
	
	/**
	 * Checks CPU_ABI, then CPU_ABI2, then SUPPORTED_ABIS, and returns true at the first hit. Each
	 * lookup failure is logged and counts as no match. For SUPPORTED_ABIS the whole printed list
	 * is searched, so "[arm64-v8a, armeabi-v7a]" matches on its "v7".
	 */
	private static boolean hasArmV7Abi() {
		boolean result = false;
 
		try {
			Class cl = Build.class;
			try {
				Field f = cl.getField("CPU_ABI");
				String abi = f.get(null).toString(); // convert to string
				logger.i(TAG, "cpuArch CPU_ABI = "+ abi);
				if (abi.startsWith("armeabi-v7")) {
					result = true;
				}
			} catch (Throwable t) {
				logger.i(TAG, "cpuArch CPU_ABI error", t);
			}
 
			if (result == true) {
				return true;
			}
 
			try {
				Field f = cl.getField("CPU_ABI2");
				String abi = f.get(null).toString(); // convert to string
				logger.i(TAG, "cpuArch CPU_ABI2 = "+ abi);
				if (abi.startsWith("armeabi-v7")) {
					result = true;
				}
			} catch (Throwable t) {
				logger.i(TAG, "cpuArch CPU_ABI2 error", t);
			}
 
			if (result == true) {
				return true;
			}
 
			Field f = cl.getField("SUPPORTED_ABIS");
			String[] abis = (String[]) f.get(null);
			String abisList = Arrays.toString(abis);
			logger.i(TAG, "cpuArch SUPPORTED_ABIS = "+ abisList);
			if (abisList.contains("v7")) {
				result = true;
			}
 
			if (result == true) {
				return true;
			}
 		} catch (Throwable t) {
 			logger.i(TAG, "cpuArch SUPPORTED_ABIS error", t);
 		}
 
		return result;
 	}
}
