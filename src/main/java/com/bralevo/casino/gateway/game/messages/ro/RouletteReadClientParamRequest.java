/*
 * Roulette request naming one client parameter by key, read through the read-client-param
 * interface; the constructor binds the message ID from the casino enum, and toString puts this
 * class's field in front of the parent request's own text.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.requests.IRouletteReadClientParamRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class RouletteReadClientParamRequest extends AbstractGameRequest implements IRouletteReadClientParamRequest {
    public static final long serialVersionUID = -8878849237121955800L;
    /** Message ID */
    public static final int ID = MessagesEnumCasino.CasinoRouletteReadClientParamRequest.getId();

    /**
     * Stored exactly as set; null and empty values are passed through unchecked.
     */
    public String key;

    public RouletteReadClientParamRequest() {
        super(ID);
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // StringBuilder.append(String) writes "null" for a null key, so this never throws on an
        // unset field.
        final StringBuilder builder = new StringBuilder();
        builder.append("RouletteReadClientParamRequest {key=");
        builder.append(key);
        builder.append("}");
        builder.append(", ");
        // The parent text follows the closing brace, e.g. key "k" gives
        // "RouletteReadClientParamRequest {key=k}, " and then whatever the base request prints.
        builder.append(super.toString());
        return builder.toString();
    }
}
