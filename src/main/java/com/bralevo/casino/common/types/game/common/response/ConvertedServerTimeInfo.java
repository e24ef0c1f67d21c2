/*
 * Carries a server time in three forms that are set independently: a formatted string, an offset
 * in seconds and a timestamp. Nothing here derives one from another or checks that they agree.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class ConvertedServerTimeInfo implements IInfo {

    public String formattedString;

    /**
     * An Integer holds offsets up to about 68 years of seconds either way; its sign is not checked
     * and null means unset.
     */
    public Integer offsetInSeconds;

    /**
     * A Long with no unit stated here; the class stores whatever value is set.
     */
    public Long timestamp;

    public ConvertedServerTimeInfo() {
    }

    public String getFormattedString() {
        return formattedString;
    }

    public Integer getOffsetInSeconds() {
        return offsetInSeconds;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setFormattedString(String formattedString) {
        this.formattedString = formattedString;
    }

    public void setOffsetInSeconds(Integer offsetInSeconds) {
        this.offsetInSeconds = offsetInSeconds;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "ConvertedServerTimeInfo [formattedString=" + formattedString + ", offsetInSeconds=" + offsetInSeconds + ", timestamp=" + timestamp + "]";
    }
}
