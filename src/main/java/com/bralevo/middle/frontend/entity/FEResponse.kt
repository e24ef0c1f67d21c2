package com.bralevo.middle.frontend.entity

import com.google.gson.annotations.SerializedName

/**
 *  Common class for wrapping json responses.
 *
 *  @param qualifier operation name
 *  @param corelationId request id, to identify request
 */
open class FEResponse(
    @SerializedName("qualifier")
    val qualifier: String,
    @SerializedName("correlationId")
    val corelationId: String,
)
