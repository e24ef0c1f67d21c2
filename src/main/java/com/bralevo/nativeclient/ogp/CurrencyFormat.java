/*
 * Immutable description of how an amount in one currency is shown: the language it applies to, its
 * ISO code, where the sign goes, whether a space is used, and which of comma or point groups the
 * digits.
 */
package com.bralevo.nativeclient.ogp;

public class CurrencyFormat
{
	private final String language;
	private final String isoSign;
	private final Separator separator;
	private final Position position;
	private final boolean hasSpace;

	public enum Separator {Comma, Point}
	;
	public enum Position {Before, After}
	;

	public CurrencyFormat(String language, String isoSign,
			Separator separator, Position position, boolean hasSpace)
	{
		this.language = language;
		this.isoSign = isoSign;
		this.separator = separator;
		this.position = position;
		this.hasSpace = hasSpace;
	}

	public String getLanguage()
	{
		return language;
	}

	public String getCurrencyIsoSign()
	{
		return isoSign;
	}

	public boolean isSignBefore()
	{
		return position == Position.Before;
	}

	public boolean isHasSpace()
	{
		return hasSpace;
	}

	public char getGroupSeparator()
	{
		// Comma gives ',' for grouping and '.' for decimals, and Point swaps them, so the two
		// separators always differ.
		return Separator.Comma == separator ? ',' : '.';
	}

	public char getDecimalSeparator()
	{
		return Separator.Comma == separator ? '.' : ',';
	}
	
	/**
	 * Returns a copy with the new ISO code and leaves this instance unchanged.
	 */
	public CurrencyFormat setIsoSign(String isoSign) {
		return new CurrencyFormat(language, isoSign, separator, position, hasSpace);
	}

}
