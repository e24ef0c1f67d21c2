package com.bralevo.ngm.game.common.table.ui;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.table.model.BetLimits;
import com.bralevo.ngm.game.common.table.ui.widget.ChipStack;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;

/**
 * One place on the table a player bets on: its limits, the chips on it and their widgets. The last
 * round's bet is kept (see {@link #saveBet()}) for rebet and for the last-bet labels.
 */
public class BetArea {

    protected final BetLimits limits;
    protected final BetView view;
    protected final ChipStack chips;

    protected int lastRegularBet;
    protected List<Integer> lastGoldenChips = new ArrayList<>();
    protected boolean enabled = true;

    public BetArea(BetLimits limits, BetView view) {
        this.limits = limits;
        this.view = view;
        this.chips = new ChipStack();
        if (view.getArea() != null) {
            view.getArea().addChild(chips);
            chips.setPosition(view.getArea().width() / 2, view.getArea().height() / 2); // the chips lie in the area's middle
        }
        update();
    }

    public BetLimits getLimits() {
        return limits;
    }

    public BetView getView() {
        return view;
    }

    public ChipStack getChips() {
        return chips;
    }

    /** The value on the area (regular and golden chips). */
    public int getValue() {
        return chips.getValue();
    }

    public boolean isEmpty() {
        return chips.isEmpty();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Adds a regular amount to the bet and shows it. */
    public void addBet(int value) {
        chips.addRegular(value, false);
        update();
    }

    /** Takes all chips off the area. */
    public void clearBet() {
        chips.clear();
        update();
    }

    /** Keeps the current bet as the last bet. */
    public void saveBet() {
        lastRegularBet = chips.getRegularValue();
        lastGoldenChips = chips.getGoldenChips();
    }

    public int getLastRegularBet() {
        return lastRegularBet;
    }

    public List<Integer> getLastGoldenChips() {
        return lastGoldenChips;
    }

    /** The last bet's whole value. */
    public int getLastBet() {
        int value = lastRegularBet;
        for (Integer chip : lastGoldenChips) {
            value += chip;
        }
        return value;
    }

    /** Shows the last round's bet on an empty area. */
    public void showLastBet() {
        boolean show = isEmpty() && getLastBet() > 0;
        if (view.getLastbetValue() != null) {
            if (show) {
                view.getLastbetValue().setValue(formatAmount(getLastBet()));
            }
            view.getLastbetValue().setVisible(show);
        }
        if (view.getLastbetLabel() != null) {
            view.getLastbetLabel().setVisible(show);
        }
        updateLayout();
    }

    public void hideLastBet() {
        if (view.getLastbetValue() != null) {
            view.getLastbetValue().setVisible(false);
        }
        if (view.getLastbetLabel() != null) {
            view.getLastbetLabel().setVisible(false);
        }
    }

    /** Rebuilds the chips and the value label from the bet. */
    public void update() {
        chips.update();
        if (view.getBetValue() != null) {
            if (!isEmpty()) {
                view.getBetValue().setValue(formatAmount(getValue()));
            }
            view.getBetValue().setVisible(!isEmpty());
        }
        updateLayout();
    }

    /** Lays the labels out after a change; games fit them to their text. */
    protected void updateLayout() {
    }

    protected String formatAmount(long amount) {
        UserContext userContext = (UserContext) GameContext.get("userContext");
        return userContext != null && userContext.getMoneyFormatter() != null
                ? userContext.getMoneyFormatter().formatAmount(amount) : String.valueOf(amount);
    }

    @Override
    public String toString() {
        return "BetArea[value=" + getValue() + ", " + limits + "]";
    }
}
