package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;

/**
 * This object is returned to ensure that the Back Office system has received the message.
 */
public class PlayerBatchInfo implements IInfo {

    /**
     * Has no fields, so this always returns the same fixed text.
     */
    @Override
    public String toString() {
        return "PlayerBatchInfo []";
    }
}
