/*
 * Lists the promotions screen variants, and Gson reads each constant from the JSON string in its
 * SerializedName.
 */
package com.bralevo.middle.features.promotionsscreentype

import com.google.gson.annotations.SerializedName

enum class PromotionsScreenType {
    @SerializedName("Combined")
    COMBINED,

    @SerializedName("Promotions")
    PROMOTIONS,

    @SerializedName("External")
    EXTERNAL,
}
