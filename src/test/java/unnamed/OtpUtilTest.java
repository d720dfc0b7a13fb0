/*
 * Checks one-time-password generation: fixed hex key and counter pairs must give exact codes, and
 * the current-time code from a Base32 secret must equal a code computed directly from KEY for the
 * same 300-second step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tencent.android.support.util.Base32String;

import org.junit.Test;

public class OtpUtilTest {
    /** The 20-byte key "12345678901234567890" in hex. */
    private static final String KEY = "3132333435363738393031323334353637383930";

    @Test
    public void otpValuesAreTruncatedHmacsPaddedToTheirDigits() {
        assertEquals("94287082", OtpUtil.generateOtp(KEY, "1", "8", "HmacSHA1"));
        // The counter is passed as a hex string, and the leading zero shows the result is
        // left-padded to the requested eight digits.
        assertEquals("07081804", OtpUtil.generateOtp(KEY, "23523EC", "8", "HmacSHA1"));
    }

    @Test
    public void currentOtpUsesFiveMinuteStepsOfABase32Secret() throws Exception {
        // The expected code is computed both before and after the call, so a step boundary crossed
        // in between still passes; the assertion holds only if the Base32 secret decodes to the
        // same bytes as KEY.
        String before = OtpUtil.generateOtp(KEY, Long.toHexString(System.currentTimeMillis() / 1000 / 300), "6", "HmacSHA1");
        String otp = OtpUtil.generateCurrentOtp("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
        String after = OtpUtil.generateOtp(KEY, Long.toHexString(System.currentTimeMillis() / 1000 / 300), "6", "HmacSHA1");
        assertTrue(otp.equals(before) || otp.equals(after));

        try {
            // Text outside the Base32 alphabet must raise DecodingException rather than yield a
            // code.
            OtpUtil.generateCurrentOtp("not base32!");
            fail();
        } catch (Base32String.DecodingException expected) {
        }
    }
}
