/*
 * Holds the success flag of a SetPlatform element, where the attribute must be present.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false)
data class SetPlatform(
    @field:Attribute(name = "success")
    var success: Boolean? = null
)
