package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.concurrent.Handler;

import java.util.List;

/**
 * The bet panel: the coin size and lines steppers, by their ids in the layout (the control's name
 * in lower case). A stepper asks the engine for the next coin size of the config's or one line more
 * or less; a stepper at its end is disabled.
 */
public class BetControls extends ReversePanel {

    public enum Control {COIN_SIZE_PLUS, COIN_SIZE_MINUS, LINES_PLUS, LINES_MINUS}

    public Widget get(Control control) {
        return child(control.name().toLowerCase());
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        for (final Control control : Control.values()) {
            if (get(control) != null) {
                get(control).setOnClick(new Handler<ClickEvent>() {
                    @Override
                    public void handle(ClickEvent event) {
                        step(control);
                    }
                });
            }
        }
    }

    private void step(Control control) {
        IBet bet = SlotGame.engine().getBet();
        List<Integer> sizes = SlotGame.config().getCoinSizes();
        int index = sizes.indexOf(bet.getCoinSize());
        int lines = SlotGame.config().getPaylines().size();
        com.bralevo.game.events.EventBus bus = com.bralevo.game.context.GameContext.eventBus();
        if (control == Control.COIN_SIZE_PLUS && index + 1 < sizes.size()) {
            bus.fireEvent(new SetCoinSizeEvent(sizes.get(index + 1)));
        } else if (control == Control.COIN_SIZE_MINUS && index > 0) {
            bus.fireEvent(new SetCoinSizeEvent(sizes.get(index - 1)));
        } else if (control == Control.LINES_PLUS && bet.getLines() < lines) {
            bus.fireEvent(new SetSelectedLinesEvent(bet.getLines() + 1));
        } else if (control == Control.LINES_MINUS && bet.getLines() > 1) {
            bus.fireEvent(new SetSelectedLinesEvent(bet.getLines() - 1));
        }
        index = sizes.indexOf(bet.getCoinSize());
        get(Control.COIN_SIZE_PLUS).setDisabled(index + 1 >= sizes.size());
        get(Control.COIN_SIZE_MINUS).setDisabled(index <= 0);
        get(Control.LINES_PLUS).setDisabled(bet.getLines() >= lines);
        get(Control.LINES_MINUS).setDisabled(bet.getLines() <= 1);
    }
}
