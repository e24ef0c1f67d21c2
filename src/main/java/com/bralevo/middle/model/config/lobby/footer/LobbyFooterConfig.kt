/*
 * Wraps the top-level footer item list read from "footer_content".
 */
package com.bralevo.middle.model.config.lobby.footer

import com.google.gson.annotations.SerializedName

class LobbyFooterConfig(
    @SerializedName("footer_content")
    val footerItemList: List<FooterItem>
)
