/*
 * Queues cheat strings in one static list that every instance shares. addCheat appends a cheat and
 * creates the list on first use. getValue removes and returns the oldest entry, or null when
 * nothing is queued.
 */
package com.bralevo.utils.game.cheats;

import java.util.LinkedList;
import java.util.List;

public class BaseCheats implements ICheats {
    private static List<String> cheats;

    @Override
    public void createCheatsPanel() {}

    @Override
    public void setPosition(int x, int y) {}

    @Override
    public String getValue() {
        return cheats != null && !cheats.isEmpty() ? cheats.remove(0) : null;
    }

    @Override
    public void addCheat(String cheat) {
        if (cheats == null) {
            cheats = new LinkedList<>();
        }

        cheats.add(cheat);
    }
}
