package com.bralevo.utils;

/** Null-safe comparisons. */
public final class Cmp {

	private Cmp() {
	}

	/** Equal when both are null or a.equals(b). */
	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Whether value lies in [from, to], bounds included. */
	public static boolean inRange(int value, int from, int to) {
		return value >= from && value <= to;
	}

	public static boolean inRange(float value, float from, float to) {
		return value >= from && value <= to;
	}

	public static int compareFloat(float a, float b) {
		return Float.compare(a, b);
	}

	public static int compareInt(int a, int b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}
}
