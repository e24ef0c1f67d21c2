/*
 * Registers debug-panel buttons that fire the help, pay table and settings events on the game
 * event bus, plus a Cheats button that toggles the view's cheats panel. Opening the panel rebuilds
 * its label from CardsGenerator's cheat ranks, so it reflects ranks that CheatsMenu added or
 * cleared while the panel was closed.
 */
package com.bralevo.ngm.game.bj.core.main;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.Debug;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.HelpPanelEvent;
import com.bralevo.game.events.game.PaytableEvent;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowSettingsEvent;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ngm.game.common.table.utils.CardsGenerator;

public class BjActivityDebug {

    private final BjView view;
    private final EventBus eventBus;

    public BjActivityDebug(BjView view) {
        this.view = view;
        eventBus = GameContext.eventBus();
    }

    public void addButtons() {
        // Initialises the debug singleton before any button is added to it.
        Debug.getInstance().init();

        Debug.getInstance().addButton("Help", new ClickHandler() {
            @Override
            public void onClick() {
                eventBus.fireEvent(new HelpPanelEvent());
            }
        });
        Debug.getInstance().addButton("Pay Table", new ClickHandler() {
            @Override
            public void onClick() {
                eventBus.fireEvent(new PaytableEvent());
            }
        });
        Debug.getInstance().addButton("Settings", new ClickHandler() {
            @Override
            public void onClick() {
                eventBus.fireEvent(new ShowSettingsEvent());
            }
        });
        Debug.getInstance().addButton("Cheats", new ClickHandler() {
            @Override
            public void onClick() {
                // Closing only hides the panel; the label is rebuilt only on opening.
                if (view.cheatsPanel().isVisible()) {
                    view.cheatsPanel().setVisible(false);
                } else {
                    view.cheatsPanel().setVisible(true);
                    // An empty cheat list shows "random", the same text CheatsMenu checks for
                    // before appending its first rank.
                    if (CardsGenerator.getCheatRanks().isEmpty()) {
                        view.cheatsLabel().setValue("random");
                    } else {
                        StringBuilder nextRanks = new StringBuilder();
                        for (Card.Rank rank : CardsGenerator.getCheatRanks()) {
                            nextRanks.append(rank.toString()).append(", ");
                        }
                        // Drops the trailing separator: ranks X and Y build "X, Y, " and are shown
                        // as "X, Y".
                        view.cheatsLabel().setValue(nextRanks.substring(0, nextRanks.length() - 2));
                    }
                }
            }
        });
    }
}
