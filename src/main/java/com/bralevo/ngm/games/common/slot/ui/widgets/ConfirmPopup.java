/*
 * Wraps a layout popup holding a text label and yes and no buttons. The constructor hides the
 * popup and attaches a click handler to each button it finds. show stores the two answer handlers,
 * sets the text and makes the popup visible. A click hides the popup first and then calls the
 * stored handler for that button with an ActionEvent sourced from the popup.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.utils.concurrent.Handler;

/**
 * A yes/no question over the game (the layout's popup with "text", "yes" and "no"); the answer's
 * handler runs when the popup closes.
 */
public class ConfirmPopup {

    private final ParentWidget popup;
    private Handler<ActionEvent> yes;
    private Handler<ActionEvent> no;

    public ConfirmPopup(ParentWidget popup) {
        this.popup = popup;
        if (popup != null) {
            popup.setVisible(false);
            listen("yes", true);
            listen("no", false);
        }
    }

    private void listen(String id, final boolean answer) {
        Widget button = popup.lookup(id);
        if (button != null) {
            button.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    popup.setVisible(false);
                    // The handler is read at click time, so it comes from the latest show. If that
                    // handler is null, the click only closes the popup.
                    Handler<ActionEvent> handler = answer ? yes : no;
                    if (handler != null) {
                        handler.handle(new ActionEvent(popup));
                    }
                }
            });
        }
    }

    public void show(String text, Handler<ActionEvent> yes, Handler<ActionEvent> no) {
        // Each show replaces the handlers of the previous one, so only the latest pair answers.
        this.yes = yes;
        this.no = no;
        Labeled label = popup.lookup("text");
        // Without a text label the popup shows whatever text its layout holds.
        if (label != null) {
            label.setText(text);
        }
        popup.setVisible(true);
    }
}
