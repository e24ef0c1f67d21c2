/*
 * Controls a bottom-panel strip of chips that is either minimized, showing only the selected chip
 * or the first one, or expanded, laying all chips out in a row. The constructor runs init, which
 * looks up the toggle, plus and minus widgets, adds an inner container, lets the subclass create
 * chips in initChips and sizes the panel; only then does it attach click handlers to those
 * buttons. Changing expandedProperty starts a width tween, after which dimensions and chip
 * positions are recomputed, and changing selectedIndex moves the selected flag between chips. Chip
 * handlers are grouped by chip value for destroyChip, panel handlers are removed by reset, and a
 * private event bus sends UpdateEvent to outside listeners.
 */
package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.Handler;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.UpdateEvent;
import com.bralevo.ngm.game.common.table.Sound;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import com.bralevo.ui.Direction;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public abstract class AbstractChipsPanel implements GameResetEvent.Handler {

    public static final String CHIP_HIGHLIGHT_SLICE = "chip_highlight";
    public static final String CHIP_MASK_SLICE = "chip_mask";
    public static final String CHIP_SLICE_PREFIX = "chip_";

    protected PanelWidget container;

    protected InteractiveWidget minusButton;
    protected InteractiveWidget plusButton;
    protected InteractiveWidget toggleButtonsPanel;

    /**
     * Fetched while fields are initialized, so the game widget factory must already be in
     * GameContext when a panel is built.
     */
    protected Slice chipHighlightSlice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_HIGHLIGHT_SLICE);
    protected Slice chipMaskSlice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_MASK_SLICE);

    /**
     * Separate from the GameContext bus; outside code subscribes through addEventHandler.
     */
    protected EventBus eventBus = new SimpleEventBus();

    /**
     * -1 means no chip is selected. An old or new index outside the chip list finds no chip and is
     * skipped. Going from 0 to 2 while minimized deselects chip 0, selects chip 2 and repositions
     * the strip, so chip 2 becomes the only visible chip.
     */
    protected IntegerProperty selectedIndex = new IntegerProperty(-1) {
        @Override
        protected void fireChange(Number oldValue, Number newValue) {
            Chip chip = getChipByIndex(oldValue.intValue());

            if (chip != null) {
                chip.setSelected(false);
            }

            chip = getChipByIndex(newValue.intValue());

            if (chip != null) {
                chip.setSelected(true);

                if (!isExpanded() && !isAnimating()) {
                    updateChipsPositions();
                }
            }

            // Listeners are notified only after the chip flags and positions are updated.
            super.fireChange(oldValue, newValue);
        }
    };
    protected ObjectProperty<IPoint> sizeProperty = new ObjectProperty<IPoint>(null);
    protected BooleanProperty emptyProperty = new BooleanProperty(true);
    /**
     * Pushes the value onto the panel widget before listeners are invalidated.
     */
    protected BooleanProperty visibleProperty = new BooleanProperty(true) {
        @Override
        protected void invalidate() {
            getChipsPanel().setVisible(visibleProperty.getValue());
            super.invalidate();
        }
    };

    /**
     * Each invalidation notifies listeners and then starts the width animation toward the new
     * state.
     */
    protected BooleanProperty expandedProperty = new BooleanProperty() {
        @Override
        protected void invalidate() {
            super.invalidate();
            animate(expandedProperty.getValue());
        }
    };

    /**
     * Only a right swipe is handled, and it can only expand; no swipe minimizes.
     */
    protected SwipeHandler swipeHandler = new SwipeHandler() {
        @Override
        public void onSwipe(SwipeEvent swipeEvent) {
            if (swipeEvent.getDirection() == Direction.RIGHT) {
                expand();
            }
        }
    };

    protected IBottomPanelView view;
    protected UserContext userContext;
    protected TableGameConfiguration config;

    protected List<Chip> chips;

    protected List<HandlerRegistration> handlers;
    /**
     * Keyed by chip value, so chips that share a value share one list, and destroyChip removes
     * handlers for all of them.
     */
    protected Map<Integer, List<HandlerRegistration>> chipsHandlers;

    /**
     * init must run before the button handlers below because it assigns plusButton, minusButton
     * and toggleButtonsPanel.
     */
    public AbstractChipsPanel(IBottomPanelView view) {
        this.view = view;
        this.userContext = (UserContext) GameContext.get("userContext");
        this.config = (TableGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);

        this.chips = new ArrayList<Chip>();

        handlers = new ArrayList<HandlerRegistration>();
        chipsHandlers = new HashMap<Integer, List<HandlerRegistration>>();

        init();

        handlers.add(plusButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                changePanelState(true);
            }
        }));

        handlers.add(minusButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                changePanelState(false);
            }
        }));

        handlers.add(toggleButtonsPanel.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                changePanelState(!isExpanded());
            }
        }));

        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }

    public PanelWidget getChipsPanel() {
        return view.chipsPanel();
    }

    protected void init() {
        container = new PanelWidget();

        toggleButtonsPanel = (InteractiveWidget) getChipsPanel().lookup("toggle_buttons_panel");
        plusButton = (InteractiveWidget) getChipsPanel().lookup("plus_button");
        minusButton = (InteractiveWidget) getChipsPanel().lookup("minus_button");

        getChipsPanel().addChild(container);

        // This swipe registration goes into the panel list and is removed by reset; swipe handlers
        // on chips are not.
        if (config.getChips().isSwipeSupported()) {
            handlers.add(getChipsPanel().addSwipeHandler(swipeHandler));
        }

        initChips();
        updateDimensions();
    }

    protected abstract void initChips();

    protected void initChip(final Chip chip, Slice slice) {
        // Indent is half the space left after scaling, so for panel height 100, slice height 80
        // and scale 0.5 it is (100 - 40) / 2 = 30, giving y = 40 + 30 = 70; the x of 0 is replaced
        // by updateChipsPositions.
        int indent = (int) ((getChipsPanel().height() - slice.height() * config.getChips().getDefaultChipScale()) / 2);

        chip.setSize((int) slice.width(), (int) slice.height());
        chip.setOrigin(chip.width() / 2, chip.height() / 2);
        chip.setPosition(0, chip.originY() + indent);
        chip.setSlice(slice);
        chip.setScale(config.getChips().getDefaultChipScale(), config.getChips().getDefaultChipScale());
        chip.setMask(chipMaskSlice);
        chip.setHighlightSlice(chipHighlightSlice);

        // The list for this value is created on first use.
        List<HandlerRegistration> handlers = chipsHandlers.get(chip.getValue());

        if (handlers == null) {
            handlers = new ArrayList<HandlerRegistration>();
            chipsHandlers.put(chip.getValue(), handlers);
        }

        handlers.add(chip.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                selectChip(chip);
            }
        }));

        // Chips forward swipes to the panel's handler, so swiping across a chip also expands the
        // strip.
        handlers.add(chip.addSwipeHandler(swipeHandler));
    }

    /**
     * Only unregisters the handlers; the chip stays in the list and on screen.
     */
    protected void destroyChip(Chip chip) {
        List<HandlerRegistration> handlers = chipsHandlers.get(chip.getValue());

        if (handlers != null) {
            for (HandlerRegistration reg : handlers) {
                reg.removeHandler();
            }

            chipsHandlers.remove(chip.getValue());
        }
    }

    public BooleanProperty expandedProperty() {
        return expandedProperty;
    }

    public Boolean isExpanded() {
        return expandedProperty.getValue();
    }

    public void setExpanded(Boolean expanded) {
        expandedProperty.setValue(expanded);
    }

    public IntegerProperty getSelectedIndexProperty() {
        return selectedIndex;
    }

    public Integer getSelectedIndex() {
        return selectedIndex.getValue();
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex.setValue(selectedIndex);
    }

    protected void selectChip(int index) {
        setSelectedIndex(index);
    }

    public void selectChip(Chip chip) {
        // indexOf gives -1 for a chip not in the list, which clears the selection.
        selectChip(chips.indexOf(chip));
    }

    protected Chip getChipByIndex(int index) {
        return (index >= 0 && index < chips.size()) ? chips.get(index) : null;
    }

    public Chip getChip() {
        return getChipByIndex(getSelectedIndex());
    }

    /**
     * Linear scan returning the first chip with this value, or null.
     */
    public Chip getChip(int value) {

        for (Chip chip : chips) {
            if (chip.getValue() == value) {
                return chip;
            }
        }

        return null;
    }

    public ObjectProperty<IPoint> sizeProperty() {
        return sizeProperty;
    }

    public BooleanProperty emptyProperty() {
        return emptyProperty;
    }

    public boolean isEmpty() {
        return chips.isEmpty();
    }

    public IPoint getChipAbsolutePosition(int value) {
        Chip chip = getChip(value);
        // With no matching chip, falls back to the container's absolute position.
        return chip != null ? chip.getAbsolutePosition() : new Point(container.getAbsolutePosition().x(), container.getAbsolutePosition().y());
    }

    public BooleanProperty visibleProperty() {
        return visibleProperty;
    }

    public Boolean isVisible() {
        return visibleProperty().getValue();
    }

    public void hide() {
        visibleProperty.setValue(false);
    }

    public void show() {
        visibleProperty.setValue(true);
    }

    public void minimize() {
        setExpanded(false);
    }

    public void expand() {
        setExpanded(true);
    }

    public void changePanelState(boolean expand) {
        // Clicks during an animation are ignored entirely, so no sound plays and the state does
        // not change.
        if (getChipsPanel().getAnimator().isAnimating()) return;

        if (expand) {
            playExpandSound();
            expand();
        } else {
            playMinimizeSound();
            minimize();
        }
    }

    /**
     * Does nothing while there are no chips. The toggle panel shows only with two or more chips,
     * plus only when minimized and minus only when expanded.
     */
    protected void updateDimensions() {
        if (!isEmpty()) {
            boolean visible;
            getChipsPanel().setSize(getWidth(), getChipsPanel().height());
            sizeProperty().setValue(getChipsPanel().size());

            container.setSize(getChipsPanel().width(), getChipsPanel().height());

            toggleButtonsPanel.setVisible(chips.size() > 1);

            visible = !isExpanded();
            plusButton.setVisible(visible);

            visible = isExpanded();
            minusButton.setVisible(visible);

            updateChipsPositions();
        }
    }

    protected void updateChipsPositions() {
        // UpdateEvent goes out only while the panel is visible, and before any chip moves.
        if (isVisible()) {
            eventBus.fireEvent(new UpdateEvent());
        }

        if (!isEmpty()) {

            if (isExpanded()) {
                // With paddingLeft 10, chips 60 wide with originX 30, and interval 5, the chips
                // get x = 40, 105 and 170, while each y is kept.
                for (int i = 0; i < chips.size(); i++) {
                    Chip chip = chips.get(i);
                    chip.setVisible(true);

                    if (i == 0) {
                        chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
                    } else {
                        Chip prevChip = chips.get(i - 1);
                        chip.setPosition(prevChip.x() + prevChip.width() + config.getChips().getChipsInterval(), chip.y());
                    }
                }
            } else {

                // Minimized: every chip is hidden, then the selected chip, or the first one if
                // none is selected, is shown in the first slot.
                for (Chip chip : chips) {
                    chip.setVisible(false);
                }

                Chip chip = getChip();

                if (chip == null) {
                    chip = chips.get(0);
                }

                chip.setVisible(true);
                chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
            }
        }
    }

    /**
     * Any running animation is stopped first. With fewer than two chips nothing is tweened and
     * nothing is repositioned here.
     */
    protected void animate(boolean show) {

        WidgetAnimator animator = getChipsPanel().getAnimator();

        if (animator.isAnimating()) {
            animator.stop();
        }

        if (chips.size() >= 2) {
            animator.add(new Animation.One(new Animation.AbstractValue() {
                @Override
                public void set(float value) {
                    getChipsPanel().setSize((int) value, getChipsPanel().height());
                    sizeProperty.setValue(getChipsPanel().size());

                    // While the tween runs, the container stays narrower than the panel by the
                    // right padding, and it is clipped during the run.
                    container.setSize((int) value - config.getChips().getChipsPaddingRight(), container.height());
                }
            }).from(getChipsPanel().width()).to(getWidth()).in(config.getAnimations().getChipsPanelToggleDuration()).easeInOut());

            // These actions are queued after the tween: the first unclips the container and
            // matches its width to the panel, the second recomputes buttons and positions.
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    container.setClipped(false);
                    container.setSize(getChipsPanel().width(), container.height());
                }
            });

            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    updateDimensions();
                }
            });

            // When expanding, the chips are laid out before the tween so the widening clip reveals
            // them; when minimizing, they are rearranged only by updateDimensions at the end.
            if (show) {
                updateChipsPositions();
            }

            container.setClipped(true);
            animator.start();
        }
    }

    public boolean isAnimating() {
        return getChipsPanel().getAnimator().isAnimating();
    }

    /**
     * Expanded width is both paddings plus intervals plus all chip widths, so three 60-wide chips
     * with paddings 10 and 10 and interval 5 give 10 + 10 + 10 + 180 = 210. Minimized width uses
     * the first chip whichever is selected, giving 80, and an empty panel gives 0.
     */
    public int getWidth() {
        int width = 0;

        if (!isEmpty()) {
            if (isExpanded()) {
                width = config.getChips().getChipsPaddingLeft() + config.getChips().getChipsPaddingRight() + config.getChips().getChipsInterval() * (chips.size() - 1);

                for (Widget chip : chips) {
                    width += chip.width();
                }
            } else {
                width = chips.get(0).width() + config.getChips().getChipsPaddingLeft() + config.getChips().getChipsPaddingRight();
            }
        }

        return width;
    }

    public <H extends Handler> HandlerRegistration addEventHandler(Class<H> type, H handler) {
        return eventBus.addHandler(type, handler);
    }

    /**
     * Removes the button, panel swipe and game-reset handlers; chip handlers in chipsHandlers stay
     * registered.
     */
    @Override
    public void reset() {
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }

        handlers.clear();
    }

    /**
     * The slice name is the prefix plus the value, so a value of 25 looks up "chip_25".
     */
    public static Slice getChipSlice(int value) {
        return ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_SLICE_PREFIX + value);
    }

    /**
     * Played only from changePanelState; a swipe or a direct expand call makes no sound.
     */
    protected void playExpandSound() {
        GameContext.audio().playImmediately(Sound.PLUS_BUTTON.getId());
    }

    protected void playMinimizeSound() {
        GameContext.audio().playImmediately(Sound.MINUS_BUTTON.getId());
    }
}
