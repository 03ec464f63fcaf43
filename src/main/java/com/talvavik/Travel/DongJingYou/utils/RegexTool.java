/*
 * Checks a phone number or an e-mail address against a whole-string pattern, and null never
 * matches.
 */
package com.talvavik.Travel.DongJingYou.utils;

import java.util.regex.Pattern;

public class RegexTool {
    /**
     * A 1, then a digit from 3 to 9, then nine more digits. "13800000000" matches, while
     * "12000000000" and any 10- or 12-digit text fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean regexPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean regexEmailAddress(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
