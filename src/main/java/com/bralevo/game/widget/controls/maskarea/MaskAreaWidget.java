package com.bralevo.game.widget.controls.maskarea;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;

import pythagoras.i.IPoint;

/**
 * Splits a clickable area into regions by the colour of a same-sized mask image, then fires a
 * MaskAreaClickEvent carrying the colour under the pointer.
 */
public class MaskAreaWidget extends InteractiveWidget{
	
	/**
	 * This slice should have ONLY RED BLUE GREEN BLACK WHITE CYAN MAGENTA YELLOW colour pixel!
	 */
	private   Slice	  maskSlice;
	protected boolean isDebuggable;
	
	public MaskAreaWidget(Slice maskSlice) {
		super.setPropagative(true);
		this.maskSlice = maskSlice;
	}

	/**
	 * @return mask slice of this widget for debug purposes
	 */
	public Slice getMaskSlice(){
		return this.maskSlice;
	}
	
	@Override
	public boolean hitTest(InteractionEvent event) {
		// Accepts every point while visible. Points outside the mask are dropped later, in
		// onInteractionEnd.
		return isVisible(true);
	};
	
	@Override
	public void onInteractionEnd(InteractionEvent event) {
		IPoint origin = getAbsolutePosition();
		// Converts the event point to mask pixel coordinates by flooring. For example, a point at
		// (105.6, 40.2) with the origin at (100, 40) gives (5, 0).
		int x = (int) Math.floor(event.point().x() - origin.x());
		int y = (int) Math.floor(event.point().y() - origin.y());
		// A release outside the mask fires no event.
		if (x < 0 || y < 0 || x >= maskSlice.width() || y >= maskSlice.height())
			return;
		int color = maskSlice.getARGB(x, y);
		Logger.debug(debugMsgForColor(color));

		fireEvent(new MaskAreaClickEvent(color));
	};
	
	/**
	 * Dont have to call this method. It just shows a onscreen slice for debugging purposes
	 */
	public void enableDebug(){
		isDebuggable=true;
		requestRepaint();
	}
	
	/**
	 * <p>Adds a handler which release an event on click on the mask area.
	 * @param handler - mask area click handler
	 * @return object to remove the handler
     */
	public HandlerRegistration addMaskAreaClickHandler(MaskAreaClickHandler handler) {
		return addHandler(MaskAreaClickHandler.class, handler);
	}
	
	@Override
	protected void paint(G2D g2d) {
		super.paint(g2d);
		if(isDebuggable){
			// The mask is drawn over the normal paint at the widget origin.
			g2d.drawImage(maskSlice.getImage(), originX(), originY());
		}
	}

    private String debugMsgForColor(int color) {
        StringBuilder sb = new StringBuilder();
        sb.append("MaskAreaWidget fire event with ARGB color value #");
        String hexColor = Integer.toHexString(color);
        // Left-pads to 8 hex digits. For example, 0x0000FF00 gives "ff00", which is printed as
        // "0000FF00".
        for (int i = 0; i < 8 - hexColor.length(); i++) {
            sb.append("0");
        }
        sb.append(Integer.toHexString(color).toUpperCase());
        return sb.toString();
    }

}
