/*
 * Parses decimal strings to int and returns 0, or a caller default, when parsing throws, as it
 * does for null, non-numeric or out-of-range input.
 */
package unnamed;

public class IntUtils {

	public static int optInt(String arg) {
		try {
			return Integer.valueOf(arg);
		} catch (Exception e) {
			return 0;
		}
	}

	public static int optInt(String arg, int nDefault) {
		try {
			return Integer.valueOf(arg);
		} catch (Exception e) {
			return nDefault;
		}
	}
}
