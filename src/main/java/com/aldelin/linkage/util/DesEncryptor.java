/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and returns the ciphertext as Base64.
 * encryptDailyKey uses the current local date as the key, so its output changes each day, while
 * encrypt uses a fixed key string; both go through encryptWithKey.
 */
package com.aldelin.linkage.util;

import com.aldelin.linkage.App;
import com.aldelin.mobilelibrary.encoding.Base64Utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {
    /**
     * The same eight-byte IV is used for every call, so equal data and key always give equal
     * output.
     */
    private static byte[] initVector = {1, 2, 3, 4, 5, 6, 7, 8};
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd");

    public static String encryptDailyKey() {
        String encryptedText = null;
        // yyyyMMdd yields eight ASCII characters, the eight bytes a DES key takes.
        String key = dateFormat.format(new Date());
        try {
            encryptedText = encryptWithKey(org.openudid.a_2.a(), key);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(App.getInstance(), "信息加密出错");
        }
        return encryptedText;
    }

    /**
     * 用固定key加密data
     */
    public static String encrypt(String data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return encryptWithKey(data, "YOUR_KEY");
    }

    public static String encryptWithKey(String data, String key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        IvParameterSpec iv = new IvParameterSpec(initVector);
        // Key and data bytes both come from the platform default charset.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        byte[] encryptedText = cipher.doFinal(data.getBytes());
        return Base64Utils.encode(encryptedText);
    }
}
