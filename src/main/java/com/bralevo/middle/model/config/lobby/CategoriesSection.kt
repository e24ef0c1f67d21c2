/*
 * A Section whose category list comes from an ordered JSON object of strings.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.model.OrderedJSONObject

public class CategoriesSection(@SerializedName("strings:ids") private val categories1: OrderedJSONObject<String>) : Section() {

    /**
     * Reads the ordered content on every access, with nothing cached.
     */
    public val categories: List<String>
        get() = categories1.orderedContent
}
