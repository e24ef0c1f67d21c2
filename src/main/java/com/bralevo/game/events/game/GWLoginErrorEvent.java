/*
 * Carries no data; dispatch simply calls onLoginError on a GWLoginErrorHandler.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class GWLoginErrorEvent extends Event<GWLoginErrorHandler> {
	
	/**
	 * Explicit no-argument constructor that only calls the parent constructor.
	 */
	public GWLoginErrorEvent() {
		super();
	}
	
	@Override
	public Class<GWLoginErrorHandler> associatedHandler() {
		return GWLoginErrorHandler.class;
	}

	@Override
	protected void dispatch(GWLoginErrorHandler handler) {
		handler.onLoginError();		
	}

}
