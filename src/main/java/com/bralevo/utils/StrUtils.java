/*
 * String helpers. A case-transform enum with one transform per constant; implode, which joins
 * items with a separator; trimTrailing, which cuts repeated trailing characters; and an entity
 * decoder. The decoder replaces named entities from a fixed table and decimal or hex numeric
 * entities with single characters. Unknown or malformed entities are copied through unchanged.
 */
package com.bralevo.utils;

import java.util.HashMap;
import java.util.Map;

/** String helpers shared by the text and resource code. */
public final class StrUtils {

	/** The "case" of a text format. */
	public enum TextTransform {
		/**
		 * Returns its input as is, null included.
		 */
		NONE {
			@Override public String transform(String s) { return s; }
		},
		UPPERCASE {
			// toUpperCase and toLowerCase without a Locale use the device's default locale rules.
			@Override public String transform(String s) { return s == null ? null : s.toUpperCase(); }
		},
		LOWERCASE {
			@Override public String transform(String s) { return s == null ? null : s.toLowerCase(); }
		},
		CAPITALIZE {
			// Upper-cases the first character and each character after whitespace and leaves all
			// others as they are: "hello  wORLD" gives "Hello  WORLD".
			@Override public String transform(String s) {
				if (s == null) return null;
				StringBuilder sb = new StringBuilder(s.length());
				boolean start = true;
				for (char c : s.toCharArray()) {
					sb.append(start ? Character.toUpperCase(c) : c);
					start = Character.isWhitespace(c);
				}
				return sb.toString();
			}
		};

		public abstract String transform(String s);
	}

	/**
	 * Maps entity names, without the ampersand and semicolon, to their characters; only names
	 * listed here are decoded.
	 */
	private static final Map<String, Character> ENTITIES = new HashMap<String, Character>();

	static {
		ENTITIES.put("amp", '&');
		ENTITIES.put("lt", '<');
		ENTITIES.put("gt", '>');
		ENTITIES.put("quot", '"');
		ENTITIES.put("apos", '\'');
		ENTITIES.put("nbsp", '\u00a0');
		ENTITIES.put("laquo", '\u00ab');
		ENTITIES.put("raquo", '\u00bb');
		ENTITIES.put("section", '\u00a7');
		// Both "section" and "sect" decode to the same section sign.
		ENTITIES.put("sect", '\u00a7');
		ENTITIES.put("para", '\u00b6');
		ENTITIES.put("copy", '\u00a9');
		ENTITIES.put("reg", '\u00ae');
		ENTITIES.put("euro", '\u20ac');
		ENTITIES.put("pound", '\u00a3');
		ENTITIES.put("uuml", '\u00fc');
		ENTITIES.put("ouml", '\u00f6');
		ENTITIES.put("auml", '\u00e4');
		ENTITIES.put("egrave", '\u00e8');
		ENTITIES.put("eacute", '\u00e9');
		ENTITIES.put("agrave", '\u00e0');
		ENTITIES.put("hellip", '\u2026');
		ENTITIES.put("mdash", '\u2014');
		ENTITIES.put("ndash", '\u2013');
	}

	private StrUtils() {
	}

	public static String implode(Iterable<?> items, String separator) {
		return implode(items, separator, null);
	}

	/**
	 * The separator goes only between items, and an empty iterable gives an empty string. Without
	 * a converter each item goes through String.valueOf, so a null item is written as "null".
	 */
	public static <T> String implode(Iterable<T> items, String separator, Converter<T, String> converter) {
		StringBuilder sb = new StringBuilder();
		for (T item : items) {
			if (sb.length() > 0) sb.append(separator);
			sb.append(converter == null ? String.valueOf(item) : converter.convert(item));
		}
		return sb.toString();
	}

	public static String implode(Object[] items, String separator) {
		return implode(java.util.Arrays.asList(items), separator);
	}

	/** Drops every trailing occurrence of c. */
	public static String trimTrailing(String s, char c) {
		// A string made only of c becomes empty: trimTrailing("1.500", '0') gives "1.5". A null s
		// throws NullPointerException.
		int end = s.length();
		while (end > 0 && s.charAt(end - 1) == c) end--;
		return s.substring(0, end);
	}

	/** Replaces named (&amp;name;) and numeric (&amp;#160; &amp;#xa0;) character entities. */
	public static String replaceCharsEntities(String s) {
		// Without an ampersand the same string is returned at once.
		if (s == null || s.indexOf('&') < 0) return s;
		StringBuilder sb = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char ch = s.charAt(i);
			int semi = ch == '&' ? s.indexOf(';', i) : -1;
			// An entity needs 1 to 9 characters between '&' and ';': "&hellip;" qualifies, while
			// "&;" and longer runs are copied as plain text.
			if (semi > i + 1 && semi - i <= 10) {
				String name = s.substring(i + 1, semi);
				Character r = null;
				try {
					// "&#65;" and "&#x41;" both decode to 'A'; the parsed number is cast straight
					// to char.
					if (name.startsWith("#x") || name.startsWith("#X")) r = (char) Integer.parseInt(name.substring(2), 16);
					else if (name.startsWith("#")) r = (char) Integer.parseInt(name.substring(1));
					else r = ENTITIES.get(name);
				} catch (NumberFormatException e) {
					// A number that fails to parse is treated like an unknown name.
					r = null;
				}
				if (r != null) {
					sb.append(r.charValue());
					i = semi + 1;
					continue;
				}
			}
			// An unknown entity or a lone '&' is copied as is, and scanning goes on at the next
			// character, so "&foo;" stays unchanged.
			sb.append(ch);
			i++;
		}
		return sb.toString();
	}
}
