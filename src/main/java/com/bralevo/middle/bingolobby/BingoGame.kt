/*
 * Simple XML maps one game element's attributes and optional Features child into nullable fields.
 * Every mapping is optional, so anything absent stays null.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict, so undeclared attributes and elements are ignored.
 */
@Root(strict = false)
data class BingoGame(
        @field:Attribute(name = "timeleft", required = false)
        var timeleft: String? = null,
        @field:Attribute(name = "currency", required = false)
        var currency: String? = null,
        @field:Attribute(name = "cardprice", required = false)
        var cardprice: Long? = null,
        @field:Attribute(name = "numofusers", required = false)
        var numofusers: String? = null,
        @field:Attribute(name = "prizestotal", required = false)
        var prizestotal: Long? = null,
        @field:Attribute(name = "ticketname", required = false)
        var ticketname: String? = null,
        @field:Element(name = "Features", required = false)
        var features: Features? = null )
