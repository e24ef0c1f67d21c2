/*
 * Holds an optional BingoGame child element; when it is absent, bingoGame stays null.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Element

data class State(
    @field:Element(name = "BingoGame", required = false)
    var bingoGame: BingoGame? = null
)
