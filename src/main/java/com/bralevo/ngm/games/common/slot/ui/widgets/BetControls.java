/*
 * Keeps the bet panel's labels and stepper states in step with the engine's bet, and turns stepper
 * clicks into bet change requests on the game's event bus. setup wires each stepper present in the
 * layout to step, subscribes showBet to BetChangedEvent and draws once. step fires a
 * SetCoinSizeEvent or SetSelectedLinesEvent only inside the config's bounds and then redraws, and
 * destroy drops the subscription. showBet and step derive the same bounds, from the coin size's
 * index in the config's list and the payline count.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.List;

/**
 * The bet panel: the coin size and lines steppers and the values of the engine's bet, by their ids
 * in the layout (the control's or value's name in lower case). A stepper asks the engine for the
 * next coin size of the config's or one line more or less; a stepper at its end is disabled.
 */
public class BetControls extends ReversePanel {

    /**
     * Each constant names its child widget in lower case; for example, LINES_MINUS is the child
     * "lines_minus".
     */
    public enum Control {COIN_SIZE_PLUS, COIN_SIZE_MINUS, LINES_PLUS, LINES_MINUS}

    /**
     * Each constant names its label, found by lookup rather than by child; for example, TOTAL_BET
     * is "total_bet".
     */
    public enum Value {COIN_SIZE, LINES, TOTAL_BET}

    /**
     * Kept so destroy can remove the handler from the game-wide bus; it is set in setup, so
     * destroy expects setup to have run first.
     */
    private HandlerRegistration betChanges;

    public Widget get(Control control) {
        return child(control.name().toLowerCase(java.util.Locale.ROOT));
    }

    public Labeled get(Value value) {
        return lookup(value.name().toLowerCase(java.util.Locale.ROOT));
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        for (final Control control : Control.values()) {
            // A stepper the layout lacks is skipped, both here and in setDisabled.
            if (get(control) != null) {
                get(control).setOnClick(new Handler<ClickEvent>() {
                    @Override
                    public void handle(ClickEvent event) {
                        step(control);
                    }
                });
            }
        }
        // the values follow the engine's bet (its changes: the steppers, bet max, the free spins bonus's bet)
        betChanges = com.bralevo.game.context.GameContext.eventBus().addHandler(BetChangedEvent.Handler.class, new BetChangedEvent.Handler() {
            @Override
            public void handle(BetChangedEvent event) {
                showBet();
            }
        });
        // Draws the current bet at once, before any BetChangedEvent arrives.
        showBet();
    }

    private void showBet() {
        IBet bet = SlotGame.engine().getBet();
        get(Value.COIN_SIZE).setText(SlotGame.formatAmount(bet.getCoinSize()));
        get(Value.LINES).setText(String.valueOf(bet.getLines()));
        get(Value.TOTAL_BET).setText(SlotGame.formatAmount(bet.getTotalBet()));
        List<Integer> sizes = SlotGame.config().getCoinSizes();
        // With sizes [1, 2, 5] and a coin size of 5, index is 2, so plus is disabled (3 >= 3) and
        // minus is enabled; a coin size absent from the list gives -1, which leaves minus disabled
        // and plus enabled whenever the list has any size.
        int index = sizes.indexOf(bet.getCoinSize());
        int lines = SlotGame.config().getPaylines().size();
        setDisabled(Control.COIN_SIZE_PLUS, index + 1 >= sizes.size());
        setDisabled(Control.COIN_SIZE_MINUS, index <= 0);
        setDisabled(Control.LINES_PLUS, bet.getLines() >= lines);
        setDisabled(Control.LINES_MINUS, bet.getLines() <= 1);
    }

    private void setDisabled(Control control, boolean disabled) {
        if (get(control) != null) {
            get(control).setDisabled(disabled);
        }
    }

    @Override
    public void destroy() {
        betChanges.removeHandler();
        super.destroy();
    }

    private void step(Control control) {
        IBet bet = SlotGame.engine().getBet();
        List<Integer> sizes = SlotGame.config().getCoinSizes();
        int index = sizes.indexOf(bet.getCoinSize());
        int lines = SlotGame.config().getPaylines().size();
        com.bralevo.game.events.EventBus bus = com.bralevo.game.context.GameContext.eventBus();
        // These guards repeat showBet's bounds, so a click at either end sends nothing; from index
        // -1, plus asks for the list's first size.
        if (control == Control.COIN_SIZE_PLUS && index + 1 < sizes.size()) {
            bus.fireEvent(new SetCoinSizeEvent(sizes.get(index + 1)));
        } else if (control == Control.COIN_SIZE_MINUS && index > 0) {
            bus.fireEvent(new SetCoinSizeEvent(sizes.get(index - 1)));
        } else if (control == Control.LINES_PLUS && bet.getLines() < lines) {
            bus.fireEvent(new SetSelectedLinesEvent(bet.getLines() + 1));
        } else if (control == Control.LINES_MINUS && bet.getLines() > 1) {
            bus.fireEvent(new SetSelectedLinesEvent(bet.getLines() - 1));
        }
        // Redrawn here too, so the labels and disabled states are current even if no
        // BetChangedEvent follows the request.
        showBet();
    }
}
