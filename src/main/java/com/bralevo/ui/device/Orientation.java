package com.bralevo.ui.device;

/**
 * <p/>
 * Device orientation enumeration. Utility methods are provided.
 * <p/>
 * <p>Aliases allow to parse enum value from string using different
 * conventions.
 */
public enum Orientation
{

	/**
	 * parse matches these aliases and the constant name, ignoring case.
	 */
	LANDSCAPE("hor", "horizontal"), PORTRAIT("ver", "vertical");

	private String[] aliases;

	/**
	 * <p/>
	 * Orientation registers its aliases.</p>
	 *
	 * @param aliases additional string names for a particular value.
	 */
	private Orientation(String... aliases)
	{
		// Named value becomes its alias
		this.aliases = new String[aliases.length + 1];
		// Alias 0 is the constant name, so parse also accepts "landscape" or "PORTRAIT".
		this.aliases[0] = this.name();

		// Copy the specified array
		System.arraycopy(aliases, 0, this.aliases, 1, aliases.length);
	}

	public Orientation rotate()
	{
		return (this == LANDSCAPE) ? PORTRAIT : LANDSCAPE;
	}

	public boolean isLandscape()
	{
		return this == LANDSCAPE;
	}

	public boolean isPortrait()
	{
		return this == PORTRAIT;
	}

	public boolean isHorizontal()
	{
		return isLandscape();
	}

	public boolean isVertical()
	{
		return isPortrait();
	}

	/**
	 * <p/>
	 * Detect orientation based on the specified width / height. </p>
	 */
	public static Orientation detect(final float w, final float h)
	{
		// Equal sides give PORTRAIT, the opposite of the tie rule in
		// AbstractDevice.getOrientation.
		return (w > h) ? LANDSCAPE : PORTRAIT;
	}


	/**
	 * <p/>
	 * Convert string to the enum value. If the specified value is not found in
	 * known names, a default value is returned. </p>
	 *
	 * @param value string value to parse
	 * @param deflt default value if no known names found
	 * @return parsed or default value
	 */
	public static Orientation parse(final String value, final Orientation deflt)
	{
		for (final Orientation orientation : Orientation.values())
		{
			if (orientation.hasAlias(value))
			{
				return orientation;
			}
		}
		// Also returned for a null value, since equalsIgnoreCase is false for null.
		return deflt;
	}

	// ==========================================================================
	// SUPPLEMENTARY
	// ==========================================================================

	private boolean hasAlias(final String value)
	{
		boolean found = false;
		for (final String alias : this.aliases)
		{
			if (alias.equalsIgnoreCase(value))
			{
				found = true;
				break;
			}
		}
		return found;
	}

}
