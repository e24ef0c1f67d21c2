/*
 * Login request for a table game that adds six settings to the fields of AbstractGameLoginRequest:
 * multiUser, face, version, groupName, progressiveCoinSize and extraDecimals. Each is a public
 * field with a matching getter and setter. Four getters are marked @Override, while
 * getExtraDecimals and getProgressiveCoinSize are not. toString prints all six and appends the
 * base class text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ITableGameLoginRequest;

public class TableGameLoginRequest extends AbstractGameLoginRequest implements ITableGameLoginRequest {
    public static final long serialVersionUID = -2569730426340645989L;
    public static final int ID = MessagesEnumCasino.CasinoTableGameLoginRequest.getId();
    
    
    /**
     * Primitive int, so it defaults to 0 when never set, unlike the String and boxed fields below,
     * which default to null.
     */
    public int multiUser;
    public String face;
    public String version;
    public String groupName;
    /**
     * Boxed types let callers leave these two unset; code reading them through the getters must
     * handle null.
     */
    public Long progressiveCoinSize;
    public Integer extraDecimals;

    public TableGameLoginRequest() {
        super(ID);
    }

    public Integer getExtraDecimals() {
        return extraDecimals;
    }

    @Override
    public String getFace() {
        return face;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public int getMultiUser() {
        return multiUser;
    }

    public Long getProgressiveCoinSize() {
        return progressiveCoinSize;
    }
    
    @Override
    public String getVersion() {
        return version;
    }

    public void setExtraDecimals(Integer extraDecimals) {
        this.extraDecimals = extraDecimals;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
    public void setMultiUser(int multiUser) {
        this.multiUser = multiUser;
    }

    public void setProgressiveCoinSize(Long progressiveCoinSize) {
        this.progressiveCoinSize = progressiveCoinSize;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "TableGameLoginRequest [multiUser=" + multiUser + ", face=" + face + ", version=" + version
                + ", groupName=" + groupName + ", progressiveCoinSize=" + progressiveCoinSize + ", extraDecimals="
                + extraDecimals + ", " + super.toString() + "]";
    }
}
