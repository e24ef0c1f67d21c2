/*
 * Fills in a card's image slices from the game's widget factory and leaves any slice the card
 * already has.
 */
package com.bralevo.ngm.game.bj.core.factories;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.ngm.game.common.table.ui.widget.Card;

public class BjWidgetFactory {

    public static final String CARD_BACK = "back";
    public static final String BET_MASK_SLICE = "bet_area_mask";

    /**
     * Looked up when the class is first initialised, so GameContext must already hold this entry
     * by then.
     */
    private static final WidgetFactory widgetFactory = (WidgetFactory) GameContext.get("gameWidgetFactory");

    private BjWidgetFactory() {
    }

    public static Card buildCard(Card card) {
        if (card.getBackSlice() == null) {
            card.setBackSlice(widgetFactory.getSlice("card_back"));
        }
        // The front slice needs both suit and rank; its name joins their toString values with
        // underscores after a card prefix.
        if (card.getFrontSlice() == null && card.getSuit() != null && card.getRank() != null) {
            card.setFrontSlice(widgetFactory.getSlice("card_" + card.getSuit().toString() + "_" + card.getRank().toString()));
        }
        return card;
    }
}
