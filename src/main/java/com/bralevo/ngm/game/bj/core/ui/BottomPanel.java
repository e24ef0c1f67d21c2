/*
 * Blackjack bottom panel that adds an info message toggle and a sliding push panel whose animation
 * length comes from the win panel toggle duration.
 */
package com.bralevo.ngm.game.bj.core.ui;

import com.bralevo.ngm.game.bj.core.main.BjView;

public class BottomPanel extends com.bralevo.ngm.game.common.table.ui.controller.BottomPanel {

    private final SlidePanel pushPanel;

    public BottomPanel(BjView view) {
        super(view);
        pushPanel = new SlidePanel(view.pushPanel(), config.getAnimations().getWinPanelToggleDuration());
    }

    public void showMessage() {
        ((BjView) view).infoMessage().setVisible(true);
    }

    public void hideMessage() {
        ((BjView) view).infoMessage().setVisible(false);
    }

    public void showPushPanel(Runnable endHandler) {
        pushPanel.show(endHandler);
    }

    public void hidePushPanel(Runnable endHandler) {
        // When the panel is already hidden no animation runs and the end handler is not called.
        if (pushPanel.isVisible()) {
            pushPanel.hide(endHandler);
        }
    }
}
