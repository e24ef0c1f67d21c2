/*
 * Validates login and password strings: a login passes with at least 3 characters that all fit a
 * character whitelist, and a password passes with at least 5 characters and a positive getRating
 * score.
 */
package com.bralevo.nativeclient.login;

import com.bralevo.nativeclient.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final public class CredentialsValidator {

	public static boolean validateLogin(String login) {
		// Inside the class, ",-:" is a range from comma to colon, which takes in the hyphen,
		// period, slash and digits.
		String patternStr = "^[0-9a-zA-Z\\.[ ]@_\\#\\$/'\\\\&\\+<>\\(\\)\\*`;!\\?,-:]*$";
		Pattern p = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(login);
		// Logins shorter than 3 characters fail whatever the pattern says.
		return login.length() > 2 ? m.find() : false;
	}

	public static boolean validatePassword(String password) {
		return password.length() >= 5 && getRating(password) > 0;
	}

	/**
	 * Scores 0 to 4, one point for each test the password passes. A null password throws.
	 */
	public static float getRating(String password) throws IllegalArgumentException {
		if (password == null)
			throw new IllegalArgumentException();
		int passwordStrength = 0;
		if (password.length() >= 5)
			++passwordStrength;
		// The point is gained only if lowercasing changes the string, that is, it has an uppercase
		// letter.
		if (!password.toLowerCase().equals(password))
			++passwordStrength;
		if (password.length() > 8)
			++passwordStrength;
		int numDigits = Utils.getNumberDigits(password);
		// Digits score only alongside other characters: "abc12" gains the point, "12345" does not,
		// and "Secret123" scores all 4.
		if (numDigits > 0 && numDigits != password.length())
			++passwordStrength;
		return (float)passwordStrength;
	}
}
