package com.bralevo.game.events.manager;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Contains logic for store current global cursor 
 * by game and other for action functionality.
 */
public class MouseCursorInternal{
    
	private static final Log logger = Logger.getLogger(MouseCursorInternal.class);
	/** if true - then we shows logs in debug mode.*/
	public static boolean SHOULD_LOG = false;

    /**
     * Null until initCursor receives a platform cursor. Every apply call does nothing while it is
     * null.
     */
    protected ICursor cursor; 
    /**
     * Both start at DEFAULT, and the manager's setters replace null with DEFAULT, so neither
     * becomes null.
     */
    protected IMouseCursor global = MouseCursor.DEFAULT;
    protected IMouseCursor actionCursor = MouseCursor.DEFAULT;
    
    /**
     * Package-private, so only classes in this package can extend it.
     */
    MouseCursorInternal(){}

    /**
     * Initialize mouse cursor implementation.
     * @param cur
     */
    public static final void initCursor(final ICursor cur) {
        // A null argument leaves any cursor set earlier in place.
        if(cur == null){
        	logger.warn("\u0421oncreate implementation of mouse-cursor for current platform missing!");
        }else{
        	// Writes to the shared MouseCursorManager.INSTANSE, where all cursor state lives.
        	MouseCursorManager.INSTANSE.cursor = cur;
        }
    }
    
    /**
     * Apply the global mouse cursor.
     */
    static final void applaiedGlobalCursor(){
    	if(MouseCursorManager.INSTANSE.cursor != null){
    		debugMSG("Apply global cursor.");
    		MouseCursorManager.INSTANSE.cursor.setCursor(MouseCursorManager.INSTANSE.global);
    	}
    }
    
    static final void applaiedCustomCursor(IMouseCursor cursor){
    	if(MouseCursorManager.INSTANSE.cursor != null){
    		debugMSG("Apply custom or action cursor.");
    		MouseCursorManager.INSTANSE.cursor.setCursor(cursor);
    	}
    }
    
	private static final void debugMSG(String message) {
		if(SHOULD_LOG){
			logger.debug(message);
		}
	}
}
