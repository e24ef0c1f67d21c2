package com.bralevo.unified.main

import com.bralevo.middle.model.Category
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * Told when the "more" button of a category row is tapped, with the category's lobby games.
 */
interface OnMoreClickListener {
    fun onMoreClicked(category: Category, games: List<LobbyGameInfo>)
}
