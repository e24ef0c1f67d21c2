/*
 * Gathers the Jackpot children sitting directly in the update element, with no wrapper, into one
 * list.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With no Jackpot entries, jackpotList stays null.
 */
@Root(strict = false)
data class JackpotUpdate (
    @field:ElementList(entry = "Jackpot", inline = true, required = false)
    var jackpotList: List<Jackpot>? = null
)
