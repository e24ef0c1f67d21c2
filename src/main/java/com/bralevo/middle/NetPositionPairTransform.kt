package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlin.Pair

/**
 * Combines a [NetPosition] value with a boolean flag into a pair
 */
class NetPositionPairTransform {

    /**
     * Generate [Pair] of [netPosition] and [dispatchDraft]
     *
     * @return pair of [netPosition] and [dispatchDraft]
     */
    suspend operator fun invoke(netPosition: NetPosition,
                        dispatchDraft: Boolean): Pair<NetPosition, Boolean> =
        Pair(netPosition, dispatchDraft)
}
