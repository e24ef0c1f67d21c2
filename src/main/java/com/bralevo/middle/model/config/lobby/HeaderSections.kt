package com.bralevo.middle.model.config.lobby

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.google.gson.annotations.SerializedName

/**
 * The sections of the lobby's header, by "type:name" key in the configs' order.
 */
class HeaderSections {
    @SerializedName("header_sections:sections")
    var sections: OrderedJSONObject<Section>? = null
}
