/*
 * Section subclass that adds a category id and a tile id and can be copied with a different
 * category id.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName

class OpenedCategorySection(
    @field:SerializedName("string:category_id") var categoryId: String,
    @field:SerializedName("string:tile_id") var tileId: String
) : Section() {
    /**
     * Builds a new instance from the current ids, then copies type, element id, filter, sticky and
     * inline flags, grid id, style id and section style. Section properties not listed here are
     * not carried over.
     */
    override fun copy(): OpenedCategorySection {
        val openedCategorySection = OpenedCategorySection(categoryId, tileId)
        openedCategorySection.type = type
        openedCategorySection.elementId = elementId
        openedCategorySection.filter = filter
        openedCategorySection.isSticky = isSticky
        openedCategorySection.isInline = isInline
        openedCategorySection.gridId = gridId
        openedCategorySection.styleId = styleId
        openedCategorySection.sectionStyle = sectionStyle
        return openedCategorySection
    }

    /**
     * The original keeps its categoryId; only the returned copy gets newCategoryId.
     */
    fun copyWithNewCategoryId(newCategoryId: String): OpenedCategorySection {
        val openedCategorySection = copy()
        openedCategorySection.categoryId = newCategoryId
        return openedCategorySection
    }
}
