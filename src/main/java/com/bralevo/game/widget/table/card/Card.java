package com.bralevo.game.widget.table.card;

/**
 * A playing card shown by a {@link CardWidget}; the widget only holds it (its faces come from
 * the slices given to the widget).
 */
public class Card {
}
