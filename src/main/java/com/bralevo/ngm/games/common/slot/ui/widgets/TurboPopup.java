/*
 * Counts spins on which the player pressed stop and offers turbo mode once that count reaches
 * three. spinPressed, stopPressed and reelsStopped must be called around each spin. A stop counts
 * at most once per spin, and a spin whose reels stop with no stop press resets the count.
 * isActivated tells the caller when to show the question, which needs a popup and turbo off in the
 * settings. show marks it suggested. A yes or no click hides it, resets the count and passes the
 * answer once.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.utils.concurrent.Handler;

/**
 * Suggests turbo mode to a player who stops the reels by hand on several spins in a row: after
 * the given number of stopped spins (turbo off, the popup in the layout) it is activated and shows
 * its question; the answer goes to the handler.
 */
public class TurboPopup {

    /**
     * Stopped spins in a row needed before isActivated returns true.
     */
    private static final int STOPS_TO_SUGGEST = 3;

    private final Widget popup;
    private int stops;
    /**
     * Set by the first stop press of a spin, so repeated presses within one spin count once.
     */
    private boolean stoppedThisSpin;
    private boolean suggested;
    private Handler<Boolean> answer;

    public TurboPopup(Widget popup) {
        this.popup = popup;
        if (popup != null) {
            popup.setVisible(false);
            // The buttons and the text label are found only when the popup is a ParentWidget.
            // Otherwise no answer buttons are wired.
            Widget yes = popup instanceof com.bralevo.ngm.uicore.widget.ParentWidget
                    ? ((com.bralevo.ngm.uicore.widget.ParentWidget) popup).<Widget>lookup("yes") : null;
            Widget no = popup instanceof com.bralevo.ngm.uicore.widget.ParentWidget
                    ? ((com.bralevo.ngm.uicore.widget.ParentWidget) popup).<Widget>lookup("no") : null;
            if (yes != null) {
                yes.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                    @Override
                    public void handle(ClickEvent event) {
                        close(true);
                    }
                });
            }
            if (no != null) {
                no.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                    @Override
                    public void handle(ClickEvent event) {
                        close(false);
                    }
                });
            }
        }
    }

    public void spinPressed() {
        stoppedThisSpin = false;
    }

    public void stopPressed() {
        if (!stoppedThisSpin) {
            stoppedThisSpin = true;
            stops++;
        }
    }

    public void reelsStopped() {
        // Only consecutive stops count. With stops on spins 1 and 2 and none on spin 3, the count
        // returns to 0.
        if (!stoppedThisSpin) {
            stops = 0;
        }
    }

    public boolean isActivated() {
        // After three stopped spins in a row with turbo off, this is true until show is called.
        return popup != null && !suggested && !SlotGame.settings().isTurbo() && stops >= STOPS_TO_SUGGEST;
    }

    public void show(String text, Handler<Boolean> answer) {
        // suggested is never cleared, so isActivated stays false for this instance from now on.
        suggested = true;
        this.answer = answer;
        if (popup instanceof com.bralevo.ngm.uicore.widget.ParentWidget) {
            Labeled label = ((com.bralevo.ngm.uicore.widget.ParentWidget) popup).lookup("text");
            if (label != null) {
                label.setText(text);
            }
        }
        popup.setVisible(true);
    }

    private void close(boolean enabled) {
        popup.setVisible(false);
        stops = 0;
        if (answer != null) {
            // The handler is cleared before it runs, so a second click hides the popup but cannot
            // answer again.
            Handler<Boolean> handler = answer;
            answer = null;
            handler.handle(enabled);
        }
    }
}
