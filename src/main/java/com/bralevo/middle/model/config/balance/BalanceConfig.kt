/*
 * Holds balance display settings filled in by Gson: header and popup label strings, a screen value
 * and an ordered map of expanded balances. The two style properties have no backing field, so each
 * read looks up the inherited Style under a fixed key.
 */
package com.bralevo.middle.model.config.balance

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.OrderedJSONObject

public class BalanceConfig : Style() {

    /**
     * The private setter means only Gson reflection or this class can change the value.
     */
    @SerializedName("string:navigation_header_balance") public var buttonBalance: String? = null
        private set
    @SerializedName("string:popup_header_balance") public var popupBalance: String? = null
        private set
    @SerializedName("string:screen_relate") public var screen: String? = null
        private set
    
    @SerializedName("strings:expanded_balances") public val expandedBalance: OrderedJSONObject<String> = OrderedJSONObject()

    /**
     * Has no cached value; every read calls the inherited getContentStyle again.
     */
    public val buttonStyle: Style?
        get() = getContentStyle("button:header_balance")

    public val popUpStyle: Style?
        get() = getContentStyle("balance_popup:popup")
}
