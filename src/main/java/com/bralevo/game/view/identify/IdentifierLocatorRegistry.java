/*
 * Holds one process-wide IdentifierLocator and forwards lookups to it, so registerLocator must run
 * before getIdentifier.
 */
package com.bralevo.game.view.identify;

import com.bralevo.game.view.View;

public class IdentifierLocatorRegistry {
	
	private static IdentifierLocator idlocator;

	private IdentifierLocatorRegistry() {
	}

	public static void registerLocator(IdentifierLocator locator) {
		idlocator = locator;
	}

	public static String getIdentifier(Class<? extends View> view) {
		return idlocator.locate(view);
	}
}
