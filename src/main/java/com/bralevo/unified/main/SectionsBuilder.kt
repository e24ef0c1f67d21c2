/*
 * Turns a list of lobby sections into calls on MainScreenContract.View that add the matching
 * screen sections. buildSections keeps non-filter sections and the filters for the current
 * filterMode, lets AutoRearranging reorder them unless licensee settings disable it, then
 * dispatches each one by type, and often by styleId, to an add method. Each add method reports
 * whether something was added, and that result decides which section type counts as last added,
 * which is used to drop repeated separators. Category game lists are always read through
 * AutoRearranging, and a footer closes the list.
 */
package com.bralevo.unified.main

import com.bralevo.game.GameLayer
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.GamesGridSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.PromotionsSection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.openedcategory.gametile.GameTileType

class SectionsBuilder(
    val view: MainScreenContract.View,
    val lobbyRepository: LobbyRepository,
    val gameLayer: GameLayer,
    val filterMode: FilterMode
) {

    /**
     * Shared by buildSections, which reorders sections with it, and by both games overloads, which
     * read each category's games through it.
     */
    val autoRearranging = AutoRearranging(gameLayer, lobbyRepository.licenseeSettingsConfig)

    fun addCategoriesBadgesHorizontal(categoriesSection: CategoriesSection) {
        view.addCategoriesSectionBadgesHorizontal(lobbyRepository.categories, categoriesSection)
    }

    fun addCategoriesBadgesVertical(categoriesSection: CategoriesSection) {
        view.addCategoriesSectionBadgesVertical(lobbyRepository.categories, categoriesSection)
    }

    fun addCategoriesHorizontalScrollWithGameIcons(categoriesSection: CategoriesSection) {
        // Uses every repository category, not the section's own list, and pairs each with at most
        // its first three games.
        val records = lobbyRepository.categories.map { CategoryRecord(it, games(it, 3)) }
        view.addCategoriesSectionHorizontalScrollWithGameIcons(records, categoriesSection)
    }

    /**
     * Maps the menu styleId to one layout; an unknown or null style returns false, so
     * buildSections does not record the menu as added.
     */
    fun addCategoriesMenu(section: CategoriesSection): Boolean =
        when (section.styleId) {
            "grid_game:categories_menu_badges_vertical_big", "grid_game:categories_menu_badges_vertical_small",
            "grid_game:categories_menu_layout_6"
            -> {            addCategoriesBadgesVertical(section)
                true}
            "grid_game:categories_menu_layout_2_type_1" -> {
                addCategoriesHorizontalScrollWithGameIcons(section)
                true
            }
            "grid_game:categories_menu_layout_2_type_2" -> {
                addCategoriesWithGameIcons(section)
                true
            }
            "grid_game:categories_menu_layout_5" -> {
                addCategoriesType5(section)
                true
            }
            "grid_game:categories_menu_layout_7" -> {
                addCategoriesBadgesHorizontal(section)
                true
            }
            else -> false
        }

    fun addCategoriesType5(section: CategoriesSection) {
        view.addCategoriesSectionType5(lobbyRepository.categories, section)
    }

    fun addCategoriesWithGameIcons(categoriesSection: CategoriesSection) {
        // Only the category ids listed in the section are used; ids that gameLayer cannot resolve
        // are dropped, and each remaining category keeps up to three games.
        val records = categoriesSection.categories
            .let(::fromCategoryIds)
            .map { CategoryRecord(it, games(it, 3)) }
        view.addCategoriesSectionWithGameIcons(records, categoriesSection)
    }

    fun addGamesGrid(section: GamesGridSection) {
        // tileId must be set here; a null tileId throws NullPointerException.
        view.addGamesSection(section.tileId!!)
    }

    fun addLineSeparatorSection(section: Section) : Boolean {
        // Looks up the style by styleId; when none is found nothing is shown, yet true is still
        // returned, so this separator still counts as last added and suppresses a separator right
        // after it.
        val style = lobbyRepository.getStyles()[section.styleId]
        if (style != null) {
            view.addLineSeparatorSection(style)
        }
        return true
    }

    fun addOpenedCategory(openedCategorySection: OpenedCategorySection): Boolean {
        // Returns false when the category id does not resolve or the category has no games, so the
        // section is skipped and lastTypeAdded is left unchanged.
        val category = gameLayer.getCategory(openedCategorySection.categoryId) ?: return false
        val games = games(category)
        if (games.isEmpty()) {
            // Number of games can be zero because of auto-rearranging of categories.
            return false
        }
        // Picks the layout from styleId; for the small horizontal scroll the two booleans are
        // withRatio, then biggerThanNormal.
        when (openedCategorySection.styleId) {
            "grid_game:grid_layout_1" ->
                addOpenedCategoryHorizontalScrollSmall(openedCategorySection, category, games, false, false)
            "grid_game:grid_layout_3" ->
                addOpenedCategoryHorizontalScrollSmall(openedCategorySection, category, games, false, true)
            "grid_game:grid_layout_3_with_ratio" ->
                addOpenedCategoryHorizontalScrollSmall(openedCategorySection, category, games, true, false)
            "grid_game:grid_layout_4" ->
                addOpenedCategoryFixedColumns(openedCategorySection, category, games)
            "grid_game:grid_layout_5" ->
                addOpenedCategoryLayout5(openedCategorySection, category, games)
            "grid_game:grid_layout_6" ->
                addOpenedCategoryHorizontalScrollBig(openedCategorySection, category, games)
            "grid_game:grid_layout_7_type_1" ->
                addOpenedCategoryLayout7(openedCategorySection, view.columnsLayout7Grid1(), category, games)
            "grid_game:grid_layout_7_type_2" ->
                addOpenedCategoryLayout7(openedCategorySection, view.columnsLayout7Grid2(), category, games)
            "grid_game:grid_layout_7_type_3" ->
                addOpenedCategoryWithBackground(openedCategorySection, category, games)
        }
        return true
    }

    fun addOpenedCategoryFixedColumns(
        section: OpenedCategorySection,
        category: Category,
        games: List<LobbyGameInfo>
    ) {
        // Caps the list at the view's limit; for example 10 games with a limit of 8 shows the
        // first 8 with hasMore true, while exactly 8 games shows all 8 with hasMore false.
        val maxGames = view.gamesInFixedColumnsCategory()
        val hasMore = games.size > maxGames
        val gamesToShow = if (hasMore) games.subList(0, maxGames) else games
        val gameTileType = GameTileType.fromTileId(section.tileId)
        view.addOpenedCategoryFixedColumns(category, gamesToShow, gameTileType, section, hasMore)
    }

    fun addOpenedCategoryHorizontalScrollBig(
        section: OpenedCategorySection,
        category: Category,
        games: List<LobbyGameInfo>
    ) {
        // The full list is passed on; the view's limit only decides hasMore.
        val maxGames = view.gamesInHorizontalScrollBig()
        val hasMore = games.size > maxGames
        val gameTileType = GameTileType.fromTileId(section.tileId)
        view.addOpenedCategoryHorizontalScrollBig(category, games, gameTileType, section, hasMore)
    }

    fun addOpenedCategoryHorizontalScrollSmall(
        section: OpenedCategorySection,
        category: Category,
        games: List<LobbyGameInfo>,
        withRatio: Boolean,
        biggerThanNormal: Boolean
    ) {
        // As with the big scroll, the whole list is passed and the limit only sets hasMore.
        val maxGames = view.gamesInHorizontalScrollSmall()
        val hasMore = games.size > maxGames
        val gameTileType = GameTileType.fromTileId(section.tileId)
        view.addOpenedCategoryHorizontalScrollSmall(
            category, games, gameTileType, section, hasMore, withRatio, biggerThanNormal
        )
    }

    fun addOpenedCategoryLayout5(
        section: OpenedCategorySection,
        category: Category,
        games: List<LobbyGameInfo>
    ) {
        val gameTileType = GameTileType.fromTileId(section.tileId)
        // The layout-5 game count from the view is handed over as is, with no truncation here.
        view.addOpenedCategoryLayout5(category, games, gameTileType, section, view.gamesInGridLayout5())
    }

    fun addOpenedCategoryLayout7(
        section: OpenedCategorySection,
        columns: Float,
        category: Category,
        games: List<LobbyGameInfo>
    ) {
        val gameTileType = GameTileType.fromTileId(section.tileId)
        view.addOpenedCategoryLayout7(category, games, gameTileType, section, columns)
    }

    fun addOpenedCategoryWithBackground(
        section: OpenedCategorySection,
        category: Category,
        games: List<LobbyGameInfo>
    ) {
        val gameTileType = GameTileType.fromTileId(section.tileId)
        view.addOpenedWithBackground(category, games, gameTileType, section)
    }

    /**
     * Only the four listed promotion styles are shown; any other styleId returns false.
     */
    fun addPromotion(promotionsSection: PromotionsSection): Boolean {
        when (promotionsSection.styleId) {
            "promotion_banners:promotion_1", "promotion_banners:promotion_2",
            "promotion_banners:promotion_3", "promotion_banners:promotion_4" -> {
                addPromotionsSection(promotionsSection)
                return true
            }
            else -> return false
        }
    }

    fun addPromotionsSection(section: PromotionsSection) {
        val styleId = section.styleId
        // When called from addPromotion the styleId matched a listed style and so is non-null; a
        // direct call with a null styleId throws NullPointerException.
        view.addPromotionsSection(styleId!!)
    }

    fun addSortFilterSection(section: Section) {
        view.addSortFilterSection(section)
    }

    fun addVerticalBarSection() {
        view.addVerticalBarSection()
    }

    /**
     * Handles only the search and more-apps styles; any other style is reported as not added.
     */
    fun addView(section: Section): Boolean =
        when (section.styleId) {
            "style:search" -> {
                view.addSearchSection(section)
                true
            }
            "more_apps:more_apps_" -> {
                view.addMoreAppsSection()
                true
            }
            else -> false
        }

    fun buildSections(sections: List<Section>) {
        // Keeps every section that is not a filter, and a filter section only when its type equals
        // the current filterMode value.
        val sectionsToBuild = mutableListOf<Section>()
        for (section in sections) {
            if (!section.isFilter() || section.type == filterMode.value) {
                sectionsToBuild.add(section)
            }
        }
        // Rearranging runs on the filtered list before any section is dispatched, so it comes
        // before every games call in the loop below.
        if (!lobbyRepository.licenseeSettingsConfig.isGamesAutoRearrangingDisabled) {
            autoRearranging.rearrangeGames(sectionsToBuild)
        }
        // Type of the most recently added section; it starts empty, so the first separator is
        // always shown.
        var lastTypeAdded = ""
        // Set once a filters bar is added and passed to the footer at the end.
        var hasFilters = false
        for (section in sectionsToBuild) {
            val sectionType = section.type
            // The casts assume each type string comes with the matching Section subclass; a
            // mismatch throws ClassCastException.
            var sectionAdded = when (sectionType) {
                "menu" -> addCategoriesMenu(section as CategoriesSection)
                "category_grid" -> addOpenedCategory(section as OpenedCategorySection)
                "filters_bar" -> {
                    view.addFiltersBar(section)
                    hasFilters = true
                    true
                }
                "games_grid" -> {
                    addGamesGrid(section as GamesGridSection)
                    true
                }
                "other_apps" -> {
                    view.addMoreAppsSection()
                    true
                }
                "promotion_grid" -> addPromotion(section as PromotionsSection)
                "separator" -> {
                    if (lastTypeAdded == "separator") {
                        // Skip repeated separators: only the first of successive separators is shown.
                        false
                    } else {
                        addLineSeparatorSection(section)
                    }
                }
                "sort_filters_search" -> {
                    addSortFilterSection(section)
                    true
                }
                "user_verification" -> showUserVerification(section)
                "vertical_bar" -> {
                    addVerticalBarSection()
                    true
                }
                "view" -> addView(section)
                else -> false //for unknown types
            }
            // Only sections that report true update lastTypeAdded, so a skipped section between
            // separators does not break the run: separator, empty category, separator shows a
            // single separator.
            if (sectionAdded) {
                lastTypeAdded = section.type
            }
        }
        // The footer is added after every section, whether or not any section was added.
        view.addFooter(hasFilters)
    }

    fun fromCategoryIds(ids: List<String>): List<Category> =
        ids.mapNotNull { gameLayer.getCategory(it) }

    fun games(category: Category): List<LobbyGameInfo> =
        autoRearranging.getCategoryGames(category)

    /**
     * Truncates to the first limit games; for example 5 games with limit 3 gives the first 3,
     * while 2 games come back unchanged.
     */
    fun games(category: Category, limit: Int): List<LobbyGameInfo> =
        games(category).let {
            if (it.size > limit) it.subList(0, limit) else it
        }

    /**
     * Shown only when licensee settings enable user verification; otherwise the section is
     * reported as not added.
     */
    fun showUserVerification(section: Section): Boolean =
        if (lobbyRepository.licenseeSettingsConfig.isUserVerificationEnabled) {
            view.showUserVerificationSection(section)
            true
        } else {
            false
        }

}
