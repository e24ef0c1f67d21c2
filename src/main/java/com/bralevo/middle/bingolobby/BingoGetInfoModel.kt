/*
 * Binds an XML Text element to text with Simple XML, and strict = false lets parsing skip other
 * elements without failing.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false)
data class BingoGetInfoModel(@field:Element(name = "Text") var text: String? = null)
