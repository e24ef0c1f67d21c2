/*
 * Holds shared key constants, each a type and a name joined by a colon.
 */
package com.bralevo.middle.model.config.lobby.style

object CommonKeys {
    const val TITLE_ID: String = "label:title"
    const val LOADING: String = "view:loading"

    const val SEPARATOR_ID: String = "separator:separator_"
    const val PROGRESS_ID: String = "progress:progress_"
}
