/*
 * A Section for a games grid that adds tile and category ids, with a copy override that builds a
 * new section by assigning each field.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName

public class GamesGridSection : Section() {

    @SerializedName("string:tile_id") public var tileId: String? = null
        private set

    @SerializedName("string:category_id") public var categoryId: String? = null
        private set

    /**
     * Copies fields one at a time, so a field added here or to Section must also be added below,
     * or copies will lose it.
     */
    override fun copy(): GamesGridSection {
        val section = GamesGridSection()
        section.type = type
        section.elementId = elementId
        section.filter = filter
        section.isSticky = isSticky
        section.isInline = isInline
        section.tileId = tileId
        section.gridId = gridId
        section.styleId = styleId
        section.categoryId = categoryId
        return section
    }
}
