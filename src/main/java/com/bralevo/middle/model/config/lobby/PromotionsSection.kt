/*
 * Section subclass that adds a read-only promotion id, read from "string:promotion_id".
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName

class PromotionsSection(@field:SerializedName("string:promotion_id") val promotionId: String) :
    Section()
