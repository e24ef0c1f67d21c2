/*
 * Gson model of a response's actions: the PlayerActionShowMessage array, each entry holding a
 * nullable template id and message text.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class Actions(@SerializedName("PlayerActionShowMessage") val messages: Array<PlayerActionShowMessage>) {
    class PlayerActionShowMessage(@SerializedName("templateId") val templateId: String?,
                                  @SerializedName("message") val message: String?)
}
