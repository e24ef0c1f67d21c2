package com.bralevo.middle.frontend.entity

import com.google.gson.annotations.SerializedName

/**
 * The data part of a front-end response: its result code, error code and message.
 */
open class FEResponseData(
    @field:SerializedName("code") val code: Int,
    @field:SerializedName("errorCode") val errorCode: Int,
    @field:SerializedName("message") val message: String
)
