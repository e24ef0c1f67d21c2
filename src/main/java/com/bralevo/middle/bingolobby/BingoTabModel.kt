/*
 * Maps one Tab XML element's displayName, id and defaultSelectedTab attributes onto fields.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Every field has a default, so Kotlin also generates a no-arg constructor for the deserializer.
 */
@Root(strict = false)
data class BingoTabModel(
    @field:Attribute(name = "displayName")
    var displayName: String? = null,

    @field:Attribute(name = "id")
    var id: Int = 0,

    @field:Attribute(name = "defaultSelectedTab")
    var defaultSelectedTab: Boolean? = null
)
