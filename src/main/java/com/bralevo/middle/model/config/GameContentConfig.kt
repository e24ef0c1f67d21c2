/*
 * Gson model of the game catalogue: categories, game lists, filters, screen settings and
 * per-technology maps. Categories are also indexed by id in a transient map that parsing leaves
 * empty, so getCategory or fillCategoriesMap rebuilds it. merge folds another config in, adding
 * only entries not already present.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.unified.commons.model.GameInfo

class GameContentConfig {

    @SerializedName("selected_first_category")
    var selectedFirstCategory: Boolean = false

    @SerializedName("autoscroll_category_enabled")
    var autoscrollCategoryEnabled: Boolean = false

    @SerializedName("categories")
    val categories: MutableList<Category> = ArrayList()

    @SerializedName("brand_game_list")
    val gamesNames: MutableList<String> = ArrayList()

    /**
     * Reads either the games key or full_game_list.
     */
    @SerializedName(value = "games", alternate = ["full_game_list"])
    val games: MutableList<GameInfo> = ArrayList()

    @SerializedName("game_filters")
    val filterData: MutableList<FilterData> = ArrayList()

    @SerializedName("filter_mode")
    var filterMode: String? = null

    @SerializedName("search_mode")
    var searchMode: String? = null

    @SerializedName("game_details_screen_version")
    var gameDetailsScreenVersion: String? = null

    /** Whether a card of the new game details screen opens to the game's description when tapped. */
    @SerializedName("game_details_expandable")
    var gameDetailsExpandable: Boolean = true

    @SerializedName("game_technologies_settings")
    val gameTechnologiesSettings = GameTechnologySettings()

    @SerializedName("game_integration_interfaces")
    val gameIntegrationInterfaces = GameIntegrationInterfaces()

    @SerializedName("bingo_game_info_jp_info_enabled")
    var bingoGameInfoJpInfoEnabled: Boolean = false

    @SerializedName("bingo_game_type_icons")
    val bingoGameTypeIcons = HashMap<String, List<String>>()

    @SerializedName("rtp_config")
    val rtpConfigsMap: HashMap<String, HashMap<String, String>> = HashMap()

    fun brandGameList(): List<String> = gamesNames


    /**
     * Transient, so Gson skips it; it is empty after parsing until filled.
     */
    @Transient
    private var categoriesMap: MutableMap<String, Category> = HashMap()


    /**
     * Clears the map first so categories no longer in the list drop out; for duplicate ids, the
     * last category in the list wins.
     */
    fun fillCategoriesMap() {
        categoriesMap.clear()
        for (category in categories) {
            categoriesMap[category.id] = category
        }
    }

    /**
     * Fills the index lazily when it is empty; the id match is exact, unlike in getGame.
     */
    fun getCategory(id: String?): Category? {
        if (categoriesMap.isEmpty()) fillCategoriesMap()
        return if (id == null) null else categoriesMap[id]
    }

    /**
     * Linear scan comparing ids without regard to case, so "Slot1" matches "slot1"; a null id
     * gives null.
     */
    fun getGame(id: String?): GameInfo? {
        if (id == null) return null
        for (game in games) {
            if (id.equals(game.id, true)) return game
        }
        return null
    }

    /**
     * Refills the index first so the category checks see the current list, and again at the end so
     * added categories can be found. Game ids are compared without regard to case, brand names
     * exactly.
     */
    fun merge(other: GameContentConfig) {
        fillCategoriesMap()

        for (otherGame in other.games) {
            if (getGame(otherGame.id) == null) games.add(otherGame)
        }

        for (otherGame in other.gamesNames) {
            if (!gamesNames.contains(otherGame)) gamesNames.add(otherGame)
        }

        for (otherCategory in other.categories) {
            if (getCategory(otherCategory.id) == null) categories.add(otherCategory)
        }

        fillCategoriesMap()
    }
}
