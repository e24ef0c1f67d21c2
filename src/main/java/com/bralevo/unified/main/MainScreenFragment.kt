/*
 * Shows the home screen as one grid RecyclerView whose rows are sections added to a
 * SectionableRecyclerAdapter by the View methods below. The presenter is built with this fragment
 * as its view. The adapter, grid layout and span lookup exist only after onViewCreated, so every
 * View method needs the view to exist. Game lists arrive through updateGameList and applyFilters.
 * They go either to one games grid or, in sort-and-filters mode, to one games section per filter
 * id. clearVisualState empties the adapter before a rebuild.
 */
package com.bralevo.unified.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.databinding.ViewMoreAppsSectionBinding
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.categories.type5.CategoriesSectionType5
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.main.gamelist.filters.FilterDialog
import com.bralevo.unified.main.gamelist.sort.SortingDialog
import com.bralevo.unified.main.openedcategory.fixedcolumns.CategoryHeaderSectionFixedColumns
import com.bralevo.unified.main.openedcategory.fixedcolumns.CategorySection
import com.bralevo.unified.main.openedcategory.fixedcolumns.CategoryTitleSection
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.GameItemViewFactory
import com.bralevo.unified.main.openedcategory.gametile.GameTileType
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.horizontalscroll.GamesSectionHorizontalScroll
import com.bralevo.unified.main.promotion.BannerSection
import com.bralevo.unified.main.search.SearchSection
import com.bralevo.unified.main.sorting.SortingPanel
import com.bralevo.unified.main.sorting.SortingSection
import com.bralevo.unified.main.sorting.scrollToTopWithStickySection
import com.bralevo.unified.main.verification.UserVerificationSection
import com.bralevo.unified.main.vertical.VerticalBarSection
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.sorting.FiltersByCategorySection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home screen: the lobby content (categories, opened categories, promotions, search, sort and
 * filters, the games grid, the footer) as sections of one grid list, built by the presenter through
 * [SectionsBuilder].
 */
class MainScreenFragment : HeaderFragment<MainScreenContract.Presenter, MainScreenContract.Navigator>(),
    MainScreenContract.View {

    /**
     * Home config type; gameItemStyle falls back to the common style of this type when a tile id
     * has no style of its own.
     */
    override val configType: String
        get() = LobbyCommonStyles.CONFIG_HOME

    override val screenName: String?
        get() = SCREEN_NAME

    override val action: ActionType?
        get() = ActionType.Home

    /**
     * Created anew in each onViewCreated, so every View method that touches it needs the view to
     * have been created first; onSaveInstanceState checks it before use.
     */
    lateinit var adapter: SectionableRecyclerAdapter

    /**
     * Null before the view exists, after onDestroyView, and if the layout has no games_list; in
     * each case the scroll calls here do nothing.
     */
    private var recyclerView: RecyclerView? = null

    private var sortingPanel: SortingPanel? = null

    /** The games grid of the configs' games list (opened categories keep their own games). */
    private var gamesGridSection: GamesSection? = null

    /**
     * Built on first use and then kept for the fragment's life; the presenter must exist by then,
     * since a null presenter throws here.
     */
    private val gameItemCallback: IGameItemView.ICallback by lazy { GameItemCallbackWithPresenter(presenter!!) }

    /** The span a game tile (or a category badge) takes in the grid. */
    private val tileSpanSize: Int get() = GameSectionHandler(requireContext()).gamesSectionSpanSize

    /**
     * Set on the first fade-in and not reset in onDestroyView, so a view recreated for the same
     * fragment instance appears without the fade.
     */
    private var appearanceAnimated = false

    /**
     * The categories chosen in the sort and filters bar.
     */
    private val filterCategoryFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * The presenter gets the fragment's lifecycle scope, not the view's, so its coroutines keep
     * running across a destroyed view until the fragment itself is destroyed.
     */
    override fun createPresenter(savedInstanceState: Bundle?): MainScreenContract.Presenter =
        MainScreenPresenter(this, navigator, middle, lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition waits for the runnable posted to the view, which runs on the main
        // thread only after the rest of this method has set up the list.
        postponeEnterTransition()
        view.post(PostponedEnterTransitionRunnable(view, this))

        // On first creation the saved bundle is null and the adapter starts without restored
        // state; otherwise it gets back what onSaveInstanceState stored under KEY_ADAPTER_STATE.
        adapter = SectionableRecyclerAdapter(savedInstanceState?.getParcelable(KEY_ADAPTER_STATE))
        val layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.main_screen_span_count))
        layoutManager.spanSizeLookup = MainScreenSpanSizeLookup(adapter, layoutManager)
        recyclerView = findViewById<RecyclerView>(R.id.games_list)?.also {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }

        sortingPanel = findViewById(R.id.sorting_panel)
        sortingPanel?.filtersView?.setOnClickListener { showFilters() }
        sortingPanel?.sortView?.setOnClickListener { showSorting() }

        // Collectors launched in the view's lifecycle scope stop when the view is destroyed and
        // are launched again for the next view.
        val scope = viewLifecycleOwner.lifecycleScope
        // Each game whose state changes gets its tile rebound.
        scope.launch { middle.gameLayer.gameUpdatedByIdFlow.collect(GameIdCollector(this@MainScreenFragment)) }
        // A category chosen in the sort and filters bar reloads or scrolls the list.
        scope.launch { filterCategoryFlow.collect(FilterCategoryCollector(this@MainScreenFragment, scope)) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onViewCreated has run, while the lateinit adapter is unset and
        // reading it would throw.
        if (this::adapter.isInitialized) {
            outState.putParcelable(KEY_ADAPTER_STATE, adapter.saveInstanceState())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and dropping the view references keeps the fragment, which
        // outlives its view, from holding the old view tree.
        recyclerView?.adapter = null
        recyclerView = null
        sortingPanel = null
    }

    /**
     * A missing or unknown style id yields null, and the add methods that return on a null style
     * then add nothing.
     */
    private fun style(styleId: String?): Style? = middle.lobbyRepository.styles[styleId ?: ""]

    private fun gameItemStyle(tileId: String?): Style =
        style(tileId) ?: middle.lobbyRepository.commonStyles.requireConfigStyle(configType)

    /**
     * The presenter is told before the dialog opens; the dialog gets the sorting panel through
     * FiltersViewProvider and this fragment through FiltersDialogScrollAction.
     */
    private fun showFilters() {
        presenter?.filterButtonClicked()
        FilterDialog.getInstance(FiltersViewProvider(sortingPanel), FiltersDialogScrollAction(this), SCREEN_NAME)
            .show(childFragmentManager, FILTERS_TAG)
    }

    /**
     * Same order as showFilters: presenter first, then the sorting dialog under SORT_TAG in the
     * child fragment manager.
     */
    private fun showSorting() {
        presenter?.sortButtonClicked()
        SortingDialog.getInstance(SortViewProvider(sortingPanel), SortDialogScrollAction(this), SCREEN_NAME)
            .show(childFragmentManager, SORT_TAG)
    }

    /**
     * Applies the filters of the dialog and scrolls up once the list is rebuilt.
     */
    fun applyFilters(selectedFilterCallback: (String?) -> Unit) {
        // Runs in the view's scope, so closing the view mid-way cancels it; filtering runs on the
        // IO dispatcher and the remaining steps back on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val games = withContext(Dispatchers.IO) { ContentManaging.getFilteredGames(middle) }
            // The shared list is emitted before the callback, which then gets the category
            // currently selected in the bar.
            GameListInteractor.gamesContentStateFlow.emit(games)
            selectedFilterCallback(middle.sortFiltersSectionState.tagFilterCategorySelected)
            forceScrollUpIfNeeded()
        }
    }

    /**
     * Scrolls up when the list is not already at its top.
     */
    fun forceScrollUpIfNeeded() {
        // canScrollVertically(-1) is true only when rows lie above the visible ones; a null view
        // reads as false, so nothing scrolls.
        if (recyclerView?.canScrollVertically(-1) == true) {
            scrollContentUp()
        }
    }

    fun removeAndAddGameList(games: List<LobbyGameInfo>) {
        // In SORT_FILTERS mode each filter's group goes to the games section tagged with that
        // filter id, and a group with no such section is dropped; since addGamesSection makes
        // sections only for non-empty groups, a filter that was empty at build time gets no games
        // here.
        if (middle.gamesRepository.filterMode == FilterMode.SORT_FILTERS) {
            ContentManaging.groupedGamesByFilters(games, middle).forEach { (filterId, group) -> adapter.findGameSection(filterId)?.setData(group) }
        } else {
            // Otherwise the single grid gets the whole list; before addGamesSection or after
            // clearVisualState the grid is null and nothing happens.
            gamesGridSection?.setData(games)
        }
    }

    /**
     * Scrolls to the games section of the given filter id, if there is one.
     */
    fun scrollToGamesSection(filterId: String) {
        val section = adapter.findGameSection(filterId) ?: return
        recyclerView?.smoothScrollToPosition(adapter.getSectionPosition(section))
    }

    // region MainScreenContract.View

    private fun categoryClickListener() = object : OnCategoryClickListener {
        // Each call builds a new listener that hands the tapped category to the presenter.
        override fun onCategoryClicked(category: Category) {
            presenter?.categoryClicked(category)
        }
    }

    override fun addCategoriesSectionBadgesHorizontal(categories: List<Category>, section: CategoriesSection) {
        // Without a style nothing is added; otherwise each category becomes its own section with
        // the span of one game tile.
        val sectionStyle = style(section.styleId) ?: return
        categories.forEach {
            adapter.addSection(CategorySection(requireContext(), it, sectionStyle, categoryClickListener()).apply { setSpanSize(tileSpanSize) })
        }
    }

    override fun addCategoriesSectionBadgesVertical(categories: List<Category>, categoriesSection: CategoriesSection) {
        addCategoriesSectionBadgesHorizontal(categories, categoriesSection)
    }

    override fun addCategoriesSectionHorizontalScrollWithGameIcons(categoryRecords: List<CategoryRecord>, section: CategoriesSection) {
        // Only each record's category is used; the record's games are not shown.
        addCategoriesSectionBadgesHorizontal(categoryRecords.map { it.category }, section)
    }

    override fun addCategoriesSectionType5(categories: List<Category>, section: CategoriesSection) {
        // Unlike the badge methods, a missing style does not stop this section; the null style is
        // passed on.
        adapter.addSection(CategoriesSectionType5(requireContext(), categories, categoryClickListener(), style(section.styleId)))
    }

    override fun addCategoriesSectionWithGameIcons(categoryRecords: List<CategoryRecord>, section: CategoriesSection) {
        addCategoriesSectionBadgesHorizontal(categoryRecords.map { it.category }, section)
    }

    override fun addOpenedCategoryFixedColumns(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection, expandable: Boolean
    ) {
        // Adds a header row and a games grid; nothing at all is added when the section style is
        // missing.
        val sectionStyle = style(section.styleId) ?: return
        // "More..." shows over a category with more games than these; it opens the category
        val more = object : OnCategoryClickListener {
            override fun onCategoryClicked(category: Category) {
                // The category's lobby games are fetched when More is tapped rather than taken
                // from the games passed in.
                presenter?.onMoreClicked(category, middle.gameLayer.getLobbyGames(category))
            }
        }
        adapter.addSection(CategoryHeaderSectionFixedColumns(requireContext(), category, more, sectionStyle).apply {
            setMoreButtonVisibility(if (expandable) View.VISIBLE else View.GONE)
        })
        adapter.addSection(GamesSection(requireContext(), middle, games, gameItemCallback, gameItemStyle(section.tileId), category.id).apply {
            setType(gameTileType.defaultIconType)
            setSpanSize(tileSpanSize)
        })
    }

    /**
     * Shared by the horizontal, big, small, layout 5, layout 7 and background variants; columns
     * and expandable come from each caller, and nothing is added without a section style.
     */
    private fun addHorizontalScroll(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection, columns: Float, expandable: Boolean
    ) {
        val sectionStyle = style(section.styleId) ?: return
        adapter.addSection(
            GamesSectionHorizontalScroll(
                requireContext(), middle, category, games,
                GameItemViewFactory.Provider.get().getFactory(gameTileType),
                columns, sectionStyle, gameItemStyle(section.tileId), section.styleId ?: ""
            ).apply {
                // Game taps go to the shared game callback and More taps straight to the
                // presenter.
                gameClickListener = gameItemCallback
                moreClickListener = presenter
                moreButtonVisibility = if (expandable) View.VISIBLE else View.GONE
            }
        )
    }

    /**
     * expandable is always false here, so the More button stays hidden.
     */
    override fun addOpenedCategoryHorizontalScroll(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection, columns: Float
    ) = addHorizontalScroll(category, games, gameTileType, section, columns, false)

    override fun addOpenedCategoryHorizontalScrollBig(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection, expandable: Boolean
    ) = addHorizontalScroll(category, games, gameTileType, section, gamesInHorizontalScrollBig().toFloat(), expandable)

    override fun addOpenedCategoryHorizontalScrollSmall(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection, expandable: Boolean, withRatio: Boolean, high: Boolean
    ) = addHorizontalScroll(category, games, gameTileType, section, gamesInHorizontalScrollSmall(), expandable)

    override fun gamesInFixedColumnsCategory(): Int = resources.getInteger(R.integer.main_screen_fixed_columns_games)

    override fun addOpenedCategoryLayout5(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection, columns: Float
    ) = addHorizontalScroll(category, games, gameTileType, section, columns, false)

    override fun gamesInGridLayout5(): Float = resources.getInteger(R.integer.main_screen_layout5_columns).toFloat()

    override fun addOpenedCategoryLayout7(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection, columns: Float
    ) = addHorizontalScroll(category, games, gameTileType, section, columns, false)

    override fun columnsLayout7Grid1(): Float = resources.getInteger(R.integer.main_screen_layout7_grid1_columns).toFloat()

    override fun columnsLayout7Grid2(): Float = resources.getInteger(R.integer.main_screen_layout7_grid2_columns).toFloat()

    /**
     * Uses the small horizontal column count and never shows More.
     */
    override fun addOpenedWithBackground(
        category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
        section: OpenedCategorySection
    ) = addHorizontalScroll(category, games, gameTileType, section, gamesInHorizontalScrollSmall(), false)

    override fun addSearchSection(section: Section) {
        // The search row needs a style; a submitted text, possibly null, opens the search screen
        // through the navigator.
        val searchStyle = style(section.styleId) ?: return
        adapter.addSection(SearchSection(requireContext(), object : OnSearchListener {
            override fun onSearch(searchText: String?) {
                navigator.showSearch(searchText)
            }
        }, searchStyle))
    }

    override fun addPromotionsSection(styleId: String) {
        // A null presenter throws here, since the banner section is given it directly.
        adapter.addSection(
            BannerSection(requireContext(), styleId, middle, 0, middle.analytics, presenter!!)
        )
    }

    override fun addFooter(withFiltersBar: Boolean) {
        // With the filters bar, the footer gets bottom padding equal to the bar's height; without
        // it, no padding.
        val bottomPadding = if (withFiltersBar) resources.getDimensionPixelSize(R.dimen.main_screen_filters_bar_height) else 0
        // The lambda lets the section ask whether configs allow the footer at the time it needs
        // the answer.
        adapter.addSection(FooterSection(requireContext(), bottomPadding) { isFooterAllowedByConfigs() })
    }

    override fun addVerticalBarSection() {
        adapter.addSection(VerticalBarSection(requireContext()))
    }

    override fun addLineSeparatorSection(style: Style) {
        // A one-row section holding a full-width line of the separator height, styled by the given
        // style; binding has nothing to update.
        adapter.addSection(object : SingleRowSection<BaseViewHolder>(requireContext()) {
            override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
                val line = View(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.main_screen_line_separator_height)
                    )
                    applyBasicStyle(style)
                }
                return object : BaseViewHolder(line) {
                    override fun bind(position: Int) {}
                }
            }
        })
    }

    override fun addMoreAppsSection() {
        // Captured by the view holder below, so each bind reads whatever list this holds at that
        // time.
        var apps: List<Pair<AppInfo, DownloadItem>> = emptyList()
        val section = object : SingleRowSection<BaseViewHolder>(requireContext()) {
            override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
                val binding = ViewMoreAppsSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : BaseViewHolder(binding.root) {
                    override fun bind(position: Int) = binding.root.showApps(apps, presenter!!)
                }
            }
        }
        // The section is added at once with no apps and rebound when they load, so building the
        // list does not wait on the load.
        adapter.addSection(section)
        // the configs' apps for the main screen, each with its download
        viewLifecycleOwner.lifecycleScope.launch {
            val context = requireContext()
            // Any failure while loading gives an empty list; each loaded app is paired with its
            // download item.
            apps = runCatching { middle.moreAppsModel.getMainScreenMoreApps(context) }.getOrDefault(emptyList())
                .map { it to middle.moreAppsModel.downloadItemForApp(context, it) }
            // Rebinding the section's row makes its holder read the new list.
            adapter.notifyItemChanged(adapter.getSectionPosition(section))
        }
    }

    override fun addGamesSection(gameTileId: String) {
        // The tile id decides the icon type of every games section this method adds.
        val type = GameTileType.fromTileId(gameTileId)
        if (middle.gamesRepository.filterMode == FilterMode.SORT_FILTERS) {
            // the games by the sort and filters bar's categories, each under its title: a category's chip scrolls to them
            ContentManaging.groupedGamesByFilters(GameListInteractor.gamesContentStateFlow.value, middle)
                .filterValues { it.isNotEmpty() }.forEach { (filterId, games) ->
                    adapter.addSection(CategoryTitleSection(requireContext(), middle, gameItemStyle(gameTileId), filterId))
                    // Each section carries its filter id so removeAndAddGameList and
                    // scrollToGamesSection can find it; for example, filters a, b and c with b
                    // empty give a title and games section for a and c only.
                    adapter.addSection(GamesSection(requireContext(), middle, games, gameItemCallback, gameItemStyle(gameTileId), SCREEN_NAME).apply {
                        this.filterId = filterId
                        setType(type.defaultIconType)
                        setSpanSize(tileSpanSize)
                    })
                }
            // In this mode gamesGridSection stays null and no single grid is made.
            return
        }
        // The grid starts empty with the tile id's icon type and is kept so later lists can reach
        // it.
        gamesGridSection = GamesSection(requireContext(), middle, gameItemCallback, gameItemStyle(gameTileId), SCREEN_NAME, type.defaultIconType)
            .apply { setSpanSize(tileSpanSize) }
        adapter.addSection(gamesGridSection!!)
        // The grid starts with the current list of the interactor; later lists come through
        // updateGameList.
        removeAndAddGameList(GameListInteractor.gamesContentStateFlow.value)
    }

    override fun updateGameList(games: List<LobbyGameInfo>) {
        removeAndAddGameList(games)
    }

    override fun addSortFilterSection(section: Section) {
        val sectionStyle = style(section.styleId) ?: return
        adapter.addSection(SortingSection(requireContext(), middle, sectionStyle, object : SortingSection.SortSectionClickListener {
            override fun onSortClick() {
                showSorting()
            }
        }), true)
        // the configs' rules as the categories the bar shows
        val categories = ContentManaging.getSortFiltersContent(middle).values
            .flatMap { it.keys }
            .map { rule -> rule as? CategoryContentRule ?: CategoryContentRule().apply { id = rule.id; text = rule.text; image = rule.image; imageSelected = rule.imageSelected } }
        // Chips come from every rule key of the sort-filters content; a rule of another type is
        // copied into a CategoryContentRule with the same id, text, image and selected image. Chip
        // buttons use the FILTER_BUTTON_STYLE content style, or the section style when that is
        // absent.
        adapter.addSection(
            FiltersByCategorySection(
                requireContext(), middle, sectionStyle,
                sectionStyle.getContentStyle(FILTER_BUTTON_STYLE) ?: sectionStyle,
                null,
                object : FiltersByCategorySection.CategoryClickListener {
                    override fun onCategorySelected(category: String) {
                        // tryEmit never suspends: with one buffer slot it drops a tap only while
                        // an earlier one still waits for the collector, and with no collector
                        // active the tap is lost.
                        filterCategoryFlow.tryEmit(category)
                    }
                },
                categories,
                middle.sortFiltersSectionState
            )
        )
    }

    override fun scrollContentUp() {
        recyclerView?.scrollToTopWithStickySection()
    }

    override fun addFiltersBar(section: Section) {
        // The panel is styled and shown only when the section's style exists; otherwise it keeps
        // its current visibility.
        style(section.styleId)?.let {
            sortingPanel?.applyStyles(it)
            sortingPanel?.visibility = View.VISIBLE
        }
    }

    override fun clearVisualState() {
        // The grid reference is dropped with the sections, so later lists are not written into a
        // section no longer in the adapter.
        gamesGridSection = null
        adapter.clearSections()
    }

    override fun removeAllGameSectionsAndTitleSections() {
        adapter.removeAllGameSectionsAndTitleSections()
    }

    override fun animateAppearanceIfNeeded() {
        // Fades the list in from fully clear over APPEARANCE_DURATION milliseconds, at most once
        // per fragment instance.
        if (appearanceAnimated) return
        appearanceAnimated = true
        recyclerView?.apply {
            alpha = 0f
            animate().alpha(1f).setDuration(APPEARANCE_DURATION).start()
        }
    }

    override fun gamesInHorizontalScrollBig(): Int = resources.getInteger(R.integer.main_screen_horizontal_scroll_big_games)

    override fun gamesInHorizontalScrollSmall(): Float =
        resources.getInteger(R.integer.main_screen_horizontal_scroll_small_games).toFloat()

    override fun showUserVerificationSection(section: Section) {
        // Both the verification helper and a style are needed; missing either adds nothing.
        val helper = middle.userVerificationHelper ?: return
        val sectionStyle = style(section.styleId) ?: return
        adapter.addSection(
            UserVerificationSection(requireContext(), viewLifecycleOwner.lifecycle, helper, sectionStyle) {
                // The section's action runs the verification task in the view's scope, handing it
                // the IO dispatcher, the logger and this fragment.
                viewLifecycleOwner.lifecycleScope.launch {
                    VerificationSectionTask(Dispatchers.IO, Logger, this@MainScreenFragment).invoke(this)
                }
            }
        )
    }

    // endregion

    class Builder : HeaderFragment.Builder<MainScreenFragment>() {
        override fun createFragment() = MainScreenFragment()
    }

    companion object {
        const val SCREEN_NAME = "home"
        /**
         * Bundle key of the adapter's saved state, read back in onViewCreated.
         */
        const val KEY_ADAPTER_STATE = "main_screen_adapter_state"
        const val FILTERS_TAG = "tag_filters"
        const val SORT_TAG = "tag_sort"
        const val FILTER_BUTTON_STYLE = "button:filter_category"
        const val APPEARANCE_DURATION = 300L

        fun newInstance(): MainScreenFragment = Builder().withMenu().build()
    }
}
