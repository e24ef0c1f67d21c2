/*
 * Describes one footer element as Gson reads it, with its action and filter. Its "content" list
 * holds more FooterItem objects, so a footer can form a tree of nested items.
 */
package com.bralevo.middle.model.config.lobby.footer

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.filter.Filter

class FooterItem(
    @SerializedName("type")
    val type: String,
    @SerializedName("element_id")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("action")
    val action: ActionType,
    @SerializedName("action_data")
    val actionData: Action,
    @SerializedName("filter")
    val filter: Filter,
    @SerializedName("content")
    val childrenList: List<FooterItem>
)
