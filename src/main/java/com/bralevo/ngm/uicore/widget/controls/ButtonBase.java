/*
 * Turns gesture points into events. A recognized click fires a ClickEvent and then an ActionEvent.
 * Only when no click is recognized are the points tried as a swipe. curState is set to PRESSED
 * when an interaction starts on the widget and cleared when a move leaves it. Registering an
 * action handler also makes the widget interactive, which is what listenInteractions checks. The
 * constructor sets no-wrap and centred text, and the text is painted on top of the base painting.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.SwipeEvent;
import com.bralevo.ngm.uicore.events.manager.gestures.HitAllGestureRecognizer;
import com.bralevo.ngm.uicore.events.manager.gestures.SwipeGestureRecognizer;
import com.bralevo.ngm.uicore.graphic.G2D;

import java.util.List;

/**
 * Clickable and swipeable widget
 */
public abstract class ButtonBase extends Labeled {

    protected static String PRESSED = "pressed";

    /**
     * Either PRESSED or null as set by this class. The end and cancel handlers here do not reset
     * it.
     */
    protected String curState;

    protected ButtonBase() {
        setNowrap(true);
        setTextAlign(Pos.CENTER);
    }

    protected void setState(String state) {
        curState = state;
    }

    /**
     * Fires only the ActionEvent, without the ClickEvent that fireAction sends first.
     */
    protected void fire() {
        fireEvent(new ActionEvent(this));
    }

    /** Handles the button's action (a click, or {@link #fire()}). */
    public com.bralevo.utils.concurrent.HandlerRegistration setOnAction(com.bralevo.utils.concurrent.Handler<ActionEvent> handler) {
        // Without this, listenInteractions would return false and clicks would not reach the
        // handler.
        setInteractive(true);
        return addEventHandler(ActionEvent.class, handler);
    }


    public void click(boolean emulate) {
        // With emulate false the action always fires. With emulate true it fires only if the
        // widget is interactive, not disabled and visible.
        if(!emulate || (isInteractive() && !isDisabled(true) && isVisible(true))) {
            fireAction(null);
        }
    }

    protected void fireAction(ClickEvent event) {
        // With no real click, a synthetic ClickEvent at a default Point2D is fired first, so click
        // handlers still run before action handlers.
        fireEvent(event == null ? new ClickEvent(this, new Point2D()) : event);
        fireEvent(new ActionEvent(this));
    }

    @Override
    protected void proceedGesture(List<IPoint2D> points) {
        // Click recognition comes first, so a point list that counts as both a click and a swipe
        // produces only the click.
        ClickEvent click = HitAllGestureRecognizer.getInstance().execute(this, points);
        if (click != null) {
            fireAction(click);
        } else {
            SwipeEvent swipe = SwipeGestureRecognizer.getInstance().execute(this, points);
            if (swipe != null) {
                fireEvent(swipe);
            }
        }
    }

    @Override
    protected boolean listenInteractions() {
        return isInteractiveAndVisible();
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        // Only a start inside the widget presses it; a start outside leaves the state as it was.
        if (hitTest(event)) {
            setState(PRESSED);
        }
        super.onInteractionStart(event);
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        // Leaving the widget clears the press, and moving back in does not restore it.
        if (!hitTest(event)) {
            setState(null);
        }
        super.onInteractionMove(event);
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        super.onInteractionEnd(event);
    }

    @Override
    public void onInteractionCancel() {
        super.onInteractionCancel();
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        paintText(g2d);
    }

}
