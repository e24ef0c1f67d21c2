/*
 * Two-state key action, PRESS or RELEASE, with predicates that test which one a value is.
 */
package com.bralevo.ngm.uicore.events.manager.keyboard;

/** @category INTERNAL -->*/
public enum KeyAction {
    PRESS, RELEASE;
    
    public boolean isPress () {
        return this == PRESS;
    }
    
    public boolean isRelease () {
        return this == RELEASE;
    }
}
