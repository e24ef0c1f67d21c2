/*
 * Gson model for the promotions block: banner aspect sizes for each orientation, a date pattern,
 * the promotion list and an optional categories Section.
 */
package com.bralevo.middle.model.config.promotions

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.Section

/**
 * Each aspect part defaults to 0 when it is not given. The default date pattern reads
 * year-month-day, then a literal T, then hours and minutes, with no seconds.
 */
data class PromotionsContent(
    @SerializedName("aspect_width_portrait")
    val aspectWidthPortrait: Int = 0,
    @SerializedName("aspect_height_portrait")
    val aspectHeightPortrait: Int = 0,
    @SerializedName("aspect_width_landscape")
    val aspectWidthLandscape: Int = 0,
    @SerializedName("aspect_height_landscape")
    val aspectHeightLandscape: Int = 0,
    @SerializedName("date_format")
    val dateFormat: String = "yyyy-MM-dd'T'HH:mm",
    @SerializedName("promotions")
    var promotions: List<PromotionRaw>? = null,

    @SerializedName("promotions_categories")
    var categoriesSection: Section? = null
)
