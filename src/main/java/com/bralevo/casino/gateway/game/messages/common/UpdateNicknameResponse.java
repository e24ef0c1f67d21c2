package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.UpdateNicknameInfo;
import com.bralevo.core.messages.api.WindowIdResponseMessage;

/**
 * Successful nickname update reply. Unlike the error reply, it extends WindowIdResponseMessage and
 * keeps its payload in its own public field rather than as response data.
 */
public class UpdateNicknameResponse extends WindowIdResponseMessage {
    public static final long serialVersionUID = -336849200618008308L;

    public static final Integer ID = MessagesEnumCasino.CasinoUpdateNicknameResponse.getId();
    /**
     * The updateNicknameInfo.
     */
    public UpdateNicknameInfo updateNicknameInfo = null;

    /**
     * Instantiates a new update nickname response.
     */
    public UpdateNicknameResponse() {
        // updateNicknameInfo stays null until the setter or the public field is assigned.
        super(ID);
    }

    /**
     * Instantiates a new update nickname response.
     *
     * @param updateNicknameInfo
     *            the update nickname info
     */
    public UpdateNicknameResponse(UpdateNicknameInfo updateNicknameInfo) {
        super(ID);
        this.updateNicknameInfo = updateNicknameInfo;
    }

    /**
     * Gets the update nickname info.
     *
     * @return the updateNicknameInfo
     */
    public UpdateNicknameInfo getUpdateNicknameInfo() {
        return updateNicknameInfo;
    }

    /**
     * Sets the update nickname info.
     *
     * @param updateNicknameInfo
     *            the updateNicknameInfo to set
     */
    public void setUpdateNicknameInfo(UpdateNicknameInfo updateNicknameInfo) {
        this.updateNicknameInfo = updateNicknameInfo;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints only the nickname info. The id and any superclass state are left out.
        return "UpdateNicknameResponse [updateNicknameInfo=" + updateNicknameInfo + "]";
    }

}
