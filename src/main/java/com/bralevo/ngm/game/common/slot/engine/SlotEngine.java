/*
 * Holds the state of a slot game: the reel display, the current bet, the balance, the game limits
 * and an ordered set of win calculators. The constructor builds the display with random stops,
 * seeds the bet from the configuration and subscribes to Set* bet events on the game event bus.
 * Each subscribed handler checks the balance before changing the bet, then fires Update* and
 * BetChangedEvent so listeners can follow. Before a spin, callers can use checkBalance() for the
 * balance and bet limits, then calculate() to gather wins from every calculator over the display.
 * saveBet/restoreBet keep a stack of bet copies, and reset() returns the display and bet to their
 * configured state.
 */
package com.bralevo.ngm.game.common.slot.engine;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.Event;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.InsufficientBalanceEvent;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.games.common.slot.model.CombinedSymbolsDisplay;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.SimpleDisplay;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.model.engine.math.IWinCalculator;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitExceededEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitTooLowEvent;
import com.bralevo.ngm.game.common.slot.event.BetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetBetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinsPerLineEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateCoinsPerLineEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.model.Bet;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.game.common.slot.utils.ISlotWinRangeResolver;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;
import com.bralevo.utils.game.model.balance.Balance;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Implements GameResetEvent.Handler through reset().
 */
public class SlotEngine implements GameResetEvent.Handler{

    private Random random = new Random();
    protected SlotGameConfiguration config;
    protected Balance balance;
    protected ISlotWinRangeResolver winRangeResolver;
    protected EventBus eventBus;
    protected IDisplay display;
    
    private final GameLimits gameLimits;
    protected Bet bet;
    
    /**
     * Ordered by CalculatorComparator, so calculate() visits calculators in ascending priority.
     */
    protected TreeSet<IWinCalculator> calculators;
    /**
     * Stack of bet copies pushed by saveBet and popped by restoreBet.
     */
    protected Stack<Bet> betsStack;
    
    /**
     * Registrations returned by the event bus for the bet handlers.
     */
    protected List<HandlerRegistration> handlers;

    
    /**
     * The eventBus argument is ignored: the bus is always taken from GameContext.eventBus().
     */
    @Deprecated
    public SlotEngine(SlotGameConfiguration config, Balance balance, ISlotWinRangeResolver winRangeResolver, EventBus eventBus, IDisplay display) {
        this(config, balance, winRangeResolver, display);
    }

    public SlotEngine(SlotGameConfiguration config, Balance balance, ISlotWinRangeResolver winRangeResolver, IDisplay display) {
        this.config = config;
        this.balance = balance;
        this.winRangeResolver = winRangeResolver;
        
        // The event bus comes from the game context, not from a parameter.
        this.eventBus = GameContext.eventBus();
        // config must already be assigned here, because createDefaultDisplay reads it.
        this.display = display == null ? createDefaultDisplay() : display;        
        // Must come after the display is assigned, because getRandomReelStops returns null when
        // display is null.
        this.display.update(getRandomReelStops());

        // Reads the "userContext" entry from the game context. Its limits feed isLimitExceeded and
        // isLimitTooLow.
        this.gameLimits = ((UserContext) GameContext.get("userContext")).getGameData().getLimits();
        // The initial bet takes coin size, coins per line and selected lines from the
        // configuration.
        this.bet = new Bet(config.getCoinSize(), config.getCoinsPerLine(), config.getSelectedLines());

        this.calculators = new TreeSet<IWinCalculator>(new CalculatorComparator());
        this.betsStack = new Stack<Bet>();
        
        this.handlers = new ArrayList<HandlerRegistration>();
        // Runs after handlers is created, because each registration is added to that list.
        attachBetHandlers();
    }
    
    /**
     * Override this method to customize display
     * 
     * @return New instance of IDisplay object
     */
    protected IDisplay createDefaultDisplay(){
        int displayHeight =  config.getDisplayHeight();
        // Both display kinds use the reel set stored under the key "general".
        List<Reel> reels = (List) config.getReels().get("general");
        IDisplay display = null;
        if (config.isCombinedSymbolsSupported()) {
            display = new CombinedSymbolsDisplay(displayHeight, reels, config.getSymbols());
        } else {
            display = new SimpleDisplay(displayHeight, reels);
        }
        return display;
    }
    
    /**
     * <i>Override this method if you have own bet model</i>
     */
    protected void attachBetHandlers() {
        // Coin size
        if (config.isCoinSizeSupported()) {
            handlers.add(eventBus.addHandler(
                SetCoinSizeEvent.Handler.class,
                new SetCoinSizeEvent.Handler() {
                    @Override
                    public void handle(SetCoinSizeEvent event) {
                        // Checks the total bet the new coin size would give, not the current one.
                        // The bet changes and events fire only if checkBalance allows it.
                        long totalBet = event.getCoinSize() * bet.getCoinsPerLine() * bet.getLines();
                        if (checkBalance(totalBet, event.isSilentMode())) {
                            bet.setCoinSize(event.getCoinSize());
                            eventBus.fireEvent(new UpdateCoinSizeEvent(event.getCoinSize()));
                            eventBus.fireEvent(new BetChangedEvent(bet));
                        }
                    }
                }));
        }

        // Coins per line
        if (config.isCoinsMultiplierSupported()) {
            handlers.add(eventBus.addHandler(
                SetCoinsPerLineEvent.Handler.class,
                new SetCoinsPerLineEvent.Handler() {
                    @Override
                    public void handle(SetCoinsPerLineEvent event) {
                        // Same pattern as the coin size handler, with the new coins per line in
                        // the product.
                        long totalBet = bet.getCoinSize() * event.getCoinsPerLine() * bet.getLines();
                        if (checkBalance(totalBet, event.isSilentMode())) {
                            bet.setCoinsPerLine(event.getCoinsPerLine());
                            eventBus.fireEvent(new UpdateCoinsPerLineEvent(event.getCoinsPerLine()));
                            eventBus.fireEvent(new BetChangedEvent(bet));
                        }
                    }
                }));
        }

        // Selected lines
        if (!config.isFixedLines()) {
            handlers.add(eventBus.addHandler(
                SetSelectedLinesEvent.Handler.class,
                new SetSelectedLinesEvent.Handler() {
                    @Override
                    public void handle(SetSelectedLinesEvent event) {
                        // The new line count replaces the current one in the total. This handler
                        // is only registered when lines are not fixed.
                        long totalBet = bet.getCoinSize() * bet.getCoinsPerLine() * event.getSelectedLines();
                        if (checkBalance(totalBet, event.isSilentMode())) {
                            bet.setLines(event.getSelectedLines());
                            eventBus.fireEvent(new UpdateSelectedLinesEvent(event.getSelectedLines()));
                            eventBus.fireEvent(new BetChangedEvent(bet));
                        }
                    }
                }));
        }

        // Max bet
        if (config.isBetMaxSupported()) {
            handlers.add(eventBus.addHandler(
                SetBetMaxEvent.Handler.class,
                new SetBetMaxEvent.Handler() {
                    @Override
                    public void handle(SetBetMaxEvent event) {
                        int selectedLines;
                        // When lines are not fixed, max bet selects every configured payline, for
                        // example coin size 2 × 1 coin × 20 paylines = 40. With fixed lines it
                        // keeps the current line count. Coin size and coins per line stay
                        // unchanged.
                        if (!config.isFixedLines()) {
                            selectedLines = config.getPaylines().size();
                        } else {
                            selectedLines = bet.getLines();
                        }
                        long totalBet = bet.getCoinSize() * bet.getCoinsPerLine() * selectedLines;
                        // Always checked non-silently, so a rejected max bet always fires
                        // InsufficientBalanceEvent. On success, no UpdateSelectedLinesEvent is
                        // fired, only BetChangedEvent and BetMaxEvent.
                        if (checkBalance(totalBet, false)) {
                            bet.setLines(selectedLines);
                            eventBus.fireEvent(new BetChangedEvent(bet));
                            eventBus.fireEvent(new BetMaxEvent(bet));
                        }
                    }
                }));
        }
    }
    
    /**
     * <i>Override this method if you have own behavior on insufficient balance</i>
     */
    protected boolean checkBalance(long totalBet, boolean silent) {
        boolean operationAllowed = true;
        // With the SPIN behavior, every bet change is allowed regardless of balance.
        if (config.getInsufficientBalanceBehavior() != SlotGameConfiguration.InsufficientBalanceBehavior.SPIN) {
            // A change is checked further only when the new total exceeds the balance. Otherwise
            // it is allowed.
            if (balance.getAmount() < totalBet) {
                long currentBet = bet.getTotalBet();
                // Under BET_INCREASE, a too-large total is still allowed if it does not raise the
                // bet. For example, with a balance of 50 and a current bet of 100, a total of 80
                // passes and 120 fails. Under any other non-SPIN behavior, the total is allowed
                // whenever it differs from the current bet.
                boolean betAllowed = config.getInsufficientBalanceBehavior() == SlotGameConfiguration.InsufficientBalanceBehavior.BET_INCREASE ? totalBet <= currentBet : totalBet != currentBet;
                if (!betAllowed) {
                    if(!silent) {
                        // The event carries the current total bet, not the requested one.
                        eventBus.fireEvent((Event) new InsufficientBalanceEvent(bet.getTotalBet()));
                    }
                    operationAllowed = false;
                }
            }
        }
        return operationAllowed;
    }

    /**
     * Responsible for checking limits and balance
     * @return true if balance is sufficient and limits are not exceeded, false otherwise
     */
    public boolean checkBalance() {
        boolean res= true;
        // The checks are chained with else-if, so only the first failing check fires its event:
        // balance first, then the maximum limit, then the minimum limit.
        if (balance.getAmount() < bet.getTotalBet()) {
            eventBus.fireEvent((Event) new InsufficientBalanceEvent(bet.getTotalBet()));
            res = false;
        } else if (isLimitExceeded()) {
            res = false;
        } else if (isLimitTooLow()) {
            res = false;
        }
        return res;
    }

    private boolean isLimitExceeded() {
        boolean res = false;
        // A maxBet of 0 is treated as no maximum. For example, with maxBet 100 and a total bet of
        // 120, BetLimitExceededEvent(100) fires.
        if (gameLimits.getMaxBet() != 0
                && gameLimits.getMaxBet() < bet.getTotalBet()) {
            eventBus.fireEvent(new BetLimitExceededEvent(gameLimits.getMaxBet()));
            res = true;
        }
        return res;
    }

    private boolean isLimitTooLow() {
        boolean res = false;
        // A minBet of 0 is treated as no minimum. A total bet below a nonzero minimum fires
        // BetLimitTooLowEvent with that minimum.
        if (gameLimits.getMinBet() != 0
                && gameLimits.getMinBet() > bet.getTotalBet()) {
            eventBus.fireEvent(new BetLimitTooLowEvent(gameLimits.getMinBet()));
            res = true;
        }
        return res;
    }

    public int getWinRange(long totalWin) {
        // The range is resolved against the current bet.
        return winRangeResolver.getWinRange(bet, totalWin);
    }

    public List<IRoundWin> calculate(){
        // Joins the wins of all calculators in priority order over the current display. A
        // calculator that returns null adds nothing.
        List<IRoundWin> result = new ArrayList<IRoundWin>();
        for (IWinCalculator calc : calculators) {
            List<? extends IRoundWin> winnings = calc.calculate(display);
            if(winnings != null){
                result.addAll(winnings);
            }
        }
        return result;
    }

    public SlotGameConfiguration getConfig(){
        return config;
    }
    
    public Balance getBalance() {
        return balance;
    }

    public IBet getBet() {
        return bet;
    }

    public void setBet(IBet bet) {
        // The argument must be a Bet, or the cast throws.
        this.bet = (Bet)bet;
        // Update events fire only for the parts of the bet the configuration lets the player
        // change. BetChangedEvent always fires.
        if (config.isCoinSizeSupported()) {
            eventBus.fireEvent(new UpdateCoinSizeEvent(bet.getCoinSize()));
        }
        if (config.isCoinsMultiplierSupported()) {
            eventBus.fireEvent(new UpdateCoinsPerLineEvent(bet.getCoinsPerLine()));
        }
        if (!config.isFixedLines()) {
            eventBus.fireEvent(new UpdateSelectedLinesEvent(bet.getLines()));
        }
        eventBus.fireEvent(new BetChangedEvent(bet));
    }

    /**
     * Saves a copy of the current bet onto the bets stack
     */
    public void saveBet(){
        // Pushes a clone, so later changes to the live bet do not alter the saved copy.
        betsStack.push((Bet)bet.clone());
    }

    /**
     * Restores the last saved bet, or resets coins per line to the configured value if none was saved
     */
    public void restoreBet(){
        // Restores the saves in reverse order (last saved first) through setBet, which fires the
        // matching events.
        if(betsStack.size()>0){
            setBet(betsStack.pop());
        }else if(bet.getCoinsPerLine() != config.getCoinsPerLine().intValue()){
            bet.setCoinsPerLine(config.getCoinsPerLine());

            if(config.isCoinsMultiplierSupported()) {
                eventBus.fireEvent(new UpdateCoinsPerLineEvent(bet.getCoinsPerLine()));
            }

            eventBus.fireEvent(new BetChangedEvent(bet));
        }
    }

    /**
     * Returns actual display object
     * 
     * @return Display object
     */
    public IDisplay getDisplay() {
        return display;
    }

    public Iterator<IWinCalculator> getCalculators(){
        return calculators.iterator();
    }

    public void addCalculator(IWinCalculator calc){
        // TreeSet treats two calculators whose priority compares equal as duplicates, so adding
        // one with the same priority as an existing calculator leaves the set unchanged. Removal
        // likewise goes by priority.
        calculators.add(calc);
    }

    /**
     * Matches the exact runtime class only, so a subclass of clazz does not match. Returns null
     * when no calculator matches.
     */
    public <T> IWinCalculator getCalculator(Class<T> clazz){
        IWinCalculator calculator = null;
        Iterator<IWinCalculator> iterator = calculators.iterator();
        while (iterator.hasNext()){
            calculator = iterator.next();
            if(calculator.getClass().equals(clazz)){
                break;
            }
            // Cleared on each miss, so running out of calculators returns null instead of the last
            // one checked.
            calculator = null;
        }
        return calculator;
    }

    public void removeCalculator(IWinCalculator calc){
        calculators.remove(calc);
    }

    @Override
    public void reset() {
        // Restores the "general" reels and new random stops. The bet fields are set directly here,
        // without firing any bet events.
        display.setReels( (List) config.getReels().get("general") );
        display.update( getRandomReelStops() );

        bet.setCoinSize( config.getCoinSize() );
        bet.setCoinsPerLine( config.getCoinsPerLine() );
        bet.setLines( config.getSelectedLines() );
    }
    
    public List<Integer> getRandomReelStops() {
        if(display == null) return null;
        List<Integer> reelStops = new ArrayList<Integer>(display.getReels().size());
        for (Reel reel : display.getReels()) {
            // Each stop is uniform in [0, reel length). A reel of length 0 would make nextInt
            // throw.
            reelStops.add( random.nextInt(reel.length()) );
        }
        return reelStops;
    }

    public static class CalculatorComparator implements Comparator<IWinCalculator> {

        @Override
        public int compare(IWinCalculator c1, IWinCalculator c2) {
            // The -1 default covers the case where c1 is null and c2 is not, so nulls sort before
            // non-null calculators.
            int result = -1;

            if ( (c1 == null)  && (c2 == null)) {
                result = 0;
            } else {
                if (c1 != null) {
                    if (c2 == null) {
                        result = 1;
                    } else {
                        // Only the sign of the priority difference matters. For example,
                        // priorities 1 and 2 give -1, so the calculator with priority 1 runs
                        // first.
                        float diff = c1.getPriority() - c2.getPriority();
                        if (diff < 0) {
                            result = -1;
                        } else if (diff > 0) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
            }

            return result;

        }

    }
}
