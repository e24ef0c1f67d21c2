package com.bralevo.middle.bingolobby

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The features of a bingo room: Feature elements directly under Features.
 */
@Root(strict = false)
data class Features(
    @field:ElementList(entry = "Feature", inline = true, required = false)
    var featureList: List<Feature>? = null
)
