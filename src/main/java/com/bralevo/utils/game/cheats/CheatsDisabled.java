/*
 * Implements ICheats as a no-op: panel and position calls do nothing, added cheats are dropped,
 * and getValue always returns null.
 */
package com.bralevo.utils.game.cheats;

public class CheatsDisabled implements ICheats {
    @Override
    public void createCheatsPanel() {}

    @Override
    public void setPosition(int x, int y) {}

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void addCheat(String cheat) {}
}
