package com.bralevo.ngm.games.common.core.ui;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

/**
 * A box showing one content widget (a feature's intro or outro) over the game; closing it runs
 * the given callback. Listeners hear when it shows and hides.
 */
public interface IMessageBox {

    class ShowEvent extends Event {
    }

    class HideEvent extends Event {
    }

    void show(Widget content, Runnable onClose);

    void show(Widget content, Runnable onClose, boolean closeOnClick, boolean showCloseButton, int autoCloseDelay);

    HandlerRegistration addShowHandler(Handler<ShowEvent> handler);

    HandlerRegistration addHideHandler(Handler<HideEvent> handler);
}
