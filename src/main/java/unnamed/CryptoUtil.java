/*
 * Wraps RSA public-key encryption, AES encryption and decryption through HandleEncrypt, and MD5
 * hex hashing. rsaEncrypt relies on loadPublicKey to turn a Base64 X.509 key into a PublicKey.
 * rsaEncrypt and the AES methods log failures and return null instead of throwing.
 */
package unnamed;

import com.tencent.mm.encrypt.HandleEncrypt;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class CryptoUtil {

    public static byte[] rsaEncrypt(byte[] payload, String publicKeyBase64) {
        try {
            PublicKey publicKey = loadPublicKey(publicKeyBase64);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            rsa.init(1, publicKey);
            // With a 2048-bit key each block encrypts to 256 bytes, so this buffer fits four
            // blocks, that is payloads up to 980 bytes. A fifth block makes doFinal throw, which
            // ends in the catch and a null result.
            byte[] accum = new byte['Ѐ'];

            int total = 0;
            int round = 0;
            // encrypt the payload in blocks of at most 245 bytes
            do {
                int offset = round++ * 245;
                int chunkLen = 245;

                // The last block takes what is left: a 500-byte payload splits into 245, 245 and
                // 10. An empty payload still runs once with a zero-length block.
                if (offset + 245 > payload.length) {
                    chunkLen = payload.length - offset;
                }
                // doFinal writes each block right after the previous one and returns its length.
                total += rsa.doFinal(payload, offset, chunkLen, accum, total);
            } while (round * 245 < payload.length);

            byte[] result = new byte[total];
            System.arraycopy(accum, 0, result, 0, total);
            return result;
        } catch (Throwable e) {
            Logger.error("xxx", new Object[]{"RSAEncrypt", e});
        }
        return null;
    }

    /**
     * A null payload returns null without calling HandleEncrypt. Any Throwable it raises is logged
     * and also yields null.
     */
    public static byte[] aesDecrypt(byte[] payload, byte[] key) {
        if (payload == null) {
            return null;
        }

        try {
            return HandleEncrypt.aesDecrypt(payload, key);
        } catch (Throwable e) {
            Logger.error("xxx", new Object[]{"AESDecrypt" + e});
        }
        return null;
    }

    /**
     * Same null and failure handling as aesDecrypt.
     */
    public static byte[] aesEncrypt(byte[] payload, byte[] key) {
        if (payload == null) {
            return null;
        }

        try {
            return HandleEncrypt.aesEncrypt(payload, key);
        } catch (Throwable e) {
            Logger.error("xxx", new Object[]{"AESEncrypt" + e});
        }
        return null;
    }

    public static String md5(String input) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            Logger.error("xxx", new Object[]{"md5 text" + e.getMessage()});
            return "";
        }
        // Each char is narrowed to its low 8 bits, so the digest matches the text's bytes only for
        // characters up to U+00FF. A null input throws here.
        char[] charArray = input.toCharArray();

        byte[] buffer = new byte[charArray.length];
        for (int i = 0; i < charArray.length; ++i) {
            buffer[i] = (byte) charArray[i];
        }
        byte[] digest = messageDigest.digest(buffer);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; ++i) {
            int value = digest[i] & 0xFF;
            // Pads single hex digits so each byte gives two characters, e.g. 0x0a becomes "0a",
            // for a 32-character result.
            if (value < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));
        }
        return hexString.toString();
    }

    /**
     * Expects Base64 of a DER X.509 public key. The listed failures, including a null string, are
     * rethrown as plain Exceptions carrying only the exception's class name.
     */
    public static PublicKey loadPublicKey(String publicKeyBase64) throws Exception {
        try {
            byte[] decodedKey = Base64Codec.decode(publicKeyBase64.getBytes(), 0);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(decodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(spec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("NoSuchAlgorithmException");
        } catch (InvalidKeySpecException e) {
            throw new Exception("InvalidKeySpecException");
        } catch (NullPointerException e) {
            throw new Exception("NullPointerException");
        }
    }

}
