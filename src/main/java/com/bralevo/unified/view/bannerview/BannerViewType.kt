/*
 * Maps a string banner id to one of four promotion banner variants.
 */
package com.bralevo.unified.view.bannerview

enum class BannerViewType {
    Promotion1,
    Promotion2,
    Promotion3,
    Promotion4;

    companion object {
        /**
         * The id is matched exactly, and any unknown or differently spelled id falls back to
         * Promotion1 instead of failing.
         */
        fun fromId(id: String ): BannerViewType {
            return when(id) {
                "promotion_banners:promotion_1" -> Promotion1
                "promotion_banners:promotion_2" -> Promotion2
                "promotion_banners:promotion_3" -> Promotion3
                "promotion_banners:promotion_4" -> Promotion4
                else -> Promotion1
            }
        }
    }
}
