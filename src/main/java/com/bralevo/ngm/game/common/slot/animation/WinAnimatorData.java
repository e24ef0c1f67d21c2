/*
 * Builds the data that a win presentation needs for one spin: for each round win, a payline image
 * with a border rectangle around each winning slot and a win animation per slot. It also builds
 * merged "special" paylines for symbols whose win counts reach a configured minimum, with their
 * own animations. Shared services are fetched from GameContext in the constructor, and the slot
 * cell size is derived from the first reel's view. prepareData must run before the getters carry
 * spin data. It clears and refills the same collections the getters return, so anyone holding them
 * sees each new spin's contents.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.game.widget.slot.winlines.WinRect;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.model.RoundWin;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.Symbol;
import com.bralevo.ngm.game.common.slot.model.SymbolAnimation;
import com.bralevo.ngm.games.common.slot.model.state.GameState;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.ISideButtonsController;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.SoundResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pythagoras.i.IPoint;

public class WinAnimatorData implements IWinAnimatorData {

    /**
     * Reel indexes (slot x values) that are locked. The field is set on each prepareData and is
     * never null afterwards. Winning slots on these reels get a whole-reel border and no animation
     * unless the configuration allows animating locked reels.
     */
    protected Collection<Integer> lockedReels;

    protected ISpinResult spinResult;

    protected IBaseMainView view;

    protected IBottomPanelController bottomPanelController;
    protected ISideButtonsController sideButtonsController;
    protected IReelsController reelsController;

    protected SymbolAnimator symbolAnimator;

    protected SlotGameConfiguration configuration;
    protected WidgetFactory widgetFactory;
    protected GameState gameState;
    protected SoundResolver soundResolver;
    protected IDisplay display;

    /**
     * One entry per round win, in the spin result's round-win order, each combining the line image
     * with its slot borders.
     */
    protected List<MultiLine> paylines;
    /**
     * One merged win per special symbol, ordered by symbol group and then payout id.
     */
    protected List<IRoundWin> specialPaylines;

    /**
     * Holds at most one animation per slot. A later win paying the wild symbol can replace an
     * earlier entry.
     */
    protected Map<Slot, AnimationWidget> winAnimations;
    protected Map<Slot, AnimationWidget> specialAnimations;

    /**
     * Size of one symbol cell in pixels. The height is the reel height divided by the display's
     * row count, so a 600 px reel with 3 rows gives 200, and integer division drops any remainder.
     */
    protected int slotWidth;
    protected int slotHeight;

    public WinAnimatorData(IBaseMainView view,
                           IBottomPanelController bottomPanelController,
                           ISideButtonsController sideButtonsController,
                           IReelsController reelsController,
                           SymbolAnimator symbolAnimator) {

        this.view = view;

        this.bottomPanelController = bottomPanelController;
        this.sideButtonsController = sideButtonsController;
        this.reelsController = reelsController;

        this.symbolAnimator = symbolAnimator;

        // Each service is looked up by key; the casts throw ClassCastException if another type is
        // registered under the key.
        configuration = (SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        widgetFactory = (WidgetFactory) GameContext.get("gameWidgetFactory");
        gameState = (GameState) GameContext.get(CommonConsts.Key.GAME_STATE);
        soundResolver = (SoundResolver) GameContext.get(CommonConsts.Key.SOUND_RESOLVER);
        display = ((SlotEngine) GameContext.get(CommonConsts.Key.ENGINE)).getDisplay();

        paylines = new ArrayList<>();
        specialPaylines = new ArrayList<>();

        winAnimations = new HashMap<>();
        specialAnimations = new HashMap<>();

        // Assumes at least one reel exists and that every reel matches reel 0's size.
        slotWidth = view.reels().get(0).width();
        slotHeight = view.reels().get(0).height() / display.getHeight();
    }

    @Override
    public void prepareData(ISpinResult spinResult) {
        this.spinResult = spinResult;

        // A null result from the controller becomes an empty list, so later contains checks need
        // no null test.
        lockedReels = reelsController.getLockedReels() != null ? reelsController.getLockedReels() : Collections.<Integer>emptyList();

        // Clearing in place rather than reallocating keeps the references previously handed out by
        // the getters valid.
        paylines.clear();
        specialPaylines.clear();

        winAnimations.clear();
        specialAnimations.clear();

        prepareWinAnimation();
        prepareSpecialAnimation();
    }

    protected void prepareWinAnimation() {

        for (int index = 0; index < spinResult.getRoundWins().size(); index++) {
            IRoundWin win = spinResult.getRoundWins().get(index);

            List<Slot> slots = win.getWinningSlots();
            MultiLine paylineImg;
            // Payline numbers are 1-based, so payline 1 maps to index 0 of the configured lines.
            // Wins with no payline, or a number of 0 or less, take the other branch.
            if (win.getPayline() != null && win.getPayline().getNumber() > 0) {
                paylineImg = configuration.getLines().get(win.getPayline().getNumber() - 1);
            } else {
                MultiLine line;
                // Uses line index 15 for its style when more than 15 lines are configured,
                // otherwise index 0.
                if (configuration.getLines().size() > 15) {
                    line = configuration.getLines().get(15);
                } else {
                    line = configuration.getLines().get(0);
                }

                // An empty anonymous MultiLine that only copies thickness, color and gradient, so
                // the win shows borders styled like a line with no line points set here.
                paylineImg = new MultiLine() {
                };
                paylineImg.setThickness(line.getThickness());
                paylineImg.setColor(line.getColor());
                paylineImg.setGradient(line.hasGradient());
            }

            createSymbolAnimations(win, slots);

            MultiLine lineWithBorderWidget = new MultiLine(paylineImg, createLineBorders(slots, paylineImg));

            paylines.add(lineWithBorderWidget);
        }

    }

    /**
     * Chooses one animation per winning slot by the slot's UI symbol id, skipping slots on locked
     * reels unless the configuration animates them.
     */
    protected void createSymbolAnimations(IRoundWin win, List<Slot> slots) {
        for (Slot slot : slots) {
            if (lockedReels.contains(slot.getX()) && !configuration.isAnimateLockedReels()) {
                continue;
            }
            // A slot already animated by an earlier win is skipped, except when this win pays the
            // wild symbol; then the wild win's animation overwrites the entry.
            if (winAnimations.containsKey(slot) && win.getPayout().getSymbolId() != configuration.getWildSymbolId()) {
                continue;
            }
            int uiId = display.getSymbolUIId(slot);
            int payoutId = display.getSymbolPayoutId(slot);

            SymbolAnimation animations = configuration.getSymbolAnimations().get(uiId);
            if (animations != null) {
                String animationId;
                // A wild (by payout id) that helps a non-wild win uses the substitute animation
                // when one exists. The same wild in a win paying the wild symbol gets the normal
                // win animation.
                if (payoutId == configuration.getWildSymbolId() && win.getPayout().getSymbolId() != configuration.getWildSymbolId() && animations.getSubstituteAnimation() != null) {
                    animationId = animations.getSubstituteAnimation();
                } else {
                    animationId = animations.getWinAnimation();
                }
                if (animationId != null) {
                    AnimationWidget animation = symbolAnimator.getSymbolAnimation(uiId, animationId, slot);
                    winAnimations.put(slot, animation);
                }
            }
        }
    }

    /**
     * Returns one rectangle per slot in the same order as the slots.
     */
    protected List<WinRect> createLineBorders(List<Slot> slots, MultiLine paylineImg) {
        List<WinRect> borderWidgets = new ArrayList<>(slots.size());
        for (Slot slot : slots) {
            if (lockedReels.contains(slot.getX()) && !configuration.isAnimateLockedReels()) {
                // Row 0 of the slot's reel is used because the reel border starts at the top of
                // the reel and spans all rows.
                borderWidgets.add(createReelBorder(symbolAnimator.getSlotPos(new Slot(slot.getX(), 0)), paylineImg));
            } else {
                borderWidgets.add(createSymbolBorder(symbolAnimator.getSlotPos(slot), paylineImg));
            }
        }

        return borderWidgets;
    }

    @Override
    public WinRect createSymbolBorder(IPoint pos, MultiLine paylineImg) {
        int x = pos.x() - getView().payLinesPlane().x() - paylineImg.getThickness() / 2;
        int y = pos.y() - getView().payLinesPlane().y();
        int width = slotWidth + paylineImg.getThickness();
        if (paylineImg.getThickness() % 2 == 1) --x;
        return new WinRect(x, y, width, slotHeight);
    }

    /**
     * Same horizontal math as createSymbolBorder, but the height covers every row of the reel:
     * slotHeight times the display's row count.
     */
    protected WinRect createReelBorder(IPoint pos, MultiLine paylineImg) {
        int x = pos.x() - getView().payLinesPlane().x() - paylineImg.getThickness() / 2;
        int y = pos.y() - getView().payLinesPlane().y();
        int width = slotWidth + paylineImg.getThickness();
        if (paylineImg.getThickness() % 2 == 1) --x;
        return new WinRect(x, y, width, slotHeight * display.getHeight());
    }

    protected void prepareSpecialAnimation() {
        createSpecialPaylines();
        createSpecialAnimations();
    }

    /**
     * Groups wins on real paylines by the symbol they pay and merges each group into one win. The
     * TreeMap orders groups by symbol group and breaks ties by payout id.
     */
    protected void createSpecialPaylines() {

        Map<Symbol, List<IRoundWin>> resultMap = new TreeMap<>(new Comparator<Symbol>() {
            @Override
            public int compare(Symbol s1, Symbol s2) {
                int result = s1.getGroup().compareTo(s2.getGroup());
                // group takes priority; payout ID only breaks ties within a group
                if (result == 0) {
                    result = s1.getPayoutId().compareTo(s2.getPayoutId());
                }
                return result;
            }
        });

        for (IRoundWin win : spinResult.getRoundWins()) {
            if (win.getPayline() != null && win.getPayline().getNumber() > 0) {
                int payoutId = win.getPayout().getSymbolId();
                // A null quantity means the symbol has no special combination; otherwise the win's
                // symbol count must reach it. With a minimum of 3, wins of 3 and 4 symbols both
                // join the group.
                Integer quantity = configuration.getSpecSymbolCombinations().get(payoutId);

                if (quantity != null && win.getPayout().getSymbolCount() >= quantity) {
                    Symbol symbol = getSymbol(payoutId);
                    List<IRoundWin> list = resultMap.get(symbol);
                    if (list == null) {
                        list = new ArrayList<>();
                        resultMap.put(symbol, list);
                    }
                    list.add(win);
                }
            }
        }

        for (Symbol symbol : resultMap.keySet()) {
            List<IRoundWin> paylines = resultMap.get(symbol);

            // Union of the group's winning slots in first-seen order without duplicates, leaving
            // out locked-reel slots unless they are animated.
            List<Slot> slots = new ArrayList<>();
            for (IRoundWin win : paylines) {
                for (Slot slot : win.getWinningSlots()) {
                    if (!slots.contains(slot) && (!lockedReels.contains(slot.getX()) || configuration.isAnimateLockedReels())) {
                        slots.add(slot);
                    }
                }
            }

            // The first grouped win's payout stands for the whole group. The merged win has no
            // payline and an amount of 0.
            IRoundWin baseWin = paylines.get(0);
            IRoundWin win = new RoundWin(null, slots, baseWin.getPayout(), 0L);

            specialPaylines.add(win);
        }

    }

    /**
     * Unlike win animations, this prefers the symbol's special animation and falls back to its win
     * animation. It also sets each widget's position to the slot position. A slot shared by two
     * special paylines keeps the later one's animation.
     */
    protected void createSpecialAnimations() {

        for (IRoundWin win : specialPaylines) {
            for (Slot slot : win.getWinningSlots()) {
                int uiId = display.getSymbolUIId(slot);

                SymbolAnimation animations = configuration.getSymbolAnimations().get(uiId);
                if (animations != null) {
                    String specialAnimation;
                    if (animations.getSpecialAnimation() != null) {
                        specialAnimation = animations.getSpecialAnimation();
                    } else {
                        specialAnimation = animations.getWinAnimation();
                    }
                    if (specialAnimation != null) {
                        IPoint slotPos = symbolAnimator.getSlotPos(slot);

                        AnimationWidget animation = symbolAnimator.getSymbolAnimation(uiId, specialAnimation, slot);
                        animation.setPosition(slotPos.x(), slotPos.y());

                        specialAnimations.put(slot, animation);
                    }
                }
            }
        }
    }

    /**
     * Linear search over the configured symbols comparing int values, so distinct Integer
     * instances still match. It returns the first match, or null when no symbol has this payout
     * id.
     */
    protected Symbol getSymbol(Integer payoutId) {
        for (Symbol symbol : configuration.getSymbols().values()) {
            if (symbol.getPayoutId().intValue() == payoutId.intValue()) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * Returns the live map that the next prepareData clears and refills.
     */
    @Override
    public Map<Slot, AnimationWidget> getWinAnimations() {
        return winAnimations;
    }

    @Override
    public Map<Slot, AnimationWidget> getSpecialAnimations() {
        return specialAnimations;
    }

    /**
     * Returns the live list, refilled by each prepareData.
     */
    @Override
    public List<MultiLine> getPaylines() {
        return paylines;
    }

    @Override
    public List<IRoundWin> getSpecialPaylines() {
        return specialPaylines;
    }

    @Override
    public ISpinResult getSpinResult() {
        return spinResult;
    }

    @Override
    public SlotGameConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public GameState getGameState() {
        return gameState;
    }

    @Override
    public IBottomPanelController getBottomPanelController() {
        return bottomPanelController;
    }

    @Override
    public ISideButtonsController getSideButtonsController() {
        return sideButtonsController;
    }

    @Override
    public IReelsController getReelsController() {
        return reelsController;
    }

    @Override
    public SoundResolver getSoundResolver() {
        return soundResolver;
    }

    @Override
    public IBaseMainView getView() {
        return view;
    }

    @Override
    public WidgetFactory getWidgetFactory() {
        return widgetFactory;
    }

    @Override
    public SymbolAnimator getSymbolAnimator() {
        return symbolAnimator;
    }

    @Override
    public IDisplay getDisplay() {
        return display;
    }
}
