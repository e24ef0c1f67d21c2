/*
 * Holds a single configuration value as one string, gcPlatformConf, with no parsing or structure
 * applied here.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class GetGoldenChipPlatformConfInfo implements IInfo {

    /**
     * Raw text; any format inside it is read by whoever consumes the string.
     */
    public String gcPlatformConf;

    public GetGoldenChipPlatformConfInfo() {
    }

    public String getGcPlatformConf() {
        return gcPlatformConf;
    }

    public void setGcPlatformConf(String gcPlatformConf) {
        this.gcPlatformConf = gcPlatformConf;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GetGoldenChipPlatformConfInfo{" +
                "gcPlatformConf='" + gcPlatformConf + '\'' +
                '}';
    }
}
