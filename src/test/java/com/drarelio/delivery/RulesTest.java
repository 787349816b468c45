/*
 * Checks the rules in the utility classes directly, without starting any screen: the 18-character
 * ID card check in IdCardUtil, the DateUtils conversions of backend time strings, and the phone
 * validation, masking and fast-click guard in Utils.
 */
package com.drarelio.delivery;

import android.os.Looper;

import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.IdCardUtil;
import com.drarelio.base.utils.Utils;

import org.junit.Test;

import java.time.Duration;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the registration, profile, login and order screens rest on. */
public class RulesTest extends AppTest {

    @Test
    public void idCardNeedsCheckCharacterRealBirthDateAndLength() {
        assertTrue(IdCardUtil.isRealIDCard("110105199001021238"));
        assertTrue(IdCardUtil.isRealIDCard("11010519900501123x"));
        assertTrue(IdCardUtil.isRealIDCard("110105200002290013"));  // 29 Feb of a leap year
        assertFalse(IdCardUtil.isRealIDCard("110105199001021239")); // wrong check character
        assertFalse(IdCardUtil.isRealIDCard("110105199902290013")); // no 29 Feb in 1999
        assertFalse(IdCardUtil.isRealIDCard("110105199013010018")); // month 13
        assertFalse(IdCardUtil.isRealIDCard("110105209901010012")); // born in the future
        // 17 and 19 characters fail on length alone.
        assertFalse(IdCardUtil.isRealIDCard("11010519900102123"));
        assertFalse(IdCardUtil.isRealIDCard("1101051990010212380"));
        assertFalse(IdCardUtil.isRealIDCard(null));
    }

    @Test
    public void backendTimesTurnIntoDisplayFormsAndMillis() {
        // getDate keeps only the date, getDateTime drops the seconds, and null gives an empty
        // string.
        assertEquals("2000-01-02", DateUtils.getDate("2000-01-02 08:30:00"));
        assertEquals("2021-05-06 08:30", DateUtils.getDateTime("2021-05-06 08:30:15"));
        assertEquals("", DateUtils.getDateTime(null));
        // GregorianCalendar months are zero-based, so 4 is May; both sides use the default time
        // zone.
        assertEquals(new GregorianCalendar(2021, 4, 6, 8, 30, 15).getTimeInMillis(),
                DateUtils.getStringToDate("2021-05-06 08:30:15"));
        assertEquals(0, DateUtils.getStringToDate(null));
    }

    @Test
    public void phoneCheckMaskAndFastClick() {
        assertTrue(Utils.isPhoneNumberValid("13800000001"));
        // A second digit of 2 is refused, and so are 10 digits, 12 digits and null.
        assertFalse(Utils.isPhoneNumberValid("12800000001"));
        assertFalse(Utils.isPhoneNumberValid("1380000000"));
        assertFalse(Utils.isPhoneNumberValid("138000000011"));
        assertFalse(Utils.isPhoneNumberValid(null));
        // Keeps the first 3 and last 4 digits and masks the middle 4.
        assertEquals("138****5678", Utils.phoneNumberEncrypt("13812345678"));

        // The first call only records the time and its result goes unchecked. After a second of
        // main-looper time the next call gives true, an immediate repeat gives false, and another
        // second gives true again, so true marks a click far enough from the last one.
        Utils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Utils.isFastClick());
        assertFalse(Utils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Utils.isFastClick());
    }
}
