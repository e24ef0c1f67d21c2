package com.bralevo.ngm.games.common.slot.model.common;

import java.util.EnumMap;
import java.util.Map;

/**
 * The animations of one symbol, by the moment they play: a win, a wild standing in for another
 * symbol, a special combination, the reel stopping on it.
 */
public class SymbolAnimations {

    public enum Type {WIN, SUBSTITUTE, SPECIAL, REEL_STOP}

    /** One animation: the widget id to create, drawn in front of the reels or not, hiding the symbol or not (null: the game's default). */
    public static class Entry {
        private final String id;
        private final boolean front;
        private final Boolean hideSymbol;

        public Entry(String id, boolean front, Boolean hideSymbol) {
            this.id = id;
            this.front = front;
            this.hideSymbol = hideSymbol;
        }

        public String getId() {
            return id;
        }

        public boolean isFront() {
            return front;
        }

        public Boolean isHideSymbol() {
            return hideSymbol;
        }
    }

    private final Map<Type, Entry> entries = new EnumMap<>(Type.class);

    public Entry get(Type type) {
        return entries.get(type);
    }

    public void put(Type type, Entry entry) {
        entries.put(type, entry);
    }
}
