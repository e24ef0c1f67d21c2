package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * One feature of a bingo room, by its display name (e.g. "Free Tickets").
 */
@Root(strict = false)
data class Feature(
    @field:Attribute(name = "feature", required = false)
    var feature: String? = null
)
