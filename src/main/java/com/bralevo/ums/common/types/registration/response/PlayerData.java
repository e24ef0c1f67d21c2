package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IData;

/**
 * A player a player search found (the client reads no field of it).
 */
public class PlayerData implements IData {

    private static final long serialVersionUID = 1L;

    public PlayerData() {
    }

    @Override
    public String toString() {
        return "PlayerData []";
    }
}
