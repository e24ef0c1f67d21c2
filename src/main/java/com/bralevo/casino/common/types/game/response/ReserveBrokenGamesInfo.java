/*
 * Info marker with no fields; toString always returns the fixed text ReserveBrokenGamesInfo [].
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.core.common.types.api.IInfo;

public class ReserveBrokenGamesInfo implements IInfo {

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReserveBrokenGamesInfo []");
        return builder.toString();
    }
}
