/*
 * Keeps one static ICheats and builds its panel when it is registered. getValue yields null until
 * something is registered, but setPosition dereferences the instance directly and so needs
 * registerCheats first.
 */
package com.bralevo.utils.game.cheats;

@Deprecated
public final class CheatsRegistry {

    private static ICheats cheats;

    private CheatsRegistry() {}

    public static void registerCheats(ICheats cheats) {
        CheatsRegistry.cheats = cheats;
        cheats.createCheatsPanel();
    }

    public static String getValue() {
        return cheats == null ? null : cheats.getValue();
    }

    public static void setPosition(int x, int y) {
        cheats.setPosition(x, y);
    }
}
