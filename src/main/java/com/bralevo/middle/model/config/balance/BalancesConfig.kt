/*
 * Maps string keys to ordered BalanceConfig groups; balances reads the entry under the content
 * key, or null when that key is missing.
 */
package com.bralevo.middle.model.config.balance

import com.bralevo.unified.commons.model.OrderedJSONObject

public class BalancesConfig : HashMap<String, OrderedJSONObject<BalanceConfig>>() {

    public val balances: OrderedJSONObject<BalanceConfig>?
        get() = get("balances_content:content")
}
