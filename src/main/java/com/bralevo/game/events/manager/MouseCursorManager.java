package com.bralevo.game.events.manager;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * This manager define all possible cursors for the game.
 * Stores handler to common mouse cursor(by default) 
 * and for action mouse cursor.
 */
public final class MouseCursorManager extends MouseCursorInternal {
    
	private static final Log logger = Logger.getLogger(MouseCursorManager.class);
	
	/**
	 * The single shared instance that every static method here reads and writes.
	 */
	static final MouseCursorManager INSTANSE = new MouseCursorManager();
        
    private MouseCursorManager(){}
    
    /**
     * That method should set current global cursor and 
     * which should be applied.
     * @param cursor
     */
    public static void setGlobalCursor(MouseCursor cursor){
    	// Null resets to DEFAULT, so global never becomes null.
    	if(cursor == null){
    		cursor = MouseCursor.DEFAULT;
    	}
    	logger.info("Set global mouse cursor as : "+cursor.name());
    	// This only records the choice. MouseEventManager applies it on a later mouse move when no
    	// widget or action cursor applies.
    	INSTANSE.global = cursor;
    }
   
    /**
     * 
     * @param cursor should try apply this as current mouse cursor;
     */
    public static void setActionCursor(MouseCursor cursor){
    	if(cursor == null){
    		cursor = MouseCursor.DEFAULT;
    	}
    	logger.info("Set action mouse cursor as : "+cursor.name());
        // Used only while the pointer is over an InteractiveWidget with clickable handlers.
        INSTANSE.actionCursor = cursor;
    }
       
    /**
     * @return global mouse cursor. 
     */
    public static IMouseCursor globalCursor(){
    	return INSTANSE.global;
    }
    
    /**
     * @return action mouse cursor. 
     */
    public static IMouseCursor actionCursor(){
    	return INSTANSE.actionCursor;
    }
    
    /**
     * @return return current cursor state in DOM.
     */
    public final static IMouseCursor currentCursor() {
    	// Falls back to DEFAULT when there is no platform cursor or it reports null, so callers
    	// never get null.
    	return INSTANSE.cursor != null && INSTANSE.cursor.currentCursor() != null? INSTANSE.cursor.currentCursor() : MouseCursor.DEFAULT;
    }
}
