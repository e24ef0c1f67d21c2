/*
 * Shows one content widget at a time and closes it on click, after a delay, or both, then runs the
 * close callback once. shows counts calls to show. Each timer compares it with the count captured
 * at its own show, so a timer from an earlier show does nothing. close checks that the widget is
 * still current, removes the click handler and hides the widget. It then fires a HideEvent on its
 * own bus and runs the cleared callback. Show and hide listeners register on that same bus.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.games.common.core.ui.IMessageBox;
import com.bralevo.ngm.uicore.events.EventBus;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

/**
 * Shows a feature's intro or outro box: the box shows until it is clicked (or its delay has
 * passed), then hides and the close callback runs.
 */
public class MessageBox implements IMessageBox {

    private final EventBus bus = new EventBus();
    private Widget content;
    private Runnable onClose;
    private HandlerRegistration click;
    private int shows;

    @Override
    public void show(Widget content, Runnable onClose) {
        // By default the box closes on click only, with no timer.
        show(content, onClose, true, false, 0);
    }

    @Override
    public void show(final Widget content, Runnable onClose, boolean closeOnClick, boolean showCloseButton, int autoCloseDelay) {
        // Null content closes at once: the callback runs, but no ShowEvent or HideEvent fires.
        if (content == null) {
            if (onClose != null) {
                onClose.run();
            }
            return;
        }
        this.content = content;
        this.onClose = onClose;
        final int shown = ++shows;
        content.setVisible(true);
        bus.fireEvent(new ShowEvent());
        if (closeOnClick) {
            click = content.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    close(content);
                }
            });
            content.setInteractive(true);
        }
        // Without click to close, a timer always closes the box, and a delay of 0 becomes 1 ms.
        // With closeOnClick false and delay 0 the box closes after 1 ms. With true and 0, no timer
        // is set.
        if (autoCloseDelay > 0 || !closeOnClick) {
            Project.runAfter(Math.max(autoCloseDelay, 1), new Runnable() {
                @Override
                public void run() {
                    // A newer show has run since this timer was set, so it leaves that box alone.
                    if (shown != shows) {
                        return;
                    }
                    close(content);
                }
            });
        }
    }

    private void close(Widget shown) {
        // A click or timer for a widget that is no longer current is ignored, which also stops a
        // second close of the same show.
        if (shown != content) {
            return;
        }
        if (click != null) {
            click.removeHandler();
            click = null;
        }
        content.setVisible(false);
        content = null;
        bus.fireEvent(new HideEvent());
        // The callback is cleared before it runs, so a show called from inside it keeps its own
        // new callback.
        Runnable callback = onClose;
        onClose = null;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public HandlerRegistration addShowHandler(Handler<ShowEvent> handler) {
        return bus.addHandler(ShowEvent.class, handler);
    }

    @Override
    public HandlerRegistration addHideHandler(Handler<HideEvent> handler) {
        return bus.addHandler(HideEvent.class, handler);
    }
}
