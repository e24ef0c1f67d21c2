/*
 * Lets a caller ask whether a resource needs preloading, overall or per key.
 */
package com.bralevo.ngm.uicore.resources;

public interface Preloadable {
	
	boolean needPreloadOn(Object key, boolean deferred);

	boolean needPreload(boolean deferred);

}
