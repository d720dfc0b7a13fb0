/*
 * Encrypts a cache file into the encrypt folder and decrypts an encrypted file into a new
 * temporary copy, which the caller later passes to deleteLocalDecryptTempPath. Both directions get
 * their Cipher from cipher(), so they share the one device key. Each file is read and processed
 * whole in memory.
 */
package com.tencent.wework.foundation.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppContext2;
import unnamed.Logger3;

/**
 * Encryption of local cache files: AES/CTR under a key made once on this device and kept in the
 * app's private preferences. An encrypted file holds its 16-byte IV followed by the cipher text.
 * Encrypted copies go to {@code <files>/local_encrypt}, decrypted temporary copies to
 * {@code <cache>/local_decrypt}. Each call returns null when it fails.
 */
public class LocalEncryptUtil {
    private static final String TAG = "LocalEncryptUtil";
    private static final int IV_SIZE = 16;

    public static String encryptLocalFile(String path) {
        byte[] plain = FileUtil.readBytes(path);
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_SIZE];
            // A fresh random IV on every call keeps two files under the one key from sharing a CTR
            // keystream.
            new SecureRandom().nextBytes(iv);
            byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain);
            byte[] out = new byte[IV_SIZE + body.length];
            System.arraycopy(iv, 0, out, 0, IV_SIZE);
            System.arraycopy(body, 0, out, IV_SIZE, body.length);
            // The target is named only by the source's file name, so sources with the same name in
            // different folders map to one path, and the later write replaces the earlier.
            File target = new File(dir(AppContext2.appContext.getFilesDir(), "local_encrypt"), new File(path).getName());
            return FileUtil.writeFile(target.getPath(), out) ? target.getPath() : null;
        } catch (Exception e) {
            Logger3.w(TAG, "encryptLocalFile " + path, e);
            return null;
        }
    }

    public static String decryptLocalFileToTempPath(String path) {
        byte[] data = FileUtil.readBytes(path);
        // Data shorter than the IV cannot hold one; exactly 16 bytes decrypts to empty content.
        if (data == null || data.length < IV_SIZE) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_SIZE];
            System.arraycopy(data, 0, iv, 0, IV_SIZE);
            // CTR without padding keeps lengths equal, so a 100-byte file yields 84 plain bytes.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(data, IV_SIZE, data.length - IV_SIZE);
            // createTempFile adds a unique part to the name, so decrypting one file twice gives
            // two distinct temporary paths.
            File temp = File.createTempFile("dec", "_" + new File(path).getName(), dir(AppContext2.appContext.getCacheDir(), "local_decrypt"));
            return FileUtil.writeFile(temp.getPath(), plain) ? temp.getPath() : null;
        } catch (Exception e) {
            Logger3.w(TAG, "decryptLocalFileToTempPath " + path, e);
            return null;
        }
    }

    public static void deleteLocalDecryptTempPath(String path) {
        // Deletion is limited to paths inside the decrypt folder; anything else, or null, is left
        // alone.
        if (path != null && path.startsWith(dir(AppContext2.appContext.getCacheDir(), "local_decrypt").getPath())) {
            FileUtil.deleteFile(path);
        }
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    /**
     * Synchronized so two first calls cannot each create and store a different key.
     */
    private static synchronized Cipher cipher(int mode, byte[] iv) throws Exception {
        SharedPreferences prefs = AppContext2.appContext.getSharedPreferences("local_encrypt", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        if (key == null) {
            byte[] raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            key = Base64.encodeToString(raw, Base64.NO_WRAP);
            // commit writes the key synchronously, before the cipher is built with it.
            prefs.edit().putString("key", key).commit();
        }
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
