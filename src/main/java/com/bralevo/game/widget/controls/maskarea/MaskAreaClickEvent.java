/*
 * Carries the ARGB color found under a click. On dispatch it calls onClick only on handlers whose
 * getColor equals that color exactly.
 */
package com.bralevo.game.widget.controls.maskarea;

import com.bralevo.game.events.Event;

public class MaskAreaClickEvent extends Event<MaskAreaClickHandler>{
	private int color;
	
	public MaskAreaClickEvent(int color) {
		this.color = color;
	}
	
	@Override
	public Class<MaskAreaClickHandler> associatedHandler() {
		return MaskAreaClickHandler.class;
	}

	@Override
	protected void dispatch(MaskAreaClickHandler handler) {
		if (handler.getColor() == color) {
			handler.onClick();	
		} 
	}

}
