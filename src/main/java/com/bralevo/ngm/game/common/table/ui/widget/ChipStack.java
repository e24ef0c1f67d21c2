package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.table.ui.controller.AbstractChipsPanel;
import com.bralevo.ngm.game.common.table.ui.controller.GoldenChipsPanel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

/**
 * A pile of chips on a bet area (or flying to one): a regular amount, shown as the fewest chips of
 * the game's chip values, with the golden chips on top. The boolean of the setters says whether
 * the chip widgets are rebuilt at once; otherwise {@link #update()} rebuilds them.
 */
public class ChipStack extends PanelWidget {

    private int regularValue;
    private final List<Integer> goldenChips = new ArrayList<>();
    private final List<Chip> chipWidgets = new ArrayList<>();

    public ChipStack() {
        setVisible(true);
    }

    /**
     * The chip values a regular amount is shown with: greedy, largest first, over the given chip
     * values (the game's coin sizes when null). The list runs from the bottom chip to the top one.
     */
    public static List<Integer> getChips(int value, List<Integer> chipValues) {
        List<Integer> values = chipValues;
        if (values == null) {
            GameConfiguration config = (GameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
            values = config != null && config.getCoinSizes() != null ? config.getCoinSizes() : Collections.<Integer>emptyList();
        }
        List<Integer> sorted = new ArrayList<>(values);
        Collections.sort(sorted, Collections.<Integer>reverseOrder());
        List<Integer> result = new ArrayList<>();
        int rest = value;
        for (Integer chip : sorted) {
            while (chip > 0 && rest >= chip) {
                result.add(chip);
                rest -= chip;
            }
        }
        if (rest > 0) {
            // An amount the chip values cannot make up still shows: one chip of the smallest value.
            result.add(sorted.isEmpty() ? rest : sorted.get(sorted.size() - 1));
        }
        return result;
    }

    public int getRegularValue() {
        return regularValue;
    }

    public void setRegularValue(int value, boolean update) {
        regularValue = value;
        if (update) {
            update();
        }
    }

    public void addRegular(int value, boolean update) {
        setRegularValue(regularValue + value, update);
    }

    public List<Integer> getGoldenChips() {
        return new ArrayList<>(goldenChips);
    }

    public void setGoldenChips(Collection<Integer> chips, boolean update) {
        goldenChips.clear();
        addGoldenChips(chips, update);
    }

    public void addGoldenChips(Collection<Integer> chips, boolean update) {
        if (chips != null) {
            goldenChips.addAll(chips);
        }
        if (update) {
            update();
        }
    }

    /** The whole value of the stack: regular plus golden chips. */
    public int getValue() {
        int value = regularValue;
        for (Integer chip : goldenChips) {
            value += chip;
        }
        return value;
    }

    public boolean isEmpty() {
        return getValue() == 0;
    }

    /** How many chip widgets the stack shows. */
    public int getChipCount() {
        return chipWidgets.size();
    }

    /** Empties the stack. */
    public void clear() {
        regularValue = 0;
        goldenChips.clear();
        update();
    }

    /** Rebuilds the chip widgets from the values. */
    public void update() {
        for (Chip chip : chipWidgets) {
            chip.removeFromParent();
        }
        chipWidgets.clear();
        for (Integer value : getChips(regularValue, null)) {
            addChipWidget(new Chip(value), AbstractChipsPanel.getChipSlice(value));
        }
        for (Integer value : goldenChips) {
            addChipWidget(new GoldenChip(value, 1), GoldenChipsPanel.getChipSlice(value));
        }
        requestRepaint();
    }

    private void addChipWidget(Chip chip, Slice slice) {
        if (slice != null) {
            chip.setSlice(slice);
        }
        chip.setOrigin(chip.width() / 2, chip.height() / 2);
        IPoint pos = getChipPosition(chipWidgets.size());
        chip.setPosition(pos.x(), pos.y());
        chip.setVisible(true);
        chip.setPropagative(true); // a tap on the pile reaches the bet area under it
        chipWidgets.add(chip);
        addChild(chip);
    }

    /** The top chip, or the stack itself when it is empty. */
    public Widget getTopChip() {
        return chipWidgets.isEmpty() ? this : chipWidgets.get(chipWidgets.size() - 1);
    }

    /** Local position of the chip at the given index (each chip sits a step above the one below). */
    public IPoint getChipPosition(int index) {
        int step = chipWidgets.isEmpty() ? 4 : Math.max(1, chipWidgets.get(0).height() / 8);
        return new Point(0, -step * Math.max(0, index));
    }

    /** Scene position of the top chip. */
    public IPoint getTopChipPosition() {
        return toScene(getChipPosition(Math.max(0, chipWidgets.size() - 1)));
    }

    /** Scene position where the next chip would land. */
    public IPoint getNextChipPosition() {
        return toScene(getChipPosition(chipWidgets.size()));
    }

    private IPoint toScene(IPoint local) {
        IPoint abs = getAbsolutePosition();
        return new Point(abs.x() + local.x(), abs.y() + local.y());
    }
}
