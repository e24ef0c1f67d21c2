/*
 * Declares four optional integer margins, one for each side.
 */
package com.bralevo.middle.model.config.lobby.style

interface MarginsStyle {
    var marginLeft: Int?

    var marginRight: Int?

    var marginTop: Int?

    var marginBottom: Int?
}
