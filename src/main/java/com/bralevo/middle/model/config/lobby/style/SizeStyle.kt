/*
 * Declares one optional integer size named genericSize.
 */
package com.bralevo.middle.model.config.lobby.style

interface SizeStyle {
    var genericSize: Int?
}
