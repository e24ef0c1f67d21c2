package com.bralevo.game.common;

/**
 * An enum to represent horizontal bidirectional alignment of objects.
 * 
 * 
 */
public enum HPos {
	LEFT, CENTER, RIGHT;

	/**
	 * Parses string for value.
	 * 
	 * @param value
	 * @param dflt
	 * @return
	 */
	public static HPos parse(String value, HPos dflt) {
		// Matching ignores case and outer whitespace; null or unknown names return dflt.
		if (value != null) {
			try {
				dflt = HPos.valueOf(value.trim().toUpperCase(java.util.Locale.ROOT));
			} catch (Exception ignored) {
			}
		}
		return dflt;
	}

	/**
	 * Computes offset for this alignment.
	 * 
	 * @param rectWidth
	 *            the rectangle width
	 * @param objWidth
	 *            the object width
	 * @return offset according to alignment
	 */
	public float offset(float rectWidth, float objWidth) {
		float offs;
		switch (this) {
		case LEFT:
			offs = 0.0f;
			break;
		case CENTER:
			// Negative when the object is wider than the rectangle: rect 100, object 40 gives 30.
			offs = (rectWidth - objWidth) / 2.0f;
			break;
		case RIGHT:
			offs = rectWidth - objWidth;
			break;
		default:
			throw new AssertionError("Unhandled hPos");
		}
		return offs;
	}

}
