package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * How a community jackpot is split: communityShare is the community's fraction (0.25 = 25%),
 * stakeAdjusted splits in proportion to the players' stakes instead of equally.
 */
@Root(strict = false)
data class CommunityPlayerSplitConfig(
    @field:Attribute(name = "communityShare", required = false)
    var communityShare: Double? = null,
    @field:Attribute(name = "stakeAdjusted", required = false)
    var stakeAdjusted: Boolean? = null
)
