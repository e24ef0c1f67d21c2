package com.bralevo.unified.main

/**
 * Told when the player submits a search text.
 */
interface OnSearchListener {
    fun onSearch(searchText: String?)
}
