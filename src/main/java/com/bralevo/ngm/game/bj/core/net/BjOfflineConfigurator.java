/*
 * Simulates the blackjack server locally by registering canned responses for bet, deal and input
 * requests on an OfflineServer, drawing every card from CardsGenerator. The bet response stores
 * the number of funded hands in handCount, and the next deal response reads it to decide how many
 * cards to draw, so a bet request must be handled before each deal. The deal answers with both the
 * deal response and an immediate finish notification carrying the complete dealer hand. Later hit,
 * double and split inputs just get fresh random cards.
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.casino.common.types.game.mhbj.response.BlackJackDealInfo;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackFinishInfo;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackInputResultInfo;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipRequestData;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.response.Card;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackBetRequest;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealRequest;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackFinishNotification;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputRequest;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputResultResponse;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.bj.core.hands.score.Score;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.table.net.TableCasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.table.utils.CardsGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BjOfflineConfigurator extends TableCasinoOfflineConfigurator {

    /**
     * Number of hands with a non-zero stake in the last bet request; reset on every bet and read
     * by the deal response.
     */
    private int handCount;

    public BjOfflineConfigurator(GameConfiguration config) {
        super(config);
    }

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        // Keeps the registrations made by the table-game superclass before adding the blackjack
        // ones.
        super.configureServer(offlineServer);

        offlineServer.addResponseCreator(BlackJackBetRequest.class, new OfflineServer.ResponseCreator<BlackJackBetRequest, ResponseMessage>() {
            @Override
            public List<ResponseMessage> createResponse(BlackJackBetRequest request) {
                // Counting restarts on each bet so hands from an earlier round do not carry over.
                handCount = 0;

                List<GoldenChipsRequestData> goldenChipsDatas = request.getGoldenChipsDatas();
                // Reverses the golden chip list in place before pairing it by index with bets; it
                // needs at least as many entries as there are bets or get(i) throws.
                Collections.reverse(goldenChipsDatas);

                for (int i = 0; i < request.getBets().size(); i++) {
                    long bet = request.getBets().get(i);
                    long goldenBet = getGoldenBet(goldenChipsDatas.get(i));
                    // A hand counts when its plain bet plus golden chip value is positive; e.g.
                    // bets [0, 10, 0] with no golden chips give handCount 1.
                    if (bet + goldenBet > 0) {
                        handCount++;
                    }
                }
                // Returns null instead of a list of messages; the only effect of a bet is the
                // updated handCount.
                return null;
            }
        });

        offlineServer.addResponseCreator(BlackJackDealRequest.class, new OfflineServer.ResponseCreator<BlackJackDealRequest, ResponseMessage>() {
            @Override
            public List<ResponseMessage> createResponse(BlackJackDealRequest request) {
                List<ResponseMessage> responses = new ArrayList<>();

                //First deal each player a card, followed by dealer, and then a second round to each player
                List<Card> cards = getCards(handCount * 2 + 1);
                // Cards are drawn in deal order: first-round cards at indices 0 to handCount-1,
                // the dealer card at handCount, then second-round cards. Hand i takes
                // cards[handCount-1-i] and cards[2*handCount-i], so hands are listed in reverse
                // deal order; with handCount 2 the list is c1,c4,c0,c3 and the dealer gets c2.
                // With handCount 0 only the dealer card is drawn.
                List<Card> playerCards = new ArrayList<>(handCount * 2);
                for (int i = 0; i < handCount; i++) {
                    playerCards.add(cards.get(handCount - 1 - i));
                    playerCards.add(cards.get(handCount * 2 - i));
                }
                Card dealerCard = cards.get(handCount);

                BlackJackDealResponse deal = new BlackJackDealResponse(new BlackJackDealInfo());
                deal.getData().setPlayerCards(playerCards);
                deal.getData().setDealerCard(dealerCard);
                responses.add(deal);

                //After dealing to player generate dealer cards. The difference from normal logic is that here it is possible to have more than 2 dealer cards
                BlackJackFinishNotification finish = new BlackJackFinishNotification(new BlackJackFinishInfo());
                // The dealer hand is built from the up card, and the returned list leaves out the
                // up card itself.
                finish.getData().setDealerCards(getDealerCards(CardsConverter.gameCard(dealerCard)));
                responses.add(finish);

                return responses;
            }
        });

        offlineServer.addResponseCreator(BlackJackInputRequest.class, new OfflineServer.SingleResponseCreator<BlackJackInputRequest, BlackJackInputResultResponse>() {
            @Override
            public BlackJackInputResultResponse createSingleResponse(BlackJackInputRequest request) {
                BlackJackInputResultResponse response = new BlackJackInputResultResponse(new BlackJackInputResultInfo());
                // Hit and double draw one card and split draws two; stand and insurance return a
                // result with no cards set.
                if (request.getAction() == Input.HIT.getAction() || request.getAction() == Input.DOUBLE.getAction()) {
                    response.getData().setCardsInfo(getCards(1));
                } else if (request.getAction() == Input.SPLIT.getAction()) {
                    response.getData().setCardsInfo(getCards(2));
                }
                return response;
            }
        });
        return offlineServer;
    }

    /**
     * Sums value times count over the golden chips of one hand; an empty chip list gives 0.
     */
    private Long getGoldenBet(GoldenChipsRequestData goldenChipsRequestData) {
        long result = 0;
        for (GoldenChipRequestData goldenChipRequestData : goldenChipsRequestData.getGoldenChips()) {
            result = result + goldenChipRequestData.getValue() * goldenChipRequestData.getCount();
        }
        return result;
    }

    /**
     * Each generated card is converted to the server form so the responses carry the same card
     * type as real server messages.
     */
    private List<Card> getCards(int cardCount) {
        List<Card> gameCards = new ArrayList<>();
        for (int i = 0; i < cardCount; i++) {
            gameCards.add(CardsConverter.serverCard(CardsGenerator.next()));
        }
        return gameCards;
    }

    /**
     * Seeds a Score with the up card, then draws at least one card, adding each one to both the
     * score and the result, until moreScore reaches 17 or more. The returned list holds only the
     * drawn cards, not firstCard.
     */
    public List<Card> getDealerCards(com.bralevo.ngm.game.common.table.ui.widget.Card firstCard) {
        List<Card> cards = new ArrayList<>();
        Score score = new Score();
        score.add(firstCard.getRank());
        com.bralevo.ngm.game.common.table.ui.widget.Card card;
        do {
            card = CardsGenerator.next();
            score.add(card.getRank());
            cards.add(CardsConverter.serverCard(card));
        } while (score.moreScore() < 17);
        return cards;
    }

}
