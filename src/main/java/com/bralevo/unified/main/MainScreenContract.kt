/*
 * Declares the contracts of the main screen. The presenter takes clicks on categories, filters,
 * sorting, apps and downloads. The view is built by a series of add calls, one kind per lobby
 * section, plus queries for how many games fit. The navigator opens categories, urls and the
 * my-games screen. MenuActionHandler is a separate contract for opening IMS pages.
 */
package com.bralevo.unified.main

import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.openedcategory.gametile.GameTileType
import com.bralevo.unified.ui.IView
import com.bralevo.unified.view.bannerview.BannerViewListener

/**
 * Groups the presenter, view and navigator contracts of the main (home) screen.
 */
class MainScreenContract {

    /**
     * Besides its own methods, the presenter takes game item, more-button and banner callbacks
     * through the interfaces it extends.
     */
    interface Presenter : PresenterWithGameItem, OnMoreClickListener, BannerViewListener {
        fun categoryClicked(category: Category)
        fun filterButtonClicked()
        fun sortButtonClicked()
        /**
         * downloadItem may be null, so an implementation must handle an app with no download item.
         */
        fun onItemClick(appModel: AppInfo, downloadItem: DownloadItem?)
        fun onProgressClick(downloadItem: DownloadItem)
        fun onMyGamesClicked()
    }

    /**
     * The home screen is built section by section from the lobby content; the size queries give the
     * number of games a row or column holds on this device.
     */
    interface View : IView {
        /**
         * The categories-section adders take either plain categories or CategoryRecord lists (for
         * the variants with game icons), together with the section being built.
         */
        fun addCategoriesSectionBadgesHorizontal(categories: List<Category>, section: CategoriesSection)
        fun addCategoriesSectionBadgesVertical(categories: List<Category>, categoriesSection: CategoriesSection)
        fun addCategoriesSectionHorizontalScrollWithGameIcons(categoryRecords: List<CategoryRecord>, section: CategoriesSection)
        fun addCategoriesSectionType5(categories: List<Category>, section: CategoriesSection)
        fun addCategoriesSectionWithGameIcons(categoryRecords: List<CategoryRecord>, section: CategoriesSection)
        /**
         * The opened-category adders share category, games, tile type and section. They differ in
         * a layout argument: expandable, a Float columns count, or, for the small scroll, the
         * withRatio and high flags.
         */
        fun addOpenedCategoryFixedColumns(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, expandable: Boolean
        )
        fun addOpenedCategoryHorizontalScroll(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, columns: Float
        )
        fun addOpenedCategoryHorizontalScrollBig(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, expandable: Boolean
        )
        fun addOpenedCategoryHorizontalScrollSmall(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, expandable: Boolean, withRatio: Boolean, high: Boolean
        )
        /**
         * Returns an Int count, while the grid and small-scroll queries return Float, so those can
         * report a fractional number of tiles.
         */
        fun gamesInFixedColumnsCategory(): Int
        fun addOpenedCategoryLayout5(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, columns: Float
        )
        fun gamesInGridLayout5(): Float
        fun addOpenedCategoryLayout7(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, columns: Float
        )
        fun columnsLayout7Grid1(): Float
        fun columnsLayout7Grid2(): Float
        fun addOpenedWithBackground(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection
        )
        fun addSearchSection(section: Section)
        fun addPromotionsSection(styleId: String)
        fun addFooter(withFiltersBar: Boolean)
        fun addVerticalBarSection()
        fun addLineSeparatorSection(style: Style)
        fun addMoreAppsSection()
        fun addGamesSection(gameTileId: String)
        fun updateGameList(games: List<LobbyGameInfo>)
        fun addSortFilterSection(section: Section)
        fun scrollContentUp()
        fun addFiltersBar(section: Section)
        fun clearVisualState()
        fun removeAllGameSectionsAndTitleSections()
        fun animateAppearanceIfNeeded()
        fun gamesInHorizontalScrollBig(): Int
        fun gamesInHorizontalScrollSmall(): Float
        fun showUserVerificationSection(section: Section)
    }

    /**
     * Extends ICommonNavigator, so the main screen also gets the shared navigation calls.
     */
    interface Navigator : ICommonNavigator {
        /**
         * Takes an ArrayList, not a List, so callers must pass that concrete type.
         */
        fun openCategory(category: Category, games: ArrayList<LobbyGameInfo>)
        fun openUrlWithMode(url: String)
        fun goToMyGamesFragment()
    }

    /**
     * A navigator that can also open an IMS page (promotions ...) with a title.
     */
    interface MenuActionHandler {
        /**
         * Takes a UrlType rather than a url, so the implementation resolves the address.
         */
        fun openImsPage(urlType: UrlType, title: String)
    }
}
