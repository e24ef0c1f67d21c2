/*
 * A lobby screen with a scrollable row of tabs: a home tab first, then one tab per category.
 * Picking a tab swaps the child fragment shown in fragmentsContainer. Each tab selection goes to
 * the presenter as homeClicked or categoryClicked, and the presenter answers through showHome or
 * showCategory. Those methods replace the container's child under the HOME or CURRENT_CATEGORY
 * tag. The selected position and the category list live in a parcelable ViewModel that is saved
 * and restored, so that tabs can be rebuilt after recreation without asking the presenter again.
 * On every resume, onResume builds the filter and sort bar from the lobby sections.
 */
package com.bralevo.unified.main.withtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.category.CategoryContract
import com.bralevo.unified.category.CategoryControlsView
import com.bralevo.unified.category.CategoryFragment
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.main.SectionsBuilder
import com.bralevo.unified.main.gamelist.filters.FilterDialog
import com.bralevo.unified.main.gamelist.sort.SortingDialog
import com.bralevo.unified.main.sorting.SortingPanel
import com.bralevo.unified.utils.SectionHelper
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBackgroundImage
import com.bralevo.unified.view.tab.CustomTabLayout

class MainScreenWithTabsFragment :
    HeaderFragment<MainScreenWithTabsContract.Presenter, MainScreenWithTabsContract.Navigator>(
    ),
    MainScreenWithTabsContract.View,
    CategoryControlsView.Listener {

    /**
     * CURRENT_CATEGORY and HOME are the fragment-manager tags of the child in fragmentsContainer;
     * onViewCreated looks up both to tell a fresh start from a restored one.
     */
    companion object {
        const val VIEW_STATE = "VIEW_STATE"
        val CURRENT_CATEGORY = "CurrentCategory"

        val HOME = "home"

        fun newInstance(): MainScreenWithTabsFragment = Builder().build()
    }

    private val FILTERS_TAG = "tag_filters"
    private val SORT_TAG = "tag_sort"

    /**
     * The styleId of the fixed-categories section, set in onViewCreated before any call to
     * showCategories, which reads it to style every tab.
     */
    private var tabSectionId: String? = null

    /**
     * Tab index 0 is home, and index i > 0 maps to categories[i - 1]. Saved under VIEW_STATE and
     * read back in onViewCreated.
     */
    private var viewModel = ViewModel()

    private lateinit var tabLayout: CustomTabLayout

    private var categoryControlsView: CategoryControlsView? = null

    /**
     * A one-shot flag: the next onTabSelected clears it and skips the presenter call.
     */
    private var preventFragmentCreation = false

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            // on select only
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // on select only
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // The position is recorded before the flag check, so a suppressed selection still
            // updates viewModel.
            viewModel.selectedTab = tab.position

            if (preventFragmentCreation) {
                preventFragmentCreation = false
                return
            }

            // the home tab carries no category tag
            val category = tab.tag as Category?
            if (category == null) {
                // A home tab click asks the presenter to show home, which is then expected to call
                // back into showHome.
                presenter!!.homeClicked()
            } else {
                presenter!!.categoryClicked(category)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_main_screen_tabs, container, false)

    /**
     * Runs on every resume. The anonymous StubMainScreenView overrides only addFiltersBar, and
     * SectionsBuilder receives only the sections that pass the content filter.
     */
    override fun onResume() {
        super.onResume()

        val lobbyRepository = middle.lobbyRepository
        object : StubMainScreenView() {
            override fun addFiltersBar(section: Section) {

                // The sorting panel is styled and made visible only when a style exists for the
                // section. The click listeners below are attached either way.
                val style = middle.lobbyRepository.styles[section.styleId ?: ""]
                style?.also { currentStyle ->
                    (this@MainScreenWithTabsFragment.findViewById(R.id.sorting_panel) as SortingPanel?)
                        ?.applyStyles(currentStyle)
                    this@MainScreenWithTabsFragment.findViewById<View>(R.id.sorting_panel)?.visibility = View.VISIBLE
                }

                (this@MainScreenWithTabsFragment.findViewById(R.id.sorting_panel) as SortingPanel?)
                    ?.filtersView?.setOnClickListener {
                        // Both dialogs go into childFragmentManager under their own tags, so they
                        // belong to this fragment.
                        FilterDialog().show(
                            childFragmentManager,
                            FILTERS_TAG
                        )
                    }

                (this@MainScreenWithTabsFragment.findViewById(R.id.sorting_panel) as SortingPanel?)
                    ?.sortView?.setOnClickListener {
                        SortingDialog().show(
                            childFragmentManager,
                            SORT_TAG
                        )
                    }

            }
        }.let { sectionsBuilder ->

            SectionsBuilder(
                sectionsBuilder,
                lobbyRepository,
                middle.gameLayer,
                middle.gamesRepository.filterMode
            )
                .buildSections(
                    middle.contentFilter.filterItems(lobbyRepository.content.sections)
                )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores selectedTab and categories so that the restore branch of onViewCreated can
        // rebuild the same tabs.
        outState.putParcelable(VIEW_STATE, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerView.addMode(4)

        categoryControlsView = findViewById(R.id.categoryControlsView) as CategoryControlsView?
        categoryControlsView!!.applyStyle(
            middle.lobbyRepository.commonStyles.requireConfigStyle(
                CategoryFragment.STYLE_CONFIG_TYPE
            )
        )

        // A fixed-categories section must exist, or this throws. Its styleId keys the tab styles
        // and its settings drive the sticky behaviour further down.
        val fixedSection = middle.lobbyRepository.content.findFixedCategoriesSection()!!
        tabSectionId = fixedSection.styleId

        val appbar = findViewById<AppBarLayout>(R.id.main_appbar)!!
        appbar.outlineProvider = null
        requireView().setBackgroundImage(
            if (AndroidUtils.isLandscape(context)) {
                middle.repository.configs.layoutInfo.screenBackgroundLandscape
            } else {
                middle.repository.configs.layoutInfo.screenBackgroundPortrait
            }
        )

        tabLayout = view.findViewById(R.id.tabLayout)
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        // Registered before the init or restore branch, because both branches select tabs and rely
        // on this listener.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener as TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>)

        // Must run before showCategories, which derives the previously selected category from
        // viewModel.
        viewModel = savedInstanceState?.getParcelable(VIEW_STATE) ?: viewModel

        val categoryFragment = childFragmentManager.findFragmentByTag(CURRENT_CATEGORY)
        val homeFragment = childFragmentManager.findFragmentByTag(HOME)
        // No child fragment survived, so the presenter initialises from scratch.
        if (categoryFragment == null && homeFragment == null) {
            presenter!!.init()
            tabLayout.getTabAt(0)!!.select()
        } else {
            // A child fragment already came back with the restored state, so the next
            // onTabSelected (the one showCategories makes) only records the position and skips
            // presenter calls.
            preventFragmentCreation = true
            // Requires the saved categories. For example, with saved selectedTab 2 and categories
            // [A, B, C], showCategories finds B, re-adds the tabs and selects tab 2. The flag
            // absorbs that selection, and the next line then re-selects an already selected tab,
            // which only reaches onTabReselected.
            showCategories(viewModel.categories!!)
            tabLayout.getTabAt(viewModel.selectedTab)!!.select()
            // The category controls show only when the surviving child is a category fragment.
            categoryControlsView!!.visibility = if (categoryFragment == null) View.GONE else View.VISIBLE
        }

        val style = middle.lobbyRepository.styles[tabSectionId]
        val init = style?.getContentStyle("button:category")
        // A style for tabSectionId is required. Its "button:category" content style is passed as
        // both of the last two arguments.
        tabLayout.applyStyle(style!!, init, init)

        SectionHelper.applyStickyBehaviour(tabLayout, fixedSection)

        categoryControlsView!!.setListener(this)
        tabLayout.applyStyle(style)
    }

    override fun searchButtonClicked() = presenter!!.onSearchClicked()

    /**
     * Rebuilds every tab and keeps the selected category by equality, not by position. For
     * example, old tabs [Home, A, B] with B selected and a new list [C, B] give index 1 + 1 = 2.
     * If B is gone, or nothing was selected, home is selected.
     */
    override fun showCategories(categories: List<Category>) {
        val previousSelectedTab = viewModel.selectedTab
        val previousSelectedCategory = viewModel.categories?.let {
            if (previousSelectedTab > 0) {
                it[previousSelectedTab - 1]
            } else {
                null
            }
        }
        viewModel.categories = categories

        tabLayout.removeAllTabs()
        val style = middle.lobbyRepository.styles[tabSectionId]
        val homeTab = createCustomTab(style, true).setText(I18N.get("LOBBY_BUTTON_HOME"))
        // The home tab has no tag, which is how onTabSelected routes it to homeClicked. It is
        // added unselected so that only the select at the end fires.
        tabLayout.addTab(homeTab, false)
        categories.forEach {
            val tab = createCustomTab(style, false).setText(it.name)
            tab.tag = it
            tabLayout.addTab(tab)
        }
        val indexToSelect =
            if (categories.contains(previousSelectedCategory)) {
                categories.indexOf(previousSelectedCategory) + 1
            } else {
                0
            }
        // Fires onTabSelected and so a presenter call, unless preventFragmentCreation is set.
        tabLayout.getTabAt(indexToSelect)!!.select()
    }

    override fun showHome() {
        categoryControlsView!!.visibility = View.GONE

        // A new home child is created only when none is tagged HOME. Because showCategory replaces
        // the container, a home child from before is gone after a category was shown. commitNow
        // makes the tag lookup see the result at once.
        if (childFragmentManager.findFragmentByTag(HOME) as MainScreenFragment? == null) {
            MainScreenFragment.newInstance().apply {
                isSecondInstanceOnTheSameScreen = true
            }.let {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentsContainer, it, HOME)
                    .commitNow()
            }
        }
    }

    override fun showCategory(category: Category) {
        // A new CategoryFragment is created on each call, even for the category already shown. The
        // open event carries the category name in its placeholder.
        categoryControlsView!!.visibility = View.VISIBLE
        middle.analytics
            .sendEvent(Events.just("category_open").withPlaceholder("{gameType}", category.name))
        CategoryFragment.Builder(category.id)
            .noHeader()
            .build()
            .let { fragment ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentsContainer, fragment, CURRENT_CATEGORY)
                    .commitNow()
            }
    }

    override fun showSearch() = categoryControlsView!!.setSearchVisibility(true)

    override fun hideSearch() = categoryControlsView!!.setSearchVisibility(false)

    override fun scrollToTop() {
        // Only a home or category child can scroll. Any other fragment in the container is
        // ignored.
        when (val fragment = childFragmentManager.findFragmentById(R.id.fragmentsContainer)) {
            is MainScreenContract.View -> {
                fragment.scrollContentUp()
            }
            is CategoryContract.View -> {
                fragment.scrollContentUp()
            }
        }
    }

    override fun createPresenter(
        savedInstanceState: Bundle?
    ): MainScreenWithTabsContract.Presenter {
        return MainScreenWithTabsPresenter(this, navigator, middle, lifecycleScope)
    }

    override fun isSearchShownInHeader() = hasHeaderView && headerView.isSearchShown

    override val fragmentScope: FragmentScope get() = FragmentScope.CASINO

    override val action: ActionType?
        get() = ActionType.Home

    override val configType: String get() = "screen_home:home"

    /**
     * The root of view_main_screen_tab must be a MainScreenTabView, or the cast fails. isFirstItem
     * is true only for the home tab.
     */
    private fun createCustomTab(style: Style?, isFirstItem: Boolean): TabLayout.Tab {
        val tab = tabLayout.newTab()
        tab.setCustomView(R.layout.view_main_screen_tab)
        val tabView = tab.customView as MainScreenTabView
        tabView.applyStyle(style, isFirstItem)
        return tab
    }

    override fun tagScreen() {
    }

    /**
     * Used by newInstance; the fragment's setup is left to HeaderFragment.Builder.
     */
    class Builder : HeaderFragment.Builder<MainScreenWithTabsFragment>() {

        override fun createFragment() = MainScreenWithTabsFragment()

    }
}
