/*
 * Roulette request carrying a client parameter key plus two string payloads, values and
 * statistics, all read through the write-client-param interface; the constructor passes the
 * message ID from the casino enum to the parent, and toString lists the three fields before
 * appending the parent request's description.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.requests.IRouletteWriteClientParamRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class RouletteWriteClientParamRequest extends AbstractGameRequest implements IRouletteWriteClientParamRequest {
    public static final long serialVersionUID = 8098001082724954625L;
    /** Message ID */
    public static final int ID = MessagesEnumCasino.CasinoRouletteWriteClientParamRequest.getId();

    /**
     * All three strings are stored exactly as given, with no parsing or format check, so their
     * layout is defined by whoever reads them through the interface.
     */
    public String key;
    public String values;
    public String statistics;

    public RouletteWriteClientParamRequest() {
        super(ID);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getStatistics() {
        return statistics;
    }

    @Override
    public String getValues() {
        return values;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setStatistics(final String statistics) {
        this.statistics = statistics;
    }

    public void setValues(final String values) {
        this.values = values;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Each field is appended even when null, which StringBuilder writes as "null".
        final StringBuilder builder = new StringBuilder();
        builder.append("RouletteWriteClientParamRequest {key=");
        builder.append(key);
        builder.append(", values=");
        builder.append(values);
        builder.append(", statistics=");
        builder.append(statistics);
        builder.append("}");
        builder.append(", ");
        // With key "k", values "v" and statistics "s", the output starts
        // "RouletteWriteClientParamRequest {key=k, values=v, statistics=s}, " and then holds the
        // parent's text.
        builder.append(super.toString());
        return builder.toString();
    }
}
