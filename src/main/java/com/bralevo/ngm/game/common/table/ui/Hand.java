package com.bralevo.ngm.game.common.table.ui;

import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.List;

import pythagoras.i.IPoint;

/** The cards of a hand on the table, in the order they were dealt, and the skew they are drawn with. */
public abstract class Hand {

    protected final List<Card> cards = new ArrayList<>();
    protected float skew;

    public List<Card> getCards() {
        return cards;
    }

    public void addCard(Card card) {
        cards.add(card);
    }

    /** Takes the last card out of the hand; null when it is empty. */
    public Card removeLastCard() {
        return cards.isEmpty() ? null : cards.remove(cards.size() - 1);
    }

    public void clearCards() {
        cards.clear();
    }

    public float getSkew() {
        return skew;
    }

    public void setSkew(float skew) {
        this.skew = skew;
    }

    /** Scene position of the card at the given index of the hand. */
    public abstract IPoint getCardPosition(int index);

    /** Scene position where the next card lands. */
    public IPoint getNextCardPosition() {
        return getCardPosition(cards.size());
    }
}
