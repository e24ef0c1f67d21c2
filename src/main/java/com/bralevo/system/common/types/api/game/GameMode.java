/*
 * Maps game modes to integer codes received from the server, using a lookup table filled once in
 * the static block after all constants exist.
 */
package com.bralevo.system.common.types.api.game;

import java.util.HashMap;
import java.util.Map;

/**
 * The game modes supported by the system.
 */
public enum GameMode {

    FUN(0), REAL_MONEY(1), ANONYMOUS(2);

    public int code;
    public final static Map<Integer, GameMode> lookup = new HashMap<Integer, GameMode>();

    static {
        for (GameMode mode : GameMode.values()) {
            lookup.put(mode.getCode(), mode);
        }
    }

    private GameMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name();
    }

    /**
     * Unlike ErrorCode.get there is no fallback: get(1) returns REAL_MONEY, while an unlisted code
     * such as 3 throws IllegalArgumentException.
     */
    public static GameMode get(int code) {
        GameMode mode = lookup.get(code);
        if (mode == null) {
            throw new IllegalArgumentException("The server sent an illegal GameMode number: " + code);
        } else {
            return mode;
        }
    }

}
