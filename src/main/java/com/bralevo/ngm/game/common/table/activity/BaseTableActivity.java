package com.bralevo.ngm.game.common.table.activity;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipRequestData;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipResponseData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.GoogleAnalyticsHelper;
import com.bralevo.game.events.activity.OnLoadHandler;
import com.bralevo.game.events.activity.OnMessageHandler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.HelpPanelHandler;
import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.game.events.game.PaytableHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.HoldHandler;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.web.WebView;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.game.common.core.Analytics;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.DelayedHandler;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.event.UpdateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsInfoEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsUpdateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowSettingsHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.game.common.core.utils.CallbackDelegate;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.UrlParams;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.table.DefaultSettings;
import com.bralevo.ngm.game.common.table.ISettings;
import com.bralevo.ngm.game.common.table.Paytable;
import com.bralevo.ngm.game.common.table.Sound;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.animation.TableAnimator;
import com.bralevo.ngm.game.common.table.event.DragDropHandler;
import com.bralevo.ngm.game.common.table.net.AbstractServerBetLimits;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.ngm.game.common.table.ui.IGroupBetArea;
import com.bralevo.ngm.game.common.table.ui.controller.AbstractChipsPanel;
import com.bralevo.ngm.game.common.table.ui.controller.BottomPanel;
import com.bralevo.ngm.game.common.table.ui.controller.ChipsPanel;
import com.bralevo.ngm.game.common.table.ui.controller.GoldenChipsPanel;
import com.bralevo.ngm.game.common.table.ui.view.IBaseTableView;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.ngm.game.common.table.ui.view.IPaytableView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import com.bralevo.ngm.game.common.table.ui.widget.ChipStack;
import com.bralevo.ngm.game.common.table.ui.widget.GoldenChip;
import com.bralevo.ngm.game.common.table.utils.BetConverter;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ui.device.Orientation;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.Converter;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.storage.Storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

/**
 * BaseActivity keeps common logic for placing bets,
 * common references and methods for example: updateBalance, creating settings instance etc.
 */

public abstract class BaseTableActivity<T extends IBaseTableView>
        extends Scene<T>
        implements
        ResizeScreenHandler,
        PaytableHandler,
        HelpPanelHandler,
        GameResetEvent.Handler,
        CloseSceneEvent.CloseSceneHandler {

    /** storage */
    protected Storage storage = GameContext.storage();

    /** UserContext */
    protected UserContext userContext = (UserContext) GameContext.get("userContext");

    /** TableGameConfiguration */
    protected TableGameConfiguration config = (TableGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);

    /** RemotePlatformMessenger */
    protected RemotePlatformMessenger messenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);

    /** WidgetFactory */
    protected WidgetFactory widgetFactory = (WidgetFactory) GameContext.get("gameWidgetFactory");

    /** event handlers */
    protected List<HandlerRegistration> handlers = new ArrayList<>();

    /** web view showing the help page */
    protected WebView iFrame;

    /** AbstractServerBetLimits - server bet limits for given table */
    protected AbstractServerBetLimits<?> limits = (AbstractServerBetLimits<?>) GameContext.get("limits");

    /** ChipsPanel */
    protected ChipsPanel chipsPanel;

    /** GoldenChipsPanel */
    protected GoldenChipsPanel gChipsPanel;

    /** BottomPanel */
    protected BottomPanel bottomPanel;

    /** ISettings */
    protected ISettings settings;

    /** Paytable */
    protected Paytable paytable;

    /**
     * BaseTableActivity constructor
     * @param view T
     */
    public BaseTableActivity(T view) {
        super(view);

        // These overridable calls run inside the superclass constructor, before any subclass field
        // initializers. The engine is stored in GameContext first because the panels and configure
        // steps below use getTableEngine.
        GameContext.set(CommonConsts.Key.ENGINE, getTableEngine());

        // Panels and controllers must exist before configureView, which links the panels and adds
        // listeners to them. They must also exist before updateGoldenChips, which reads
        // bottomPanel and gChipsPanel.
        chipsPanel = createChipsPanel();
        gChipsPanel = createGoldenChipsPanel();
        bottomPanel = createBottomPanel();

        settings = createSettingsController();
        paytable = createPaytableController();

        configureView();
        configurePlatform();
        configureLogic();
        configureLimits();
        updateGoldenChips();
    }


    // ------------------------------------------- Scene overrides ------------------------------------------- //

    @Override
    public void init() {
        GameContext.loadingScreen().hide();
    }

    @Override
    public void show() {
        super.show();
        // Tells the platform the game scene is active; hideHelpPanel sends the same.
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
    }

    @Override
    public void hide() {
        // The view and the limit-select widgets are checked before hiding, since any of them may
        // be null.
        if (view != null) {
            if (view.selectLimitsPanel() != null)
                view.selectLimitsPanel().setVisible(false);
            if (view.selectLimitTable() != null)
                view.selectLimitTable().hideTable();
        }
        super.hide();
    }

    // ------------------------------------------- GETTERS ------------------------------------------- //

    /**
     * Returns the chip that is currently selected.
     * @return Chip
     */
    public Chip getChip() {
        // A regular chip wins; the golden panel is asked only when no regular chip is selected.
        Chip chip = chipsPanel.getChip();
        if (chip == null) {
            chip = gChipsPanel.getChip();
        }
        return chip;
    }

    /**
     * Returns the associated table engine.
     * @return TableEngine
     */
    protected abstract TableEngine getTableEngine();

    /**
     * Returns the associated table animations.
     * @return TableAnimator
     */
    protected abstract TableAnimator getAnimator();

    // ------------------------------------------- General User actions handlers ------------------------------------------- //

    /**
     * Puts selected chip(s) on the bet area specified.
     *
     * @param bet - BetArea
     * @param chip - Chip
     * @param animate - if chip animation needs to be performed
     * @param complete - Callback (Collection BetArea)
     */
    protected void placeBet(final BetArea bet, final Chip chip, boolean animate,
                            Callback<Collection<BetArea>> complete) {
        // Both panels collapse, and bets stay disabled until the increase ends; onSuccess and
        // onFailure re-enable them.
        chipsPanel.minimize();
        gChipsPanel.minimize();
        enableBets(false);
        // The sound is chosen before the bet is increased, because the area's emptiness changes
        // afterwards.
        final String sound = bet.isEmpty() ? Sound.CHIP_ON_TABLE.getId() : Sound.CHIP_ON_CHIP.getId();

        increaseBets(Arrays.asList(bet), new Converter<BetArea, Integer>() {

            @Override
            public Integer convert(BetArea data) {
                return chip.getValue();
            }
        }, new Converter<BetArea, Integer>() {

            @Override
            public Integer convert(BetArea data) {
                // A golden chip adds to the total bet but not to the regular bet, and travels as a
                // one-item golden list. A golden chip of 500 gives total 500, regular 0 and golden
                // [500].
                return chip instanceof GoldenChip ? 0 : chip.getValue();
            }
        }, new Converter<BetArea, List<Integer>>() {

            @Override
            public List<Integer> convert(BetArea data) {
                return chip instanceof GoldenChip ? Arrays.asList(chip.getValue()) : Collections.<Integer>emptyList();
            }
        }, animate, new CallbackDelegate<Collection<BetArea>>(complete) {

            @Override
            public void onSuccess(Collection<BetArea> result) {
                GameContext.audio().playNonStack(sound);
                enableBets(true);
                showBetButtons();
                super.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable cause) {
                enableBets(true);
                super.onFailure(cause);
            }
        });
    }

    /**
     * Puts selected chip(s) on the bet area specified.
     *
     * @param bet - BetArea
     * @param chip - Chip
     * @param animate - if chip animation needs to be performed
     */
    protected void placeBet(final BetArea bet, final Chip chip, boolean animate) {
        placeBet(bet, chip, animate, null);
    }

    /**
     * Clear the bet in the dedicated area.
     * @param bet - BetArea
     */
    protected void clearBet(final BetArea bet) {
        // An empty area is ignored.
        if (!bet.isEmpty()) {
            String msg = CommonUtils.getText("clear_bet_confirm");
            if (msg != null) {
                view.messageBox().confirm(msg, new ClickHandler() {

                    @Override
                    public void onClick() {
                        performClearBet(Arrays.asList(bet));
                    }
                }, null);
            }
            else {
                // With no confirmation text, the bet is cleared immediately.
                performClearBet(Arrays.asList(bet));
            }
        }
    }

    /**
     * Clears all table bets
     */
    public void clearBets() {
        performClearBet(getTableEngine().getNonEmptyBets());
    }

    /**
     * Clear the bets on the board with animation.
     * Cleared chips move back towards the chips panel
     * and their amount is subtracted from the bottom panel bet.
     * @param bets - List of BetArea
     */
    protected void performClearBet(List<BetArea> bets) {
        if (!bets.isEmpty()) {
            enableButtons(false);
            chipsPanel.minimize();
            gChipsPanel.minimize();
            final Map<Integer, Integer> goldenChips = new HashMap<>();
            // The count equals the number of bets. run() is called once per bet and once more
            // after the loop. Changing either side shifts when onFinish fires, so keep them in
            // step with makeBets.
            DelayedHandler endHandler = new DelayedHandler(bets.size()) {

                @Override
                public void onFinish() {
                    gChipsPanel.add(goldenChips);
                    updateGoldenChips();
                    getTableEngine().showLastBets();
                    showBetButtons();
                }
            };
            int regular = 0;
            int total = 0;
            for (final BetArea bet : bets) {
                regular += bet.getChips().getRegularValue();
                total += bet.getChips().getValue();
                // Golden chips from all cleared areas are grouped by value into one map. They go
                // back to the golden panel only in onFinish.
                GoldenChipsPanel.groupChips(bet.getChips().getGoldenChips(), goldenChips);
                if (settings.isTurbo()) {
                    endHandler.run();
                }
                else {
                    // animateBet reads the area's top chip and its position, so it must run before
                    // clearBet empties the area.
                    animateBet(bet, null, null, true, endHandler);
                }
                bet.clearBet();
            }
            // The deltas are negative because the cleared amounts are removed. Clearing 300 in
            // regular chips plus one 100 golden chip gives regular -300 and total -400.
            updateBottomPanel(-regular, -total);
            endHandler.run();
        }
    }

    /**
     * Rebet action places the last bets again
     * (moves chips from chips panel to their appropriate places on the table).
     * @param deal - boolean
     */
    public void rebet(boolean deal) {
        rebet(deal, null);
    }

    /**
     * Rebet action places the last bets again
     * (moves chips from chips panel to their appropriate places on the table).
     *
     * @param deal - if action should lead to deal afterwards
     * @param complete when increase bets finished
     */
    public void rebet(final boolean deal, final Callback<Collection<BetArea>> complete) {
        chipsPanel.minimize();
        gChipsPanel.minimize();
        enableBets(false);
        // Areas for which LAST_TOTAL gives 0 are skipped in increaseBets.
        increaseBets(getTableEngine().getBets(),
                BetConverter.LAST_TOTAL,
                BetConverter.LAST_REGULAR,
                BetConverter.LAST_GOLDEN, true, new CallbackDelegate<Collection<BetArea>>(complete) {

                    @Override
                    public void onSuccess(Collection<BetArea> bets) {
                        GameContext.audio().playNonStack(Sound.CHIP_ON_CHIP.getId());
                        // When deal is requested, deal() takes over the buttons; otherwise bets
                        // are re-enabled here.
                        if (deal) {
                            deal();
                        }
                        else {
                            enableBets(true);
                            showBetButtons();
                        }
                        super.onSuccess(bets);
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        enableBets(true);
                        Logger.info("[BaseTableActivity] Cannot perform rebet action");
                        super.onFailure(cause);
                    }
                });
    }

    /**
     * The double action places a stack of chips on top of the previous state of each bet
     * (doubling each bet if has at least one chip).
     *
     * @see #increaseBets(java.util.Collection, Converter, Converter, Converter, boolean, Callback)
     * @param deal - if action should lead to deal afterwards
     */
    public void doubleBets(boolean deal) {
        doubleBets(deal, null);
    }

    /**
     * The double action places a stack of chips on top of the previous state of each bet
     * (doubling each bet if has at least one chip).
     *
     * @see #increaseBets(java.util.Collection, Converter, Converter, Converter, boolean, Callback)
     *
     * @param deal - if action should lead to deal afterwards
     * @param complete when increase bets finished
     */
    public void doubleBets(boolean deal, Callback<Collection<BetArea>> complete) {
        chipsPanel.minimize();
        gChipsPanel.minimize();

        increaseBets(getTableEngine().getBets(),
                BetConverter.CURRENT_TOTAL,
                BetConverter.CURRENT_REGULAR,
                BetConverter.CURRENT_GOLDEN, true, new CallbackDelegate<Collection<BetArea>>(complete) {

            @Override
            public void onSuccess(Collection<BetArea> bets) {
                GameContext.audio().playNonStack(Sound.CHIP_ON_CHIP.getId());
                if (deal) {
                    deal();
                }
                else {
                    showBetButtons();
                }
                super.onSuccess(bets);
            }

            @Override
            public void onFailure(Throwable cause) {
                Logger.info("[BaseTableActivity] Cannot perform double action");
                super.onFailure(cause);
            }
        });
    }

    // ------------------------------------------- Server request handlers ------------------------------------------- //

    /**
     * Deals table bets.
     */
    public void deal() {
        chipsPanel.minimize();
        gChipsPanel.minimize();

        if (!getTableEngine().hasBets()) {
            String msg = CommonUtils.getText("empty_bet");

            if (msg != null) {
                messenger.sendInfoMessageRequest(msg, new IMessageCallback<String>() {

                    @Override
                    public void done(String response) {
                        // With no bets at all, every area is highlighted once the platform message
                        // is acknowledged.
                        for (BetArea bet : getTableEngine().getBets()) {
                            getAnimator().highlightBet(bet);
                        }
                    }
                });
            }
            else {
                // With no localized text, the areas are highlighted at once and no message is
                // sent.
                for (BetArea bet : getTableEngine().getBets()) {
                    getAnimator().highlightBet(bet);
                }
            }
        }
        else if (getTableEngine().isLowBet()) {
            messenger.sendInfoMessageRequest(CommonUtils.getText("limit_is_too_low_msg"), new IMessageCallback<String>() {

                @Override
                public void done(String response) {
                    for (BetArea bet : getTableEngine().getBets()) {
                        // Only areas holding a bet below their own minimum are highlighted; empty
                        // areas (value 0) are left alone. With a minimum of 100, a bet of 50 is
                        // highlighted.
                        if (bet.getValue() > 0 && bet.getValue() < bet.getLimits().getMin()) {
                            getAnimator().highlightBet(bet);
                        }
                    }
                }
            });
        }
        else {
            // Only the regular part is charged. Golden chips add to the total bet but never to the
            // regular bet, so 500 in regular chips plus a 100 golden chip charges 500.
            messenger.changeBalance(-bottomPanel.getRegularBet(), new com.bralevo.ngm.game.common.core.Callback<Boolean>() {

                @Override
                public void done(Boolean success) {
                    if (success) {
                        hideButtons();
                        enableBets(false);
                        chipsPanel.hide();
                        gChipsPanel.hide();

                        messenger.sendGameBusyRequest(true);

                        // The local balance drops by the same amount passed to changeBalance.
                        // cancelDealing adds back bottomPanel.getRegularBet(), so the regular bet
                        // must not change between deal and a failed startDealing.
                        userContext.getBalance().add(-bottomPanel.getRegularBet());
                        GameContext.eventBus().fireEvent(new UpdateBalanceEvent(true));

                        startDealing(new ResultCallback<Object>() {

                            @Override
                            public void done(Object t) {
                                // Golden chips were used only when total and regular bet differ,
                                // and only then is the panel's remaining golden chip set sent.
                                if (bottomPanel.getTotalBet() != bottomPanel.getRegularBet()) {
                                    messenger.setGoldenChips(gChipsPanel.getGoldenChips());
                                }
                                // Bets are saved only once dealing has succeeded.
                                getTableEngine().saveBets();
                            }

                            @Override
                            public void error() {
                                cancelDealing();
                            }
                        });
                    }
                    else {
                        Logger.error("[BaseTableActivity] Cannot start next round, loss limits exceeded");
                    }
                }
            });
        }
    }

    /**
     * Called when dealing fails.
     * Sets balance to the state before deal and re-enables the bet buttons, chips panels and bet areas
     * which were disabled while the deal was processed.
     */
    protected void cancelDealing() {
        // This restores exactly the amount deal took from the local balance.
        userContext.getBalance().add(bottomPanel.getRegularBet());
        GameContext.eventBus().fireEvent(new UpdateBalanceEvent());
        messenger.sendGameBusyRequest(false);
        messenger.animationFinished();
        chipsPanel.show();
        // The golden panel is shown again only when it still has chips.
        if (!gChipsPanel.isEmpty()) {
            gChipsPanel.show();
        }
        enableBets(true);
        showBetButtons();
    }

    /**
     * Performs regular round ending action.
     */
    protected void endRound() {
        messenger.sendGameBusyRequest(false);
        messenger.animationFinished();

        // When the win panel is visible, the win is zeroed only after hide completes.
        if (bottomPanel.getWinPanel().isVisible()) {
            bottomPanel.getWinPanel().hide(new Runnable() {

                @Override
                public void run() {
                    bottomPanel.getWinPanel().setTotalWin(0);
                }
            });
        }
        else {
            bottomPanel.getWinPanel().setTotalWin(0);
        }

        // Both bets are zeroed before updateGoldenChips, whose handler applies counts only while
        // total equals regular bet.
        bottomPanel.setRegularBet(0);
        bottomPanel.setTotalBet(0);

        chipsPanel.show();
        updateGoldenChips();
        getTableEngine().showLastBets();
        enableBets(true);
        showBetButtons();
    }

    // ------------------------------------------- Bets checking ------------------------------------------- //

    /**
     * Checks if balance is enough to deal the new bet.
     * @param bet - BetArea
     * @param chip - Chip
     * @return boolean (true if player has enough credit (enough money on balance))
     */
    protected boolean checkBalance(BetArea bet, Chip chip) {
        // Golden chips always pass. Regular chips are checked against the current total bet plus
        // the chip value.
        return chip instanceof GoldenChip ||
                getTableEngine().checkBalance(bottomPanel.getTotalBet() + chip.getValue());
    }

    /**
     * Checks if bet amount has not exceeded max limit for the given bet area.
     * @param bet - BetArea
     * @param chip - value to add to the bet
     * @return boolean (true if the current bet amount dose not exceed bet limit for the given bet area )
     */
    protected boolean checkMaxBet(BetArea bet, int chip) {
        boolean result = false;
        // A max of 0 or less means there is no upper limit. With max 1000, a current 800 and a
        // chip of 300, the result is 1100, so the bet is refused with a message showing the
        // formatted max.
        if (bet.getLimits().getMax() > 0 && bet.getValue() + chip > bet.getLimits().getMax()) {
            String maxBet = userContext.getMoneyFormatter().formatAmount(bet.getLimits().getMax());
            messenger.sendInfoMessageRequest(CommonUtils.getText("limit_exceeded_msg", maxBet), null);
        }
        else {
            result = true;
        }
        return result;
    }

    /**
     * Checks if bet amount (increased by the given value) has not exceeded max limit for all of the given bets.
     *
     * @param bets -
     * @param valueConverter -
     * @return boolean (true if the current bet amount dose not exceed bet limit for each of the given bets)
     */
    protected boolean checkMaxBets(Collection<BetArea> bets, Converter<BetArea, Integer> valueConverter) {
        // The loop stops at the first area over its limit, so at most one limit message is sent.
        // An empty collection passes.
        for (BetArea bet : bets) {
            if (!checkMaxBet(bet, valueConverter.convert(bet))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Method checks if a bet amount has not exceeded max limit for given bet area and if player has enough credit.
     * @param bet - BetArea
     * @param chip - Chip
     * @return boolean
     */
    protected boolean checkBet(BetArea bet, Chip chip) {
        return checkBalance(bet, chip) && checkMaxBet(bet, chip.getValue());
    }

    /**
     * Checks if golden chips necessary to make bet are available in the chips panel.
     * @param goldenChips - Map (golden chip value to quantity)
     * @return boolean
     */
    protected boolean checkGoldenChips(Map<Integer, Integer> goldenChips) {
        // Every required value must exist in the golden panel with at least the required amount.
        // An empty map passes.
        for (Integer chipValue : goldenChips.keySet()) {
            GoldenChip chip = gChipsPanel.getChip(chipValue);
            if (chip == null || chip.getAmount() < goldenChips.get(chipValue)) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------- Bet making ------------------------------------------- //

    /**
     * Method increases the amount of every provided bet with specific converter params.
     *
     * Only bets for which the converted total value is not 0 are increased;
     * the rest are left untouched.
     *
     * If resulting sum of regular chips for all bets is larger than can player afford, callback failure
     * is called without making any bets.
     *
     * If the golden chips are not available, the player is asked to make the bets with regular chips instead;
     * declining the proposal calls callback failure without making bets or withdrawing any chips.
     *
     * @param origBets -
     * @param totalConverter -
     * @param regularConverter -
     * @param goldenConverter -
     * @param animate -
     * @param callback -
     */
    protected void increaseBets(Collection<BetArea> origBets,
                                Converter<BetArea, Integer> totalConverter,
                                Converter<BetArea, Integer> regularConverter,
                                Converter<BetArea, List<Integer>> goldenConverter,
                                boolean animate, Callback<Collection<BetArea>> callback)
    {
        // Group areas are replaced by their member bets, so converters, limit checks and makeBets
        // all work on single areas.
        List<BetArea> bets = new ArrayList<>();
        for (BetArea bet : origBets) {
            if (bet instanceof IGroupBetArea) {
                bets.addAll(((IGroupBetArea) bet).getBets());
            }
            else {
                bets.add(bet);
            }
        }

        List<BetArea> result = new ArrayList<>();
        int totalValue = 0;
        int regularValue = 0;
        Map<Integer, Integer> goldenChips = new HashMap<>();
        for (BetArea bet : bets) {
            int total = totalConverter.convert(bet);
            // Areas whose converted total is 0 are skipped entirely: they are neither checked,
            // counted nor passed to makeBets.
            if (total != 0) {
                result.add(bet);
                totalValue += total;
                regularValue += regularConverter.convert(bet);
                GoldenChipsPanel.groupChips(goldenConverter.convert(bet), goldenChips);
            }
        }

        // Balance is checked against the regular part only, since golden chips are not charged. On
        // failure, bets, bottom panel and golden panel stay unchanged, and the callback gets a
        // null cause.
        if (!getTableEngine().checkBalance(bottomPanel.getRegularBet() + regularValue)) {
            callback.onFailure(null);
        }
        else if (!checkGoldenChips(goldenChips)) {
            // Some required golden chips are missing, so the player may place the whole total as
            // regular chips instead. Accepting rechecks balance and max limits against the total,
            // adds the total to both sums, and uses totalConverter as the regular amount with no
            // golden chips. For example, 200 regular plus a 100 golden chip becomes 300 regular.
            final int totalBet = totalValue;
            view.messageBox().confirm(CommonUtils.getText("no_suitable_gc"), new ClickHandler() {

                @Override
                public void onClick() {
                    if (getTableEngine().checkBalance(bottomPanel.getRegularBet() + totalBet) && checkMaxBets(result, totalConverter)) {
                        updateBottomPanel(totalBet, totalBet);
                        makeBets(result, totalConverter, BetConverter.EMPTY_GOLDEN, animate, callback);
                    }
                    else {
                        callback.onFailure(null);
                    }
                }
            }, new ClickHandler() {

                @Override
                public void onClick() {
                    callback.onFailure(null);
                }
            });
        }
        else if (checkMaxBets(result, totalConverter)) {
            // The bottom panel is updated before chips are added, so its sums already include this
            // increase when the callback runs.
            updateBottomPanel(regularValue, totalValue);
            makeBets(result, regularConverter, goldenConverter, animate, callback);
            // Golden chips are withdrawn only on this path, after makeBets has put them on the
            // areas. No failure path withdraws anything.
            gChipsPanel.withdraw(goldenChips);
        }
        else {
            callback.onFailure(null);
        }
    }

    /**
     * Method make real bets with specified amount of regular and golden chips.
     *
     * Make bet also includes bet animation process but it is a non-blocking process, so
     * actually every bet will be done almost momentary.
     *
     * @param bets -
     * @param regularConverter -
     * @param goldenConverter -
     * @param animate -
     * @param callback -
     */
    protected void makeBets(final Collection<BetArea> bets,
                         Converter<BetArea, Integer> regularConverter,
                         Converter<BetArea, List<Integer>> goldenConverter,
                         boolean animate, final Callback<Collection<BetArea>> callback) {
        enableButtons(false);
        getTableEngine().hideLastBets();

        // The count is one less than the number of bets, and each bet's betAction calls run()
        // once. performClearBet pairs counts and runs the same way: a count of n, n runs in the
        // loop and one after it. With an empty collection the count is -1 and run() is never
        // called from here.
        final DelayedHandler finishHandler = new DelayedHandler(bets.size() - 1) {

            @Override
            public void onFinish() {
                callback.onSuccess(bets);
            }
        };

        for (final BetArea bet : bets) {

            int regular = regularConverter.convert(bet);
            List<Integer> golden = goldenConverter.convert(bet);
            // Chips enter the bet model at once. The area is redrawn by updateBet only when
            // betAction runs, after any animation.
            bet.getChips().addRegular(regular, false);
            bet.getChips().addGoldenChips(golden, false);
            for (Integer integer : golden) {
                Analytics.log("Golden Chip", "Bet", integer / 100f);
            }

            Runnable betAction = new Runnable()
            {

                @Override
                public void run() {
                    updateBet(bet);
                    finishHandler.run();
                }
            };

            // Turbo mode skips the animation even when animate is true.
            if (animate && !settings.isTurbo()) {
                // The temporary stack holds only the added amount, so the flying chip is the top
                // chip of this increase, not of the whole bet.
                ChipStack stack = new ChipStack();
                stack.setRegularValue(regular, false);
                stack.setGoldenChips(golden, false);
                animateBet(bet, null, stack.getTopChip(), false, betAction);
            }
            else {
                betAction.run();
            }
        }
    }

    /**
     * Handles bet animations.
     * Performs chip move animation from chips panel to the appropriate place on the table,
     * or back from the table to the chips panel when clearing.
     *
     * @param bet - BetArea
     * @param fromChip - Widget (chip animation will be started from that chip widget (i.e. chip on that widget moves) if specified)
     * @param animated - Widget (this widget will be used as animated object - actually copied)
     * @param clear - if true then animation direction would be reverted (from table to chips panel)
     * @param betAction - Runnable (action, that will be performed after animation ends)
     */
    protected void animateBet(BetArea bet, Widget fromChip, Widget animated, boolean clear, Runnable betAction) {
        // Without fromChip, the selected chip is the start point. Without animated, the area's own
        // top chip is animated.
        Widget widget = fromChip == null ? getChip() : fromChip;
        Widget animatedWidget = animated == null ? bet.getChips().getTopChip() : animated;
        IPoint fromPos = widget.localToScene(new Point(0, 0));
        IPoint toPos = bet.getChips().getTopChipPosition();
        float fromScale = config.getChips().getDefaultChipScale();
        float toScale = config.getChips().getPlacedChipScale();
        // When clearing, the points and scales are swapped, so the chip moves from the table back
        // to the panel, from placed scale to default scale.
        getAnimator().moveChip(clear ? toPos : fromPos, clear ? fromPos : toPos, animatedWidget,
                clear ? toScale : fromScale,
                clear ? fromScale : toScale, betAction);
    }

    protected void updateBet(BetArea bet) {
        bet.update();
        if (bet.getView().getHighlight() != null) {
            // The highlight shows only on empty areas.
            bet.getView().getHighlight().setVisible(bet.isEmpty());
        }
    }

    protected void updateBottomPanel(int regular, int total) {
        bottomPanel.setRegularBet(bottomPanel.getRegularBet() + regular);
        bottomPanel.setTotalBet(bottomPanel.getTotalBet() + total);
    }

    // ------------------------------------------- Buttons and chips ------------------------------------------- //

    protected void enableButtons(boolean enable) {
        for (ButtonWidget button : view.buttons()) {
            button.setEnabled(enable);
        }
    }

    protected void hideButtons() {
        for (ButtonWidget widget : view.buttons()) {
            widget.setVisible(false);
        }
    }

    protected void showBetButtons() {
        hideButtons();
        enableButtons(true);

        // Current bets show deal and clear. Otherwise, last bets show rebet and rebet-and-deal.
        // Otherwise only deal is shown, and pressing it reports an empty bet.
        if (getTableEngine().hasBets()) {
            view.dealButton().setVisible(true);
            view.clearButton().setVisible(true);
        }
        else if (getTableEngine().hasLastBets()) {
            view.rebetButton().setVisible(true);
            view.rebetDealButton().setVisible(true);
        }
        else {
            view.dealButton().setVisible(true);
        }
    }

    /**
     * Hides visible buttons that overlap the area covered by the expanded chips panels.
     */
    protected void updateRoundButtons() {
        // Growth of the regular panel beyond its chips area, plus the golden panel width, gives
        // the span the expanded panels cover. A width of 600 over a 200-wide area with ratio 0.5
        // gives sizeDiff 400 and posDiff 200.
        int sizeDiff = chipsPanel.getWidth() - chipsPanel.getChipsPanel().width();
        int posDiff = (int) (sizeDiff * config.getChips().getChipsPanelShiftRatio());
        int gSize = gChipsPanel.getWidth();
        // An empty golden panel (width 0) adds no shift.
        int gPosDiff = gSize == 0 ? 0 : (int) ((gSize - gChipsPanel.getChipsPanel().width()) * config.getChips().getChipsPanelShiftRatio());
        float[] buf = new float[2];
        chipsPanel.getChipsPanel().localToScene(0f, 0f, buf);
        int leftX = (int) buf[0] - posDiff - gPosDiff;
        gChipsPanel.getChipsPanel().localToScene(0f, 0f, buf);
        int rightX = (int) buf[0] + sizeDiff - posDiff - gPosDiff + gSize;
        for (ButtonWidget button : view.buttons()) {
            if (button.isVisible()) {
                button.localToScene(0f, 0f, buf);
                // Any visible button overlapping the span is hidden, even partly.
                if (buf[0] + button.width() > leftX && buf[0] < rightX) {
                    button.setVisible(false);
                }
            }
        }
    }

    protected void enableBets(boolean enable) {
        for (BetArea bet : getTableEngine().getBets()) {
            bet.setEnabled(enable);
        }
    }

    public void updateGoldenChips() {
        messenger.getGoldenChips(new Handler<Map<Integer, Integer>>() {

            @Override
            public void handle(Map<Integer, Integer> goldenChips) {
                updateGoldenChips(goldenChips);
            }
        });
    }

    public void updateGoldenChips(Map<Integer, Integer> goldenChips) {
        // Platform counts are applied only while no golden chip is on the table (total equals
        // regular bet). Otherwise the panel keeps the counts already reduced by withdraw in
        // increaseBets.
        if (bottomPanel.getTotalBet() == bottomPanel.getRegularBet()) {
            gChipsPanel.updateChips(goldenChips);
            // The golden panel is shown only together with the regular chips panel, and only when
            // it holds chips.
            if (chipsPanel.isVisible() && !gChipsPanel.isEmpty()) {
                gChipsPanel.show();
            }
        }
    }

    // ------------------------------------------- Settings ------------------------------------------- //

    public void saveItem(String key, String value) {
        String s = updateStorageKey(key);
        if (s != null) {
            storage.setItem(s, value);
        }
    }

    public String getItem(String key) {
        String s = updateStorageKey(key);
        return s != null ? storage.getItem(s) : null;
    }

    protected String updateStorageKey(String key) {

        // Keys are scoped per user and game: user "u1", game "g1" and key "sound" give
        // "u1_g1_sound". Without a user name nothing is stored, and getItem returns null.
        return userContext.getLoginData().getUserName() != null
                ? userContext.getLoginData().getUserName() + "_" + userContext.getGameData().getGameCode() + "_" + key
                : null;
    }

    // ------------------------------------------- Configuration ------------------------------------------- //

    /**
     * Configures view handlers which are default for every extending classes.
     */
    protected void configureView() {
        handlers.add(view.dealButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                Analytics.log("Spin", "Click", bottomPanel.getTotalBet() / 100f);
                deal();
            }
        }));

        handlers.add(view.clearButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                clearBets();
            }
        }));

        handlers.add(view.rebetButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                rebet(false);
            }
        }));

        handlers.add(view.rebetDealButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                rebet(true);
            }
        }));

        for (final BetArea bet : getTableEngine().getBets()) {

            handlers.add(bet.getView().getArea().addClickHandler(new ClickHandler() {

                @Override
                public void onClick() {
                    // The chip is read at click time, so later selection changes apply to later
                    // clicks.
                    placeBet(bet, getChip(), true);
                }
            }));

            // Hold-to-clear is installed only for a positive delay.
            if (config.getChips().getHoldDelay() > 0) {
                bet.getView().getArea().setHoldHandler(new HoldHandler() {

                    @Override
                    public void onHold() {
                        clearBet(bet);
                    }
                }, config.getChips().getHoldDelay());
            }
        }

        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, this));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));

        // Popup select limit events

        handlers.add(view.cancelButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                GameContext.audio().playNonStack(Sound.BUTTON_SOUND.getId());
                messenger.sendGoToPageRequest("lobby");
            }
        }));

        handlers.add(view.joinButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                GameContext.audio().playNonStack(Sound.BUTTON_SOUND.getId());
                view.selectLimitsPanel().setVisible(false);
                // The selected row is read before the table is hidden.
                limits.setCurrentLimitsIndex(view.selectLimitTable().getSelectedRowIndex());
                view.selectLimitTable().hideTable();
                GameContext.eventBus().fireEvent(new SwitchGameModeEvent(userContext.getGameMode()));
            }
        }));
        view.selectLimitsPanel().setPropagative(false);

        linkChipPanels(chipsPanel, gChipsPanel);
        linkChipPanels(gChipsPanel, chipsPanel);

        gChipsPanel.emptyProperty().addListener(new InvalidationListener<BooleanProperty>()
        {

            @Override
            public void invalidated(BooleanProperty property) {
                // When the golden panel runs empty, a regular chip is selected so some chip stays
                // selected.
                if (property.getValue()) {
                    chipsPanel.selectDefaultChip();
                }
            }
        });

        chipsPanel.sizeProperty().addListener(new ChipPanelSizeListener(false));
        gChipsPanel.sizeProperty().addListener(new ChipPanelSizeListener(true));

        UpdateEvent.Handler chipsUpdateHandler = new UpdateEvent.Handler()
        {

            @Override
            public void handle(UpdateEvent event) {
                // With both panels collapsed, the normal button set is shown; otherwise only
                // buttons under the expanded panels are hidden.
                if (!chipsPanel.isExpanded() && !gChipsPanel.isExpanded()) {
                    showBetButtons();
                }
                else {
                    updateRoundButtons();
                }
            }
        };

        chipsPanel.addEventHandler(UpdateEvent.Handler.class, chipsUpdateHandler);
        gChipsPanel.addEventHandler(UpdateEvent.Handler.class, chipsUpdateHandler);

        view.gcPopup().setPropagative(false);
        view.gcInfo().setPropagative(false);
        handlers.add(view.gcPopupCloseButton().addClickHandler(new ClickHandler()
        {

            @Override
            public void onClick() {
                showGCPopup(false);
            }
        }));
        handlers.add(view.gcPopupInfoButton().addClickHandler(new ClickHandler()
        {

            @Override
            public void onClick() {
                showGCPopup(false);
                showGCInfo(true);
            }
        }));
        handlers.add(view.gcInfoCloseButton().addClickHandler(new ClickHandler()
        {

            @Override
            public void onClick() {
                showGCInfo(false);
            }
        }));
    }

    /**
     * Links two panels for mutual exclusive behaviour.
     *E.g. when one panel is expanded - another should be minimized.
     *
     * @param master AbstractChipsPanel
     * @param slave AbstractChipsPanel
     */
    protected void linkChipPanels(final AbstractChipsPanel master, final AbstractChipsPanel slave) {
        master.getSelectedIndexProperty().addListener(new InvalidationListener<IntegerProperty>()
        {

            @Override
            public void invalidated(IntegerProperty property) {
                // -1 means no selection. Only a real selection clears the other panel, so the -1
                // written into the slave does not bounce back to the master. Linking both ways
                // leaves at most one chip selected across both panels.
                if (property.getValue() != -1) {
                    slave.setSelectedIndex(-1);
                }
            }
        });

        master.expandedProperty().addListener(new InvalidationListener<BooleanProperty>()
        {

            @Override
            public void invalidated(BooleanProperty property) {
                // Only expanding minimizes the other panel; collapsing does nothing.
                if (property.getValue()) {
                    slave.minimize();
                }
            }
        });
    }

    /**
     * Configures basic Platform events:
     * ShowPaytable, CloseScene, Help, Show settings, Insufficient balance, Golden chips.
     */
    protected void configurePlatform() {
        handlers.add(GameContext.eventBus().addHandler(PaytableHandler.class, this));
        handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
        // The help handler is registered only when help is enabled.
        if (config.isHelpEnabled()) {
            handlers.add(GameContext.eventBus().addHandler(HelpPanelHandler.class, this));
        }
        if (config.isSettingsEnabled()) {
            handlers.add(GameContext.eventBus().addHandler(ShowSettingsHandler.class, new ShowSettingsHandler() {

                @Override
                public void handle() {
                    settings.show();
                }
            }));
        }
        handlers.add(GameContext.eventBus().addHandler(InsufficientBalanceHandler.class,
                                                       new InsufficientBalanceHandler()
                                                       {
                                                           @Override
                                                           public void insufficientBalance(long bet) {
                                                               messenger.sendInsufficientBalanceRequest(bet);
                                                           }
                                                       }
        ));
        handlers.add(GameContext.eventBus().addHandler(GoldenChipsInfoEvent.Handler.class,
                new GoldenChipsInfoEvent.Handler()
        {

            @Override
            public void handle(GoldenChipsInfoEvent event) {
                showGCPopup(true);
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(GoldenChipsUpdateEvent.Handler.class,
                new GoldenChipsUpdateEvent.Handler()
        {

            @Override
            public void handle(GoldenChipsUpdateEvent event) {
                updateGoldenChips(event.getGoldenChips());
            }
        }));
    }

    /**
     * Configures basic game logic events like Balance update.
     */
    protected void configureLogic() {
        handlers.add(GameContext.eventBus().addHandler(UpdateBalanceEvent.Handler.class, new UpdateBalanceEvent.Handler() {

            @Override
            public void handle(UpdateBalanceEvent event) {
                updateBalance(event.isSpin());
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(DragDropHandler.class, getDragDropHandler()));
    }

    /**
     * Creates the DragDropHandler that places dropped chips on the table.
     * @return DragDropHandler
     */
    protected DragDropHandler getDragDropHandler() {
        return new DragDropHandler() {

            @Override
            public void startDrag(Object dragItem) {
                enableButtons(false);
            }

            @Override
            public void move(Object dragItem, InteractionEvent event) {
            }

            @Override
            public void drop(Object dragItem, InteractionEvent event) {
                // Buttons are re-enabled on every drop, even when no area is hit.
                enableButtons(true);
                BetArea target = null;
                for (BetArea betArea : getTableEngine().getBets()) {
                    if (betArea.getView().getArea().hitTest(event)) {
                        target = betArea;
                        break;
                    }
                }

                // The first area hit wins, and the dropped chip is placed without animation.
                if (target != null && dragItem != null && dragItem instanceof Chip) {
                    placeBet(target, (Chip) dragItem, false);
                }
            }
        };
    }

    /**
     * Configures table limits.
     */
    protected abstract void configureLimits();

    // ------------------------------------------- Common methods ------------------------------------------- //

    protected void updateBalance(boolean spinAction) {
        messenger.sendSetBalanceRequest(userContext.getBalance().getAmount(), spinAction);
    }

    protected void showGCPopup(boolean show) {
        // Platform UI elements are disabled while the popup is shown and re-enabled when it is
        // hidden.
        messenger.sendSetUiElementsStateRequest(null, !show);
        view.gcPopup().setVisible(show);
    }

    protected void showGCInfo(boolean show) {
        messenger.sendSetUiElementsStateRequest(null, !show);
        view.gcInfo().setVisible(show);
    }

    @Override
    public void showHelpPanel() {
        // Only one help view can be open; hideHelpPanel sets iFrame back to null.
        if (iFrame != null) {
            Logger.warn("[BaseTableActivity] Help is already opened");
        }
        else {
            messenger.sendSetUiElementsStateRequest(false, false, true, true);
            String helpUrl = ((GameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getHelpUrl();
            helpUrl = helpUrl + "?" + UrlParams.getInstance().createDomainParam();
            final Resolution resolution = GameContext.resolution();
            try {
                iFrame = GameContext.webViewFactory().create(helpUrl, resolution.getWidth(), resolution.getHeight());
                iFrame.addHandler(new OnMessageHandler() {

                    @Override
                    public void onMessage(String message) {
                        // Any message from the help page closes it.
                        GoogleAnalyticsHelper.getInstance().googleAnalytics("Help_Close", "Clicked");
                        hideHelpPanel();
                    }
                });
                iFrame.addHandler(new OnLoadHandler() {

                    @Override
                    public void onLoad() {
                        Jmm jmm = (Jmm) GameContext.get("jmm");

                        Slice slice = jmm.getSlices().get("main_background");
                        String url = "../" + slice.getImageResources().getFirst().getUrl();
                        long minBet = userContext.getGameData().getLimits().getMinBet();
                        long maxBet = userContext.getGameData().getLimits().getMaxBet();
                        String sMinBet = String.valueOf(userContext.getMoneyFormatter().formatAmount(minBet));
                        String sMaxBet = String.valueOf(userContext.getMoneyFormatter().formatAmount(maxBet));

                        String betPanelState = "visible";
                        // The message is a semicolon-separated list: background image URL relative
                        // to the help page, screen height, formatted min and max bets, and panel
                        // state. Version fields follow only when both build values exist.
                        String params = url + ";" + resolution.getHeight() + ";" + sMinBet + ";" + sMaxBet + ";" + betPanelState;
                        String gameVersion = config.getGameBuildVersion();
                        String buildDateTime = config.getGameBuildTime();
                        if (gameVersion != null && buildDateTime != null) {
                            params += ";game_version=" + gameVersion;
                            // buildDateTime must have at least 9 characters, or substring throws
                            // inside onLoad.
                            params += ";game_build=" + "20"+ buildDateTime.substring(0, 9);
                            params += ";game_info_visible=" + config.isHelpGameInfoVisible();
                        } else {
                            params += ";game_info_visible=false";
                        }
                        iFrame.sendMessage(params);
                    }
                });
                iFrame.open();
                view.rootPanel().setVisible(false);
                messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Help.id());
            }
            catch (Exception e) {
                // Creation failures are logged and not rethrown; the platform controls come back
                // and help can be opened again.
                Logger.warn("[BaseTableActivity] Can't create webView", e);
                iFrame = null;
                messenger.sendSetUiElementsStateRequest(true, true, true, true);
            }

        }
    }

    protected void hideHelpPanel() {
        if (iFrame == null) {
            Logger.warn("[BaseTableActivity] Help is not opened");
        }
        else {
            view.rootPanel().setVisible(true);
            iFrame.close();
            messenger.sendSetUiElementsStateRequest(true, true, true, true);
            // Cleared so that showHelpPanel can open help again.
            iFrame = null;
            messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
        }
    }

    @Override
    public void showPayTable() {
        paytable.show();
    }

    @Override
    public void resizeScreen(int width, int height) {

        // Only games without portrait support pause: they pause in portrait and resume in
        // landscape.
        if (!config.isPortraitModeSupported()) {
            Orientation orientation = GameContext.orientation();
            if (orientation.isLandscape()) {
                GameContext.resume();
            }
            else {
                if (!GameContext.isPaused()) {
                    GameContext.pause();
                }
            }
        }

        if (iFrame != null) {
            iFrame.setSize(width, height);
        }
    }

    protected ISettings createSettingsController() {
        return new DefaultSettings();
    }

    protected Paytable createPaytableController() {
        // The view must also implement IPaytableView, or this cast throws during construction.
        return new Paytable((IPaytableView) view);
    }

    protected ChipsPanel createChipsPanel() {
        // The view must also implement IBottomPanelView, or the panel factories throw during
        // construction.
        return new ChipsPanel((IBottomPanelView) view);
    }

    protected GoldenChipsPanel createGoldenChipsPanel() {
        return new GoldenChipsPanel((IBottomPanelView) view);
    }

    protected BottomPanel createBottomPanel() {
        return new BottomPanel((IBottomPanelView) view);
    }

    /**
     * Converters BetValue to the specific list of golden chips.
     *
     * If BetValue's list part is empty - than just return empty list of chips instead of null.
     *
     * @param serverBet GoldenChipsResponseData
     * @return List fo Integer, which represent golden chips
     */
    public List<Integer> serverBetToGC(GoldenChipsResponseData serverBet) {
        List<Integer> goldenChips;
        // A null response, or a null or empty list, gives an immutable empty list.
        if (serverBet == null || serverBet.getGoldenChips() == null || serverBet.getGoldenChips().isEmpty()) {
            goldenChips = Collections.emptyList();
        }
        else {
            goldenChips = new ArrayList<Integer>();
            for (GoldenChipResponseData data : serverBet.getGoldenChips()) {
                // Counts are expanded, so value 100 with count 3 gives [100, 100, 100].
                for (int i = 0; i < data.getCount(); i++) {
                    goldenChips.add(data.getValue().intValue());
                }
            }
        }
        return goldenChips;
    }

    /**
     * Converts list of golden chips to the specific GoldenChipsRequestData.
     * It also will return valid object even if list is empty
     *
     * @param goldenChips List of Integer, which represent value of corresponding golden chips
     * @return GoldenChipsRequestData
     */
    public GoldenChipsRequestData gcToServerBet(List<Integer> goldenChips) {
        GoldenChipsRequestData data;
        // goldenChips must not be null. [100, 100, 500] groups into entries (100, 2) and (500, 1),
        // in map iteration order; an empty list gives an empty request.
        if (goldenChips.isEmpty()) {
            data = new GoldenChipsRequestData(Collections.<GoldenChipRequestData>emptyList());
        }
        else {
            Map<Integer, Integer> gc = GoldenChipsPanel.groupChips(goldenChips, null);
            List<GoldenChipRequestData> serverBet = new ArrayList<>();
            for (Integer value : gc.keySet()) {
                serverBet.add(new GoldenChipRequestData((long) value, (long) gc.get(value)));
            }

            data = new GoldenChipsRequestData(serverBet);
        }
        return data;
    }

    protected abstract void startDealing(ResultCallback<Object> callback);

    // ------------------------------------------- Resources close ------------------------------------------- //

    @Override
    public void reset() {
        // Removes every registration collected in handlers before the view is destroyed.
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();

        //Close iframe if open
        if (iFrame != null && iFrame.isOpened()) {
            iFrame.close();
        }
        WidgetUtils.destroyView(view);
    }

    @Override
    public void handle(CloseSceneEvent event) {
        //Close iframe if open
        if (iFrame != null && iFrame.isOpened()) {
            hideHelpPanel();
        }
    }

    // ------------------------------------------- Utils ------------------------------------------- //

    /**
     * Checks if error code should interrupt current game and
     * navigate player back to lobby
     *
     * @param errorCode int - code of error
     * @return boolean
     */
    protected boolean isFatalError(int errorCode) {
        // Every error code is fatal except 108, 710 to 729 inclusive, and 737.
        return errorCode != 108 &&
                !(errorCode >= 710 && errorCode <= 729) &&
                errorCode != 737;
    }

    /**
     * Shifts the chips panels when the size of a chips panel changes,
     * carrying the fractional part of the shift over to the next change.
     */
    private class ChipPanelSizeListener implements ChangeListener<IPoint> {

        private boolean golden;
        /**
         * The fractional part of the shift is carried to the next size change. Each listener keeps
         * its own.
         */
        private float delta;

        public ChipPanelSizeListener(boolean golden) {
            this.golden = golden;
        }

        @Override
        public void changed(ObservableValue<? extends IPoint> value, IPoint oldVal, IPoint newVal) {
            // A change where either value is null is skipped.
            if (newVal != null && oldVal != null) {
                int sizeDiff = newVal.x() - oldVal.x();
                // With ratio 0.5, a growth of 3 gives 1.5, shifts by 1 and keeps 0.5. The next
                // growth of 3 gives 2.0, shifts by 2 and keeps 0. The cast truncates toward zero,
                // so shrinking carries a negative fraction.
                float posDiff = sizeDiff * config.getChips().getChipsPanelShiftRatio() + delta;

                delta = posDiff - (int) posDiff;

                chipsPanel.getChipsPanel().setPosition(chipsPanel.getChipsPanel().x() - (int) posDiff,
                        chipsPanel.getChipsPanel().y());
                // When the regular panel resizes, the golden panel also moves by the full size
                // change to stay beside it. When the golden panel resizes, only the shared shift
                // applies.
                gChipsPanel.getChipsPanel().setPosition(
                        gChipsPanel.getChipsPanel().x() + (golden ? 0 : sizeDiff) - (int) posDiff,
                        gChipsPanel.getChipsPanel().y());
            }
        }
    }

}
