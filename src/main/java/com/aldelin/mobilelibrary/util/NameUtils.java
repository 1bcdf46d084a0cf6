package com.aldelin.mobilelibrary.util;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class NameUtils {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern CHINESE_NAME = Pattern.compile("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    /**
     * A real name: 2 to 20 Chinese characters, parts of a foreign name joined by "·".
     */
    public static boolean isValidName(String name) {
        return name != null && name.length() >= 2 && name.length() <= 20
                && CHINESE_NAME.matcher(name).matches();
    }

    /**
     * A nickname that is a mobile number shows only its first 3 and last 4 digits:
     * "13812345678" gives "138****5678". Other names, and masked ones, stay as they are.
     */
    public static String format(String nickName) {
        if (nickName != null && MOBILE.matcher(nickName).matches()) {
            return nickName.substring(0, 3) + "****" + nickName.substring(7);
        }
        return nickName;
    }

    /**
     * The MD5 of the values' UTF-8 text, joined, as 32 lower-case hex digits. Passwords are sent
     * in this form.
     */
    public static String encode(String... values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            text.append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The name a file downloaded from url is cached under.
     */
    public static String toFileName(String url) {
        return encode(url);
    }

    /**
     * The parts joined by the file separator; a single part is returned as it is.
     */
    public static String buildPath(String... parts) {
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                path.append(File.separator);
            }
            path.append(parts[i]);
        }
        return path.toString();
    }
}
