/*
 * Gson model for one promotion entry, mapping snake_case JSON keys onto constructor properties.
 * Only id is non-null and has no default; the rest are optional text, image, action and scheduling
 * fields. It acts as a FilteredItem and a NonWageredPlayerRule through filter and
 * showForNonWageredPlayerOnly, and filter, categories and type stay writable after parsing.
 */
package com.bralevo.middle.model.config.promotions

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.lobby.NonWageredPlayerRule
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem

/**
 * Start and end dates stay raw strings, and nothing here parses or checks them. When built from
 * Kotlin, type defaults to BANNER_PAGE, so a promotion counts as both a banner and a page unless
 * another type is given.
 */
class PromotionRaw(
    @SerializedName("id")
    val id: String,

    @SerializedName("segmentation_id")
    val segmentationId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("end_date")
    val endDate: String? = null,

    @SerializedName("action")
    val action: ActionType? = null,

    @SerializedName("action_data")
    val actionData: LobbyAction? = null,

    @SerializedName("action_button_text")
    val actionButtonText: String? = null,

    @SerializedName("filter:filter_")
    override var filter: Filter? = null,

    @SerializedName("categories")
    var categories: List<String>? = null,

    @SerializedName("type")
    var type: PromotionType = PromotionType.BANNER_PAGE,

    @SerializedName("is_pinned")
    val isPinned: Boolean = false,

    @SerializedName("show_for_non_wagered_player_only")
    override val showForNonWageredPlayerOnly: Boolean = false,

    @SerializedName("image_banner_portrait")
    val imageBannerPortrait: String? = null,

    @SerializedName("image_banner_landscape")
    val imageBannerLandscape: String? = null,

    @SerializedName("image_promotion_page")
    val imagePromotionPage: String? = null,

    @SerializedName("more_info_text")
    val moreInfoText: String? = null

) : FilteredItem, NonWageredPlayerRule
