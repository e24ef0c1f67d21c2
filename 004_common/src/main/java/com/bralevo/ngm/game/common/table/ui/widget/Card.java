package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;

/**
 * A playing card on the table: its rank and suit, and the two faces it shows. A new card lies
 * face down; {@link #flip()} turns it over. A card without rank and suit is a blank face-down card
 * (the dealer's hole card before it is known).
 */
public class Card extends Widget {

    /** Ranks in the order the server counts them: ordinal 0 is TWO, 12 is A. */
    public enum Rank {
        TWO("2"), THREE("3"), FOUR("4"), FIVE("5"), SIX("6"), SEVEN("7"), EIGHT("8"), NINE("9"), TEN("10"),
        J("J"), Q("Q"), K("K"), A("A");

        private final String symbol;

        Rank(String symbol) {
            this.symbol = symbol;
        }

        /** The rank's symbol, e.g. "10" or "A". */
        @Override
        public String toString() {
            return symbol;
        }

        /** The rank of a symbol, or null. */
        public static Rank fromSymbol(String symbol) {
            for (Rank rank : values()) {
                if (rank.symbol.equalsIgnoreCase(symbol)) {
                    return rank;
                }
            }
            return null;
        }
    }

    /** Suits in the order the server counts them. */
    public enum Suit {
        CLUBS('C'), DIAMONDS('D'), HEARTS('H'), SPADES('S');

        private final char letter;

        Suit(char letter) {
            this.letter = letter;
        }

        public char letter() {
            return letter;
        }

        /** The lower-cased name, e.g. "hearts". */
        @Override
        public String toString() {
            return name().toLowerCase();
        }

        /** The suit of a letter (C, D, H, S), or null. */
        public static Suit fromLetter(char letter) {
            for (Suit suit : values()) {
                if (suit.letter == Character.toUpperCase(letter)) {
                    return suit;
                }
            }
            return null;
        }
    }

    private Rank rank;
    private Suit suit;
    private boolean open;
    private Slice frontSlice;
    private Slice backSlice;

    /** A blank face-down card. */
    public Card() {
    }

    public Card(Rank rank, Suit suit) {
        this.rank = rank;
        this.suit = suit;
    }

    /**
     * The card of a text like "HA", "S10" or "A" (a suit letter first, then the rank symbol);
     * null when the rank is not known.
     */
    public static Card valueOf(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        Suit suit = s.isEmpty() ? null : Suit.fromLetter(s.charAt(0));
        Rank rank = Rank.fromSymbol(suit != null ? s.substring(1) : s);
        return rank == null ? null : new Card(rank, suit);
    }

    public Rank getRank() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    /** Sets what the card is; its front face is looked up again by the widget factory. */
    public void setCard(Rank rank, Suit suit) {
        this.rank = rank;
        this.suit = suit;
        this.frontSlice = null;
        requestRepaint();
    }

    public boolean isOpen() {
        return open;
    }

    /** Turns the card over. */
    public void flip() {
        open = !open;
        requestRepaint();
    }

    public Slice getFrontSlice() {
        return frontSlice;
    }

    public void setFrontSlice(Slice frontSlice) {
        this.frontSlice = frontSlice;
        sizeFrom(frontSlice);
        requestRepaint();
    }

    public Slice getBackSlice() {
        return backSlice;
    }

    public void setBackSlice(Slice backSlice) {
        this.backSlice = backSlice;
        sizeFrom(backSlice);
        requestRepaint();
    }

    private void sizeFrom(Slice slice) {
        if (slice != null && width() == 0 && height() == 0) {
            setSize((int) slice.width(), (int) slice.height());
        }
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        Slice face = open && frontSlice != null ? frontSlice : backSlice;
        if (face != null) {
            g2d.drawSlice(face, width(), height());
        }
    }

    @Override
    public String toString() {
        return "Card[" + (suit == null ? "" : String.valueOf(suit.letter())) + (rank == null ? "?" : rank.toString()) + (open ? ", open" : "") + "]";
    }
}
