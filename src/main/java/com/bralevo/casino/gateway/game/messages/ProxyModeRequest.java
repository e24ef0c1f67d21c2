/*
 * Game request carrying a mode string, read through IProxyModeRequest.getMode; unlike the other
 * requests here, its message id is supplied by the caller rather than fixed in the constructor.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IProxyModeRequest;

public class ProxyModeRequest extends AbstractGameRequest implements IProxyModeRequest {

    public static final long serialVersionUID = 5653359821084617656L;
    public static final int ID = MessagesEnumCasino.CasinoCommonRequest.getId();

    /**
     * Public and mutable; null until set.
     */
    public String mode;




    /**
     * There is no no-argument constructor, so every instance needs an explicit id.
     */
    public ProxyModeRequest(Integer id) {
        super(id);
    }

    @Override
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "ProxyModeRequest [ mode: " + mode + " , " +super.toString() + "]";
    }
}
