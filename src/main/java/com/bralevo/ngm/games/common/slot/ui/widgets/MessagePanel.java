package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;

/**
 * The message line: one message at a time (a state per message, its name in lower case); a
 * temporary message shows over it until hidden.
 */
public class MessagePanel extends MultistatePanel {

    public enum Message {PRESS_SPIN, GOOD_LUCK, AUTOPLAY, FREE_SPINS, FSB, AUTOPLAY_STOPPED, AUTOPLAY_COMPLETED}

    private Message message;
    private Message temp;

    public void toggle(Message message) {
        this.message = message;
        if (temp == null) {
            setState(message != null ? message.name().toLowerCase(java.util.Locale.ROOT) : null);
        }
    }

    public Message getMessage() {
        return message;
    }

    public void showTemp(Message message) {
        temp = message;
        setState(message.name().toLowerCase(java.util.Locale.ROOT));
    }

    public void hideTemp() {
        temp = null;
        setState(message != null ? message.name().toLowerCase(java.util.Locale.ROOT) : null);
    }

    public Message getTemp() {
        return temp;
    }
}
