/*
 * Declares one optional integer corner radius that gradient backgrounds build on.
 */
package com.bralevo.middle.model.config.lobby.style

interface CornerRadiusStyle {
    var cornerRadius: Int?
}
