/*
 * Holds a nickname string in a game request tagged with the update-nickname message ID, which the
 * constructor passes to the parent; the field is public and the getter and setter only read and
 * assign it.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class UpdateNicknameRequest extends AbstractGameRequest {
    public static final long serialVersionUID = -1148663111463247703L;
    public static final int ID = MessagesEnumCasino.CasinoUpdateNicknameRequest.getId();

    public String nickname;

    public UpdateNicknameRequest() {
        super(ID);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // A null nickname prints as "null" because string concatenation converts null references
        // rather than failing.
        return "UpdateNicknameRequest [nickname=" + nickname + "]";
    }
}
