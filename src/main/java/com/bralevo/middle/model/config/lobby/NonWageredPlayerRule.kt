/*
 * Lets a config item report whether it is shown only to non-wagered players.
 */
package com.bralevo.middle.model.config.lobby

interface NonWageredPlayerRule {
    val showForNonWageredPlayerOnly: Boolean
}
