/*
 * Shows one category's games in a RecyclerView grid. The category id travels in the arguments that
 * Builder writes under KEY_CATEGORY_ID, and createPresenter passes it to a CategoryPresenter,
 * which calls back setHeaderTitle and showGames. onViewCreated builds an adapter from a games
 * section and a footer section, plus a GridLayoutManager whose span sizes come from those
 * sections. onDestroyView drops these view references, and the controls' search button goes
 * through the navigator.
 */
package com.bralevo.unified.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup

/**
 * The games of one category as a grid, with the category controls (search) above them.
 */
class CategoryFragment : HeaderFragment<CategoryContract.Presenter, CategoryContract.Navigator>(),
    CategoryContract.View, CategoryControlsView.Listener {

    override val configType: String
        get() = STYLE_CONFIG_TYPE

    override val screenName: String?
        get() = "category"

    /**
     * A missing argument gives "" rather than null, so the presenter and the games section always
     * get a string.
     */
    private val categoryId: String
        get() = requireArguments().getString(KEY_CATEGORY_ID) ?: ""

    /**
     * These view references are set in onViewCreated and cleared in onDestroyView. Outside that
     * window they are null, which is why each use goes through a safe call.
     */
    private var gamesSection: GamesSection? = null
    private var recyclerView: RecyclerView? = null
    private var categoryControlsView: CategoryControlsView? = null

    /**
     * The same categoryId getter feeds the presenter and the games section, so both work on one
     * category.
     */
    override fun createPresenter(savedInstanceState: Bundle?): CategoryContract.Presenter =
        CategoryPresenter(this, navigator, middle, categoryId, lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenStyle = middle.lobbyRepository.commonStyles.requireConfigStyle(STYLE_CONFIG_TYPE)
        categoryControlsView = findViewById<CategoryControlsView>(R.id.categoryControlsView)?.also {
            it.applyStyle(screenStyle)
            it.setListener(this)
        }
        // The empty label starts hidden; showGames decides it once games arrive.
        findViewById<View>(R.id.noGamesLabel)?.visibility = View.GONE

        // The sections are added in order, and that order sets the item order: games first, footer
        // last.
        val adapter = SectionableRecyclerAdapter(null)
        // presenter!! throws if no presenter exists yet when the view is created.
        val section = GamesSection(
            requireContext(), middle, GameItemCallbackWithPresenter(presenter!!), screenStyle,
            categoryId, IGameItemView.Type.TILE_10x10
        )
        adapter.addSection(section)
        adapter.addSection(FooterSection(requireContext()) { isFooterAllowedByConfigs() })
        // The column count comes from a resource, so it can differ by screen configuration.
        val layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.category_columns))
        // Span sizes per position come from the adapter's sections instead of GridLayoutManager's
        // default of one span for every item.
        layoutManager.spanSizeLookup = SectionableSpanSizeLookup(adapter, layoutManager)
        recyclerView = findViewById<RecyclerView>(R.id.games_grid)?.also {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        gamesSection = section
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the reference is dropped, so it no longer keeps an
        // observer on the destroyed RecyclerView.
        recyclerView?.adapter = null
        recyclerView = null
        gamesSection = null
        categoryControlsView = null
    }

    override fun showGames(games: List<LobbyGameInfo>) {
        gamesSection?.setData(games)
        // The label shows only for an empty list. For example, zero games makes it VISIBLE, and
        // any games hide it again.
        findViewById<View>(R.id.noGamesLabel)?.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun scrollContentUp() {
        recyclerView?.scrollToPosition(0)
    }

    override fun setHeaderTitle(title: String?) {
        // Without a header view the title is silently dropped.
        if (hasHeaderView) {
            headerView.setTitleWithMode(title)
        }
    }

    /**
     * Without a header view this is false, whatever the search state.
     */
    override fun isSearchShownInHeader(): Boolean =
        hasHeaderView && headerView.isSearchShown

    override fun showSearch() {
        categoryControlsView?.setSearchVisibility(true)
    }

    override fun hideSearch() {
        categoryControlsView?.setSearchVisibility(false)
    }

    /**
     * The controls' search button bypasses the presenter and goes straight to the navigator.
     */
    override fun searchButtonClicked() {
        navigator.showSearch()
    }

    class Builder(private val categoryId: String) : HeaderFragment.Builder<CategoryFragment>() {
        override fun createFragment() = CategoryFragment()

        /**
         * The superclass writes its own arguments first; the category id is added next to them.
         */
        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putString(KEY_CATEGORY_ID, categoryId)
        }
    }

    companion object {
        /**
         * The annotation limits the constant to the declared config types; the same value picks
         * the style in onViewCreated.
         */
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = LobbyCommonStyles.CONFIG_CATEGORY_PAGE
        const val KEY_CATEGORY_ID = "category_id"
    }
}
