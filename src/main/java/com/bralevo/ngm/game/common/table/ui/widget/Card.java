package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.canvas.util.TextPainter;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;

/**
 * A playing card on the table: its rank and suit, and the two faces it shows (the open face with
 * its rank and suit in its top left corner). A new card lies face down; {@link #flip()} turns it
 * over. A card without rank and suit is a blank face-down card (the dealer's hole card before it
 * is known).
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
        CLUBS('C', "\u2663"), DIAMONDS('D', "\u2666"), HEARTS('H', "\u2665"), SPADES('S', "\u2660");

        private final char letter;
        private final String symbol;

        Suit(char letter, String symbol) {
            this.letter = letter;
            this.symbol = symbol;
        }

        public char letter() {
            return letter;
        }

        /** The lower-cased name, e.g. "hearts". */
        @Override
        public String toString() {
            return name().toLowerCase(java.util.Locale.ROOT);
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

    private static final TextFormat RED_INDEX = indexFormat(0xffc62828);
    private static final TextFormat DARK_INDEX = indexFormat(0xff212121);

    private Rank rank;
    private Suit suit;
    private final Text index = new Text();
    private final TextPainter indexPainter = new TextPainter();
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
        if (open && rank != null && face == frontSlice) {
            String value = rank + (suit == null ? "" : "\n" + suit.symbol);
            if (!value.equals(index.toString())) {
                index.setFormat(suit == Suit.HEARTS || suit == Suit.DIAMONDS ? RED_INDEX : DARK_INDEX);
                index.setValue(value);
                indexPainter.requestRender();
            }
            indexPainter.setSize(22, 46); // the dealer's cards lie 21 px apart
            g2d.drawImage(indexPainter.render(g2d, index), 0, 2);
        }
    }

    private static TextFormat indexFormat(int color) {
        return new TextFormat.Builder("sans-serif").fontColor(color).fontSize(18).fontStyle(TextFormat.Style.BOLD)
                .textAlign(TextFormat.Align.CENTER).build();
    }

    @Override
    public String toString() {
        return "Card[" + (suit == null ? "" : String.valueOf(suit.letter())) + (rank == null ? "?" : rank.toString()) + (open ? ", open" : "") + "]";
    }
}
