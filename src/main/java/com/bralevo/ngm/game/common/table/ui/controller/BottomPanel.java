/*
 * Holds the round's regular and total bet, shows the total on the bottom panel's label, and owns
 * the win panel that fades in and out and shows the total win. The configuration and the user
 * context are read from GameContext when the panel is built. The configuration must be a
 * TableGameConfiguration, because it is cast and its win panel duration is read at once. Amounts
 * go through the user's money formatter when there is one; otherwise they are printed as plain
 * numbers.
 */
package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.utils.game.UserContext;

/** The bottom panel: the round's regular and total bet, and the win panel. */
public class BottomPanel {

    protected final IBottomPanelView view;
    protected final TableGameConfiguration config;
    protected final UserContext userContext;

    private int regularBet;
    private int totalBet;
    private final WinPanel winPanel;

    public BottomPanel(IBottomPanelView view) {
        // The view must be set before the win panel is built, because WinPanel is an inner class
        // that writes to this view.
        this.view = view;
        this.config = (TableGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.userContext = (UserContext) GameContext.get("userContext");
        this.winPanel = new WinPanel(view.winPanel(), config.getAnimations().getWinPanelToggleDuration());
        // Shows the starting total of zero.
        updateLabels();
    }

    /** The bet paid from the balance (golden chips are not). */
    public int getRegularBet() {
        return regularBet;
    }

    public void setRegularBet(int regularBet) {
        // Only stored; unlike setTotalBet, this does not refresh any label.
        this.regularBet = regularBet;
    }

    /** The whole bet on the table. */
    public int getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(int totalBet) {
        this.totalBet = totalBet;
        updateLabels();
    }

    public WinPanel getWinPanel() {
        return winPanel;
    }

    protected void updateLabels() {
        if (view.totalBetLabel() != null) {
            view.totalBetLabel().setValue(format(totalBet));
        }
    }

    protected String format(long amount) {
        return userContext != null && userContext.getMoneyFormatter() != null
                ? userContext.getMoneyFormatter().formatAmount(amount) : String.valueOf(amount);
    }

    /** A panel that fades in when shown and out when hidden. */
    public static class SlidePanel {

        /**
         * May be null; then show and hide only run their end handler.
         */
        protected final Widget panel;
        protected final int duration;

        public SlidePanel(Widget panel, int duration) {
            this.panel = panel;
            this.duration = duration;
        }

        public boolean isVisible() {
            return panel != null && panel.isVisible();
        }

        public void show(final Runnable endHandler) {
            if (panel == null) {
                run(endHandler);
                return;
            }
            WidgetAnimator animator = panel.getAnimator();
            // A running show or hide is stopped before the new fade is queued.
            if (animator.isAnimating()) {
                animator.stop();
            }
            // The panel is made visible at alpha 0, so it fades in from fully transparent to
            // opaque over the duration.
            panel.setAlpha(0f);
            panel.setVisible(true);
            animator.addAlpha(0f, 1f, duration);
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    SlidePanel.run(endHandler);
                }
            });
            animator.start();
        }

        public void hide(final Runnable endHandler) {
            if (panel == null) {
                run(endHandler);
                return;
            }
            WidgetAnimator animator = panel.getAnimator();
            if (animator.isAnimating()) {
                animator.stop();
            }
            // Fades from the current alpha, so a hide that interrupts a show starts from where the
            // show was stopped.
            animator.addAlpha(panel.alpha(), 0f, duration);
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    panel.setVisible(false);
                    // Alpha is put back to 1 once the panel is hidden, so the panel is opaque if
                    // it is later made visible without show.
                    panel.setAlpha(1f);
                    SlidePanel.run(endHandler);
                }
            });
            animator.start();
        }

        private static void run(Runnable runnable) {
            // End handlers may be null; a null handler is skipped.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /** The win panel: shows the round's total win. */
    public class WinPanel extends SlidePanel {

        private int totalWin;

        public WinPanel(Widget panel, int duration) {
            super(panel, duration);
        }

        public int getTotalWin() {
            return totalWin;
        }

        public void setTotalWin(int totalWin) {
            this.totalWin = totalWin;
            // A missing label leaves only the stored value changed.
            if (view.totalWinLabel() != null) {
                view.totalWinLabel().setValue(format(totalWin));
            }
        }
    }
}
