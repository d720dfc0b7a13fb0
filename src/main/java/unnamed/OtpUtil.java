/*
 * Computes HMAC-based one-time passwords from a hex key and a hex counter. generateCurrentOtp
 * derives the counter from the current time and asks for six digits with HmacSHA1.
 */
package unnamed;

import com.tencent.android.support.util.Base32String;

import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpUtil {
	/**
	 * Index n holds 10^n, so codeDigits may range from 0 to 8.
	 */
	private static final int[] POWERS_OF_TEN = {
		1,
		10,
		100,
		1000,
		10000,
		100000,
		1000000,
		10000000,
		100000000
	};

	private static byte[] hmac(String crypto, byte[] keyBytes, byte[] text) {
		try {
			Mac hmac;
			hmac = Mac.getInstance(crypto);
			SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
			hmac.init(macKey);
			return hmac.doFinal(text);
		} catch (GeneralSecurityException gse) {
			// Wrapped as unchecked; generateCurrentOtp turns it into null.
			throw new UndeclaredThrowableException(gse);
		}
	}

	public static String generateOtp(String key, String value, String digits, String crypto) {
        int codeDigits = Integer.decode(digits);

        // Pads the counter to 16 hex digits, which is eight bytes.
        while (value.length() < 16) {
            value = "0" + value;
        }

        byte[] msg = hexStr2Bytes(value);
        byte[] k = hexStr2Bytes(key);
        byte[] text = msg;

        String shaKey = crypto;
        byte[] hash = hmac(shaKey, k, text);

        // The low four bits of the last hash byte pick an offset from 0 to 15. With a 20-byte
        // SHA-1 hash, the four bytes read stay in range.
        int offset = hash[hash.length - 1] & 0xf;

        // Masking the top bit keeps the 31-bit value non-negative before the modulo.
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8)
                | (hash[offset + 3] & 0xff);

        // Example: binary 1234567890 with 6 digits gives 567890; a result of 4321 is padded below
        // to 004321.
        int otp = binary % POWERS_OF_TEN[codeDigits];

        String result = Integer.toString(otp);

        while (result.length() < codeDigits) {
            result = "0" + result;
        }

        return result;
    }

	static String base32ToHex(String base32)
        throws Base32String.DecodingException {
        return HexEncoder.encode(Base32String.decode(base32));
    }

	public static String generateCurrentOtp(String secret) throws Base32String.DecodingException {

        String hex_key = base32ToHex(secret);

		// 300-second time steps counted from the epoch
        long T0 = 0L;
        long X = 300L;

        try {
            long now_sec = System.currentTimeMillis() / 1000;
            // Example: now_sec 1500000 gives T 5000, hex 1388, padded to 0000000000001388.
            long T = (now_sec - T0) / X;
            String steps = Long.toHexString(T).toUpperCase();
            while (steps.length() < 16) {
                steps = "0" + steps;
            }
            return generateOtp(hex_key, steps, "6", "HmacSHA1");
        } catch (final Exception e) {
            return null;
        }
    }



    private static byte[] hexStr2Bytes(String hex) {
        // Adding one byte to get the right conversion
        // values starting with "0" can be converted
        byte[] bArray = (new BigInteger("10" + hex, 16)).toByteArray();

        // Copy all the REAL bytes, not the "first"
        byte[] ret = new byte[bArray.length - 1];
        // Example: 00FF becomes 0x1000FF, whose bytes are 10 00 FF, and the copy keeps 00 FF.
        for (int i = 0; i < ret.length; i++)
            ret[i] = bArray[i + 1];
        return ret;
    }
}
