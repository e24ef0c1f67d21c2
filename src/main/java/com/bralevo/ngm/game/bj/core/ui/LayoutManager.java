/*
 * Repositions the blackjack view for a new screen size. It moves the root panel by the height
 * change and spreads that shift over content, table elements and background. It also centers
 * dialogs and stretches bars to the new width.
 */
package com.bralevo.ngm.game.bj.core.ui;

import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.common.core.ui.ILayoutManager;

public class LayoutManager implements ILayoutManager {


    private BjView view;

    public LayoutManager(BjView view) {
        this.view = view;
    }

    public void resizeScreen(int newWidth, int newHeight) {

        float ratio = 0.35f;
        float tableElementsRatio = 0.59f;

        int deltaY = newHeight - view.rootPanel().height();
        int deltaX = newWidth - view.rootPanel().width();

        // Example: root height 600 and new height 700 give deltaY 100, contentY -35 and
        // tableElementsY (int)(-65 * 0.59) = -38.
        int contentY = (int) (-deltaY * ratio);
        int tableElementsY = (int) ((-deltaY - contentY) * tableElementsRatio);
        int bgDelta = view.rootPanel().height() - view.background().height();
        // bgY adds the root-to-background height difference to the content shift.
        int bgY = (int) (-deltaY * ratio + bgDelta);

        view.rootPanel().setPosition(view.rootPanel().x(), deltaY);
        view.content().setPosition((newWidth - view.content().width()) / 2, contentY);
        view.tableElements().setPosition(view.tableElements().x(), tableElementsY);
        view.background().setPosition((newWidth - view.background().width()) / 2, bgY);

        // center node
        view.settingsContent().setPosition((newWidth - view.settingsContent().width()) / 2,
                view.settingsContent().y());

        // Height newHeight - deltaY equals the root panel height.
        view.messageBox().setSize(newWidth, newHeight - deltaY);

        // center node
        view.gcInfo().setPosition((newWidth - view.gcInfo().width()) / 2, view.gcInfo().y());

        view.gcPopup().setPosition((newWidth - view.gcPopup().width()) / 2, view.gcPopup().y());

        view.bottomPanel().setSize(newWidth, view.bottomPanel().height());

        // The buttons panel x is set to the new width itself, not centered.
        view.buttonsPanel().setPosition(newWidth, view.buttonsPanel().y());
        // The info panel moves right by half the width change.
        view.infoPanel().setPosition(deltaX/2, view.infoPanel().y());
        view.infoPanelBackground().setSize(newWidth, view.infoPanelBackground().height());

        view.paytable().setPosition((newWidth - view.paytable().width()) / 2, view.paytable().y());

        // center node
        view.selectLimitsDialog().setPosition(newWidth / 2, newHeight / 2 - deltaY);

    }
}
