/*
 * Turns platform touch callbacks into single-pointer interaction events. A start carrying exactly
 * one touch makes that touch the tracked one, and its moves and its end are then forwarded. Each
 * handler first passes the touches through the device transform when a game context is registered.
 * currentTouchId is the only shared state: a new start cancels any tracked interaction, and a
 * start with several touches leaves nothing tracked.
 */
package com.bralevo.game.events.manager;

import com.bralevo.game.context.GameContext;
import com.bralevo.ui.device.IDevice;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.PlayN;
import playn.core.Touch;

public class TouchEventManager extends AbstractEventManager implements Touch.Listener {

	private Log log = Logger.getLogger(TouchEventManager.class);
	/**
	 * Null means no interaction is in progress; otherwise this holds the id of the touch that
	 * began the current one.
	 */
	private Integer currentTouchId = null;
	
	public TouchEventManager() {
		super();
		enableTouch(true);
		PlayN.touch().setListener(this);
	}
	
	/* (non-Javadoc)
	 * @see playn.core.Touch.Listener#onTouchEnd(playn.core.Touch.Event[])
	 */
	@Override
	public void onTouchEnd(Touch.Event[] touches) {
		touches = transformTouches(touches);
		setPreventDefault(touches);
		// An end arriving with nothing tracked, or one whose touches all carry other ids, is
		// ignored.
		if(currentTouchId != null) {
			Touch.Event touch = null;
			for (int i = 0; i < touches.length; i++) {
				if(touches[i].id() == currentTouchId.intValue()) {
					touch = touches[i];
					break;
				}
			}
			
			if(touch != null) {
				// The id is cleared before forwarding, so the next start is not treated as an
				// interruption.
				currentTouchId = null;
				onInteractionEnd(new InteractionEvent(touch));
			}
		
		}
	}

	/* (non-Javadoc)
	 * @see playn.core.Touch.Listener#onTouchMove(playn.core.Touch.Event[])
	 */
	@Override
	public void onTouchMove(Touch.Event[] touches) {
		touches = transformTouches(touches);
		setPreventDefault(touches);
		if(currentTouchId != null) {
			Touch.Event touch = null;
			for (int i = 0; i < touches.length; i++) {
				if(touches[i].id() == currentTouchId.intValue()) {
					touch = touches[i];
					break;
				}
			}
			
			if(touch != null) {
				onInteractionMove(new InteractionEvent(touch));
			}
		
		}
	}

	/* (non-Javadoc)
	 * @see playn.core.Touch.Listener#onTouchStart(playn.core.Touch.Event[])
	 */
	@Override
	public void onTouchStart(Touch.Event[] touches) {
		touches = transformTouches(touches);
		setPreventDefault(touches);
		// An unfinished interaction is cancelled before a new one starts, so listeners never see
		// two starts without an end in between.
		if( currentTouchId != null) {			
			PlayN.log().warn("previous touch event will be canceled");
			onInteractionCancel();
			currentTouchId = null;
		}
		
		// With two touches in one start, nothing is tracked, so the moves and ends that follow are
		// ignored until a single-touch start.
		if( touches.length == 1) {
			currentTouchId = touches[0].id();
			onInteractionStart(new InteractionEvent(touches[0]));
		}
		else
		{
			PlayN.log().warn("Multiple simultaneous event was occured!");
		}
	}
	
	private static void setPreventDefault(Touch.Event[] touches) {
		for(Touch.Event e : touches) {
			e.flags().setPreventDefault(true);
		}
	}

	/* (non-Javadoc)
	 * @see playn.core.Touch.Listener#onTouchCancel(playn.core.Touch.Event[])
	 */
	@Override
	public void onTouchCancel(Touch.Event[] touches) {
		// The transformed copy is used only for logging.
		Touch.Event[] transformed = transformTouches(touches);
		for (Touch.Event event : transformed) {
			Logger.warn( "The event " + event.id() +" was canceled.\n It was appear at the : " +event.localX()+":"+event.localY());
		}
		// The original array is handed on because onTouchEnd applies the transform itself.
		onTouchEnd(touches);
	}
	
	@Override
	public EventManagerType type() {
		return EventManagerType.TOUCH;
	}
	
	Touch.Event[] transformTouches(Touch.Event[] touches) {
        // Without a registered context, the touches pass through unchanged.
        if (GameContext.isRegistered()) {
        	IDevice device = GameContext.essentials().getDevice();
        	touches = device.transformTouches(touches);
        }
		return touches;
	}
}
