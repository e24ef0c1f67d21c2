package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to an update nickname request (the client reads no field of it).
 */
public class UpdateNicknameInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public UpdateNicknameInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "UpdateNicknameInfo [" + super.toString() + "]";
    }
}
