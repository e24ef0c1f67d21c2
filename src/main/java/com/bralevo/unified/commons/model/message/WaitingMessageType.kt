/*
 * Wraps a waiting-message type id and names one known type string.
 */
package com.bralevo.unified.commons.model.message

class WaitingMessageType(var id: String) {

    companion object {
        const val HOLLAND_LIMITS = "rg:limits-setting"
    }
}
