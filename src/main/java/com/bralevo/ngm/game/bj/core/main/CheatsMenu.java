/*
 * Builds the cheats panel's rank buttons and wires its reset and close buttons, all of which edit
 * the shared cheat rank collection in CardsGenerator and the cheats label. Every click-handler
 * registration, plus the game-reset registration made in the constructor, goes into one list, and
 * reset removes them all; calling addButtons again without reset adds a second set of buttons and
 * handlers.
 */
package com.bralevo.ngm.game.bj.core.main;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ngm.game.common.table.utils.CardsGenerator;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

public class CheatsMenu implements GameResetEvent.Handler {

    private final BjView view;
    private final Jmm jmm;
    /**
     * Registrations owned by this menu; reset removes each one and then empties the list.
     */
    protected List<HandlerRegistration> handlers;

    public CheatsMenu(BjView view) {
        this.view = view;
        jmm = (Jmm) GameContext.get("jmm");
        handlers = new ArrayList<HandlerRegistration>();
        // Kept in the same list so reset also detaches this object from game-reset events.
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }

    public void addButtons() {
        final com.bralevo.ngm.core.jmm.model.common.TextFormat jmmTextFormat =
            jmm.getTextFormats().get("cheats_button");
        final TextFormat buttonFormat = WidgetFactory.buildTextFormat(jmmTextFormat);
        int k = 0;
        final int columns = 4;
        // button size
        int w = 110;
        int h = 41;
        // margin
        int m = 20;
        for (final Card.Rank rank : Card.Rank.values()) {
            int px;
            int py;
            // Row-major placement: button k sits in row k / 4 and column k % 4, with each cell
            // offset by its size plus the margin; k = 5 gives row 1, column 1, at position (130,
            // 61).
            int i = k / columns;
            int j = k % columns;
            px = j * m + j * w;
            py = i * m + i * h;

            final ButtonWidget buttonWidget = new ButtonWidget();
            buttonWidget.setTextFormat(buttonFormat);
            buttonWidget.setSize(w, h);
            buttonWidget.setPosition(px, py);
            buttonWidget.setValue(rank.toString());
            buttonWidget.setBGColor(0xFF5E8DB1);
            buttonWidget.setVisible(true);
            handlers.add(buttonWidget.addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                    String value = view.cheatsLabel().getValue();
                    // The "random" placeholder is replaced by the first pick; later picks are
                    // appended after ", ", matching the format BjActivityDebug builds.
                    if ("random".equals(value)) {
                        view.cheatsLabel().setValue(rank.toString());
                    } else {
                        view.cheatsLabel().setValue(value + ", " + rank.toString());
                    }
                    // Each click adds one more entry, so pressing the same rank twice lists it
                    // twice.
                    CardsGenerator.getCheatRanks().add(rank);
                }
            }));
            view.cheatsButtonsPanel().addChild(buttonWidget);
            k++;
        }

        handlers.add(view.cheatsResetButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                view.cheatsLabel().setValue("random");
                // Empties the shared collection, which BjActivityDebug then shows as "random" the
                // next time the panel is opened.
                CardsGenerator.getCheatRanks().clear();
            }
        }));
        handlers.add(view.cheatsCloseButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                view.cheatsPanel().setVisible(false);
            }
        }));
    }

    public void reset() {
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
    }
}
