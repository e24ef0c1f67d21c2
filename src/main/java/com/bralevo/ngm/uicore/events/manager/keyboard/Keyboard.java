package com.bralevo.ngm.uicore.events.manager.keyboard;

import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;
import com.bralevo.ngm.uicore.events.manager.EventManager;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.HashSet;
import java.util.Set;

import playn.core.PlayN;

/** @category INTERNAL -->*/
public class Keyboard implements 
        playn.core.Keyboard.Listener {
    
    /**
     * Set of key handler
     */
    private Set<Handler<KeyEvent>> handlers;
    
    /**
     * Modifier key that was pressed last and is not released yet,
     * {@link KeyModifier#EMPTY} if there is none.
     */
    private KeyModifier currentModifier = KeyModifier.EMPTY;

    /**
     * May be null; then events go only to the handlers.
     */
    private EventManager eventManager;
    
    public Keyboard (EventManager eventManager) {
        register();
        this.eventManager = eventManager;
    }
    
    /**
     * Replaces whatever listener the native keyboard had. Does nothing when the platform has no
     * keyboard.
     */
    public void register () {
        playn.core.Keyboard nativeKeyBoard = PlayN.keyboard();
        if (nativeKeyBoard != null) {
            nativeKeyBoard.setListener(this);
        }
    }
    
    /**
     * Clears the listener only if it is still this instance, so another listener installed later
     * stays.
     */
    public void unregister () {
        playn.core.Keyboard nativeKeyBoard = PlayN.keyboard();
        if (nativeKeyBoard != null && nativeKeyBoard.listener() == this) {
            nativeKeyBoard.setListener(null);
        }
    }
    
    /**
     * Adds handler to {@link Keyboard} instance
     * 
     * @param handler handler to add
     * @return {@link HandlerRegistration} which can be used for removing key handlers
     */
    public HandlerRegistration addHandler (final Handler<KeyEvent> handler) {
        // A null handler is ignored, and the caller gets a null registration.
        if (handler == null) {
            return null;
        }
        if (handlers == null) {
            handlers = new HashSet<Handler<KeyEvent>> ();
        }
        // The set ignores duplicates, so adding the same handler twice registers it once and one
        // removal drops it entirely.
        handlers.add(handler);
        HandlerRegistration handlerRegistration = new HandlerRegistration() {
            
            @Override
            public void removeHandler () {
                handlers.remove(handler);
            }
        };
        return handlerRegistration;
    }
    
    public void removeHandler (Handler<KeyEvent> handler) {
        if (handlers != null) {
            handlers.remove(handler);
        }
    }
    
    public void removeAllHandlers () {
        if (handlers != null) {
            handlers.clear();
        }
    }

    /** {@inheritDoc} **/
    @Override
    public void onKeyDown (playn.core.Keyboard.Event event) {
        // Only down and up events are dispatched; typed characters are ignored.
        onHandleKeyAction(KeyAction.PRESS, event);
    }
    
    /** {@inheritDoc} **/
    @Override
    public void onKeyTyped (playn.core.Keyboard.TypedEvent event) {
        
    }
    
    /** {@inheritDoc} **/
    @Override
    public void onKeyUp (playn.core.Keyboard.Event event) {
        onHandleKeyAction(KeyAction.RELEASE, event);
    }
    
    private void onHandleKeyAction (KeyAction keyAction, playn.core.Keyboard.Event event) {
        Key eventKey = Key.getCoreKeyFromPlayNKey(event.key());
        // not EMPTY only if the key itself is a modifier key
        KeyModifier modifier = KeyModifier.parse(eventKey.name(), KeyModifier.EMPTY);
        // The event carries the modifier derived from this key, or the held currentModifier otherwise.
        KeyEvent newEvent = new KeyEvent(this, keyAction,
                modifier == KeyModifier.EMPTY ? currentModifier : modifier, eventKey);
        // Handlers run in HashSet order, which is unspecified. Adding or removing a handler from
        // inside handle() during this loop makes the iterator throw.
        if (handlers != null && !handlers.isEmpty()) {
            for (Handler<KeyEvent> currentHandler: handlers) {
                currentHandler.handle(newEvent);
            }
        }
        
        // The event manager is notified after all direct handlers.
        if (eventManager != null) {
            eventManager.onInteractionKey(newEvent);
        }
        
        // Updated only after dispatch, so handlers for this event still see the previous state.
        // Releasing a different modifier, or any non-modifier key, leaves the held one unchanged.
        if (keyAction.isPress() && modifier != KeyModifier.EMPTY) {
            // a modifier key was pressed, remember it
            currentModifier = modifier;
        } else if (keyAction.isRelease() && currentModifier == modifier) {
            // the remembered modifier key was released
            currentModifier = KeyModifier.EMPTY;
        }
    }
}
