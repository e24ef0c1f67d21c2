/*
 * Runs the blackjack table. A round begins with bets being sent to the server and dealt cards
 * being animated, then play moves through each seated player's hands in turn, then the dealer's
 * hand is revealed and the hands are settled. Most steps run as a chain of callbacks: server
 * responses, card and chip animations and dealer voice playback each pass control to the next
 * method. The chain goes through playNextHand, checkInsurance and checkScore while players act,
 * then playDealerHand, checkResult, checkNextResult and clearDealerHand to settle. The shared
 * fields currentPlayer and playerIterator mark whose turn it is in each phase. A round broken off
 * earlier is rebuilt from saved server data by replaying its recorded actions without animation.
 */
package com.bralevo.ngm.game.bj.core.main;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealErrorResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputResultResponse;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.bj.core.BJSettings;
import com.bralevo.ngm.game.bj.core.animation.TableAnimator;
import com.bralevo.ngm.game.bj.core.engine.Engine;
import com.bralevo.ngm.game.bj.core.factories.BjWidgetFactory;
import com.bralevo.ngm.game.bj.core.hands.DealerHand;
import com.bralevo.ngm.game.bj.core.hands.Hand;
import com.bralevo.ngm.game.bj.core.hands.PlayerHand;
import com.bralevo.ngm.game.bj.core.hands.SplitHand;
import com.bralevo.ngm.game.bj.core.hands.score.Score;
import com.bralevo.ngm.game.bj.core.hands.score.ScoreLabel;
import com.bralevo.ngm.game.bj.core.net.BrokenGameData;
import com.bralevo.ngm.game.bj.core.net.CardsConverter;
import com.bralevo.ngm.game.bj.core.net.GameRoundHandler;
import com.bralevo.ngm.game.bj.core.net.GameServer;
import com.bralevo.ngm.game.bj.core.net.Input;
import com.bralevo.ngm.game.bj.core.net.ServerBetLimits;
import com.bralevo.ngm.game.bj.core.ui.Bet;
import com.bralevo.ngm.game.bj.core.ui.BottomPanel;
import com.bralevo.ngm.game.bj.core.ui.LayoutManager;
import com.bralevo.ngm.game.bj.core.ui.Player;
import com.bralevo.ngm.game.bj.core.utils.BJSound;
import com.bralevo.ngm.game.bj.core.utils.BJText;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.ngm.game.common.core.DelayedHandler;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.table.Settings;
import com.bralevo.ngm.game.common.table.Sound;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.activity.BaseTableActivity;
import com.bralevo.ngm.game.common.table.model.BetLimits;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.ngm.game.common.table.ui.BetView;
import com.bralevo.ngm.game.common.table.ui.controller.GoldenChipsPanel;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ngm.game.common.table.ui.widget.ChipStack;
import com.bralevo.ngm.game.common.table.utils.CardsGenerator;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.i18n.MoneyFormatter;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import playn.core.PlayN;

/**
 * Uses the base table activity's shared members (view, settings, config, messenger, userContext,
 * bottomPanel, chip panels, handlers) and adds blackjack turns, insurance, splitting, doubling and
 * settlement.
 */
public final class MainActivity extends BaseTableActivity<BjView> {

    /**
     * Taken from the game context when the object is built; later code uses it without a null
     * check.
     */
    private GameServer gameServer = (GameServer) GameContext.get("game_server");
    /**
     * Built lazily by createEngine, which both the constructor and getTableEngine call; the null
     * check there means it is only built once.
     */
    private Engine engine;
    private TableAnimator animator;
    /**
     * Walks the players whose turn it is. It is set again by deal, restoreBrokenGame and
     * checkResult, so it always belongs to the current phase of the round.
     */
    private Iterator<Player> playerIterator;
    /**
     * The player now being served in the current phase; null means every player in the phase is
     * done.
     */
    private Player currentPlayer;

    /**
     * Three states: null means ask the player about insurance, true or false means answer that way
     * automatically for the rest of the round. The "to all" buttons set it, and insuranceFailed
     * and endRound reset it to null.
     */
    private Boolean autoInsurance;

    /**
     * Sum of the stakes added by doubling this round, before each double. checkTotalWin adds it to
     * the payout only when the dealer's first card scores as a ten and the dealer has blackjack.
     * endRound sets it back to zero.
     */
    private int additionalWinAmount;

    public MainActivity(BjView view) {
        super(view);
        // roundHandler is declared further down, but Java runs field initializers before this
        // constructor body, so the handler already exists here.
        gameServer.setRoundHandler(roundHandler);
        createEngine();
        // The animator needs the engine, so createEngine must run first.
        animator = new TableAnimator(this.view, engine, settings);
        new BjActivityDebug(this.view).addButtons();
        new CheatsMenu(this.view).addButtons();
        initLimitsLabel();
    }

    @Override
    public void init() {
        super.init();
        // A round left unfinished is only restored after the player has acknowledged the message.
        // The broken flag is cleared first, so the restore does not run a second time.
        if (userContext.getGameData().isBroken()) {
            messenger.sendInfoMessageRequest(CommonUtils.getText("broken_game"), new IMessageCallback<String>() {

                @Override
                public void done(String response) {
                    userContext.getGameData().setBroken(false);
                    restoreBrokenGame();
                }
            });
        }
    }

    /**
     * Create engine
     */
    private void createEngine() {

        // This guard makes repeated calls harmless. getTableEngine relies on it, because it calls
        // this method before every access.
        if (engine == null) {

            List<Player> players = new ArrayList<Player>(view.betAreas().size());
            // The limits come from the game data and are cast to int, so any fraction is dropped.
            BetLimits betLimits = new BetLimits((int) userContext.getGameData().getLimits().getMinBet(), (int) userContext.getGameData().getLimits().getMaxBet());
            Slice betMask = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice("bet_area_mask");

            // Counts down from the last bet area, so the player list is in reverse view order.
            // With three areas, i takes 2, 1, 0 and players becomes [area 2, area 1, area 0]. That
            // list order sets the order of turns and matches the saved bet indexes used in
            // restoreBrokenGame.
            int i = view.betAreas().size();

            while (--i >= 0) {

                // Every per-seat list on the view is read at the same index i, so those lists must
                // all be at least as long as betAreas.
                BetView betView = new BetView(view.betAreas().get(i), view.betHighlights().get(i), view.betValues().get(i),
                        view.lastBetValues().get(i), view.lastBetLabels().get(i));
                betView.getArea().setMask(betMask);

                // The main bet is the only one that checks bet limits. Split and insurance bets
                // are plain Bet areas that grow only from actions during play.
                BetArea bet = new com.bralevo.ngm.game.bj.core.ui.BetArea(betLimits, betView);
                PlayerHand hand = new PlayerHand(view.hands().get(i));
                hand.initScoreLabel(view.scoreLabels().get(i));
                // The skew array is read by view index, so a split hand tilts the same way as its
                // parent hand.
                hand.setSkew(getConfig().getCards().getHandSkew()[i]);

                BetArea splitBet = new Bet(view.splitBetAreas().get(i), view.splitBetValues().get(i));
                PlayerHand splitHand = new SplitHand(view.splitHands().get(i));
                splitHand.initScoreLabel(view.splitScoreLabels().get(i));
                splitHand.setSkew(getConfig().getCards().getHandSkew()[i]);

                BetArea insuranceBet = new Bet(view.insuranceBetAreas().get(i), view.insuranceBetValues().get(i));

                Player player = new Player();
                player.setBet(bet);
                player.setHand(hand);
                player.setSplitBet(splitBet);
                player.setSplitHand(splitHand);
                player.setInsuranceBet(insuranceBet);

                players.add(player);

            }

            DealerHand dealerHand = new DealerHand(view.dealerHand());
            dealerHand.initScoreLabel(view.dealerScoreLabel());

            // Holds winnings paid before settlement, such as a blackjack paid at once. clearWinBet
            // empties it at the start of the next deal.
            BetArea winChips = new Bet(view.winBetArea(), view.winBetValue());
            engine = new Engine(dealerHand, players, winChips);

        }

    }

    /**
     * Fills the limits label with the minimum and maximum bet, formatted as money by the user's
     * formatter.
     */
    private void initLimitsLabel() {
        String min = userContext.getMoneyFormatter().formatAmount(userContext.getGameData().getLimits().getMinBet(), false);
        String max = userContext.getMoneyFormatter().formatAmount(userContext.getGameData().getLimits().getMaxBet(), false);
        view.limitsLabel().setValue(BJText.LIMITS.get(min, max));
    }

    @Override
    protected void configureView() {
        super.configureView();

        // Each registration is kept in handlers, so the base activity holds every listener added
        // here.
        handlers.add(view.doubleBetsButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                doubleBets(false);
            }
        }));
        handlers.add(view.hitButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                hit();

            }
        }));
        handlers.add(view.standButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                stand();
            }
        }));

        handlers.add(view.splitButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                split();
            }
        }));

        handlers.add(view.doubleButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                performDouble();
            }
        }));

        handlers.add(view.yesButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                insuranceYes();
            }
        }));

        handlers.add(view.yesToAllButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                // Setting the flag before answering means later hands in this round get the same
                // answer through checkInsurance without showing the prompt.
                autoInsurance = true;
                insuranceYes();
            }
        }));

        handlers.add(view.noButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                insuranceNo();
            }
        }));

        handlers.add(view.noToAllButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick() {
                autoInsurance = false;
                insuranceNo();
            }
        }));

        // LayoutManager repositions the view whenever the screen is resized.
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new LayoutManager(view)));

    }

    /**
     * Rebuilds the saved round without animation: bets first, then the opening cards in the same
     * order deal uses, then the recorded actions replayed in order.
     */
    private void restoreBrokenGame() {
        // Marks the game busy and locks the outer UI until the rebuilt round ends; endRound
        // unlocks it.
        messenger.sendGameBusyRequest(true);
        messenger.sendSetUiElementsStateRequest(true, false);

        BrokenGameData data = (BrokenGameData) GameContext.get("brokenGameInfo");


        enableBets(false);
        showHighlights(false);
        hideButtons();
        chipsPanel.hide();
        gChipsPanel.hide();
        ((BottomPanel)bottomPanel).hideMessage();

        // data.getBets() is read by player-list index, so it needs at least one entry for each
        // player. Golden chip bets are optional and are only applied where the list is long
        // enough.
        List<Player> players = engine.getPlayers();
        for (int i = 0; i < players.size(); i++) {


            int bet = data.getBets().get(i).intValue();
            if (data.getGoldenBets() != null && i < data.getGoldenBets().size()) {
                players.get(i).getBet().getChips().addGoldenChips(serverBetToGC(data.getGoldenBets().get(i)), false);
            }

            players.get(i).getBet().addBet(bet);

            // Adds up the restored stakes, which restoreNextHand shows as the total bet.
            data.addTotalBet(bet);
        }

        // Saves the restored stakes as the round's bets, the same way a normal deal records them.
        engine.saveBets();

        // Two passes, one card per betting player each pass, so the order matches deal().
        // data.nextPlayerCard is read in that same order.
        for (int i = 0; i < 2; i++) {

            for (Player player : engine.getPlayers()) {

                if (!player.getBet().isEmpty()) {
                    player.getHand().addCard(data.nextPlayerCard());
                }

            }

        }

        engine.getDealerHand().addCard(data.getDealerCard());
        // A blank card stands in for the hidden second dealer card. playDealerHand later removes
        // it and gives it the real rank and suit.
        engine.getDealerHand().addCard(new Card());
        playerIterator = getPlayerIterator();
        currentPlayer = playerIterator.next();
        restoreNextHand(data);
    }

    /**
     * Moves the replay on to the next hand. Once no recorded actions remain it hands over to live
     * play through playNextHand.
     */
    private void restoreNextHand(BrokenGameData data) {

        bottomPanel.setTotalBet(data.getTotalBet());

        if (data.getActions().isEmpty()) {

            playNextHand();

        } else {

            if (currentPlayer == null) {
                Logger.error("[MainActivity] Unexpected error during broken game restoring");
            } else {

                // nextHand moves the player on to its next hand. When the player has none left,
                // the next player is taken and the check repeats, ending with null after the last
                // one.
                if (currentPlayer.nextHand() == null) {

                    if (playerIterator.hasNext()) {
                        currentPlayer = playerIterator.next();
                    } else {
                        currentPlayer = null;
                    }

                    restoreNextHand(data);


                } else {
                    restoreNextAction(data);
                }

            }

        }

    }

    /**
     * Replays one recorded action on the current hand, or ends the hand. Actions and
     * goldenChipCompleteActions are parallel lists, so every removal takes the first entry of
     * both.
     */
    private void restoreNextAction(BrokenGameData data) {

        if (data.getActions().isEmpty()) {
            checkScore();
        } else if (currentPlayer.getInsuranceBet().isEmpty()
                && data.getActions().get(0).intValue() == Input.INSURANCE.getAction()) {
            data.getActions().remove(0);
            data.getGoldenChipCompleteActions().remove(0);
            currentPlayer.getInsuranceBet().addBet((int) (getConfig().getInsuranceBetMultiplier() * currentPlayer.getBet().getValue()));
            bottomPanel.setTotalBet(bottomPanel.getTotalBet() + currentPlayer.getInsuranceBet().getValue());
            restoreNextAction(data);
        } else {

            PlayerHand hand = currentPlayer.getCurrentHand();
            BetArea bet = currentPlayer.getCurrentBet();

            // These checks follow the same order as checkScore. A hand that is already final
            // (split aces, blackjack, Charlie, 21 or bust) uses up no recorded action.
            if (hand.isSplit() && hand.getScore().getRanks().get(0) == Card.Rank.A) {

                restoreNextHand(data);

            } else if (hand.isBlackjack()) {

                // A blackjack that the dealer cannot match is paid into the win chips at once and
                // taken off the table, as in live play.
                if (!engine.getDealerHand().isBlackjackPossible()) {
                    engine.getWinChips().addBet(getBetWin(hand, bet));
                    clearImmediate();
                }

                restoreNextHand(data);

            } else if (hand.isCharlie()) {

                hand.getScoreLabel().setType(ScoreLabel.Type.CHARLIE);

                restoreNextHand(data);

            } else if (hand.getScore().moreScore() == 21) {

                restoreNextHand(data);

            } else if (hand.getScore().isBust()) {

                clearImmediate();
                restoreNextHand(data);

            } else {

                // Only a hand still open to play takes the next action off both lists.
                int action = data.getActions().remove(0);
                boolean gcCompleteAction = data.getGoldenChipCompleteActions().remove(0);

                if (action == Input.HIT.getAction()) {

                    // A hit keeps the same hand and replays the next action on it.
                    hand.addCard(data.nextPlayerCard());
                    restoreNextAction(data);

                } else if (action == Input.STAND.getAction()) {

                    restoreNextHand(data);

                } else if (action == Input.DOUBLE.getAction()) {

                    // A double takes exactly one card and doubles the stake, then the hand ends. A
                    // bust hand is cleared at once.
                    hand.addCard(data.nextPlayerCard());
                    data.addTotalBet(bet.getValue());
                    bet.addBet(bet.getValue());

                    if (hand.getScore().isBust()) {
                        clearImmediate();
                    }

                    restoreNextHand(data);

                } else if (action == Input.SPLIT.getAction()) {

                    data.addTotalBet(bet.getValue());

                    // Marks a split whose golden chips were complete. Then the split bet copies
                    // the last regular amount and golden chips from the main bet; otherwise it
                    // copies only the main bet's total value.
                    if (gcCompleteAction) {
                        currentPlayer.getSplitBet().getChips().addRegular(bet.getLastRegularBet(), false);
                        currentPlayer.getSplitBet().getChips().addGoldenChips(bet.getLastGoldenChips(), false);
                        currentPlayer.getSplitBet().update();
                    } else {
                        currentPlayer.getSplitBet().addBet(bet.getValue());
                    }

                    // The parent hand gives its second card to the split hand, and each hand then
                    // draws one new card in this order: parent first, split second.
                    currentPlayer.getSplitHand().addCard(hand.split());
                    hand.addCard(data.nextPlayerCard());
                    currentPlayer.getSplitHand().addCard(data.nextPlayerCard());
                    currentPlayer.setSplitHandCurrent();


                    restoreNextAction(data);

                }

            }

        }

    }

    /**
     * Clears the current hand and its bet at once, without the loss animation that live play uses.
     */
    private void clearImmediate() {
        currentPlayer.getCurrentHand().clear();
        currentPlayer.getCurrentBet().clearBet();
    }

    private GameRoundHandler roundHandler = new GameRoundHandler() {

        // Plays the dealer's hand with the cards delivered to this callback. playNextHand passes
        // control here through roundHandler.finish() once every player is done.
        @Override
        public void onFinish(List<Card> dealerCards) {
            playDealerHand(dealerCards);
        }

    };

    private void hit() {

        // Buttons are disabled only after the player has confirmed, and stay disabled until
        // checkScore shows them again or the turn moves on.
        confirmHit(new ClickHandler() {

            @Override
            public void onClick() {
                enableButtons(false);
                gameServer.hit(new IEventHandler<BlackJackInputResultResponse>() {

                    @Override
                    public void onEvent(BlackJackInputResultResponse event) {
                        // Only the first card in the response is used, because a hit adds one
                        // card.
                        Card playerCard = CardsConverter.gameCard(event.getData().getCardsInfo().get(0));
                        hit(playerCard);
                    }
                }, null);
            }
        });

    }

    /**
     * Animates the drawn card into the current hand, then checks the score again. The score is
     * spoken first if dealer voice is on, so the player can keep hitting the same hand.
     */
    private void hit(Card card) {

        animator.prepareCardAnimator(card, currentPlayer.getCurrentHand(), true);
        card.getAnimator().addAction(new Runnable() {

            @Override
            public void run() {

                if (settings.isDealerVoiceEnabled()) {
                    BJSound.playScore(currentPlayer.getCurrentHand(), new FinishedHandler() {

                        @Override
                        public void onStop() {
                            checkScore();
                        }
                    });
                } else {
                    checkScore();
                }

            }
        });
        card.getAnimator().start();

    }

    private void stand() {

        confirmStand(new ClickHandler() {

            @Override
            public void onClick() {
                enableButtons(false);
                gameServer.stand(new IEventHandler<BlackJackInputResultResponse>() {


                    @Override
                    public void onEvent(BlackJackInputResultResponse event) {
                        // After the server accepts the stand, play moves to the player's next hand
                        // or the next player.
                        playNextHand();
                    }
                });

            }
        });
    }

    /**
     * Groups the current bet's golden chips into a map, which checkGoldenChips then checks.
     */
    protected boolean isEnoughGoldenChips() {
        Map<Integer, Integer> goldenChips = new HashMap<Integer, Integer>();
        GoldenChipsPanel.groupChips(currentPlayer.getCurrentBet().getChips().getGoldenChips(), goldenChips);
        return checkGoldenChips(goldenChips);
    }

    private void split() {

        // A split costs the main bet's value again. The balance is checked locally first, then
        // changed through the messenger, and the server is asked only after that succeeds.
        if (engine.checkBalance(currentPlayer.getBet().getValue())) {
            messenger.changeBalance(-currentPlayer.getBet().getValue(), new Callback<Boolean>() {

                @Override
                public void done(Boolean success) {
                    if (success) {

                        enableButtons(false);

                        gameServer.split(new IEventHandler<BlackJackInputResultResponse>() {

                            @Override
                            public void onEvent(BlackJackInputResultResponse event) {

                                // The response is expected to hold two cards: the first goes to
                                // the parent hand and the second to the new split hand.
                                final List<Card> cards = CardsConverter.gameCards(event.getData().getCardsInfo());

                                animator.split(currentPlayer, new Runnable() {

                                    @Override
                                    public void run() {

                                        int bet = currentPlayer.getBet().getValue();

                                        // The visible total and local balance are updated only
                                        // after the split animation has finished.
                                        bottomPanel.setTotalBet(bottomPanel.getTotalBet() + bet);
                                        userContext.getBalance().add(-bet);
                                        GameContext.eventBus().fireEvent(new UpdateBalanceEvent(true));

                                        animator.prepareCardAnimator(cards.get(0), currentPlayer.getHand(), true);
                                        animator.prepareCardAnimator(cards.get(1), currentPlayer.getSplitHand(), true);

                                        animator.animateCards(cards.iterator(), new Runnable() {

                                            @Override
                                            public void run() {
                                                // Play goes on with the split hand, the one made
                                                // current here.
                                                currentPlayer.setSplitHandCurrent();

                                                if (settings.isDealerVoiceEnabled()) {
                                                    BJSound.playScore(currentPlayer.getCurrentHand(), null);
                                                }

                                                checkScore();
                                            }

                                        });



                                    }


                                });


                            }

                        }, new IEventHandler<BlackJackDealErrorResponse>() {

                            @Override
                            public void onEvent(BlackJackDealErrorResponse event) {
                                // A failed split gives the buttons back so the player can choose
                                // another action.
                                enableButtons(true);
                            }
                        });

                    }
                }
            });
        }

    }

    private void performDouble() {

        // Doubling costs the current hand's bet again, so after a split the split bet's value is
        // checked.
        if (engine.checkBalance(currentPlayer.getCurrentBet().getValue())) {
            confirmHit(new ClickHandler() {

                @Override
                public void onClick() {

                    messenger.changeBalance(-currentPlayer.getCurrentBet().getValue(), new Callback<Boolean>() {

                        @Override
                        public void done(Boolean success) {
                            if (success) {

                                enableButtons(false);

                                gameServer.doubleBet(new Callback<Card>() {

                                    @Override
                                    public void done(Card playerCard) {
                                        // Marks the hand as doubled when the card arrives, before
                                        // the chip move and card animation.
                                        currentPlayer.getCurrentHand().setDoubled(true);
                                        performDouble(playerCard);
                                    }

                                }, new IEventHandler<BlackJackDealErrorResponse>() {

                                    @Override
                                    public void onEvent(BlackJackDealErrorResponse event) {
                                        // The buttons come back only for this one error code; any
                                        // other error leaves them disabled.
                                        if (event.getData().getErrorCode() == 737)
                                            enableButtons(true);
                                    }
                                });

                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Moves the extra chips and doubles the bet, deals the single card, then ends the hand. A bust
     * goes through performBust first.
     */
    private void performDouble(final Card card) {
        currentPlayer.getCurrentHand().setDoubled(true);

        final Runnable doubleAction = new Runnable() {

            @Override
            public void run() {

                GameContext.audio().playNonStack(Sound.CHIP_ON_CHIP.getId());
                int bet = currentPlayer.getCurrentBet().getValue();
                // Adding the current value doubles the stake, so a bet of 10 becomes 20, and the
                // total and balance go up by 10.
                currentPlayer.getCurrentBet().addBet(bet);
                bottomPanel.setTotalBet(bottomPanel.getTotalBet() + bet);
                userContext.getBalance().add(-bet);
                GameContext.eventBus().fireEvent(new UpdateBalanceEvent(true));

                animator.prepareCardAnimator(card, currentPlayer.getCurrentHand(), true);

                card.getAnimator().addAction(new Runnable() {

                    @Override
                    public void run() {

                        FinishedHandler handler = new FinishedHandler() {

                            @Override
                            public void onStop() {
                                if (currentPlayer.getCurrentHand().getScore().isBust()) {
                                    performBust(new Runnable() {

                                        @Override
                                        public void run() {
                                            playNextHand();
                                        }
                                    });
                                } else {
                                    playNextHand();
                                }
                            }
                        };

                        if (settings.isDealerVoiceEnabled()) {
                            BJSound.playScore(currentPlayer.getCurrentHand(), handler);
                        } else {
                            handler.onStop();
                        }
                    }

                });

                card.getAnimator().start();

            }
        };

        // Runs before doubleAction in both branches, so it records the stake as it was before
        // doubling.
        additionalWinAmount += currentPlayer.getCurrentBet().getValue();

        // Turbo mode skips the chip flight and runs the double at once.
        if (!settings.isTurbo()) {
            animator.moveChips(view.player().getAbsolutePosition(),
                    currentPlayer.getCurrentBet().getChips().getNextChipPosition(), currentPlayer.getCurrentBet().getValue(), null,
                    config.getChips().getPlacedChipScale(), doubleAction);
        } else {
            doubleAction.run();
        }

    }

    /**
     * Asks first when the hand's lower total has reached the configured start. With a start of 17,
     * a hand at 18 asks and a hand at 12 hits at once. Cancel passes null, so nothing happens and
     * the buttons stay as they were.
     */
    private void confirmHit(ClickHandler callback) {

        int handScore = currentPlayer.getCurrentHand().getScore().lessScore();

        if (handScore >= getConfig().getHitConfirmStart()) {

            view.messageBox().confirm(BJText.HIT_CONFIRM.get(String.valueOf(handScore)), callback, null);

        } else {
            callback.onClick();
        }

    }

    /**
     * Uses the higher total and asks when it is at or below the configured end. With an end of 11,
     * standing on 9 asks first.
     */
    private void confirmStand(ClickHandler callback) {

        int handScore = currentPlayer.getCurrentHand().getScore().moreScore();

        if (handScore <= getConfig().getStandConfirmEnd()) {

            view.messageBox().confirm(BJText.STAND_CONFIRM.get(String.valueOf(handScore)), callback, null);

        } else {
            callback.onClick();
        }

    }

    private void insuranceYes() {

        // Insurance is based on the player's main bet and cast to int. With a multiplier of 0.5, a
        // bet of 25 gives 12.
        final int insuranceBet = (int) (currentPlayer.getBet().getValue() * getConfig().getInsuranceBetMultiplier());

        if (engine.checkBalance(insuranceBet)) {

            messenger.changeBalance(-insuranceBet, new Callback<Boolean>() {

                @Override
                public void done(Boolean success) {
                    // A failed balance change clears any automatic answer and shows the prompt
                    // again.
                    if (!success) {
                        insuranceFailed();
                    } else {

                        view.insuranceImage().setVisible(false);
                        hideButtons();

                        gameServer.insurance(new IEventHandler<BlackJackInputResultResponse>() {

                            @Override
                            public void onEvent(BlackJackInputResultResponse event) {
                                performInsurance();
                            }
                        }, new IEventHandler<BlackJackDealErrorResponse>() {

                            @Override
                            public void onEvent(BlackJackDealErrorResponse event) {
                                // If the server rejects insurance, the prompt is shown again so
                                // the player can choose once more.
                                view.insuranceImage().setVisible(true);
                                showInsuranceButtons();
                            }
                        });

                    }
                }
            });
        } else {
            insuranceFailed();
        }

    }

    /**
     * Sets autoInsurance back to null so a failed automatic "yes" turns into a manual choice
     * again.
     */
    protected void insuranceFailed() {
        autoInsurance = null;
        showInsuranceButtons();
    }

    private void insuranceNo() {

        view.insuranceImage().setVisible(false);
        hideButtons();

        Logger.debug("Insurance was declined");

        // A blackjack hand declining insurance also sends a stand to the server before checkScore,
        // and checkScore then ends the hand.
        if (currentPlayer.getCurrentHand().isBlackjack()) {
            gameServer.stand(new IEventHandler<BlackJackInputResultResponse>() {

                @Override
                public void onEvent(BlackJackInputResultResponse event) {
                    checkScore();
                }
            });
        } else {
            checkScore();
        }

    }

    /**
     * Works out the same amount as insuranceYes. The total and balance change right away, and the
     * bet area is filled only after the chips land.
     */
    private void performInsurance() {

        final int insuranceBet = (int) (currentPlayer.getBet().getValue() * getConfig().getInsuranceBetMultiplier());

        bottomPanel.setTotalBet(bottomPanel.getTotalBet() + insuranceBet);
        userContext.getBalance().add(-insuranceBet);
        GameContext.eventBus().fireEvent(new UpdateBalanceEvent(true));

        final Runnable callback = new Runnable() {

            @Override
            public void run() {

                GameContext.audio().playNonStack(Sound.CHIP_ON_TABLE.getId());

                currentPlayer.getInsuranceBet().addBet(insuranceBet);

                checkScore();
            }

        };

        if (!settings.isTurbo()) {
            // Builds the chip stack for this amount only to find where its top chip lands on the
            // insurance area.
            List<Integer> newStack = ChipStack.getChips(insuranceBet, null);
            animator.moveChips(view.player().getAbsolutePosition(),
                    currentPlayer.getInsuranceBet().getChips().getChipPosition(newStack.size() - 1), insuranceBet, null,
                    config.getChips().getPlacedChipScale(), callback);
        } else {
            callback.run();
        }

    }

    /**
     * The callback is told about the deal before the cards are animated. Both run through
     * PlayN.invokeLater once the server answers.
     */
    protected void startDealing(final ResultCallback<Object> callback) {
        roundHandler.reset(); // the new round ends on its own player's finish and the server's
        messenger.sendSetUiElementsStateRequest(true, false);
        // Chips won last round are moved back to the player before the new bets go out.
        clearWinBet(new Runnable() {

            @Override
            public void run() {
                showHighlights(false);


                // Each bet is split into its regular value and its golden chips, kept in the same
                // order as the table engine's bets.
                final List<Long> betValues = new ArrayList<Long>(getTableEngine().getBets().size());
                final List<GoldenChipsRequestData> goldenBets = new ArrayList<GoldenChipsRequestData>(getTableEngine().getBets().size());

                for (int i = 0; i < getTableEngine().getBets().size(); i++) {
                    betValues.add(Long.valueOf(getTableEngine().getBets().get(i).getChips().getRegularValue()));
                    goldenBets.add(gcToServerBet(getTableEngine().getBets().get(i).getChips().getGoldenChips()));
                }


                ((BottomPanel)bottomPanel).hideMessage();
                // The cheat ranks from CardsGenerator are sent right before the bet and deal
                // requests.
                gameServer.cheat(CardsGenerator.getCheatRanks());
                gameServer.bet(betValues, goldenBets);

                gameServer.deal(new ResultCallback<List<Card>>() {

                    @Override
                    public void done(final List<Card> cards) {
                        PlayN.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                callback.done(null);
                                deal(cards);
                            }
                        });
                    }

                    @Override
                    public void error() {
                        callback.error();
                    }
                });

            }
        });
    }

    @Override
    protected void cancelDealing() {
        messenger.sendSetUiElementsStateRequest(true, true);
        super.cancelDealing();
        ((BottomPanel)bottomPanel).showMessage();
    }

    /**
     * The cards are expected in dealing order: one per betting player, then the dealer, for two
     * rounds, so 2 × (players with bets + 1) cards. With two betting players, indexes 0 and 1 are
     * player cards, 2 is the dealer's, then 3, 4 and 5 follow the same way.
     */
    public void deal(final List<Card> cards) {

        for (int index = 0, cardCount = 0; cardCount < 2; cardCount++) {

            for (Player player : engine.getPlayers()) {

                if (!player.getBet().isEmpty()) {
                    animator.prepareCardAnimator(cards.get(index++), player.getHand(), cardCount, true);
                }

            }

            // dealer:
            animator.prepareCardAnimator(cards.get(index++), engine.getDealerHand(), cardCount, cardCount == 0);

        }

        animator.animateCards(cards.iterator(), new Runnable() {

            @Override
            public void run() {
                // Turns begin once every card has landed, starting with the first player whose
                // main bet is not empty.
                playerIterator = getPlayerIterator();
                currentPlayer = playerIterator.next();
                playNextHand();
            }

        });
    }

    /**
     * A list of the players with a main bet, taken now. Seats without a bet are skipped for turns,
     * but checkResult later walks every player.
     */
    protected Iterator<Player> getPlayerIterator() {
        List<Player> players = new ArrayList<Player>();
        for (Player player : engine.getPlayers()) {
            if (!player.getBet().isEmpty()) {
                players.add(player);
            }
        }
        return players.iterator();
    }

    private void checkInsurance() {

        // Insurance is offered only when the dealer's hand allows it and the current hand is not a
        // split hand; otherwise the score is checked at once.
        if (engine.getDealerHand().isInsurancePossible() && !currentPlayer.getCurrentHand().isSplit()) {

            if (autoInsurance == null) {

                view.insuranceImage().setVisible(true);

                if (settings.isDealerVoiceEnabled()) {
                    enableButtons(false);
                    GameContext.audio().playFromGroup(BJSound.Group.INSURANCE.getId());
                    // With dealer voice on, the buttons wait for the length of the "insurance_1"
                    // audio frame.
                    BJSound.performActionWithDelay(GameContext.audio().getFrame("insurance_1").getDuration(),
                            new FinishedHandler() {

                                @Override
                                public void onStop() {
                                    showInsuranceButtons();
                                }
                            });
                } else {
                    showInsuranceButtons();
                }

            } else {
                if (autoInsurance) {
                    insuranceYes();
                } else {
                    insuranceNo();
                }
            }

        } else {
            checkScore();
        }

    }

    /**
     * Decides whether the current hand is finished. The order of the tests matters: split aces
     * come first, so a split hand starting with an ace gets no further action even if it could
     * hit. Only an open hand gets the action buttons.
     */
    public void checkScore() {

        PlayerHand hand = currentPlayer.getCurrentHand();

        if (hand.isSplit() && hand.getScore().getRanks().get(0) == Card.Rank.A) {

            playNextHand();

        } else if (hand.isBlackjack()) {

            // When the dealer could still make blackjack, payment waits for settlement. Otherwise
            // it is paid now at the blackjack multiplier: with 1.5, a bet of 10 shows a win of 15.
            if (engine.getDealerHand().isBlackjackPossible()) {
                playNextHand();
            } else {
                int winValue = (int) (currentPlayer.getCurrentBet().getValue() * getConfig().getBlackjackWinMultiplier());
                animator.animateHandWin(currentPlayer, winValue, new Runnable() {

                    @Override
                    public void run() {
                        playNextHand();
                    }
                });
            }

        } else if (hand.isCharlie()) {

            hand.getScoreLabel().setType(ScoreLabel.Type.CHARLIE);

            playNextHand();

        } else if (hand.getScore().moreScore() == 21) {

            playNextHand();

        } else if (hand.getScore().isBust()) {

            performBust(new Runnable() {

                @Override
                public void run() {
                    playNextHand();
                }
            });

        } else {
            hand.setActive(true);
            showRoundButtons();
        }

    }

    /**
     * Marks the hand as lost and waits before the loss animation: for the "bust_2" frame's length
     * with voice on, or for the configured turbo bust delay otherwise.
     */
    private void performBust(final Runnable endHandler) {

        currentPlayer.getCurrentHand().getScoreLabel().setType(ScoreLabel.Type.LOSS);

        if (settings.isDealerVoiceEnabled()) {

            GameContext.audio().playFromGroup(BJSound.Group.BUST.getId());

            BJSound.performActionWithDelay(GameContext.audio().getFrame("bust_2").getDuration(), new FinishedHandler() {

                @Override
                public void onStop() {
                    animator.animateHandLoss(currentPlayer, endHandler);
                }
            });

        } else {
            GameContext.timer().after(getConfig().getTurbo().getBustDelay(), new Runnable() {

                @Override
                public void run() {
                    animator.animateHandLoss(currentPlayer, endHandler);
                }
            });
        }

    }

    /**
     * Moves the turn forward. It turns off the current hand's highlight, moves to the player's
     * next hand or the next player, and after the last player it hands the round to roundHandler.
     */
    public void playNextHand() {
        Logger.debug("[MainActivity] playNextHand()");
        if (currentPlayer == null) {
            hideButtons();
            roundHandler.finish();
        } else {

            if (currentPlayer.getCurrentHand() != null) {
                currentPlayer.getCurrentHand().setActive(false);
            }

            if (currentPlayer.nextHand() == null) {

                Logger.debug("[MainActivity] playNextHand() Go to next player");

                if (playerIterator.hasNext()) {
                    currentPlayer = playerIterator.next();
                } else {
                    currentPlayer = null;
                }

                // Runs again for the new player so that player's first hand is found; a null
                // player ends the round on the next pass.
                playNextHand();

            } else {

                if (settings.isDealerVoiceEnabled()) {
                    BJSound.playScore(currentPlayer.getCurrentHand(), null);
                }

                checkInsurance();
            }

        }
    }

    /**
     * Reveals the hidden card and draws the dealer's extra cards. The first card in dealerCards is
     * the real hidden card, and the list is changed by this removal.
     */
    private void playDealerHand(final List<Card> dealerCards) {

        Logger.debug("[MainActivity] playDealerHand()");

        final Card dealerCard = dealerCards.remove(0);

        // The placeholder card is reused: it gets the real rank and suit, is rebuilt and flipped,
        // then added back to the hand.
        final Card secondCard = engine.getDealerHand().removeLastCard();
        secondCard.setCard(dealerCard.getRank(), dealerCard.getSuit());
        BjWidgetFactory.buildCard(secondCard);
        animator.prepareFlipAnimator(secondCard);
        secondCard.getAnimator().addAction(new Runnable() {

            @Override
            public void run() {

                engine.getDealerHand().addCard(secondCard);

                // Extra dealer cards are shown only while a main or split bet is still on the
                // table, and they are placed after the cards already in the hand.
                if (hasBets(false) && !dealerCards.isEmpty()) {

                    int cardIndex = engine.getDealerHand().getCards().size();
                    for (Card card : dealerCards) {
                        animator.prepareCardAnimator(card, engine.getDealerHand(), cardIndex++, true);
                    }

                    animator.animateCards(dealerCards.iterator(), new Runnable() {

                        @Override
                        public void run() {
                            checkResult();
                        }
                    });
                } else {
                    checkResult();
                }

            }
        });

        secondCard.getAnimator().start();

    }

    /**
     * Results are worked out before any payout is shown. The dealer's score is spoken first when
     * bets remain and dealer voice is on.
     */
    private void checkResult() {

        engine.calculateResults();

        FinishedHandler handler = new FinishedHandler() {

            @Override
            public void onStop() {
                checkTotalWin(new Runnable() {

                    @Override
                    public void run() {
                        // Settlement walks every player, not only the ones who had turns; hands
                        // with no result simply pass through.
                        playerIterator = engine.getPlayers().iterator();
                        currentPlayer = playerIterator.next();
                        checkNextResult();
                    }
                });
            }
        };

        if (hasBets(true) && settings.isDealerVoiceEnabled()) {
            BJSound.playScore(engine.getDealerHand(), handler);
        } else {
            handler.onStop();
        }

    }

    /**
     * True when any player has a main or split bet, and, if the flag is set, also when any player
     * has an insurance bet.
     */
    private boolean hasBets(boolean checkInsurance) {

        boolean has = false;

        for (final Player player : engine.getPlayers()) {

            if (!player.getBet().isEmpty() || !player.getSplitBet().isEmpty()) {
                has = true;
                break;
            }

            if (checkInsurance && !player.getInsuranceBet().isEmpty()) {
                has = true;
                break;
            }

        }

        return has;
    }

    /**
     * The payout is the chips already paid, plus each hand's stake-and-win, plus insurance.
     * Insurance pays its stake plus stake × multiplier when the dealer has blackjack: with 5
     * staked at 2, it adds 15.
     */
    public void checkTotalWin(final Runnable endHandler) {

        int totalWin = engine.getWinChips().getValue();

        if (Score.getRankScore(engine.getDealerHand().getCards().get(0).getRank()) == Score.getRankScore(Card.Rank.TEN)
                && engine.getDealerHand().isBlackjack()) {
            totalWin += additionalWinAmount;
        }

        for (final Player player : engine.getPlayers()) {

            totalWin += getBetWin(player.getHand(), player.getBet());
            totalWin += getBetWin(player.getSplitHand(), player.getSplitBet());

            if (engine.getDealerHand().isBlackjack() && !player.getInsuranceBet().isEmpty()) {
                totalWin += player.getInsuranceBet().getValue() + player.getInsuranceBet().getValue() * getConfig().getInsuranceWinMultiplier();
            }

        }

        if (totalWin > 0) {

            // A payout made only of returned stakes shows the push panel instead of the win
            // amount.
            if (hasPushAndNoWin()) {
                ((BottomPanel)bottomPanel).showPushPanel(endHandler);
            } else {
                bottomPanel.getWinPanel().setTotalWin(totalWin);
                bottomPanel.getWinPanel().show(endHandler);
            }

            // The whole payout goes into the local balance at once, before the hand-by-hand
            // animations run.
            userContext.getBalance().add(totalWin);

            GameContext.eventBus().fireEvent(new UpdateBalanceEvent());

        } else {
            endHandler.run();
        }

    }

    /**
     * Checks the players in order. A player with a push in either hand sets the result to true and
     * skips that player's win check. The first player reached with a win in either hand ends the
     * scan with false.
     */
    private boolean hasPushAndNoWin() {

        boolean result= false;

        for (final Player player : engine.getPlayers()) {

            if (player.getHand().getResult() == Hand.Result.PUSH || player.getSplitHand().getResult() == Hand.Result.PUSH) {
                result = true;
                continue;
            }

            if (player.getHand().getResult() == Hand.Result.WIN || player.getSplitHand().getResult() == Hand.Result.WIN) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Profit per unit staked: the blackjack multiplier for a blackjack, 1 for any other win, and 0
     * otherwise.
     */
    private float getWinMultiplier(Hand hand) {
        return hand.isBlackjack() ? getConfig().getBlackjackWinMultiplier() : (hand.getResult() == Hand.Result.WIN ? 1f : 0f);
    }

    /**
     * Returns the stake plus profit for a win, the stake alone for a push, and 0 for a loss or no
     * result. With a bet of 10, a plain win gives 20 and a blackjack at 1.5 gives 25.
     */
    private int getBetWin(Hand hand, BetArea bet) {

        if (hand.getResult() != null) {

            switch (hand.getResult()) {

                case WIN:
                    return bet.getValue() + (int) (bet.getValue() * getWinMultiplier(hand));
                case PUSH:
                    return bet.getValue();
                default:
            }
        }

        return 0;
    }

    /**
     * Animates each of the current player's hands in turn, then that player's insurance, then the
     * next player. When no players remain, the dealer hand is cleared.
     */
    public void checkNextResult() {

        if (currentPlayer == null) {

            clearDealerHand();

        } else if (currentPlayer.nextHand() == null) {

            checkInsuranceResult(new Runnable() {

                @Override
                public void run() {

                    Logger.debug("[MainActivity] checkNextResult() Go to next player");

                    if (playerIterator.hasNext()) {
                        currentPlayer = playerIterator.next();
                    } else {
                        currentPlayer = null;
                    }

                    checkNextResult();
                }
            });

        } else {
            checkCurrentResult();
        }

    }

    private void checkCurrentResult() {

        Hand hand = currentPlayer.getCurrentHand();

        Logger.debug("[MainActivity] checkCurrentResult() " + hand.getResult().toString());

        // With dealer voice on, the same handler goes to both the voice playback and the
        // animation, and its argument is 1 in that case and 0 otherwise. checkNextResult runs from
        // its onFinish.
        Runnable callback = new DelayedHandler(settings.isDealerVoiceEnabled() ? 1 : 0) {

            public void onFinish() {
                checkNextResult();
            }
        };

        if (settings.isDealerVoiceEnabled()) {
            BJSound.playHandResult(hand.getResult(), (FinishedHandler) callback);
        }

        switch (hand.getResult()) {

            case WIN: {
                // The win animation shows only the profit, bet × multiplier; the stake is not
                // included.
                int winValue = (int) (currentPlayer.getCurrentBet().getValue() * getWinMultiplier(currentPlayer.getCurrentHand()));
                animator.animateHandWin(currentPlayer, winValue, callback);
                break;
            }
            case PUSH:
                animator.animateHandPush(currentPlayer, callback);
                break;
            case LOSS:
                animator.animateHandLoss(currentPlayer, callback);
                break;
            default:
        }

    }

    /**
     * Insurance wins when the dealer has blackjack and is lost otherwise. The win animation shows
     * stake × insurance multiplier.
     */
    private void checkInsuranceResult(Runnable endHandler) {
        Logger.debug("[MainActivity] checkInsuranceResult()");

        if (currentPlayer.getInsuranceBet().isEmpty()) {

            endHandler.run();

        } else if (engine.getDealerHand().isBlackjack()) {

            int winValue = (int) (currentPlayer.getInsuranceBet().getValue() * getConfig().getInsuranceWinMultiplier());
            animator.betWin(currentPlayer.getInsuranceBet(), winValue, endHandler);

        } else {

            animator.betLoss(currentPlayer.getInsuranceBet(), endHandler);

        }

    }

    /**
     * After the dealer's cards are cleared, the win panel is hidden if a win was shown and the
     * push panel otherwise, and then the round ends.
     */
    private void clearDealerHand() {

        Logger.debug("[MainActivity] clearDealerHand()");

        animator.clearHand(engine.getDealerHand(), new Runnable() {

            @Override
            public void run() {

                if (bottomPanel.getWinPanel().getTotalWin() > 0) {
                    Runnable endHandler = new Runnable() {

                        @Override
                        public void run() {

                            endRound();

                        }
                    };

                    bottomPanel.getWinPanel().hide(endHandler);
                } else {
                    ((BottomPanel)bottomPanel).hidePushPanel(null);
                    endRound();
                }

            }
        });

    }

    private void clearWinBet(final Runnable endHandler) {

        // Read before clearBet, since the chips are animated to the player using the value they
        // had.
        final int value = engine.getWinChips().getValue();

        engine.getWinChips().clearBet();

        if (!settings.isTurbo()) {

            animator.moveChips(engine.getWinChips().getChips().getAbsolutePosition(), view.player().getAbsolutePosition(), value, null,
                    config.getChips().getPlacedChipScale(), endHandler);

        } else if (endHandler != null) {
            // In turbo mode nothing is animated, and the callback runs only if one was given.
            endHandler.run();
        }

    }

    /**
     * Unlocks the outer UI and resets this round's state: automatic insurance, the remembered hand
     * result, the engine's hands and bets, and the doubled-stake total.
     */
    @Override
    protected void endRound() {
        messenger.sendSetUiElementsStateRequest(true, true);

        super.endRound();

        autoInsurance = null;

        BJSound.clearLastHandResult();

        ((BottomPanel)bottomPanel).showMessage();

        engine.clear();

        additionalWinAmount = 0;
    }

    @Override
    protected void showBetButtons() {
        super.showBetButtons();

        // Double-bets is shown only when some bet exists, and the highlight is shown only on empty
        // bet areas, which invite a bet.
        view.doubleBetsButton().setVisible(getTableEngine().hasBets());

        for (BetArea bet : engine.getBets()) {
            bet.getView().getHighlight().setVisible(bet.isEmpty());
        }

    }

    protected void showRoundButtons() {

        hideButtons();
        enableButtons(true);

        // Split and double appear only when the current hand allows them, while hit and stand are
        // always offered.
        view.splitButton().setVisible(currentPlayer.getCurrentHand().canSplit());
        view.doubleButton().setVisible(currentPlayer.getCurrentHand().canDouble());
        view.hitButton().setVisible(true);
        view.standButton().setVisible(true);
    }

    protected void showInsuranceButtons() {

        hideButtons();
        enableButtons(true);

        view.yesButton().setVisible(true);
        view.yesToAllButton().setVisible(true);
        view.noButton().setVisible(true);
        view.noToAllButton().setVisible(true);

        // The "to all" choices work only when more players are waiting for a turn after this one.
        view.yesToAllButton().setEnabled(playerIterator.hasNext());
        view.noToAllButton().setEnabled(playerIterator.hasNext());
    }

    private void showHighlights(boolean show) {

        for (BetArea bet : engine.getBets()) {
            bet.getView().getHighlight().setVisible(show);
        }

    }

    /**
     * Builds the engine on first use, so callers get a table engine whenever they ask.
     */
    protected TableEngine getTableEngine() {
        createEngine();
        return engine;
    }

    @Override
    protected TableAnimator getAnimator() {
        return animator;
    }

    @Override
    protected Settings createSettingsController() {
        return new BJSettings(view);
    }

    protected com.bralevo.ngm.game.common.table.ui.controller.BottomPanel createBottomPanel() {
        return new BottomPanel(view);
    }

    private BJConfiguration getConfig() {
        return (BJConfiguration) config;
    }

    /**
     * When no limits have been chosen yet, fills the choice table with a header row and one row
     * per server limit formatted as money. It then selects row 0, shows the panel and locks the
     * outer UI.
     */
    protected void configureLimits() {

        if (!limits.isLimitsSelected()) {

            List<String[]> rows = new ArrayList<String[]>();
            String[] dataRow = new String[]{
                    CommonUtils.getText("select_limits_column_header_1"),
                    CommonUtils.getText("select_limits_column_header_2"),
            };
            rows.add(dataRow);

            MoneyFormatter formatter = userContext.getMoneyFormatter();

            for (GameLimitsInfo limit : ((ServerBetLimits)limits).getLimits(null)) {
                dataRow = new String[]{
                        formatter.formatAmount(limit.getMinBet(), false),
                        formatter.formatAmount(limit.getMaxBet(), false)
                };
                rows.add(dataRow);
            }

            view.selectLimitTable().setData(rows);
            view.selectLimitTable().setSelectedRowIndex(0);
            view.selectLimitTable().showTable();

            view.selectLimitsPanel().setVisible(true);
            messenger.sendSetUiElementsStateRequest(true, false);
        }

    }

}
