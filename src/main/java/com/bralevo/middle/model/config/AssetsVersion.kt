/*
 * Asset version and engine type read by Gson; private setters keep outside code from changing
 * them.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.model.GameEngine

class AssetsVersion {
    @SerializedName("version") var version: String? = null
        private set
    @SerializedName("engine") @GameEngine.Type var engine: Int = 0
        private set
}
