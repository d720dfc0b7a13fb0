package oicq.wlogin_sdk.tools;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the login SDK's encrypted packet bodies: AES in CBC mode with a fresh IV ahead of the cipher text, the
 * 16, 24 or 32-byte key shared with the server.
 */
public class cryptor {

    private static final int IV_LENGTH = 16;

    public static byte[] encrypt(byte[] data, int offset, int length, byte[] key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each call gets a new random IV, so equal clear texts seal differently. The IV
            // travels in the first 16 bytes of the result.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // PKCS5 padding rounds up to the next 16-byte multiple: 20 bytes seal to 32, and 16
            // bytes also seal to 32. The result is then 16 + 32 = 48 bytes.
            byte[] sealed = cipher.doFinal(data, offset, length);
            byte[] result = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
            return result;
        } catch (Exception e) {
            // A key that is not 16, 24 or 32 bytes long fails in init and ends up here.
            throw new IllegalArgumentException("cannot encrypt with this key", e);
        }
    }

    /** The clear bytes, or null when the key does not open them. */
    public static byte[] decrypt(byte[] data, int offset, int length, byte[] key) {
        // Input shorter than 16 bytes cannot hold the IV, and it gives null just as a wrong key
        // does.
        if (length < IV_LENGTH) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, offset, IV_LENGTH));
            return cipher.doFinal(data, offset + IV_LENGTH, length - IV_LENGTH);
        } catch (Exception e) {
            // A wrong key usually shows as a padding failure, and callers only ever see null.
            return null;
        }
    }
}
