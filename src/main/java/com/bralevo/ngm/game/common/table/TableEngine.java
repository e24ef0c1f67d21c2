package com.bralevo.ngm.game.common.table;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;

/** The bets of a table and the checks on them (balance, low bet), and the last round's bets. */
public class TableEngine {

    protected List<BetArea> bets;

    public TableEngine(List<BetArea> bets) {
        this.bets = bets;
    }

    public List<BetArea> getBets() {
        return bets;
    }

    public List<BetArea> getNonEmptyBets() {
        List<BetArea> result = new ArrayList<>();
        for (BetArea bet : bets) {
            if (!bet.isEmpty()) {
                result.add(bet);
            }
        }
        return result;
    }

    public boolean hasBets() {
        for (BetArea bet : bets) {
            if (!bet.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLastBets() {
        for (BetArea bet : bets) {
            if (bet.getLastBet() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether a bet is under its area's minimum. */
    public boolean isLowBet() {
        for (BetArea bet : bets) {
            if (bet.getValue() > 0 && bet.getValue() < bet.getLimits().getMin()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the balance covers the given bet. */
    public boolean checkBalance(long bet) {
        UserContext userContext = (UserContext) GameContext.get("userContext");
        return userContext.getBalance().getAmount() >= bet;
    }

    /** Keeps the current bets as the last bets. */
    public void saveBets() {
        for (BetArea bet : bets) {
            bet.saveBet();
        }
    }

    public void showLastBets() {
        for (BetArea bet : bets) {
            bet.showLastBet();
        }
    }

    public void hideLastBets() {
        for (BetArea bet : bets) {
            bet.hideLastBet();
        }
    }
}
