/*
 * Response to the multidomain request, carrying a correlation id and its payload, which Gson reads
 * from the "data" key; its qualifier equals the request's.
 */
package com.bralevo.middle.frontend.multidomain.entity

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import com.bralevo.middle.frontend.entity.FEResponse

/****
 * Type {@link #QUALIFIER}
 */
@SuppressLint("ParcelCreator")
class MultiDomainResponse(
    qualifier: String, corelationId: String,
    @field:SerializedName("data") val data: MultiDomainResponseData
) : FEResponse(qualifier, corelationId) {
    companion object {
        const val QUALIFIER = "com.pt.casino.multidomain"
    }
}
