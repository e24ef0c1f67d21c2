/*
 * Request payload whose only field is a fixed type name, which Gson serializes under "_type".
 */
package com.bralevo.middle.frontend.multidomain.entity

import com.google.gson.annotations.SerializedName

class MultiDomainRequestData {
    @SerializedName("_type")
    @JvmField
    val type = "com.pt.casino.multidomain.configuration.GetClientDomainNamesRequest"
}
