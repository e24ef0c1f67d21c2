/*
 * Tracks one blackjack seat's main, split and insurance bet areas and hands, and walks through the
 * hands in play order, split hand first. The constructor subscribes to hand shift and game reset
 * events, and reset removes both subscriptions. The bet areas and hands must be set before
 * nextHand, getCurrentBet or a hand shift event uses them.
 */
package com.bralevo.ngm.game.bj.core.ui;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.bj.core.events.HandShiftedEvent;
import com.bralevo.ngm.game.bj.core.hands.PlayerHand;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class Player implements HandShiftedEvent.Handler, GameResetEvent.Handler {

    protected com.bralevo.ngm.game.common.table.ui.BetArea insuranceBet;
    protected PlayerHand splitHand;
    protected com.bralevo.ngm.game.common.table.ui.BetArea splitBet;
    protected PlayerHand hand;
    protected com.bralevo.ngm.game.common.table.ui.BetArea bet;
    /**
     * Hand being played; null before the first nextHand call and after the last hand.
     */
    private PlayerHand currentHand;

    /**
     * Registrations made in the constructor, kept so reset can remove them.
     */
    protected List<HandlerRegistration> handlers = new ArrayList<>();

    public Player() {

        // hand shifted
        handlers.add(GameContext.eventBus().addHandler(HandShiftedEvent.Handler.class, this));

        // reset
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));

    }

    public com.bralevo.ngm.game.common.table.ui.BetArea getInsuranceBet() {
        return insuranceBet;
    }

    public void setInsuranceBet(com.bralevo.ngm.game.common.table.ui.BetArea insuranceBet) {
        this.insuranceBet = insuranceBet;
    }

    public PlayerHand getSplitHand() {
        return splitHand;
    }

    public void setSplitHand(PlayerHand splitHand) {
        this.splitHand = splitHand;
    }

    public com.bralevo.ngm.game.common.table.ui.BetArea getSplitBet() {
        return splitBet;
    }

    public void setSplitBet(com.bralevo.ngm.game.common.table.ui.BetArea splitBet) {
        this.splitBet = splitBet;
    }

    public PlayerHand getHand() {
        return hand;
    }

    public void setHand(PlayerHand hand) {
        this.hand = hand;
    }

    public com.bralevo.ngm.game.common.table.ui.BetArea getBet() {
        return bet;
    }

    public void setBet(com.bralevo.ngm.game.common.table.ui.BetArea bet) {
        this.bet = bet;
    }

    public PlayerHand nextHand() {
        // start with split hand, continue with main hand
        if (currentHand == null) {
            if (!splitBet.isEmpty()) {
                currentHand = splitHand;
            } else if (!bet.isEmpty()) {
                currentHand = hand;
            }
        } else if (currentHand == splitHand && !bet.isEmpty()) {
            currentHand = hand;
        } else {
            currentHand = null;
        }
        return currentHand;
    }

    public PlayerHand getCurrentHand() {
        return currentHand;
    }

    public void setSplitHandCurrent() {
        // The error is only logged; the split hand still becomes current and is marked split.
        if (splitBet.isEmpty()) {
            Logger.error("split bet is empty, can't be current hand");
        }
        currentHand = splitHand;
        currentHand.setSplit(true);
    }

    public com.bralevo.ngm.game.common.table.ui.BetArea getCurrentBet() {
        // Any current hand other than the split hand, including null, maps to the main bet.
        return currentHand == splitHand ? splitBet : bet;
    }

    // moves the split bet and split hand along with the main hand
    @Override
    public void handShifted(HandShiftedEvent event) {
        // Only shifts of the main hand move the split bet area and the split hand's parent, both
        // by the same offset.
        if (event.getHand() == hand) {
            shiftWidgetY(splitBet.getView().getArea(), event.getOffset());
            shiftWidgetY(splitHand.getParent(), event.getOffset());
        }
    }

    protected void shiftWidgetY(Widget widget, int y) {
        widget.setPosition(widget.x(), widget.y() + y);
    }

    public void reset() {

        // un-register events
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }

        handlers.clear();

    }


}
