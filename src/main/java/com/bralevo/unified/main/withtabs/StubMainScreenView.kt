/*
 * Gives a do-nothing implementation of the main screen view contract. It keeps no state, every
 * section-adding, update and scroll call shown here ignores its arguments, every size or column
 * query returns zero, and getContext fails. The class is open and its members are overrides, so a
 * subclass can replace just the calls it needs while the rest stay silent.
 */
package com.bralevo.unified.main.withtabs

import android.content.Context
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.openedcategory.gametile.GameTileType

open class StubMainScreenView : MainScreenContract.View {
    /**
     * The message is dropped and no dialog appears.
     */
    override fun showMessageDialog(message: String) {
    }

    /**
     * null!! always throws a NullPointerException, so any code that asks this stub for a Context
     * fails at once unless a subclass overrides this method.
     */
    override fun getContext(): Context = null!!

    override fun addCategoriesSectionBadgesHorizontal(
        categories: List<Category>,
        section: CategoriesSection
    ) {
    }

    override fun addCategoriesSectionBadgesVertical(
        categories: List<Category>,
        categoriesSection: CategoriesSection
    ) {
    }

    override fun addCategoriesSectionHorizontalScrollWithGameIcons(
        categoryRecords: List<CategoryRecord>,
        section: CategoriesSection
    ) {
    }

    override fun addCategoriesSectionType5(
        categories: List<Category>,
        section: CategoriesSection
    ) {
    }

    override fun addCategoriesSectionWithGameIcons(
        categoryRecords: List<CategoryRecord>,
        section: CategoriesSection
    ) {
    }

    override fun addOpenedCategoryFixedColumns(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        expandable: Boolean
    ) {
    }

    override fun addOpenedCategoryHorizontalScroll(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        columns: Float
    ) {
    }

    override fun addOpenedCategoryHorizontalScrollBig(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        expandable: Boolean
    ) {
    }

    override fun addOpenedCategoryHorizontalScrollSmall(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        expandable: Boolean,
        withRatio: Boolean,
        high: Boolean
    ) {
    }

    /**
     * Reports zero games for fixed-column categories as an Int; the Float queries below report
     * 0.0f in the same way.
     */
    override fun gamesInFixedColumnsCategory(): Int {
        return 0
    }

    override fun addOpenedCategoryLayout5(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        columns: Float
    ) {
    }


    override fun gamesInGridLayout5(): Float {
        return 0.0f
    }

    override fun addOpenedCategoryLayout7(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        columns: Float
    ) {
    }

    /**
     * Both layout 7 grid queries return 0.0f, so the stub gives no column count for either grid.
     */
    override fun columnsLayout7Grid1(): Float {
        return 0.0f
    }

    override fun columnsLayout7Grid2(): Float {
        return 0.0f
    }

    override fun addOpenedWithBackground(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection
    ) {
    }

    override fun addSearchSection(section: Section) {
    }

    /**
     * Ignores the style id; no promotions section is added.
     */
    override fun addPromotionsSection(styleId: String) {
    }

    override fun addFooter(withFiltersBar: Boolean) {
    }

    override fun addVerticalBarSection() {
    }

    override fun addLineSeparatorSection(style: Style) {
    }

    override fun addMoreAppsSection() {
    }

    override fun addGamesSection(gameTileId: String) {
    }

    /**
     * The new game list is dropped; with no state kept, later calls see nothing of it.
     */
    override fun updateGameList(games: List<LobbyGameInfo>) {
    }

    override fun addSortFilterSection(section: Section) {
    }

    override fun scrollContentUp() {
    }

    override fun addFiltersBar(section: Section) {
    }

    /**
     * There is nothing to clear, since the stub holds no visual state.
     */
    override fun clearVisualState() {
    }

    override fun removeAllGameSectionsAndTitleSections() {
    }

    override fun animateAppearanceIfNeeded() {
    }

    /**
     * Returns zero games for the big horizontal scroll; the small variant below returns 0.0f.
     */
    override fun gamesInHorizontalScrollBig(): Int {
        return 0
    }

    override fun gamesInHorizontalScrollSmall(): Float {
        return 0.0f
    }

    /**
     * The verification section is ignored like every other section, so the stub draws nothing for
     * it.
     */
    override fun showUserVerificationSection(section: Section) {
    }
}
