/*
 * Declares a cheats source: panel creation, positioning, queuing cheats and taking values back
 * out.
 */
package com.bralevo.utils.game.cheats;

@Deprecated
public interface ICheats {
    void createCheatsPanel();
    void setPosition(int x, int y);
    String getValue();
    void addCheat(String cheat);
}
