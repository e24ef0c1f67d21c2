package com.bralevo.ngm.uicore.common;

/**
 * An enum to represent bidirectional alignment of objects. In cases where only horizontal or vertical alignment matters you can use <tt>HPos</tt> or <tt>VPos<tt>, respectively.<br/>
 * 
 * 
 * @see HPos
 * @see VPos
 * 
 */
public enum Pos {
	/**
	 * Titles are the lowercase hyphenated strings that parse matches.
	 */
	TOP_LEFT(VPos.TOP, HPos.LEFT, "top-left"), //
	TOP_CENTER(VPos.TOP, HPos.CENTER, "top-center"), //
	TOP_RIGHT(VPos.TOP, HPos.RIGHT, "top-right"), //
	CENTER_LEFT(VPos.CENTER, HPos.LEFT, "center-left"), //
	CENTER(VPos.CENTER, HPos.CENTER, "center"), //
	CENTER_RIGHT(VPos.CENTER, HPos.RIGHT, "center-right"), //
	BOTTOM_LEFT(VPos.BOTTOM, HPos.LEFT, "bottom-left"), //
	BOTTOM_CENTER(VPos.BOTTOM, HPos.CENTER, "bottom-center"), //
	BOTTOM_RIGHT(VPos.BOTTOM, HPos.RIGHT, "bottom-right"), //
	BASELINE_LEFT(VPos.BASELINE, HPos.LEFT, "baseline-left"), //
	BASELINE_CENTER(VPos.BASELINE, HPos.CENTER, "baseline-center"), //
	BASELINE_RIGHT(VPos.BASELINE, HPos.RIGHT, "baseline-right"), //
	;

	private final VPos vpos;
	private final HPos hpos;
	private final String title;

	Pos(VPos vpos, HPos hpos, String title) {
		this.vpos = vpos;
		this.hpos = hpos;
		this.title = title;
	}

	public VPos getVpos() {
		return vpos;
	}

	public HPos getHpos() {
		return hpos;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Parses string for value.
	 * 
	 * @param value
	 * @param dflt
	 * @return
	 */
	public static Pos parse(String value, Pos dflt) {
		if (value != null) {
			// Lowercased and trimmed, then matched exactly against titles, so " Top-Left " gives
			// TOP_LEFT. Constant names such as TOP_LEFT do not match because of the underscore.
			String val = value.toLowerCase(java.util.Locale.ROOT).trim();
			for (Pos p : values()) {
				if (p.getTitle().equals(val)) {
					return p;
				}
			}
		}
		return dflt;
	}
}
