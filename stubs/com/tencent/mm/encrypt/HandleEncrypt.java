package com.tencent.mm.encrypt;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the messenger's native crypto library (outside code, not served), handing on to the JDK's AES:
 * AES/CBC/PKCS5Padding, with the key's first 16 bytes (zero-padded when shorter) as both key and IV.
 */
public class HandleEncrypt {

    public static byte[] aesEncrypt(byte[] payload, byte[] key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(payload);
    }

    public static byte[] aesDecrypt(byte[] payload, byte[] key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(payload);
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        byte[] k = Arrays.copyOf(key, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return cipher;
    }
}
