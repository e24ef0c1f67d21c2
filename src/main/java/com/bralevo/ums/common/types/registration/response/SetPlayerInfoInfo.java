/*
 * Response to a player-info update that carries the player code, the user id and a list of action
 * wrappers alongside the inherited correlation-id data. All three fields are public and also
 * reachable through plain getters and setters with no validation, so any of them may be null.
 * toString lists playerCode, actions and userId in that order, then the superclass text.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;

import java.util.List;

public class SetPlayerInfoInfo extends AbstractCorrelationIdInfo implements IInfo {
    /**
     * Fixed explicit serialVersionUID; changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = 7221561418153188254L;
    public List<ActionDataWrapper> actions;
    public Long playerCode;
    public String userId;

    public List<ActionDataWrapper> getActions() {
        return this.actions;
    }

    public Long getPlayerCode() {
        return this.playerCode;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setActions(List<ActionDataWrapper> actions) {
        this.actions = actions;
    }

    public void setPlayerCode(Long playerCode) {
        this.playerCode = playerCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * For playerCode 42, userId "u1" and no actions set, this yields "SetPlayerInfoInfo
     * [playerCode=42, actions=null, userId=u1, [" followed by the superclass text and "]]".
     */
    public String toString() {
        return new StringBuilder("SetPlayerInfoInfo [playerCode=")
                .append(this.playerCode)
                .append(", actions=")
                .append(this.actions)
                .append(", userId=")
                .append(this.userId)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }

}
