package com.bralevo.ngm.uicore.events.common;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Fired by a control when it is acted on (a button pressed, a box checked).
 */
public class ActionEvent extends Event {

    public ActionEvent() {
        super();
    }

    public ActionEvent(Object source) {
        super(source);
    }
}
