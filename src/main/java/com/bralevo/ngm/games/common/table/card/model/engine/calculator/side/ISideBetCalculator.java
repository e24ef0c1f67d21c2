/*
 * Contract for side-bet rules: classify the player's and dealer's cards into a win type string,
 * look up that type's payout, and report when the check runs.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.calculator.side;

import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.utils.reflection.Dynamic;

import java.util.List;

@Dynamic(Dynamic.Type.INHERITORS)
public interface ISideBetCalculator {

    public String getWinType(List<Card> playerCards, List<Card> dealerCards);

    public float getPayout(String winType);

    public String getCheckOrder();

}
