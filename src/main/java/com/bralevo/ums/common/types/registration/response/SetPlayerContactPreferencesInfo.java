/*
 * Acknowledgement response for setting a player's contact preferences; it adds no fields, and
 * toString only wraps the inherited correlation-id text in "SetPlayerContactPreferencesInfo
 * [...]".
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class SetPlayerContactPreferencesInfo extends AbstractCorrelationIdInfo implements IInfo {
    public SetPlayerContactPreferencesInfo() {
    }

    public String toString() {
        return new StringBuilder("SetPlayerContactPreferencesInfo [").append(super.toString()).append("]").toString();
    }
}
