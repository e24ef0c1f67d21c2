/*
 * Static math helpers: float wrappers over java.lang.Math, rounding to int, int and float clamps,
 * a power-of-two test, and random values drawn from one shared Random.
 */
package com.bralevo.utils;

import java.util.Random;
import java.util.UUID;

/** Float math shortcuts used by the rendering and widget code. */
public final class MathUtils {

	/**
	 * One Random shared by every random helper below.
	 */
	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	public static int round(float v) {
		return Math.round(v);
	}

	public static long round(double v) {
		return Math.round(v);
	}

	/**
	 * Ceil rounds up before the cast: 2.1 gives 3 and -2.1 gives -2.
	 */
	public static int iceil(float v) {
		return (int) Math.ceil(v);
	}

	public static int ifloor(float v) {
		return (int) Math.floor(v);
	}

	public static float abs(float v) {
		return Math.abs(v);
	}

	public static int abs(int v) {
		return Math.abs(v);
	}

	/**
	 * The value is held within the bounds: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
	 */
	public static float clamp(float v, float min, float max) {
		return v < min ? min : (v > max ? max : v);
	}

	public static int clamp(int v, int min, int max) {
		return v < min ? min : (v > max ? max : v);
	}

	public static float sin(float a) {
		return (float) Math.sin(a);
	}

	public static float cos(float a) {
		return (float) Math.cos(a);
	}

	public static float tan(float a) {
		return (float) Math.tan(a);
	}

	public static float asin(float a) {
		return (float) Math.asin(a);
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	public static float sqrt(float v) {
		return (float) Math.sqrt(v);
	}

	public static float toRadians(float degrees) {
		return (float) Math.toRadians(degrees);
	}

	public static boolean isPowerOfTwo(int v) {
		// v & (v - 1) clears the lowest set bit, so the result is zero only when exactly one bit
		// is set: 8 & 7 is 0, but 6 & 5 is 4. Zero and negative values give false.
		return v > 0 && (v & (v - 1)) == 0;
	}

	public static Random random() {
		return RANDOM;
	}

	/** A random int in [min, max]. */
	public static int random(int min, int max) {
		// The bound max - min + 1 makes max reachable: random(1, 6) is 1 + nextInt(6), from 1 to
		// 6. With max < min the bound is not positive and nextInt throws.
		return min + random().nextInt(max - min + 1);
	}

	/** A random float in [min, max). */
	public static float random(float min, float max) {
		// nextFloat lies in [0, 1), so the result never reaches max.
		return min + RANDOM.nextFloat() * (max - min);
	}

	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}
}
