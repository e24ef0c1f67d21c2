/*
 * Maps incoming Htcmd actions onto one shared UI-blocked flag: "disableUI" sets it true, "close"
 * and "enableUI" set it false, and any other action leaves it unchanged.
 */
package com.bralevo.unified.commons.fa

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandHandler
import com.bralevo.unified.utils.corouatines.onNext

import kotlinx.coroutines.flow.MutableStateFlow

class FAHelper : HtcmdCommandHandler {
    override fun onCommand(command: Htcmd) {
        when(command.action) {
            "close", "enableUI" -> isUiBlocked().onNext(false)
            "disableUI" -> isUiBlocked().onNext(true)
        }
        command.toString()
    }

    companion object {
        /**
         * The flag lives in the companion, so every FAHelper instance and collector shares one
         * flow that starts as false.
         */
        private val isUiBlockedLazy = lazy { MutableStateFlow(false) }
        fun isUiBlocked() : MutableStateFlow<Boolean> {
            return isUiBlockedLazy.value
        }
    }
}
