/*
 * Checks input against fixed patterns: an 11-digit mobile number, and a password of letters and
 * digits.
 */
package com.syvatix.aphone.baseapp.util;

import java.util.regex.Pattern;

/**
 * 输入校验.
 */
public class Validater {

	/** 11 digits, starting 13 to 19. */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 6 to 12 digits and letters. */
	private static final Pattern NUMBERS_AND_LETTERS = Pattern.compile("^[A-Za-z0-9]{6,12}$");

	/** 是否有效手机号码 */
	public static boolean isMobileNumber(String mobile) {
		// Null fails before matching. The anchored pattern refuses spaces and prefixes, so
		// 13812345678 passes and 1381234567 does not.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** 是否为数字和字母组成的密码(长度为6至12位) */
	public static boolean isNumbersAndLetters(String text) {
		return text != null && NUMBERS_AND_LETTERS.matcher(text).matches();
	}
}
