package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * A playing card as the table game messages carry it: suit and value as the text of their ordinal
 * numbers ("0".."3" and "0".."12").
 */
public class Card implements IData {

    private static final long serialVersionUID = 1L;

    public String suit;

    public String value;

    public Card() {
    }

    public Card(String suit, String value) {
        this.suit = suit;
        this.value = value;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "Card [suit=" + suit + ", value=" + value + "]";
    }
}
