package com.drarelio.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-character mainland resident ID number (GB 11643).
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    /**
     * True when the text is 17 digits plus a check character, digits 7-14 are a real birth date
     * (yyyyMMdd, not in the future) and the last character is the ISO 7064 MOD 11-2 check
     * character ('x' is taken as 'X').
     */
    public static boolean isRealIDCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) return false;

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date())) return false;
        } catch (ParseException e) {
            return false;
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CHARS.charAt(sum % 11);
    }
}
