/*
 * Reads a Response root that carries a timestamp attribute and a SetPlatform child element.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Response", strict = false)
data class PlatformResponse @JvmOverloads constructor(
    @field:Attribute(name = "timestamp")
    var timestamp: String? = null,
    @field:Element(name = "SetPlatform")
    var setPlatform: SetPlatform? = null
)
