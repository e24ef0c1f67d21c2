package com.bralevo.middle.frontend.entity

import com.google.gson.annotations.SerializedName

/**
 *  Common class for wrapping strictly defined json request.
 *
 *  @param qualifier operation name
 *  @param correlationId request id
 *  @param data real data holder
 */
open class BaseRequest(
    @SerializedName("qualifier")
    val qualifier: String,
    @SerializedName("correlationId")
    val correlationId: String,
    @SerializedName("data")
    val data: Any,
)
