/*
 * Maps one Jackpot XML element onto a Kotlin object through the Simple XML framework: each scalar
 * value is read from an attribute of that element, and only the community player split
 * configuration comes from a nested child element.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false)
data class Jackpot(
    @field:Attribute(name = "active", required = false)
    var active: Boolean? = null,
    @field:Attribute(name = "name", required = false)
    var name: String? = null,
    @field:Attribute(name = "id", required = false)
    var id: Long? = null,
    @field:Attribute(name = "amount", required = false)
    var amount: Long? = null,
    @field:Attribute(name = "internalAccountType", required = false)
    var internalAccountType: String? = null,
    @field:Attribute(name = "trigger", required = false)
    var trigger: String? = null,
    @field:Attribute(name = "community", required = false)
    var community: Boolean? = null,
    @field:Attribute(name = "seed", required = false)
    var seed: Long? = null,
    @field:Attribute(name = "reseed", required = false)
    var reseed: Long? = null,
    @field:Attribute(name = "contrib", required = false)
    var contrib: Double? = null,
    @field:Attribute(name = "allocation", required = false)
    var allocation: String? = null,
    @field:Attribute(name = "splitPrice", required = false)
    var splitPrice: String? = null,
    @field:Attribute(name = "currency", required = false)
    var currency: String? = null,
    @field:Element(name = "CommunityPlayerSplitConfig", required = false)
    var communityPlayerSplitConfig: CommunityPlayerSplitConfig? = null,
    @field:Attribute(name = "totalJackpotAmount", required = false)
    var totalJackpotAmount: Long? = null
)
