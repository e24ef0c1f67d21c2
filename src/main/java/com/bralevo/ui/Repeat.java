package com.bralevo.ui;

/**
 * Repeat values for background.
 */
public enum Repeat {

	/** Background is not repeated */
	NO("no-repeat"),
	/** Background is repeated in X-axis direction only */
	X("repeat-x"),
	/** Background is repeated in Y-axis direction only */
	Y("repeat-y"),
	/** Background is repeated on both X and Y axes */
	XY("repeat"),
	/** Image is stretched to fill the space */
	STRETCH("stretch");
	
	private String name;
	
	private Repeat(String name) {
		this.name = name;
	}
	
	/**
	 * Repeat mode name
	 * @return assotiated repeat mode name
	 */
	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		return getName();
	}
	
	/**
	 * Parse repeat mode from string value 
	 * @param text mode string to parse
	 * @param deflt default repeat mode, if string parsing fails
	 * @return parsed repeat value, or default value, if parsing fails
	 */
	public static Repeat parse(String text, Repeat deflt) {
		Repeat repeat = deflt;
		
		final String lc; // avoid lower case conversion if possible 
		if(text != null) {
			try {
				// First matches the constant name case-insensitively, e.g. "xy" gives XY. valueOf
				// throws for unknown names, which falls through to the CSS-style names below, e.g.
				// "Repeat-X" gives X.
				repeat = Repeat.valueOf(text.toUpperCase(java.util.Locale.ROOT));
			} catch(Exception ex) {
				lc = text.toLowerCase(java.util.Locale.ROOT);
				for(Repeat m : values()) {
					if(m.getName().equals(lc)) {
						repeat = m;
						break;
					}
				}
			}
		}
		
		// Null or unmatched text returns deflt, which may itself be null.
		return repeat;
	}
}
