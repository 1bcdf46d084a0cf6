package com.aldelin.linkage.util;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a resident ID number: 18 characters (17 digits and an ISO 7064 MOD 11-2 check character,
 * 0-9 or X) or the older 15 digits; a known province code; a real birth date from 1900 to today.
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82};

    /**
     * Returns "" for a valid number, otherwise the message that says what is wrong.
     */
    public static String checkIdCard(String idCard) throws ParseException {
        int error = check(idCard);
        return error == 0 ? "" : App.getInstance().getString(error);
    }

    /**
     * The string resource of the first failed rule, 0 when the number is valid.
     */
    static int check(String idCard) {
        if (idCard == null || idCard.trim().length() == 0) {
            return R.string.idcard_empty;
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.length() != 18 && id.length() != 15) {
            return R.string.idcard_error_length;
        }
        if (!id.matches(id.length() == 18 ? "\\d{17}[\\dX]" : "\\d{15}")) {
            return R.string.idcard_error_format;
        }
        int province = Integer.parseInt(id.substring(0, 2));
        boolean known = false;
        for (int code : PROVINCES) {
            known |= code == province;
        }
        if (!known) {
            return R.string.idcard_error_region;
        }
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        if (!isValidBirth(birth)) {
            return R.string.idcard_error_birth;
        }
        if (id.length() == 18 && id.charAt(17) != checkCode(id)) {
            return R.string.idcard_error_check;
        }
        return 0;
    }

    static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isValidBirth(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(birth, position);
        if (date == null || position.getIndex() != birth.length()) {
            return false;
        }
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(1900, Calendar.JANUARY, 1);
        return !date.before(min.getTime()) && !date.after(new Date());
    }
}
