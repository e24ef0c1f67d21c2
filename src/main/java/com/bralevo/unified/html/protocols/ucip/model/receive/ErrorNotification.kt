/*
 * Carries the Error object from an error notification and passes it unchanged to the handler's
 * onErrorNotification. If the JSON lacks "error", Gson can leave this field null despite its
 * non-null Kotlin type.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPMapper
import com.bralevo.unified.html.protocols.ucip.model.receive.entity.error.Error

class ErrorNotification(
    @SerializedName(UCIPMapper.TYPE)
    override val type: String,

    @SerializedName("error")
    val error: Error
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.onErrorNotification(error)
    }
}
