package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.UpdateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import com.bralevo.ngm.game.common.table.ui.widget.GoldenChip;
import com.bralevo.ngm.game.common.table.ui.widget.GoldenChipStub;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.IntegerProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class representing Golden Chips panel with all their logic.
 */
public class GoldenChipsPanel extends AbstractChipsPanel {

    /** Golden chip slice name prefix. */
    public static final String CHIP_SLICE_PREFIX = "golden_chip_";

    /** Remote messenger. */
    protected RemotePlatformMessenger cp = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
    /** List of all Golden chips. */
    protected List<GoldenChip> allChips;
    /** Golden chip stub. */
    protected GoldenChip stub;
    /** Chips comparator. */
    protected Comparator<? super Chip> chipsComparator = new Comparator<Chip>() {
        @Override
        public int compare(Chip c1, Chip c2) {
            // Ascending by value; the visible window, the insertion in add and the downward search
            // in withdraw all rely on allChips and chips being in this order.
            return Cmp.compareInt(c1.getValue(), c2.getValue());
        }
    };

    /**
     * Constructor.
     *
     * @param view the bottom panel view.
     */
    public GoldenChipsPanel(IBottomPanelView view) {
        super(view);
        // hide by default
        hide();
        // process changes in selected chip to handle Golden chip stub correct state
        getSelectedIndexProperty().addListener(new InvalidationListener<IntegerProperty>() {
            @Override
            public void invalidated(IntegerProperty property) {
                // The collapsed stub mirrors whether any chip is selected.
                stub.setSelected(property.getValue() >= 0);
            }
        });
    }

    @Override
    public PanelWidget getChipsPanel() {
        return view.goldenChipsPanel();
    }

    @Override
    protected void initChips() {
        allChips = new ArrayList<GoldenChip>();
        // add all chips to container
        for (Widget w : allChips) {
            container.addChild(w);
        }
    }

    /**
     * Method initializes the chips with the given data.
     *
     * @param goldenChips the golden chips data in format {value=amount}.
     */
    protected void initChips(Map<Integer, Integer> goldenChips) {
        // check whether stub chip is initiated or not
        if (stub == null) {
            // create the stub
            stub = new GoldenChipStub(0);
            // The stub is created only once and kept across reloads. The listener in the
            // constructor dereferences it, so the selected index must not change before this first
            // runs.
            container.addChild(stub);
            // initiate stub slice and highlight slice
            initStubChip(stub, getChipSlice(1), getChipSlice(0));
        }
        // use empty data if none is given
        if (goldenChips == null) {
            goldenChips = Collections.emptyMap();
        }
        // remove and destroy all chips that are not described through given data
        for (int i = allChips.size() - 1; i >= 0; i--) {
            Chip chip = allChips.get(i);
            if (!goldenChips.containsKey(chip.getValue())) {
                // remove and destroy chip
                destroyChip(chip);
                chip.removeFromParent();
                allChips.remove(i);
            }
        }
        int totalAmount = 0;
        // initiate all chips with amounts
        for (Integer key : goldenChips.keySet()) {
            // get amount for current key
            int amount = goldenChips.get(key);
            // The stub shows the sum of all amounts. For example, {5=2, 25=3} gives 5.
            totalAmount += amount;
            // get the chip for current key
            GoldenChip chip = getChip(key);
            if (chip != null) {
                // just change amount
                chip.setAmount(amount);
            } else {
                // create and initialize new instance
                GoldenChip newChip = new GoldenChip(key, amount);
                // initiate chip
                container.addChild(newChip);
                initChip(newChip, getChipSlice(key));
                allChips.add(newChip);
            }
        }
        // set total chips amount to stub
        stub.setAmount(totalAmount);
        // sort chips by value
        Collections.sort(allChips, chipsComparator);
        // set all chips invisible by default
        for (Widget w : allChips) {
            // Visibility is set again by updateChipsPositions depending on whether the panel is
            // expanded.
            w.setVisible(false);
        }
        // calculate count of chips to be added to the visible chips list
        int count = Math.min(allChips.size(), config.getChips().getVisibleChipCount());
        // add last visible chips into visible chips list
        chips.clear();
        // allChips is sorted ascending, so the tail holds the count highest values. For example, 5
        // chips and 3 visible keep indexes 2 to 4.
        chips.addAll(allChips.subList(allChips.size() - count, allChips.size()));
        // notify empty property
        emptyProperty().setValue(chips.isEmpty());
        // hide panel if there is no touchable chips
        if (isEmpty()) {
            hide();
        }
    }

    /**
     * Method initializes the stub chip instance.
     *
     * @param chip      the chip instance.
     * @param slice     the slice instance.
     * @param stubSlice the stub slice instance.
     */
    protected void initStubChip(GoldenChip chip, Slice slice, Slice stubSlice) {
        // calculate padding top value
        int indent = (int) ((getChipsPanel().height() - slice.height() * config.getChips().getDefaultChipScale()) / 2);
        // initiate the chip
        chip.setVisible(false);
        // The size is the unscaled slice size. The scale is applied afterwards around the centre
        // origin, and indent centres the scaled height. For example, panel 100, slice 80 and scale
        // 0.5 give (100 - 40) / 2 = 30.
        chip.setSize((int) slice.width(), (int) slice.height());
        chip.setOrigin(chip.width() / 2, chip.height() / 2);
        // The position refers to the origin, which is the chip centre, so y adds half the height
        // to the top padding.
        chip.setPosition(0, chip.originY() + indent);
        chip.setSlice(stubSlice);
        chip.setScale(config.getChips().getDefaultChipScale(), config.getChips().getDefaultChipScale());
        chip.setMask(chipMaskSlice);
        chip.setHighlightSlice(((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice("golden_chip_stub_highlight"));
        // set chip selected if there is selected chip in the panel
        chip.setSelected(getSelectedIndex() >= 0);
        // add click handler
        handlers.add(chip.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                // expand chips panel
                expand();
                // check whether we have a selected chip or not
                if (getSelectedIndex() < 0) {
                    // select the biggest chip value
                    setSelectedIndex(chips.size() - 1);
                }
            }
        }));
    }

    /**
     * Method update chips data and all associated fields.
     *
     * @param goldenChips the golden chips data in format {value=amount}
     */
    public void updateChips(Map<Integer, Integer> goldenChips) {
        // save currently selected chips
        int selectedIndex = getSelectedIndex();
        // Captured before initChips, because it rebuilds chips and the old indexes no longer
        // match.
        GoldenChip selectedChip = getChip();
        // initiate all chips
        initChips(goldenChips);
        // restore selection
        restoreSelection(selectedIndex, selectedChip);
        // update positions
        updateDimensions();
    }

    /**
     * Method add given amount of provided chip value to the chips panel.
     *
     * @param value  the chip value.
     * @param amount the amount to add.
     * @return true if amount of the chips for provided value was added successfully.
     */
    public boolean add(int value, int amount) {
        boolean result;
        // check whether amount is above 0 or not
        if (amount <= 0) {
            result = false;
        } else {
            // get chip for provided value
            GoldenChip chip = getChip(value);
            if (chip != null) {
                // increase current chip value
                chip.setAmount(chip.getAmount() + amount);
                // increase stub total amount
                stub.setAmount(stub.getAmount() + amount);
                // check whether visible chips container contains provided chip or not
                if (!chips.contains(chip)) {
                    // check whether we have to add new chips into visible chips container and remove last one
                    // if we have less than {visibleChips} chips or if new chip is bigger than the first one
                    if (chips.isEmpty() ||
                            chips.size() < config.getChips().getVisibleChipCount() ||
                            chips.get(0).getValue() < value) {
                        // save currently selected chips
                        int selectedIndex = getSelectedIndex();
                        GoldenChip selectedChip = getChip();
                        // Finds the first position whose value is not below the new value, so
                        // chips stays sorted ascending. For example, with 3 visible [10, 25, 100],
                        // adding 50 gives [10, 25, 50, 100] and then 10 is dropped.
                        int i;
                        // find index to put the chip in
                        for (i = 0; i < chips.size(); i++) {
                            if (chips.get(i).getValue() >= value) {
                                break;
                            }
                        }
                        // put new chip in the container
                        chips.add(i, chip);
                        // remove extra chip from the container
                        if (chips.size() > config.getChips().getVisibleChipCount()) {
                            // Index 0 is the lowest value, so the window keeps the highest values.
                            Chip removed = chips.remove(0);
                            removed.setVisible(false);
                        }
                        // restore selection
                        restoreSelection(selectedIndex, selectedChip);
                        // update dimensions
                        if (!isAnimating()) {
                            updateDimensions();
                        } else {
                            // hide chip
                            chip.setVisible(false);
                        }
                        // show chips panel
                        if (chips.size() == 1) {
                            show();
                        }
                        // notify empty property
                        emptyProperty().setValue(chips.isEmpty());
                    }
                }
                result = true;
            } else {
                // add never creates chips; only values already loaded by initChips(Map) can be
                // increased.
                result = false;
            }
        }
        return result;
    }

    /**
     * Method add given chips to the chips panel.
     *
     * @param goldenChips the golden chips data.
     */
    public void add(Map<Integer, Integer> goldenChips) {
        for (Integer chip : goldenChips.keySet()) {
            // Per-value results are ignored, so unknown values and amounts of 0 or less are
            // skipped silently.
            add(chip, goldenChips.get(chip));
        }
    }

    /**
     * Method withdraw given amount of provided chip value from the chips panel.
     *
     * @param value  the chip value.
     * @param amount the amount to withdraw.
     * @return true if amount of the chips for provided value was withdrawn successfully.
     */
    public boolean withdraw(int value, int amount) {
        boolean result;
        // check whether amount is above 0 or not
        if (amount <= 0) {
            result = false;
        } else {
            // get chip for provided value
            GoldenChip chip = getChip(value);
            // there is a chip for provided value and it's amount is enough for withdraw
            if (chip != null && chip.getAmount() >= amount) {
                // decrease chip amount
                chip.setAmount(chip.getAmount() - amount);
                // decrease stub total amount
                stub.setAmount(stub.getAmount() - amount);
                // check whether chip's amount is reached 0 or not
                if (chip.getAmount() == 0) {
                    // check whether visible chips container contains provided chip or not
                    if (chips.contains(chip)) {
                        // save currently selected chips
                        int selectedIndex = getSelectedIndex();
                        GoldenChip selectedChip = getChip();
                        // hide and remove chip from visible chips
                        chip.setVisible(false);
                        chips.remove(chip);
                        // start searching below the first visible chip
                        int index = chips.isEmpty() ? allChips.size() : allChips.indexOf(chips.get(0));
                        // find the nearest lower chip with non-zero amount
                        while (--index >= 0 && allChips.get(index).getAmount() == 0) ;
                        // After the loop, index is the highest chip below the visible window that
                        // still has an amount, or -1 if there is none. For example, with allChips
                        // values [5, 10, 25, 100], visible [25, 100] and 100 falling to 0, the
                        // search starts at 25's index 2 and, if 10 has an amount, gives [10, 25].
                        if (index >= 0) {
                            // insert new chip into the chips container
                            chips.add(0, allChips.get(index));
                        }
                        // restore selection
                        restoreSelection(selectedIndex, selectedChip);
                        // notify empty property
                        emptyProperty().setValue(chips.isEmpty());
                        // hide panel if there is no touchable chips
                        if (isEmpty()) {
                            hide();
                        } else if (!isAnimating()) {
                            // update dimensions
                            updateDimensions();
                        }
                    }
                }
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Method withdraw 1 chip of provided chip value from the chips panel.
     *
     * @param value the chip value.
     * @return true if chips for provided value was withdrawn successfully.
     */
    public boolean withdraw(int value) {
        return withdraw(value, 1);
    }

    /**
     * Method withdraw given chips from the chips panel.
     *
     * @param goldenChips the golden chips data.
     */
    public void withdraw(Map<Integer, Integer> goldenChips) {
        for (Integer chip : goldenChips.keySet()) {
            // Entries are applied one by one, so a failure throws after earlier entries have
            // already been withdrawn. A null amount fails on unboxing.
            if (!withdraw(chip, goldenChips.get(chip))) {
                throw new IllegalStateException("[GoldenChipsPanel] Cannot withdraw golden chips: [" + chip + "x" + goldenChips.get(chip) + "]");
            }
        }
    }

    @Override
    public GoldenChip getChip() {
        return (GoldenChip) super.getChip();
    }

    /**
     * Method accepting value of a Golden chip and returning it or <code>null</code>.
     *
     * @param value the chip value to get the instance for.
     * @return the chip instance or <code>null</code>.
     */
    @Override
    public GoldenChip getChip(int value) {
        GoldenChip chip = null;
        // check all widgets
        for (GoldenChip ch : allChips) {
            // Returns the first chip with this value, or null if allChips has none.
            if (ch.getValue() == value) {
                chip = ch;
                break;
            }
        }
        return chip;
    }

    /**
     * Method returns golden chips data for all Golden chips.
     *
     * @return the golden chips data in format {value=amount}.
     */
    public Map<Integer, Integer> getGoldenChips() {
        Map<Integer, Integer> goldenChips;
        // The empty result is Collections.emptyMap() and is immutable. Otherwise a new map is
        // returned that leaves out zero-amount chips, which are still kept in allChips.
        if (isEmpty()) {
            // chips are empty
            goldenChips = Collections.emptyMap();
        } else {
            goldenChips = new HashMap<Integer, Integer>();
            for (GoldenChip chip : allChips) {
                // only touchable chips
                if (chip.getAmount() > 0) {
                    // store value
                    goldenChips.put(chip.getValue(), chip.getAmount());
                }
            }
        }
        return goldenChips;
    }

    /**
     * Method restores selection of the chips in chips panel.
     *
     * @param index       the selected chip index before.
     * @param selectedChip the selected chip instance before.
     */
    protected void restoreSelection(int index, GoldenChip selectedChip) {
        if (selectedChip != null) {
            // looking for selected chip in visible chips container
            int newIndex = chips.indexOf(selectedChip);
            if (newIndex >= 0) {
                // set selected chip index
                setSelectedIndex(newIndex);
            } else {
                // remove current selection
                selectedChip.setSelected(false);
                // The chip has left chips, so its own highlight is cleared explicitly.
                setSelectedIndex(-1);
                // select new chip if there is at least one
                if (!isEmpty()) {
                    // A chip that still has an amount was pushed out of the window by add, so the
                    // lowest visible chip is selected.
                    if (selectedChip.getAmount() > 0) {
                        // select last added chip to the panel
                        index = 0;
                    } else if (chips.size() == config.getChips().getVisibleChipCount()) {
                        // a chip has been removed
                        index = Math.min(chips.size() - 1, index + 1);
                    } else {
                        // Without a refill the higher chips shifted down, so the old index now
                        // holds the next higher chip, capped at the last.
                        index = Math.min(chips.size() - 1, index);
                    }
                    setSelectedIndex(index);
                }
            }
        }
    }

    /**
     * Updates widgets dimensions.
     */
    @Override
    protected void updateDimensions() {
        // Set after super so it overrides whatever the base class chose for the buttons container.
        super.updateDimensions();
        // force buttons container to always be visible
        toggleButtonsPanel.setVisible(true);
    }

    /**
     * Method updates the positions of the chips.
     */
    @Override
    protected void updateChipsPositions() {
        // The event fires before the empty check, so listeners are notified even when there are no
        // chips.
        if (isVisible()) {
            // notify widget about updates
            eventBus.fireEvent(new UpdateEvent());
        }
        // chips positions can be updated only if we have at least 1 chip in container
        if (!isEmpty()) {
            boolean expanded = isExpanded();
            // check whether the panel is expanded or not
            if (expanded) {
                // x refers to the origin. The first chip sits at the padding plus originX, and
                // each next one starts at the previous x plus its width and the interval. For
                // example, padding 10 and originX 20 give 30; width 40 and interval 5 then give
                // 75.
                for (int i = 0; i < chips.size(); i++) {
                    Chip chip = chips.get(i);
                    if (i == 0) {
                        // very first chip in the panel
                        chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
                    } else {
                        Chip prevChip = chips.get(i - 1);
                        chip.setPosition(prevChip.x() + prevChip.width() + config.getChips().getChipsInterval(), chip.y());
                    }
                }
            } else {
                // get the selected chip
                Chip chip = getChip();
                // update chip position
                if (chip != null) {
                    // When collapsed, the selected chip and the stub share the first slot; the
                    // loop below hides the chips, so only the stub shows.
                    chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
                }
                // update stub chip position
                stub.setPosition(config.getChips().getChipsPaddingLeft() + stub.originX(), stub.y());
            }
            // show chips from visible chips container if panel is expanded
            for (Chip chip : chips) {
                chip.setVisible(expanded);
            }
            // stub is visible when panel is collapsed
            stub.setVisible(!expanded);
        }
    }

    /**
     * Method plays collapse/expand animation.
     *
     * @param show true if need to expand the panel, false in other case.
     */
    @Override
    protected void animate(boolean show) {
        // handle only for the very last chip
        if (chips.size() == 1) {
            // stop running animation and update panel when the new one finishes
            WidgetAnimator animator = getChipsPanel().getAnimator();
            // With a single visible chip, the base animation is skipped and show is ignored. Any
            // running animation is stopped and updateDimensions is queued on the animator instead.
            if (animator.isAnimating()) {
                animator.stop();
            }
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    updateDimensions();
                }
            });
            // start new animation
            animator.start();
        } else {
            super.animate(show);
        }
    }

    /**
     * Method group given set of chips values to the Golden chips map.
     *
     * @param source the source chips set.
     * @param target the target map to put chips data to (if null then new instance of the map will be created).
     * @return the map with grouped pairs.
     */
    public static Map<Integer, Integer> groupChips(Collection<Integer> source, Map<Integer, Integer> target) {
        Map<Integer, Integer> map;
        // check whether source set is provided or not
        if (source == null || source.isEmpty()) {
            // For a null or empty source, target is ignored and an immutable empty map is
            // returned. Otherwise target is filled in place and returned.
            map = Collections.emptyMap();
        } else {
            // check whether target map is provided or not
            if (target == null) {
                target = new HashMap<Integer, Integer>();
            }
            for (Integer chip : source) {
                Integer chipsAmount = target.get(chip);
                int i = chipsAmount == null ? 0 : chipsAmount;
                // Counts occurrences. For example, [5, 5, 25] gives {5=2, 25=1}, and with target
                // {5=1} gives {5=3, 25=1}.
                target.put(chip, ++i);
            }
            map = target;
        }
        return map;
    }

    /**
     * Method returns the chip slice for the given value.
     *
     * @param value the chip value.
     * @return the slice object for given chip value.
     */
    public static Slice getChipSlice(int value) {
        // For example, a value of 25 looks up the slice "golden_chip_25".
        return ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_SLICE_PREFIX + value);
    }

}
