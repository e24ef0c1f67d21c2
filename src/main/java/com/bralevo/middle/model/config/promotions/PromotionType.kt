/*
 * Maps the JSON type string to whether a promotion appears as a banner, as a page, or as both.
 */
package com.bralevo.middle.model.config.promotions

import com.google.gson.annotations.SerializedName

enum class PromotionType(val isBanner: Boolean, val isPage: Boolean) {
    @SerializedName("banner")
    BANNER(isBanner = true, isPage = false),

    @SerializedName("page")
    PAGE(isBanner = false, isPage = true),

    /**
     * Both "banner_page" and "page_banner" parse to this constant.
     */
    @SerializedName("banner_page", alternate = ["page_banner"])
    BANNER_PAGE(isBanner = true, isPage = true)
}
