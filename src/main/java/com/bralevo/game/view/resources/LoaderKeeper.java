/*
 * Keeps one shared ICrossOriginLoader in an eager singleton; loader() returns null until setLoader
 * is called.
 */
package com.bralevo.game.view.resources;

class LoaderKeeper {
	
	private static final LoaderKeeper INSTANCE = new LoaderKeeper();
	
	private ICrossOriginLoader load;
	
	private LoaderKeeper() {
	}
	
	public static LoaderKeeper getInstance() {
		return INSTANCE;
	}

	public void setLoader(ICrossOriginLoader loader) {
		this.load = loader;
	}
	
	public ICrossOriginLoader loader() {
		return load;
	}
}
