/*
 * Gathers the Tab children of a Tabs element as tab models.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true means Tab entries sit directly under this element, without a wrapper.
 */
@Root(strict = false)
data class BingoTabsModel(
    @field:ElementList(entry = "Tab", inline = true)
    var listOfTabs: List<BingoTabModel>? = null
)
