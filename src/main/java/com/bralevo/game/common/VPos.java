package com.bralevo.game.common;

/**
 * An enum to represent vertical bidirectional alignment of objects.
 * 
 * 
 */
public enum VPos {
	TOP, CENTER, BASELINE, BOTTOM;

	/**
	 * Parses string for value.
	 * 
	 * @param value
	 * @param dflt
	 * @return
	 */
	public static VPos parse(String value, VPos dflt) {
		// Matching ignores case and outer whitespace; null or unknown names return dflt.
		if (value != null) {
			try {
				dflt = VPos.valueOf(value.trim().toUpperCase(java.util.Locale.ROOT));
			} catch (Exception ignored) {
			}
		}
		return dflt;
	}

	/**
	 * Computes offset for this alignment. *
	 * 
	 * @param rectHeight
	 *            the rectangle height
	 * @param objHeight
	 *            the object height
	 * @return offset according to alignment
	 */
	public float offset(float rectHeight, float objHeight) {
		float offs;
		switch (this) {
		// BASELINE is offset like TOP, at 0.
		case BASELINE:
		case TOP:
			offs = 0;
			break;
		case CENTER:
			// Negative when the object is taller than the rectangle: rect 50, object 20 gives 15.
			offs = (rectHeight - objHeight) / 2.0f;
			break;
		case BOTTOM:
			offs = rectHeight - objHeight;
			break;
		default:
			throw new AssertionError("Unhandled vPos");
		}
		return offs;
	}

}
