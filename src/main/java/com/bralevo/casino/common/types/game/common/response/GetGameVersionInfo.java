/*
 * Holds one game version string, readable and writable through the public field or through its
 * getter and setter.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class GetGameVersionInfo implements IInfo {

    public String gameVersion;

    public GetGameVersionInfo() {
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Output is quoted, e.g. GetGameVersionInfo{gameVersion='abc'}, and a null value prints as
        // 'null'.
        return "GetGameVersionInfo{" +
                "gameVersion='" + gameVersion + '\'' +
                '}';
    }
}
