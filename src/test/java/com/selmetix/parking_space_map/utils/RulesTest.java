/*
 * Plain JUnit checks, without Android, of the phone, password, ID card and bank card rules and of
 * the MD5 signature over request parameters.
 */
package com.selmetix.parking_space_map.utils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules and the request signature, checked without Android. */
public class RulesTest {

    @Test
    public void mobile() {
        // Eleven digits starting with 1, where the second digit matters: 3 and 9 pass, 2 fails.
        assertTrue(Validator.isMobile("13800138000"));
        assertTrue(Validator.isMobile("19912345678"));
        assertFalse(Validator.isMobile("12800138000"));  // second digit 2
        assertFalse(Validator.isMobile("1380013800"));   // 10 digits
        assertFalse(Validator.isMobile("138001380001")); // 12 digits
        assertFalse(Validator.isMobile("1380013800a"));
        assertFalse(Validator.isMobile(""));
        assertFalse(Validator.isMobile(null));
    }

    @Test
    public void password() {
        // Eight to sixteen characters, letters and digits only, with at least one of each.
        assertFalse(PhoneNumUtil.isPwdType("abc1234"));           // 7
        assertTrue(PhoneNumUtil.isPwdType("abc12345"));           // 8
        assertTrue(PhoneNumUtil.isPwdType("abcdefgh12345678"));   // 16
        assertFalse(PhoneNumUtil.isPwdType("abcdefgh123456789")); // 17
        assertFalse(PhoneNumUtil.isPwdType("abcdefgh"));          // letters only
        assertFalse(PhoneNumUtil.isPwdType("12345678"));          // digits only
        assertFalse(PhoneNumUtil.isPwdType("abc_12345"));         // other character
        assertFalse(PhoneNumUtil.isPwdType(null));
    }

    @Test
    public void idCard() {
        // Eighteen characters. The embedded birth date must exist, leap years included, and the
        // last character is a check digit whose X may be either case.
        assertTrue(PhoneNumUtil.isIDCard("11010519491231002X"));
        assertTrue(PhoneNumUtil.isIDCard("11010519491231002x"));
        assertTrue(PhoneNumUtil.isIDCard("440301199003071230"));
        assertTrue(PhoneNumUtil.isIDCard("110105200002290013"));  // 29 Feb of a leap year
        assertFalse(PhoneNumUtil.isIDCard("440301199003071231")); // wrong check digit
        assertFalse(PhoneNumUtil.isIDCard("110105199902290013")); // no 29 Feb in 1999
        assertFalse(PhoneNumUtil.isIDCard("44030119900307123"));  // 17 digits
        assertFalse(PhoneNumUtil.isIDCard(null));
    }

    @Test
    public void bankCard() {
        // This pair differs only in the last digit and fits the Luhn rule: the digit sum is 80 for
        // …128 and 81 for …129.
        assertTrue(Validator.checkCreditCard("6222021234567890128"));
        assertFalse(Validator.checkCreditCard("6222021234567890129"));
        assertFalse(Validator.checkCreditCard("622202000000"));
    }

    @Test
    public void md5AndSign() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
        assertEquals("efc33f091b398494346a7eb29fe886c1", MD5.GetMD5Code("a=1&b=2&key=T"));

        // Keys are sorted (b was put first) and joined as k=v with '&', then key=T is appended. A
        // sign entry is skipped, a null value counts as empty, and an empty map signs just
        // "key=T".
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", "1");
        assertEquals(MD5.GetMD5Code("a=1&b=2&key=T"), MD5Util.MD5(map, "T"));
        map.put("sign", "ignored");
        map.put("c", null);
        assertEquals(MD5.GetMD5Code("a=1&b=2&c=&key=T"), MD5Util.MD5(map, "T"));
        assertEquals(MD5.GetMD5Code("key=T"), MD5Util.MD5(new HashMap<String, String>(), "T"));
    }
}
