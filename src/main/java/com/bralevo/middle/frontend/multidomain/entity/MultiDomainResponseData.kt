/*
 * Response payload that adds the superdomain list to the base code, error code and message.
 */
package com.bralevo.middle.frontend.multidomain.entity

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import com.bralevo.middle.frontend.entity.FEResponseData

@SuppressLint("ParcelCreator")
class MultiDomainResponseData(
    code: Int, errorCode: Int, message: String,
    superDomains: List<String>?
) : FEResponseData(code, errorCode, message) {
    /**
     * A null constructor argument becomes an empty list.
     */
    @SerializedName("superdomains")
    val superDomains: List<String> = superDomains ?: ArrayList()
}
