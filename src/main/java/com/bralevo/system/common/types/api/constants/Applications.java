/*
 * Final class of lowercase string identifiers for applications, with no methods, only these
 * constants.
 */
package com.bralevo.system.common.types.api.constants;

public final class Applications {

	public static final String CASINO = "casino";
	public static final String GTS = "gts";
	public static final String LIVE = "live";
	public static final String POKER = "poker";
	public static final String TV = "tv";
	public static final String CHAT = "chat";
	public static final String UMS = "ums";
}
