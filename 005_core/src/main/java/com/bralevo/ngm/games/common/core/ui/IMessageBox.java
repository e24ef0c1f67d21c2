package com.bralevo.ngm.games.common.core.ui;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

/**
 * The game's modal message box: shows a content widget until the player closes it, then runs the
 * given action; listeners hear when it shows and hides.
 */
public interface IMessageBox {

    void show(Widget content, Runnable onClose);

    HandlerRegistration addShowHandler(Handler<ShowEvent> handler);

    HandlerRegistration addHideHandler(Handler<HideEvent> handler);

    /** The box was shown. */
    class ShowEvent extends Event {
    }

    /** The box was hidden. */
    class HideEvent extends Event {
    }
}
