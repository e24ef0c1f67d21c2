package com.bralevo.unified.main.categories.gameicons

import com.bralevo.middle.model.Category
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * A category with the few games shown on its badge.
 */
data class CategoryRecord(val category: Category, val games: List<LobbyGameInfo>)
