/*
 * Declares a mutable, non-null flag that marks a styled element as hidden.
 */
package com.bralevo.middle.model.config.lobby.style

interface Hidable {
    var isHidden: Boolean
}
