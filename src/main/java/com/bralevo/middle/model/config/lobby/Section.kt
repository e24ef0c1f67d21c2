/*
 * Holds one lobby section's settings as Gson reads them from prefixed keys. The style id is
 * resolved from the grid, own or element id. copy() builds a new section from these values, and
 * isFilter() checks whether the type names a FilterMode.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem

open class Section : FilteredItem {
    @SerializedName("string:type")
    var type: String = ""

    @SerializedName("filter:filter_")
    override var filter: Filter? = null

    @SerializedName("string:grid_id")
    var gridId: String? = null

    @SerializedName("boolean:sticky")
    var isSticky: Boolean = false

    @SerializedName("boolean:inline")
    var isInline: Boolean = false

    @SerializedName("#parent")
    var sectionStyle: Style? = null

    @SerializedName("string:element_id")
    var elementId: String? = null

    // Resolves to the grid id, then the own style id, then the element id
    @SerializedName("string:style_id")
    var styleId: String? = null
        get() = when {
            // A blank string counts as unset, so a gridId of spaces falls through to the section's
            // own style id.
            gridId.isNullOrBlank().not() -> gridId
            field.isNullOrBlank().not() -> field
            else -> elementId
        }

    open fun copy(): Section = Section().also {
        it.type = type
        it.elementId = elementId
        it.gridId = gridId
        // This reads the resolving getter, so with gridId "g1" and no own style id, the copy
        // stores "g1" as its own style id.
        it.styleId = styleId
        // The filter must be set, or this throws; the style below stays shared with the copy.
        it.filter = filter!!.copy()
        it.isSticky = isSticky
        it.isInline = isInline
        it.sectionStyle = sectionStyle
    }

    fun isFilter(): Boolean {
        val modes = FilterMode.values()
        modes.forEach {
            if (it.value == type) {
                return true
            }
        }
        return false
    }
}
