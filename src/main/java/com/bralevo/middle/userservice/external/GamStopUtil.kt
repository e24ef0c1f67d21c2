package com.bralevo.middle.userservice.external

import com.bralevo.middle.userservice.pas.messages.Actions
import com.bralevo.middle.userservice.pas.messages.PassResponseMessage
import kotlin.jvm.JvmStatic

object GamStopUtil {
    const val RESPONSE_CODE_GAMSTOP_SELF_EXCLUDED = 48

    /**
     * Checks a response for the GAMSTOP self-exclusion code. If templates are given and the response
     * carries player messages, throws [GamStopSelfExcludedException] with the self-exclusion message.
     */
    @JvmStatic
    @Throws(GamStopSelfExcludedException::class)
    fun ensureNotSelfExcluded(responseMessage: PassResponseMessage, gamstopTemplates: List<String>?) {
        // Checks only when templates are non-empty and the error code is 48. Otherwise it returns
        // without throwing.
        if (gamstopTemplates != null && gamstopTemplates.isNotEmpty() &&
            responseMessage.errorCode == RESPONSE_CODE_GAMSTOP_SELF_EXCLUDED
        ) {
            val messages = responseMessage.actions?.messages
            if (messages != null) {
                val gamstopMessage = findGamStopMessage(
                        messages, gamstopTemplates
                )
                // A null message text means no exception is thrown, even with code 48.
                if (gamstopMessage != null) {
                    throw GamStopSelfExcludedException(gamstopMessage)
                }
            }
        }
    }

    /**
     * Returns null only when messages or templates are missing.
     */
    private fun findGamStopMessage(messages: Array<Actions.PlayerActionShowMessage>?, gamstopTemplates: List<String>?): String? {
        if (!messages.isNullOrEmpty() && gamstopTemplates != null) {
            for (msg in messages) {
                if (msg.templateId != null && gamstopTemplates.contains(msg.templateId)) {
                    return msg.message
                }
            }
            // if none of the known GAMSTOP templates matched, get first
            return messages[0].message
        }
        return null
    }
}
