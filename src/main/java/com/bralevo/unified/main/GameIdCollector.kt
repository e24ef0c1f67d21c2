/*
 * Collects game id strings from a flow and, for each one, has the fragment's adapter force an
 * update of that game item.
 */
package com.bralevo.unified.main

import kotlinx.coroutines.flow.FlowCollector

class GameIdCollector(private val fragment: MainScreenFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.adapter.forceUpdateGameItemById(value)
    }
}
