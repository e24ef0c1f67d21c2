/*
 * Shows and hides the view's paytable widget and wires the view's close button, when present, to
 * hide it. Every step checks the view's widget for null, so a view without a paytable or close
 * button makes show and hide do nothing.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.ngm.game.common.table.ui.view.IPaytableView;

/** The paytable panel: shown on the platform's request, hidden by its close button. */
public class Paytable {

    protected final IPaytableView view;

    public Paytable(IPaytableView view) {
        this.view = view;
        // Checked only once, here: a close button the view supplies after construction is never
        // wired.
        if (view.paytableClose() != null) {
            view.paytableClose().addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                    hide();
                }
            });
        }
    }

    public void show() {
        if (view.paytable() != null) {
            view.paytable().setVisible(true);
        }
    }

    public void hide() {
        if (view.paytable() != null) {
            view.paytable().setVisible(false);
        }
    }
}
