/*
 * Holds footer image, name and url filled by Gson; outside code may read but not assign them.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

class RegulationFooter {

    @SerializedName("image")
    var image: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
